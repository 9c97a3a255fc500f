/*
 * Wraps one phone number string, set in the constructor and changeable through its setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class SendVerificationCodeModel {

    private String PhoneNumber;

    /**
     * The parameter shares the field's name, so this. is what selects the field.
     */
    public SendVerificationCodeModel(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }
}
