/*
 * Holds one key and value as strings for Android_C_Param; the int constructor stores both as
 * decimal text.
 */
package com.ay.sdk;

public class Android_KeyValue {

	String key;

	String value;

	public String getKey() {
		return key;
	}

	public String getMessage() {
		return key + ":" + value;
	}

	public Android_KeyValue(int key, int value) {
		this.key = key + "";
		this.value = value + "";
	}

	public Android_KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
