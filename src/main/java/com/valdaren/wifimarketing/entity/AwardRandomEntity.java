/*
 * Serializable holder of a result code, a message, a gold amount and a remaining-times count.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class AwardRandomEntity implements Serializable{

	private static final long serialVersionUID = 4737922834749104017L;
	
	public int code;
	public String msg;
	public int gold;
	public int remaintimes;
}
