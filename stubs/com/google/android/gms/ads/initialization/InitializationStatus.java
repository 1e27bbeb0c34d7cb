// Stand-in for the ad library's initialisation status.
package com.google.android.gms.ads.initialization;

/**
 * This has no getAdapterStatusMap, unlike the library's interface.
 */
public interface InitializationStatus {
}
