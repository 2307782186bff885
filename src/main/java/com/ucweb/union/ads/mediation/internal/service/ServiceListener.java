package com.ucweb.union.ads.mediation.internal.service;

/** Told on the main thread when the ad sources of a request can be read from the config cache. */
public interface ServiceListener {
    void onConfigLoaded();
}
