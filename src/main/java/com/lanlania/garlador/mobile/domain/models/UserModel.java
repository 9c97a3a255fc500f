/*
 * Bundles a login outcome: a token String, the user's ProfileModel and a success flag.
 */
package com.lanlania.garlador.mobile.domain.models;

public class UserModel {
    private String Token;
    /**
     * Null until setProfile runs, so callers of getProfile must check for null before reading the
     * profile's fields.
     */
    private ProfileModel Profile;
    private boolean LoginSuccess;


    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }



    public ProfileModel getProfile() {
        return Profile;
    }

    public void setProfile(ProfileModel profile) {
        Profile = profile;
    }

    public boolean isLoginSuccess() {
        return LoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        LoginSuccess = loginSuccess;
    }
}
