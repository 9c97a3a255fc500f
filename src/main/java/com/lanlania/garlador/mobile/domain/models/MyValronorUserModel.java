/*
 * Carries one user account record: identity, contact details, two credential pairs, numeric city,
 * gender and result codes, and a free-form string attribute map. Every field is read and written
 * only through its own getter and setter, with no checks or defaults, so unset fields stay null.
 * getAttribute is the only method with logic, and it reads one key from the attribute map.
 */
package com.lanlania.garlador.mobile.domain.models;

import java.util.Map;

/**
 * Holds two sets of credentials side by side: MyValronorUsername/MyValronorPassword and
 * Username/Password. The numeric fields are boxed Integer, so each may be null. Unboxing a null
 * into an int throws NullPointerException. UserId is Integer here but int in ProfileModel, so
 * copying it across needs a null guard.
 */
public class MyValronorUserModel {
    private Integer UserId;
    private String GUID;
    private String MyValronorPassword;
    private String MyValronorUsername;
    private String Username;
    private String Email;
    private String FirstName;
    private String LastName;
    private String CellPhone;
    private String Password;
    private Integer CityId;
    private Integer Gender;
    private Integer Result;
    /**
     * Stored and returned by reference: setAttributes keeps the caller's map itself, so later
     * changes to that map show through getAttributes and getAttribute.
     */
    private Map<String, String> Attributes;
    /**
     * Kept apart from CellPhone; no method here copies one into the other.
     */
    private String RegistrationPhone;

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String guid) {
        GUID = guid;
    }

    public String getMyValronorPassword() {
        return MyValronorPassword;
    }

    public void setMyValronorPassword(String myValronorPassword) {
        MyValronorPassword = myValronorPassword;
    }

    public String getMyValronorUsername() {
        return MyValronorUsername;
    }

    public void setMyValronorUsername(String myValronorUsername) {
        MyValronorUsername = myValronorUsername;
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

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public Integer getGender() {
        return Gender;
    }

    public void setGender(Integer gender) {
        Gender = gender;
    }

    public Integer getResult() {
        return Result;
    }

    public void setResult(Integer result) {
        Result = result;
    }

    public Map<String, String> getAttributes() {
        return Attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        Attributes = attributes;
    }

    /**
     * Returns "" only when no map is set. When a map is set, the result is whatever its get
     * returns, which for a standard Map is null on a missing key. For example, with Attributes
     * {"a"="b"}, getAttribute("a") gives "b" and getAttribute("x") gives null, so callers still
     * need a null check.
     */
    public String getAttribute(String key){
        return (getAttributes() != null)?getAttributes().get(key):"";
    }

    public String getRegistrationPhone() {
        return RegistrationPhone;
    }

    public void setRegistrationPhone(String registrationPhone) {
        RegistrationPhone = registrationPhone;
    }
}
