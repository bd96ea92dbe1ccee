/*
 * Holds the custom push service permission name for this package.
 */
package com.ay.sdk;

public final class Manifest {
  public static final class permission {
    public static final String sdk="getui.permission.GetuiService.com.ay.sdk";
  }
}
