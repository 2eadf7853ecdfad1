// Stand-in for Facebook Audience Network (an ad service that cannot be reached here): why an ad
// request failed.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
