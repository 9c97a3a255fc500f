/*
 * Carries one product code, set by the constructor and changeable through its setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class InitPurchasePostModel {

    public InitPurchasePostModel(String productCode) {
        this.ProductCode = productCode;
    }

    private String ProductCode;

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }
}
