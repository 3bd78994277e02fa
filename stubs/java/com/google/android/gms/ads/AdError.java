// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: why an ad did not show.
package com.google.android.gms.ads;

public class AdError {
}
