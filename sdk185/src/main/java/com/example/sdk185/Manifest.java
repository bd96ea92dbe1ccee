package com.example.sdk185;

/** 
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Generated constant holding the custom permission name for this package.
     */
    public static final class permission {
        public static final String sdk185="getui.permission.GetuiService.com.example.sdk185";
    }
}
