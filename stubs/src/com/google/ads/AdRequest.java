// Stand-in for the Google AdMob ads SDK (an ad service, not rebuilt here): a banner ad request.
package com.google.ads;

public class AdRequest {
}
