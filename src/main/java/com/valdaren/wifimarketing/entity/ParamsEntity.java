/*
 * Holds one named parameter whose value is either an int or a String. Only the String constructor
 * sets isStr, so a reader checks isStr to know whether valueInt or valueStr holds the value.
 */
package com.valdaren.wifimarketing.entity;

public class ParamsEntity{
	public boolean isStr = false;
	public String key;
	public int valueInt;
	public String valueStr;
	public ParamsEntity(String key, int value){
		this.key = key;
		this.valueInt = value;
	}
	public ParamsEntity(String key, String value){
		this.key = key;
		this.valueStr = value;
		this.isStr = true;
	}
}
