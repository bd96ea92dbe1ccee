/*
 * Holds one message between Unity and Android as a map from key to Android_KeyValue, and converts
 * it to and from flat text of key,value; pairs. check() writes out every entry, and
 * checkToKeyValue replaces the map with the pairs parsed from such text, so both sides must use
 * the same two separators. The typed getters return 0 instead of failing when a key is absent or
 * not a number.
 */
package com.ay.sdk;

import java.util.HashMap;

public class Android_C_Param {

	/**
	 * key与 value的分隔符
	 */
	public static char id_key_value_spead = ',';

	/**
	 * id与id的分隔符
	 */
	public static char id_spead = ';';

	/**
	 * Keyed by each pair's own key, so putting an existing key replaces its pair.
	 */
	HashMap<String, Android_KeyValue> map = new HashMap<String, Android_KeyValue>();

	/**
	 * Holds the last text built by check(), which pringMessage reads.
	 */
	String checkedText = "";

	public Android_C_Param() {

	}

	public Android_C_Param(int function_id) {
		// A message built with an id starts with function_id holding it; for example, 7 gives
		// function_id,7;
		map.put(Android_Param_Constant.function_id, new Android_KeyValue(
				Android_Param_Constant.function_id, function_id + ""));
	}

	public void putValue(String id, String value) {
		map.put(id, new Android_KeyValue(id, value));
	}

	public String getValue(int paramType) {
		return getValue(paramType + "");
	}

	public String getValue(String paramType) {
		Android_KeyValue p = map.get(paramType);
		if (p == null) {
			// An absent key reads as the empty string, never null.
			return "";
		} else {
			return p.getValue();
		}
	}

	public int getValueOfInt(String paramType) {
		int i = 0;
		try {
			Android_KeyValue p = map.get(paramType);
			if (p == null) {
				i = 0;
			} else {
				// Text that does not parse is swallowed by the empty catch and 0 is returned, so a
				// stored 0 and a bad value look the same.
				i = Integer.parseInt(p.getValue());
			}
		} catch (Exception e) {
		}
		return i;
	}

	public float getValueOfFloat(String paramType) {
		float f = 0;
		try {
			Android_KeyValue p = map.get(paramType);
			if (p == null) {
				f = 0;
			} else {
				f = Float.parseFloat(p.getValue());
			}
		} catch (Exception e) {
		}
		return f;
	}

	public String check() {
		checkedText = "";
		// Entry order follows HashMap order rather than put order. The parser reads by key, so the
		// order does not matter.
		for (Android_KeyValue v : map.values()) {
			checkedText += checkKeyValue(v);
		}
		return checkedText;
	}

	public static String checkKeyValue(Android_KeyValue kv) {
		return checkKeyValue(kv.getKey(), kv.getValue());
	}

	public static String checkKeyValue(String id, String value) {
		return id + id_key_value_spead + value + id_spead;
	}

	public void checkToKeyValue(String data) {
		// Clearing first means parsing replaces earlier content instead of merging with it.
		map.clear();
		String[] keyvalue_strs = data.split(id_spead + "");
		for (int i = 0; i < keyvalue_strs.length; i++) {
			String temp_str = keyvalue_strs[i];
			String[] key_value = temp_str.split(id_key_value_spead + "");
			// A piece without exactly two parts is printed and skipped. For example, "msg," gives
			// one part because String.split drops trailing empty strings, and "a,b,c" gives three.
			if (key_value.length != 2) {
				System.out.println("数据异常" + temp_str);
			} else {
				map.put(key_value[0], new Android_KeyValue(key_value[0],
						key_value[1]));
			}
		}
	}

	public void pringMessage() {
		StringBuffer sb = new StringBuffer();
		this.check();
		sb.append(checkedText);
		System.out.println(sb.toString());
	}

	public void clear() {
		map.clear();

	}
}
