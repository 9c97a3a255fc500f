/*
 * Holds a success flag, an error message and an error code, with the code kept as a String rather
 * than an int.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class TrialResponseModel {

    private boolean Success;
    private String ErrorMessage;
    /**
     * Until set, ErrorCode is null rather than 0, unlike the int codes in the purchase models.
     */
    private String ErrorCode;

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

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }
}
