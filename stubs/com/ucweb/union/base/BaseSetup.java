package com.ucweb.union.base;

/** Stand-in for UC's base-library setup; once the context is set nothing else is needed here. */
public final class BaseSetup {
    public static void init() {
    }
}
