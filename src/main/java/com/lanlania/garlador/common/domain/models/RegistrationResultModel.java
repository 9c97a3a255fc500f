/*
 * Holds a registration outcome as an integer result code and an error text; it is not Parcelable.
 */
package com.lanlania.garlador.common.domain.models;

public class RegistrationResultModel
{
	private int Result;
	private String Errors;

	public int getResult ( ) { return Result; }

	public void setResult ( int result ) { Result = result; }

	public String getErrors ( ) { return Errors; }

	public void setErrors ( String errors ) { Errors = errors; }
}
