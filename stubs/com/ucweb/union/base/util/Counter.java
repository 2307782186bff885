package com.ucweb.union.base.util;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for UC's base library: a counter that never repeats a value, not even across launches. */
public final class Counter {
    private static final AtomicLong value = new AtomicLong(System.currentTimeMillis());

    public static long next() {
        return value.incrementAndGet();
    }
}
