/*
 * Collects four strings (order number, package name, product code and purchase token), set one by
 * one through setters because no constructor takes them. All four start null.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class ValidatePurchasePostModel {

    private String OrderNo;
    private String PackageName;
    private String ProductCode;
    private String PurchaseToken;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getPurchaseToken() {
        return PurchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        PurchaseToken = purchaseToken;
    }
}
