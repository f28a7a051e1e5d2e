package com.dalnezo.app.utils;

import android.util.Log;

public class NumberUtils {

    public static final String TAG = "NumberUtils";
    /**
     * Public and mutable: changing it alters the zero tolerance for every caller of isZero and
     * isNotZero.
     */
    public static  float diff = 0.01f;

    /**
     * Converts a string into a float number.
     *
     * @param str the string
     * @return converted float number
     */
    public static float toFloat(String str) {
        // Null and unparsable input both yield 0, so a real "0" cannot be told apart from bad
        // input.
        if (str == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException nfe) {
            Log.e(TAG, "string does not contain a parsable float", nfe);
            return 0.0f;
        }
    }

    /**
     * Converts a string into an integer number.
     *
     * @param str the string
     * @return converted integer number
     */
    public static int toInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Surrounding spaces are not trimmed here. Out-of-range text such as "3000000000"
            // yields 0.
            return Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            Log.e(TAG, "string does not contain a parsable integer", nfe);
            return 0;
        }
    }

    /**
     * Converts a string into a long integer number.
     *
     * @param str the string
     * @return converted long integer number
     */
    public static long toLong(String str) {
        if (str == null) {
            return 0L;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            Log.e(TAG, "string does not contain a parsable long integer", nfe);
            return 0L;
        }
    }

    /**
     * Converts a string into a double number.
     *
     * @param str the string
     * @return converted double number
     */
    public static double toDouble(String str) {
        if (str == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            Log.e(TAG, "string does not contain a parsable double", nfe);
            return 0.0;
        }
    }

    /**
     * 判断数值是否为0
     *
     * @return 为0: true 不为0：false
     */
    public static boolean isZero(float num) {
        // Returns true when |num| < diff: 0.005f -> true, 0.02f -> false.
        boolean result = false;
        if (Math.abs(num) < diff) {
            result = true;
        }
        return result;
    }

    /**
     * 判断数值是否不为0
     *
     * @return 为0: false 不为0：true
     */
    public static boolean isNotZero(String num) {
        boolean result = true;
        // Null or unparsable input counts as 0 and gives false. "0.01" gives true because the
        // comparison is strict.
        if (Math.abs(toFloat(num)) < diff) {
            result = false;
        }
        return result;
    }
}
