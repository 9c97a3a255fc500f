/*
 * Pairs a username and a password, both set by the constructor and each replaceable through its
 * own setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class MyValronorLoginModel {

    private String MyValronorUsername;
    private String MyValronorPassword;

    /**
     * There is no null or empty check, so both values are stored exactly as passed.
     */
    public MyValronorLoginModel(String myValronorUsername, String myValronorPassword) {
        MyValronorUsername = myValronorUsername;
        MyValronorPassword = myValronorPassword;
    }

    public String getMyValronorUsername() {
        return MyValronorUsername;
    }

    public void setMyValronorUsername(String myValronorUsername) {
        MyValronorUsername = myValronorUsername;
    }

    public String getMyValronorPassword() {
        return MyValronorPassword;
    }

    public void setMyValronorPassword(String myValronorPassword) {
        MyValronorPassword = myValronorPassword;
    }
}
