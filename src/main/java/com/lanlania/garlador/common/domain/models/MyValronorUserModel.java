/*
 * Plain holder for a user account: ids, a GUID, two username and password pairs, contact and
 * profile details, a Result code and a free-form attribute map. It is not Parcelable and has no
 * logic except getAttribute; every other method stores or returns a field unchanged, so nothing
 * here checks or formats values.
 */
package com.lanlania.garlador.common.domain.models;

import java.util.Map;

public class MyValronorUserModel {
	/**
	 * Integer wrappers let each numeric field stay null when unset, so unboxing them needs a null
	 * check first.
	 */
	private Integer Result;
	private Integer UserId;
	private String GUID;
	private String MyValronorPassword;
	private String MyValronorUsername;
	private String Username;
	private String Email;
	private String FirstName;
	private String LastName;
	private String CellPhone;
	/**
	 * Password and MyValronorPassword are separate fields with their own accessors; setting one
	 * does not change the other.
	 */
	private String Password;
	private Integer CityId;
	private Integer Gender;
	private String RegistrationPhone;
	/**
	 * Attributes may be null; getAttribute guards only that case.
	 */
	private Map<String, String> Attributes;

	/**
	 * @return The UserId
	 */
	public Integer getUserId() {
		return UserId;
	}

	/**
	 *
	 * @param UserId
	 * The UserId
	 */
	public void setUserId(Integer UserId) {
		this.UserId = UserId;
	}

	/**
	 * @return The GUID
	 */
	public String getGUID() {
		return GUID;
	}

	/**
	 * @param GUID
	 *            The GUID
	 */
	public void setGUID(String GUID) {
		this.GUID = GUID;
	}

	/**
	 * @return The MyValronorPassword
	 */
	public String getMyValronorPassword() {
		return MyValronorPassword;
	}

	/**
	 * @param MyValronorPassword
	 *            The MyValronorPassword
	 */
	public void setMyValronorPassword(String MyValronorPassword) {
		this.MyValronorPassword = MyValronorPassword;
	}

	/**
	 * @return The MyValronorUsername
	 */
	public String getMyValronorUsername() {
		return MyValronorUsername;
	}

	/**
	 * @param MyValronorUsername
	 *            The MyValronorUsername
	 */
	public void setMyValronorUsername(String MyValronorUsername) {
		this.MyValronorUsername = MyValronorUsername;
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

	public void setEmail(String Email) {
		this.Email = Email;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String FirstName) {
		this.FirstName = FirstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String LastName) {
		this.LastName = LastName;
	}

	public String getCellPhone() {
		return CellPhone;
	}

	public void setCellPhone(String CellPhone) {
		this.CellPhone = CellPhone;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String Password) {
		this.Password = Password;
	}

	public Integer getCityId() {
		return CityId;
	}

	public void setCityId(Integer CityId) {
		this.CityId = CityId;
	}

	public Integer getGender() {
		return Gender;
	}

	public void setGender(Integer Gender) {
		this.Gender = Gender;
	}
	/**
	 * @return The Result
	 */
	public Integer getResult() {
		return Result;
	}

	public void setResult(Integer Result) {
		this.Result = Result;
	}


	public Map<String, String> getAttributes() {
		return Attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		Attributes = attributes;
	}

	/**
	 * Returns "" when no map is set, but null when the map exists and lacks the key, so callers
	 * see two different empty results. For example, no map gives "", while a map without "x" gives
	 * null for "x".
	 */
	public String getAttribute(String key) {
		if (getAttributes() != null){
			return getAttributes().get(key);
		}
		return "";
	}

	public String getRegistrationPhone() {
		return RegistrationPhone;
	}

	public void setRegistrationPhone(String registrationPhone) {
		RegistrationPhone = registrationPhone;
	}

}
