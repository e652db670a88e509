/*
 * Stores one password string, null until set, and judges a candidate as too short when it is null
 * or under 8 characters.
 */
package com.brinedor.helpr.lockpattern;

public class PasswordHolder {

	private String password = null;
	
	public PasswordHolder(){
		
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Checks the argument, not the stored field; for example "abc1234" has 7 characters and
	 * returns true.
	 */
	public boolean isTooShort(String password){
		
		// passwords need at least 8 characters
		if(password==null || password.length() < 8 ){
			return true;
		}
		
		return false;
	}
	
	
}
