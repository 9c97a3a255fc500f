/*
 * Holds an order number and a customer id as strings with plain getters and setters. Only the
 * default constructor exists, so both start null.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class PurchaseProductModel {

    private String OrderNo;
    private String CustomerId;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }
}
