/*
 * Holds string key-value pairs for messages exchanged with the Unity side. check() serializes them
 * to text as key,value; pairs, and checkToKeyValue() parses such text back into the map. Both
 * directions share the two separator characters, so text built by one instance can be read by
 * another as long as no key or value contains either separator.
 */
package com.example.sdk185;

import java.util.HashMap;
import java.util.Iterator;

public class Android_C_Param
{
  public static char id_key_value_spead = ',';
  public static char id_spead = ';';
  /**
   * Keyed by the same key stored inside each entry, so putting an existing key replaces the
   * earlier pair.
   */
  HashMap<String, Android_KeyValue> map = new HashMap<String, Android_KeyValue>();
  String checkedText = "";
  
  public Android_C_Param() {}
  
  public Android_C_Param(int functionId)
  {
    this.map.put(Android_Param_Constant.function_id, new Android_KeyValue(Android_Param_Constant.function_id, String.valueOf(functionId)));
  }
  
  public void putValue(String key, String value)
  {
    this.map.put(key, new Android_KeyValue(key, value));
  }
  
  public String getValue(int key)
  {
    return getValue(String.valueOf(key));
  }
  
  public String getValue(String key)
  {
    Android_KeyValue keyValue = this.map.get(key);
    if (keyValue == null) {
      return "";
    }
    return keyValue.getValue();
  }
  
  public int getValueOfInt(String key)
  {
    // Returns 0 both when the key is absent and when the value does not parse, as with "12a", so
    // callers cannot tell these apart from a stored 0.
    int i = 0;
    try
    {
      Android_KeyValue keyValue = this.map.get(key);
      if (keyValue == null)
      {
        i = 0;
        return i;
      }
      i = Integer.parseInt(keyValue.getValue());
      return i;
    }
    catch (Exception e) {}
    return i;
  }
  
  public float getValueOfFloat(String key)
  {
    float f = 0.0F;
    try
    {
      Android_KeyValue keyValue = this.map.get(key);
      if (keyValue == null)
      {
        f = 0.0F;
        return f;
      }
      f = Float.parseFloat(keyValue.getValue());
      return f;
    }
    catch (Exception e) {}
    return f;
  }
  
  public String check()
  {
    this.checkedText = "";
    // HashMap iteration order is unspecified, so the pairs, including the function id, may appear
    // in any order in the output text.
    Iterator<Android_KeyValue> iterator = this.map.values().iterator();
    while (iterator.hasNext()) {
      this.checkedText += checkKeyValue(iterator.next());
    }
    return this.checkedText;
  }
  
  public static String checkKeyValue(Android_KeyValue keyValue)
  {
    return checkKeyValue(keyValue.getKey(), keyValue.getValue());
  }
  
  public static String checkKeyValue(String key, String value)
  {
    return key + id_key_value_spead + value + id_spead;
  }
  
  // Parses text of the form "key,value;key,value;" into the map
  public void checkToKeyValue(String text)
  {
    this.map.clear();
    String[] entries = text.split(String.valueOf(id_spead));
    for (int i = 0; i < entries.length; i++)
    {
      String entry = entries[i];
      // For "id,3;name,x" the entries are "id,3" and "name,x". An entry like "k," splits to one
      // part and one with an extra comma splits to three, so both are printed and skipped.
      String[] keyValue = entry.split(String.valueOf(id_key_value_spead));
      if (keyValue.length != 2) {
        System.out.println("数据异常" + entry);
      } else {
        this.map.put(keyValue[0], new Android_KeyValue(keyValue[0], keyValue[1]));
      }
    }
  }
  
  public void pringMessage()
  {
    StringBuffer buffer = new StringBuffer();
    check();
    buffer.append(this.checkedText);
    System.out.println(buffer.toString());
  }
  
  public void clear()
  {
    this.map.clear();
  }
}
