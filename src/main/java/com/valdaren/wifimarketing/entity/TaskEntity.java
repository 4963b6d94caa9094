/*
 * Serializable response holder that carries only a result code and a message.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class TaskEntity implements Serializable {
	private static final long serialVersionUID = 3331130658740561516L;
	public int code;
	public String msg;
}
