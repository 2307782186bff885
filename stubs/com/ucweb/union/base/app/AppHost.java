package com.ucweb.union.base.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for UC's base library: the process-wide list of modules and whether they were started. */
public final class AppHost {
    private static final AppHost instance = new AppHost();
    public final List<Module> modules = new ArrayList<Module>();
    public boolean started;

    public static AppHost getInstance() {
        return instance;
    }

    public boolean isStarted() {
        return started;
    }

    public AppHost register(Module... more) {
        modules.addAll(Arrays.asList(more));
        return this;
    }

    /** Every module has started by now; the stand-in has nothing left to run. */
    public void run() {
    }
}
