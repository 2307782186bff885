package com.ucweb.union.ads.mediation.internal;

import com.ucweb.union.ads.mediation.internal.logger.StatDispatcher;
import com.ucweb.union.base.app.Module;

/** The SDK's own module: at start it starts the stat thread. */
public class MediationDefaults implements Module {
    @Override
    public void onStart() {
        StatDispatcher.getInstance();
    }
}
