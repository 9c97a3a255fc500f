/*
 * Wraps one voucher code string, set in the constructor and replaceable through its setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class VoucherModel {
    /**
     * The field name is all lower case, unlike the capitalized fields in the other models.
     */
    private String vouchercode;

    public VoucherModel(String vouchercode) {
        this.vouchercode = vouchercode;
    }

    public String getVouchercode() {
        return vouchercode;
    }

    public void setVouchercode(String vouchercode) {
        this.vouchercode = vouchercode;
    }
}
