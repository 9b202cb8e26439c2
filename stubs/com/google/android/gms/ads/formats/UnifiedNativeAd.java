// Stand-in for Google Mobile Ads' UnifiedNativeAd: a native ad's texts. None is ever loaded.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();
}
