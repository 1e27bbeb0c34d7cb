/*
 * Wraps one load as a Runnable so it can be queued on an executor: the constructor keeps its four
 * arguments, and run repeats the El construction and b call that AdLoader.load makes inline.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.El;

import request.AdConfig;
import request.AdRequest;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdRequest request;
    public final AdConfig config;
    public final AdLoadListener listener;

    public AdLoadTask(Context context, AdRequest request, AdConfig config, AdLoadListener listener) {
        this.context = context;
        this.request = request;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null config is passed as null instead of calling toInternal.
        new El(
                context,
                request,
                config == null ? null : config.toInternal()
        ).b(listener);
    }
}
