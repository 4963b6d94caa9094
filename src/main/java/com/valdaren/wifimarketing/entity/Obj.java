/*
 * Serializable record of an int type and cost plus a long time value.
 */
package com.valdaren.wifimarketing.entity;

import java.io.Serializable;

public class Obj implements Serializable {

	private static final long serialVersionUID = -1072852926732182955L;

	public int type;

	public int cost;

	public long time;

}
