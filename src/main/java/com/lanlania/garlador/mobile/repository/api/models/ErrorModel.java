/*
 * Holds a single message string behind a getter and setter; it stays null until set.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class ErrorModel {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
