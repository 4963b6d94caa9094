/*
 * Serializable holder of a result code, a message text and an int remaining-times count, all
 * public.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class AwardInfoEntity implements Serializable{

	private static final long serialVersionUID = -4010236317375099881L;
	
	public int code;
	public String msg;
	public int remaintimes;
}
