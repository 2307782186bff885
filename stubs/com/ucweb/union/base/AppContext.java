package com.ucweb.union.base;

import android.content.Context;

/** Stand-in for UC's base library: the application context the SDK was started with. */
public final class AppContext {
    public static Context context;
}
