/*
 * TAd listener whose handlers only log through LogUtil, passing the error code on failure and no
 * argument for every other event. BannerContainer subclasses it and overrides only the failure and
 * load events, so the remaining events keep this logging.
 */
package uz.dev.lib.ad.tad;

import android.content.Context;

import com.skplanet.tad.AdListener;
import com.skplanet.tad.AdRequest;

import uz.dev.lib.util.LogUtil;

public class TAdListener implements AdListener {

    private final Context context;

    public TAdListener(Context context) {
        this.context = context;
    }

    /**
     * A subclass override replaces this logging unless it calls super, and BannerContainer's
     * override does not call it.
     */
    @Override
    public void onAdFailed(AdRequest.ErrorCode adErrorCode) {
        LogUtil.pe(adErrorCode);
    }

    @Override
    public void onAdWillLoad() {
        LogUtil.pv();
    }

    @Override
    public void onAdLoaded() {
        LogUtil.pv();
    }

    @Override
    public void onAdExpandClosed() {
        LogUtil.pv();
    }

    @Override
    public void onAdResizeClosed() {
        LogUtil.pv();
    }

    @Override
    public void onAdExpanded() {
        LogUtil.pv();
    }

    @Override
    public void onAdResized() {
        LogUtil.pv();
    }

    @Override
    public void onAdPresentScreen() {
        LogUtil.pv();
    }

    @Override
    public void onAdDismissScreen() {
        LogUtil.pv();
    }

    @Override
    public void onAdLeaveApplication() {
        LogUtil.pv();
    }

    @Override
    public void onAdClicked() {
        LogUtil.pv();

    }
}
