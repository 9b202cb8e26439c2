// Stand-in for Google Mobile Ads' AdLoader (native ads); the code only names the type.
package com.google.android.gms.ads;

public class AdLoader {
    private AdLoader() {
    }
}
