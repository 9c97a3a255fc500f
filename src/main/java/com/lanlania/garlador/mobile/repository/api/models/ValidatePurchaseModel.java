/*
 * Holds the result of a purchase check: an invoice number, a product code, a numeric error code
 * with its message, and a success flag, each with its own getter and setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

/**
 * When unset, ErrorCode is 0, Success is false, and InvoiceNo, BridaVioProductCode and
 * ErrorMessage are null.
 */
public class ValidatePurchaseModel {

    private String InvoiceNo;
    private String BridaVioProductCode;
    /**
     * The code is an int, matching InitPurchaseModel's ErrorCode and unlike TrialResponseModel's
     * String one.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private boolean Success;

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getBridaVioProductCode() {
        return BridaVioProductCode;
    }

    public void setBridaVioProductCode(String bridaVioProductCode) {
        BridaVioProductCode = bridaVioProductCode;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return Success;
    }

    /**
     * Setting Success leaves ErrorCode and ErrorMessage as they were, since each field is written
     * independently.
     */
    public void setSuccess(boolean success) {
        Success = success;
    }
}
