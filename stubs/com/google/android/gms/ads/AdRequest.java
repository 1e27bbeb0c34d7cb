// Stand-in for the ad library's ad request; it carries nothing, since nothing is fetched.
package com.google.android.gms.ads;

public class AdRequest {

    /** The emulator's test device id. */
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    /** Builds a request. */
    public static class Builder {

        /** Adds a test device. */
        public Builder addTestDevice(String testDevice) {
            // The device id is dropped here, while the library's builder records it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
