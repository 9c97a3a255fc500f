/*
 * Holds a phone number and a verification code plus an optional password. The two constructors
 * take the pair with or without the password.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class VerifyCodeModel {

    private String PhoneNumber;
    private String VerificationCode;
    private String Password;

    /**
     * Password stays null with this constructor.
     */
    public VerifyCodeModel(String phoneNumber, String verificationCode) {
        PhoneNumber = phoneNumber;
        VerificationCode = verificationCode;

    }

    /**
     * The order of assignment has no effect, since each field is set straight from its own
     * argument.
     */
    public VerifyCodeModel(String phoneNumber, String verificationCode, String password) {
        Password = password;
        PhoneNumber = phoneNumber;
        VerificationCode = verificationCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    /**
     * The parameter shadows the field, so this. is required for the assignment to reach the field.
     */
    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String VerificationCode) {
        this.VerificationCode = VerificationCode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
