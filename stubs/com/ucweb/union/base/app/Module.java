package com.ucweb.union.base.app;

/** Stand-in for UC's base library: a part the AppHost starts. */
public interface Module {
    void onStart();
}
