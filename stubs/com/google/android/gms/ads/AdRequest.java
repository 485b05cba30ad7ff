// Stand-in for the Google Mobile Ads service (com.google.android.gms.ads): an empty ad request.
// Not the real library.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
