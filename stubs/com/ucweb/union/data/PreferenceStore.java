package com.ucweb.union.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ucweb.union.base.AppContext;

/** Stand-in for UC's base library: a named preferences file of the app. */
public class PreferenceStore {
    private final String name;

    protected PreferenceStore(String name) {
        this.name = name;
    }

    public SharedPreferences getPreferences() {
        return AppContext.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
