package com.ucweb.union.base.util;

/** Stand-in for UC's base library string helpers. */
public final class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
