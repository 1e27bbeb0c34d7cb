// Stand-in for the ad library's older ad request builder.
package com.google.android.gms.ads;

public class d_2 {

    /** Adds a test device. */
    public d_2 b(String testDevice) {
        return this;
    }

    public b_2 a() {
        return new b_2();
    }
}
