package com.ucweb.union.ads.mediation;

/** Why an ad did not load. REMOTE_CLOSED (the config closed the source) ends the waterfall at once. */
public class AdError {
    public static final AdError REMOTE_CLOSED = new AdError(1000, "The ad is closed by its remote configuration.");
    public static final AdError NO_FILL = new AdError(1001, "The ad source has no ad.");

    private final int code;
    private final String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
