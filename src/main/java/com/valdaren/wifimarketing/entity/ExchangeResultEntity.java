/*
 * Serializable holder of a result code, a message, an int expiration value and a gold amount.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class ExchangeResultEntity implements Serializable {

	private static final long serialVersionUID = 426224794834700493L;
	
	public int code;

	public String msg;

	public int expiration;

	public int gold;
	
}
