package com.ucweb.union.base.collection;

import java.util.HashMap;

/** Stand-in for UC's base library: an int-keyed map of request options, stat params and native ad assets. */
public class Options {
    private final HashMap<Integer, Object> values = new HashMap<Integer, Object>();

    public void put(int key, Object value) {
        values.put(key, value);
    }

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    public Object get(int key, Object defValue) {
        Object value = values.get(key);
        return value == null ? defValue : value;
    }

    /** As get, and defValue for a null map. */
    public static Object safeGet(Options options, int key, Object defValue) {
        return options == null ? defValue : options.get(key, defValue);
    }
}
