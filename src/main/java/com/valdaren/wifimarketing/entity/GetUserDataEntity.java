/*
 * Serializable holder of a result code and message plus gold, a task string, remaining time,
 * today's gain and a total exchange count.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class GetUserDataEntity implements Serializable{

	private static final long serialVersionUID = 1647912079988656492L;

	public int code;

	public String msg;

	public int gold;

	public String task;

	public int remaintime;

	public int todaygain;

	public int total_exchange;
	
}
