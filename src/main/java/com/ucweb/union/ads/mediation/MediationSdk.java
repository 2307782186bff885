package com.ucweb.union.ads.mediation;

import android.content.Context;

import com.ucweb.union.ads.base.app.AppStarter;
import com.ucweb.union.ads.mediation.internal.MediationDefaults;

/**
 * The entry of ads mediation sdk.
 */
public final class MediationSdk {
    private MediationSdk() {
    }

    /**
     * Init the state for ads mediation module.
     *
     * @param context The context can get global resources.
     * @note This method only should be invoked one time in everywhere.
     */
    public static void start(Context context) {
        // A second call fails AppStarter's duplicate-start check; run() is called on the host
        // after every module's onStart.
        AppStarter.start(
                context,
                new MediationDefaults()
        ).run();
    }
}
