/*
 * Holds a success flag and an error message behind accessors. Until set, Success is false and
 * ErrorMessage is null.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class GeneralResponseModel {
    private boolean Success;
    private String ErrorMessage;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
