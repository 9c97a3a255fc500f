/*
 * Holds a user's profile: numeric id, GUID, username, email, first and last name, cell phone and
 * registration phone, each behind a plain getter and setter. UserModel carries it as its Profile.
 */
package com.lanlania.garlador.mobile.domain.models;

public class ProfileModel {
    /**
     * A primitive int, so a profile that is never given an id reports 0 rather than null.
     */
    private int UserId;
    /**
     * Kept as a raw String; nothing here checks its format.
     */
    private String GUID;
    private String Username;
    private String Email;
    private String FirstName;
    private String LastName;
    private String CellPhone;
    /**
     * Stored apart from CellPhone; neither setter touches the other.
     */
    private String RegistrationPhone;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String guid) {
        GUID = guid;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getRegistrationPhone() {
        return RegistrationPhone;
    }

    public void setRegistrationPhone(String registrationPhone) {
        RegistrationPhone = registrationPhone;
    }
}
