package com.ucweb.union.ads.mediation.internal;

/** One ad source of the config: its network, its placement there and whether the config has it open. */
public class AdSourceConfig {
    private final String source;
    private final String placementId;
    private final int state;

    private AdSourceConfig(String source, String placementId, int state) {
        this.source = source;
        this.placementId = placementId;
        this.state = state;
    }

    /** mode and refreshInterval are stored with the config; nothing here uses them. */
    public static AdSourceConfig create(String advertiser, String adInfo, int state, int mode, int refreshInterval) {
        return new AdSourceConfig(advertiser, adInfo, state);
    }

    public String getSource() {
        return source;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isEnabled() {
        return state != 0;
    }
}
