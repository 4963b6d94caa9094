/*
 * Serializable holder for a user profile response: result code and message, plus name, sex as both
 * a number and a string, job, age, interest and game-type preference, all in public fields.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
	private static final long serialVersionUID = 6135570787552944490L;
	public int code;
	public String msg;
	public String name;
	public int sex;
	public String sex_str;
	public String job;
	public int age;
	public String interest;
	public String lovegametype; 
	
	
}
