package com.ucweb.union.ads.mediation.internal.loader;

import java.util.HashSet;
import java.util.Set;

/** The loads under way; cancelAll drops them, so their answers are ignored. */
public final class LoaderManager {
    private static final LoaderManager instance = new LoaderManager();
    final Set<BaseLoader> loading = new HashSet<BaseLoader>();

    public static LoaderManager getInstance() {
        return instance;
    }

    public void cancelAll() {
        loading.clear();
    }
}
