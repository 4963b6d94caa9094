package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

/**
 * Serializable holder of a result code, a message and an int identify value.
 */
public class LoginEntity implements Serializable{

	private static final long serialVersionUID = 2718877341160482248L;

	public int code;

	public String msg;

	public int identify;
}
