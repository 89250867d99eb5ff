// Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever served, every load ends in "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Every load of this stand-in ends here: "no fill", on the main thread, as the SDK answers. */
    public static void noFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    static void noFill(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }
}
