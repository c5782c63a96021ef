/*
 * Activity base that forwards lifecycle, menu, activity-result, configuration and memory callbacks
 * to an optional ActivityUiHelper, which a subclass supplies by overriding createUiHelper. The
 * helper is built in onCreate, and with a null helper every callback reaches only the Activity
 * superclass. Each forwarder calls super first and then the helper. Because the class implements
 * ActivityUiHelper itself, it must also provide checkOnActivityResult.
 */
package uz.dev.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import uz.dev.lib.uihelper.ActivityUiHelper;

public class BaseActivity extends Activity implements ActivityUiHelper {


    /**
     * Set once per onCreate from createUiHelper; null means no forwarding.
     */
    private ActivityUiHelper uiHelper;

    /**
     * Hook for subclasses; the default returns null, which turns off all forwarding.
     */
    protected ActivityUiHelper createUiHelper() {
        return null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        if (uiHelper != null) {
            // The helper call sits left of || so it runs even when super already returned true;
            // the menu is shown if either side returns true.
            result = uiHelper.onCreateOptionsMenu(menu) || result;
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        if (uiHelper != null) {
            result = uiHelper.onPrepareOptionsMenu(menu) || result;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate and before the helper's own onCreate, so any callback
        // before this point finds the field null.
        this.uiHelper = createUiHelper();
        if (uiHelper != null) uiHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (uiHelper != null) uiHelper.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (uiHelper != null) uiHelper.onResume();
    }

    /**
     * Always false here; onActivityResult asks the helper's version, never this one.
     */
    @Override
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (uiHelper == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // If the helper's check returns true, the result counts as consumed and neither super
            // nor the helper's handler runs; otherwise super runs first, then the helper.
            if (!uiHelper.checkOnActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
                // implementation class has two method for use and checking result
                uiHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (uiHelper != null) uiHelper.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (uiHelper != null) uiHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (uiHelper != null) uiHelper.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = super.onOptionsItemSelected(item);
        if (uiHelper != null) {
            // Same combination as the menu callbacks: the helper is always consulted, and the item
            // counts as handled if either side handled it.
            result = uiHelper.onOptionsItemSelected(item) || result;
        }
        return result;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        if (uiHelper != null) uiHelper.onOptionsMenuClosed(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (uiHelper != null) uiHelper.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = super.onContextItemSelected(item);
        if (uiHelper != null) {
            result = uiHelper.onContextItemSelected(item) || result;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHelper != null) uiHelper.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (uiHelper != null) uiHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (uiHelper != null) uiHelper.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (uiHelper != null) uiHelper.onTrimMemory(level);
    }


}
