// Stand-in for Facebook Audience Network (an ad service that cannot be reached here): an ad.
package com.facebook.ads;

public interface Ad {
}
