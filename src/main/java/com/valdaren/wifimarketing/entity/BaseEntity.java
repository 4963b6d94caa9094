/*
 * Serializable holder of just a result code and a message text, both public fields.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable{

	/**
	 * A fixed serialVersionUID keeps older serialized forms readable while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = -1330080415130856140L;
	public int code;
	public String msg;
}
