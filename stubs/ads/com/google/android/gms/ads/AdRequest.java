// Stand-in for the ads SDK's AdRequest (the SDK is served by no registry here); it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
