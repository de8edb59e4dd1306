/*
 * Holds the log tag shared by the ad adapters.
 */
package com.rallavik.jiguang_gromore;

/**
 * 常量类
 */
public class Const {
    public static final String TAG = "PelveLioLog";
}
