/*
 * Wraps one email string, fixed at construction, with no getter or setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class ForgotPasswordModel {

    private final String email;

    public ForgotPasswordModel(String email) {
        this.email = email;
    }
}
