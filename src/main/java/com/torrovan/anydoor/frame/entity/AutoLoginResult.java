package com.torrovan.anydoor.frame.entity;

/**
 * One-key login result (read with Gson); the token goes to the server's auto login.
 */
public class AutoLoginResult {
	private String token;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
