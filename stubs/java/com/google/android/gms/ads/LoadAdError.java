// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: why no ad loaded.
package com.google.android.gms.ads;

public class LoadAdError {
}
