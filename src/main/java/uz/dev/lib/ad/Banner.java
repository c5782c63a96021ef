/*
 * Base for one ad banner that owns a single ad view and mirrors the host activity's lifecycle
 * through hooks that do nothing here and that subclasses override. onCreate calls onReady, which
 * subclasses use to start showing an ad, so loading begins in onCreate. Here show and hide only
 * switch visibility between VISIBLE and GONE; subclasses add loading, pausing or teardown around
 * them.
 */
package uz.dev.lib.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class Banner<AdView extends View, AdListener> {

    /**
     * Static, so one setting covers every banner; it must be set before a subclass that reads it
     * while building its view is constructed.
     */
    private static boolean testMode = false;

    public static void setTestMode(boolean testMode) {
        Banner.testMode = testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public abstract void setListener(AdListener listener);

    private final Activity activity;
    private final AdView view;

    public Banner(Activity activity, AdView view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    public AdView getView() {
        return view;
    }

    public void addView(ViewGroup viewGroup) {
        viewGroup.addView(getView());
    }

    public void show() {
        getView().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }

    public void onReady() {

    }

    public void onCreate(Bundle savedInstanceState) {
        onReady();
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onDestroy() {

    }

    /**
     * Returning true makes BannerContainer skip this banner's onActivityResult; the default false
     * lets the result through.
     */
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
