// Stand-in for T ad's AdView, which no registry serves: no ad service here, so every load reports NO_FILL.
package com.skplanet.tad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable noFill = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onAdFailed(AdRequest.ErrorCode.NO_FILL);
        }
    };
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setSlotNo(int slotNo) {
    }

    public void setAnimationType(AnimationType animationType) {
    }

    /**
     * Ignored, so no reload ever happens; the T ad view reloads ads at this interval.
     */
    public void setRefreshInterval(long seconds) {
    }

    public void setUseBackFill(boolean useBackFill) {
    }

    public void setClientId(String clientId) {
    }

    public void setTestMode(boolean testMode) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(noFill);
    }

    public void destroyAd() {
        handler.removeCallbacks(noFill);
    }

    public enum AnimationType {
        SLIDE_FROM_BOTTOM_TO_TOP
    }
}
