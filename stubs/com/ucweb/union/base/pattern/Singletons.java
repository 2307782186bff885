package com.ucweb.union.base.pattern;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for UC's base library: one instance per class, made through its no-arg constructor. */
public final class Singletons {
    private static final Map<Class, Object> instances = new HashMap<Class, Object>();

    /** A start begins with an empty registry. */
    public static synchronized void init() {
        instances.clear();
    }

    public static synchronized Object get(Class type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                Constructor constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
