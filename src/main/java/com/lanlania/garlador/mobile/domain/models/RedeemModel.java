/*
 * Reports the outcome of a redeem call: a success flag, a numeric error code, and separate result
 * and error messages, all plain fields with getters and setters.
 */
package com.lanlania.garlador.mobile.domain.models;

public class RedeemModel {
    /**
     * Defaults to false, and ErrorCode to 0, when nothing sets them.
     */
    private boolean Success;
    private int ErrorCode;
    private String ResultMessage;
    private String ErrorMessage;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

}
