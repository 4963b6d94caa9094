/*
 * Serializable holder for a sign-in response, with a result code, a message, the sign-in status
 * and day counts in public fields.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class SignInInfoEntity implements Serializable {
	private static final long serialVersionUID = 1989202618947600145L;
	public int code;
	public String msg;
	public int signin;
	public int signindays;
	public int getdays;
}
