package com.ucweb.union.ads.mediation.internal.service;

/** Told on the main thread once the ad sources of a request are in the config cache. */
public interface ServiceListener {
    void onConfigLoaded();
}
