// Stand-in for the ad library's older ad request; it carries nothing, since nothing is fetched.
package com.google.android.gms.ads;

public class b_2 {

    /** The emulator's test device id. */
    public static final String a = "EMULATOR";
}
