/*
 * Carries a registration result as an int code, which is 0 until set, and the errors as one
 * String, which is null until set.
 */
package com.lanlania.garlador.mobile.domain.models;

public class RegistrationResultModel {
    private int Result;
    private String Errors;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getErrors() {
        return Errors;
    }

    public void setErrors(String errors) {
        Errors = errors;
    }
}
