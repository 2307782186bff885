package com.ucweb.union.base.util;

/** Stand-in for UC's base library clock: milliseconds since the epoch. */
public final class TimeUtil {
    public static long now() {
        return System.currentTimeMillis();
    }
}
