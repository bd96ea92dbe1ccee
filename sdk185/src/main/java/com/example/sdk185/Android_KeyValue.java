/*
 * Stores one string key and value. The int constructor keeps their decimal text, so (7, 3) reads
 * back as "7" and "3".
 */
package com.example.sdk185;

public class Android_KeyValue
{
  String key;
  String value;
  
  public String getKey()
  {
    return this.key;
  }
  
  public String getMessage()
  {
    return this.key + ":" + this.value;
  }
  
  public Android_KeyValue(int key, int value)
  {
    this.key = String.valueOf(key);
    this.value = String.valueOf(value);
  }
  
  public Android_KeyValue(String key, String value)
  {
    this.key = key;
    this.value = value;
  }
  
  public String getValue()
  {
    return this.value;
  }
}
