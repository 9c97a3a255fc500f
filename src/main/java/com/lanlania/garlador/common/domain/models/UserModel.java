/*
 * Holds the result of a login: a token, a success flag and the user's ProfileModel, which stays
 * null until setProfile is called.
 */
package com.lanlania.garlador.common.domain.models;

public class UserModel
{
	private String Token;
	private ProfileModel Profile;
	private boolean LoginSuccess;

	public String getToken ( ) { return Token; }

	public void setToken ( String token ) { Token = token; }

	public ProfileModel getProfile ( ) { return Profile; }

	public void setProfile ( ProfileModel profile ) { Profile = profile; }

	public boolean isLoginSuccess ( ) { return LoginSuccess; }

	public void setLoginSuccess ( boolean loginSuccess ) { LoginSuccess = loginSuccess; }
}
