package com.ucweb.union.base.debug;

/** Stand-in for UC's base library: a failed check throws. */
public final class Checks {
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
