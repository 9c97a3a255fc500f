/*
 * Records one transaction's reference id, order number, payment id and invoice number as Strings,
 * with a success flag and a failure reason, each behind a plain getter and setter; it is not
 * Parcelable.
 */
package com.lanlania.garlador.mobile.domain.models;

public class TransactionModel {
    private String TransactionReferenceId;
    private String OrderNo;
    private String PaymentId;
    private String InvoiceNo;
    private String FailedReason;
    /**
     * False until set, so a newly built instance reads as failed. FailedReason stays null unless
     * it is set, whatever this flag holds.
     */
    private boolean Succeed;

    public String getTransactionReferenceId() {
        return TransactionReferenceId;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        TransactionReferenceId = transactionReferenceId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getFailedReason() {
        return FailedReason;
    }

    public void setFailedReason(String failedReason) {
        FailedReason = failedReason;
    }

    public boolean isSucceed() {
        return Succeed;
    }

    public void setSucceed(boolean succeed) {
        Succeed = succeed;
    }
}
