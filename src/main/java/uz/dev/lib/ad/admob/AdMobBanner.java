/*
 * Wraps an AdMob smart-banner view for the configured ad unit and requests a new ad each time the
 * banner is shown. show resumes the view and loads, while hide and onPause pause it and onDestroy
 * destroys it. Because onReady calls show, the banner starts loading as soon as BannerContainer
 * forwards onCreate.
 */
package uz.dev.lib.ad.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import uz.dev.lib.ad.Banner;

public class AdMobBanner extends Banner<AdView, AdListener> {

    private final List<String> testDeviceIds;

    public AdMobBanner(Activity activity, AdMobInterface bannerContainerInterface) {
        super(activity, createAdView(activity, bannerContainerInterface));
        // May be null, in which case show adds no test devices.
        this.testDeviceIds = bannerContainerInterface.getTestDeviceIds();
    }

    /**
     * Static because it runs inside the super constructor call, before any field of this object is
     * set.
     */
    private static AdView createAdView(Activity activity, AdMobInterface bannerContainerInterface) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(bannerContainerInterface.getAdMobAdUnitId());

        return adView;
    }

    @Override
    public void show() {
        super.show();
        // Resumes before loading because hide and onPause leave the view paused.
        getView().resume();

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Test devices are added only when the shared static test mode is on and a list was
        // supplied.
        if (isTestMode()) {
            if (testDeviceIds != null) {
                for (String testDeviceId : testDeviceIds) {
                    adRequestBuilder.addTestDevice(testDeviceId);
                }
            }
        }

        AdRequest adRequest = adRequestBuilder.build();
        getView().loadAd(adRequest);
    }

    @Override
    public void onReady() {
        super.onReady();
        show();
    }

    @Override
    public void setListener(AdListener listener) {
        getView().setAdListener(listener);
    }

    @Override
    public void hide() {
        // Hiding also pauses the ad, so a later show() can load into the same view; any exception
        // from pause() is swallowed so hide() always completes.
        super.hide();
        try {
            getView().pause();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().resume();
    }

    @Override
    public void onPause() {
        getView().pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        getView().destroy();
        super.onDestroy();
    }
}
