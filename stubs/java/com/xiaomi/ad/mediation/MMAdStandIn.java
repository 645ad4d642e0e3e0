// Part of the stand-in for the Xiaomi ad SDK (there is no ad service here): every init and load
// answers through answer(), on the main looper. A test may choose the error code of the next
// answer and the pattern type of the next feed ads; both go back to their defaults once used.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class MMAdStandIn {
    /** The error code of the next answer; 0 lets it succeed. */
    public static int nextError = 0;
    /** The pattern type of the next feed ads: 1 big image, 2 text and icon, 3-4 icon, 5 video. */
    public static int nextPatternType = 2;

    public static void answer(Runnable loaded, Consumer<MMAdError> failed) {
        int error = nextError;
        nextError = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == 0) {
                loaded.run();
            } else {
                failed.accept(new MMAdError(error));
            }
        });
    }

    public static int takePatternType() {
        int type = nextPatternType;
        nextPatternType = 2;
        return type;
    }
}
