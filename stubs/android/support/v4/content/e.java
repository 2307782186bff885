package android.support.v4.content;

/** Stand-in for the support-library class (as the SDK names it) that the Facebook network's interstitial needs. */
public class e {
}
