/*
 * Wraps a TAd view that is configured once at construction, loads an ad on show and destroys the
 * ad on hide. Its client id and test flag come from the shared static test mode, so that flag must
 * be set before construction. Because onReady calls show, loading starts when BannerContainer
 * forwards onCreate.
 */
package uz.dev.lib.ad.tad;

import android.app.Activity;

import com.skplanet.tad.AdListener;
import com.skplanet.tad.AdView;

import uz.dev.lib.ad.Banner;

public class TAdBanner extends Banner<AdView, AdListener> {

    /**
     * Static because it runs inside the super constructor call, before this object's fields exist.
     */
    private static AdView createAdView(Activity activity, TAdInterface bannerContainerInterface) {
        AdView adView = new AdView(activity);
        adView.setSlotNo(2);
        adView.setAnimationType(AdView.AnimationType.SLIDE_FROM_BOTTOM_TO_TOP);
        adView.setRefreshInterval(20L);
        adView.setUseBackFill(true);
        if (isTestMode()) {
            adView.setClientId(bannerContainerInterface.getTAdTestClientId());
            adView.setTestMode(true);
        } else {
            adView.setClientId(bannerContainerInterface.getTAdClientId());
            adView.setTestMode(false);
        }
        return adView;
    }

    @Override
    public void setListener(AdListener listener) {
        getView().setListener(listener);
    }

    public TAdBanner(Activity activity, TAdInterface tAdInterface) {
        super(activity, createAdView(activity, tAdInterface));
    }

    @Override
    public void show() {
        super.show();
        // Load errors are printed and swallowed, so show still leaves the view visible.
        try {
            getView().loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hide() {
        super.hide();
        try {
            // The ad is destroyed after the view is set to GONE; a later show calls loadAd again
            // to fill the view.
            getView().destroyAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        show();
    }

    @Override
    public void onDestroy() {
        getView().destroyAd();
        super.onDestroy();
    }
}
