package com.ucweb.union.ads.mediation;

/** An ad source that can't be used. */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
