/*
 * Stacks an AdMob banner and a TAd banner at the bottom of one full-width frame, with TAd as the
 * main ad and AdMob as its fallback. The constructor builds both banners, hides AdMob and installs
 * a TAd listener. When a TAd load fails, the listener shows AdMob, which loads a new request, and
 * when a TAd load succeeds it hides AdMob again. Each forwarded lifecycle callback reaches both
 * banners in list order, AdMob first.
 */
package uz.dev.lib.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.skplanet.tad.AdRequest;

import uz.dev.lib.ad.admob.AdMobBanner;
import uz.dev.lib.ad.tad.TAdBanner;
import uz.dev.lib.ad.tad.TAdListener;
import uz.dev.lib.uihelper.UiHelper;
import uz.dev.lib.util.LogUtil;

public class BannerContainer extends FrameLayout implements UiHelper {

    final AdMobBanner adMobBanner;
    private final TAdBanner tAdBanner;
    private final List<Banner> banners;

    public BannerContainer(final Activity activity, final BannerContainerInterface bannerContainerInterface) {
        super(activity);

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Must run before the banners are built, because TAdBanner picks its client id and test
        // flag from this static value while creating its view.
        Banner.setTestMode(bannerContainerInterface.isTestMode());

        // List order sets forwarding order, so AdMob receives every callback before TAd.
        banners = new ArrayList<Banner>(2);
        adMobBanner = new AdMobBanner(activity, bannerContainerInterface);
        banners.add(adMobBanner);
        tAdBanner = new TAdBanner(activity, bannerContainerInterface);
        banners.add(tAdBanner);

        for (Banner banner : banners) {
            // Both views share the frame and sit on its bottom edge, so whichever one is visible
            // takes the same spot.
            addView(banner.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        // Starts AdMob hidden and paused so TAd gets the slot first, although onCreate will still
        // reach AdMob's onReady and show it.
        adMobBanner.hide();

        tAdBanner.setListener(new TAdListener(activity) {
            @Override
            public void onAdFailed(AdRequest.ErrorCode adErrorCode) {
                // NO_FILL and the three listed error codes are logged through different LogUtil
                // calls, and any other code is not logged; every failure still ends by showing
                // AdMob.
                switch (adErrorCode) {
                    case NO_FILL:
                        LogUtil.pd(adErrorCode);
                        break;
                    case INVALID_REQUEST:
                    case NETWORK_ERROR:
                    case INTERNAL_ERROR:
                        LogUtil.pw(adErrorCode);
                        break;
                    default:
                        break;
                }
                adMobBanner.show();
            }

            @Override
            public void onAdLoaded() {
                LogUtil.pi();
                // A successful TAd load hides AdMob again, which also pauses its view.
                adMobBanner.hide();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each banner's onCreate calls onReady, which calls show and starts a load; AdMob goes
        // first, so it stays visible until a TAd load succeeds and hides it.
        for (Banner banner : banners) {
            banner.onCreate(bundle);
        }
    }

    @Override
    public void onStart() {
        for (Banner banner : banners) {
            banner.onStart();
        }
    }

    @Override
    public void onResume() {
        for (Banner banner : banners) {
            banner.onResume();
        }
    }

    @Override
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A banner that returns true from checkOnActivityResult has claimed the result and is
        // skipped; neither banner here overrides the base false, so both get onActivityResult.
        for (Banner banner : banners) {
            if (!banner.checkOnActivityResult(requestCode, resultCode, data)) {
                banner.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        for (Banner banner : banners) {
            banner.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (Banner banner : banners) {
            banner.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        for (Banner banner : banners) {
            banner.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
