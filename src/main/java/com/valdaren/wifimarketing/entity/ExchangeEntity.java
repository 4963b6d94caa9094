/*
 * Serializable holder of a result code, a message and a list of Obj records, each giving type,
 * cost and time.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeEntity implements Serializable{

	private static final long serialVersionUID = -16330370134574641L;

	public int code;

	public String msg;

	public ArrayList<Obj> data;
	
}
