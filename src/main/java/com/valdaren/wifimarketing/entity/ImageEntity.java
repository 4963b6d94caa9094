package com.valdaren.wifimarketing.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder of a result code, a message and a list of Urls entries, each with an id,
 * title and url.
 */
public class ImageEntity implements Serializable{

	private static final long serialVersionUID = 6160787495974818941L;

	public int code;

	public String msg;
	
	public ArrayList<Urls> data;

	/**
	 * Urls is a non-static inner class, so each instance needs an enclosing ImageEntity and keeps
	 * a reference to it when serialized.
	 */
	public class Urls implements Serializable{

		private static final long serialVersionUID = -3371103413853762394L;
		
		public int id;
		public String title;
		public String url;
	}

}
