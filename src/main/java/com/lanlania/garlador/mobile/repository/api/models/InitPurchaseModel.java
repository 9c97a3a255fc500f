/*
 * Holds the result of starting a purchase: an order number, a reseller id, a success flag, and an
 * error message with a numeric code, each with a getter and setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class InitPurchaseModel {

    private String OrderNo;
    /**
     * Until set, ResellerId and ErrorCode read 0, Success reads false and both strings read null.
     */
    private int ResellerId;
    private boolean Success;
    private String ErrorMessage;
    /**
     * The code is stored as an int here, unlike TrialResponseModel's String ErrorCode.
     */
    private int ErrorCode;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public int getResellerId() {
        return ResellerId;
    }

    public void setResellerId(int resellerId) {
        ResellerId = resellerId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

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
