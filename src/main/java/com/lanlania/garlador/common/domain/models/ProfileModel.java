/*
 * Plain holder for a user's account details: numeric id, GUID, username, email, first and last
 * name, and two phone numbers. It is not Parcelable and declares no constructor. A new instance
 * therefore has UserId 0 and every string null until its setter is called.
 */
package com.lanlania.garlador.common.domain.models;

public class ProfileModel
{
	private int UserId;
	private String GUID;
	private String Username;
	private String Email;
	private String FirstName;
	private String LastName;
	private String CellPhone;
	private String RegistrationPhone;

	public int getUserId ( ) { return UserId; }

	public void setUserId ( int userId ) { UserId = userId; }

	public String getGUID ( ) { return GUID; }

	/**
	 * Uses this.GUID because the parameter has the same name as the field and would otherwise
	 * shadow it.
	 */
	public void setGUID ( String GUID ) { this.GUID = GUID; }

	public String getUsername ( ) { return Username; }

	public void setUsername ( String username ) { Username = username; }

	public String getEmail ( ) { return Email; }

	public void setEmail ( String email ) { Email = email; }

	public String getFirstName ( ) { return FirstName; }

	public void setFirstName ( String firstName ) { FirstName = firstName; }

	public String getLastName ( ) { return LastName; }

	public void setLastName ( String lastName ) { LastName = lastName; }

	public String getCellPhone ( ) { return CellPhone; }

	public void setCellPhone ( String cellPhone ) { CellPhone = cellPhone; }

	public String getRegistrationPhone ( ) { return RegistrationPhone; }

	public void setRegistrationPhone ( String registrationPhone ) { RegistrationPhone = registrationPhone; }
}
