/*
 * AdMob listener that only logs: a load failure passes its numeric error code to LogUtil, and
 * every other event uses the same call with no argument.
 */
package uz.dev.lib.ad.admob;

import com.google.android.gms.ads.AdListener;

import uz.dev.lib.util.LogUtil;

public class AdMobListener extends AdListener {

    @Override
    public void onAdClosed() {
        LogUtil.pv();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.pe("errorCode: " + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        LogUtil.pv();
    }

    @Override
    public void onAdOpened() {
        LogUtil.pv();
    }

    @Override
    public void onAdLoaded() {
        LogUtil.pv();
    }
}
