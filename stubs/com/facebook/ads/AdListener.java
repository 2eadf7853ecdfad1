// Stand-in for Facebook Audience Network (an ad service that cannot be reached here): hears how an
// ad request ends.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
