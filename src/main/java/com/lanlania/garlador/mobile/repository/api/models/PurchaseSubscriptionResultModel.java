/*
 * Holds a success flag together with an error code and an error message.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class PurchaseSubscriptionResultModel {

    private boolean Success;
    private int ErrorCode;
    private String ErrorMessage;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    /**
     * getCode/setCode read and write the ErrorCode field, and getMessage/setMessage the
     * ErrorMessage field, so the accessor names differ from the field names.
     */
    public int getCode() {
        return ErrorCode;
    }

    public void setCode(int code) {
        ErrorCode = code;
    }

    public String getMessage() {
        return ErrorMessage;
    }

    public void setMessage(String message) {
        ErrorMessage = message;
    }
}
