/*
 * Starts a load either on the calling thread or by queuing an AdLoadTask on Zo.b, chosen by two
 * Boolean flags read after pd.a(context). Instances separately report the ad unit id of the
 * AdSession they wrap.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.El;
import com.google.android.gms.internal.ads.Zo;
import com.google.android.gms.internal.ads.he;
import com.google.android.gms.internal.ads.pd;

import request.AdConfig;
import request.AdRequest;

import client.AdSession;
import client.SettingsManager;

public class AdLoader {

    private final AdSession session;

    public AdLoader(AdSession session) {
        this.session = session;
    }

    public static void load(Context context, AdRequest adRequest, AdConfig adConfig, AdLoadListener listener) {
        // Runs before the flag checks, so it happens on both paths.
        pd.a(context);
        // When both flags are on, loading runs on the background executor instead of the calling thread
        if (((Boolean) he.k.e()).booleanValue() && ((Boolean) SettingsManager.getInstance().getValue(pd.A9)).booleanValue()) {
            Zo.b.execute(new AdLoadTask(context, adRequest, adConfig, listener));
        } else {
            // Same call as AdLoadTask.run, with a null config passed through as null.
            new El(context, adRequest, adConfig == null ? null : adConfig.toInternal()).b(listener);
        }
    }

    public String getAdUnitId() {
        return session.getAdUnitId();
    }
}
