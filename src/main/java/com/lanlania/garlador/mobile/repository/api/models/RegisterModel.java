/*
 * Holds a first name, last name, password and cell phone. Three constructors fill none, the two
 * names, or all four fields, and any field not given stays null.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class RegisterModel {

    private String FirstName;
    private String LastName;
    private String Password;
    private String CellPhone;
    public RegisterModel() {
    }

    /**
     * Password and CellPhone stay null with this constructor; use the setters or the four-argument
     * constructor to fill them.
     */
    public RegisterModel(String firstName, String lastName) {
        FirstName = firstName;
        LastName = lastName;
    }

    public RegisterModel(String firstName, String lastName, String password, String cellPhone) {
        FirstName = firstName;
        LastName = lastName;
        Password = password;
        CellPhone = cellPhone;

    }

    public String getFirstName() {
        return FirstName;
    }

    /**
     * The parameter shadows the field, so this. is needed for the assignment to reach the field
     * instead of the parameter.
     */
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }
}
