/*
 * A base for helpers attached to one activity. The activity forwards its lifecycle, menu and
 * result callbacks through UiHelper, and each subclass overrides only the ones it needs.
 */
package uz.dev.lib.uihelper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * UiHelper for one activity whose callbacks do nothing until a subclass overrides them.
 */
public abstract class AbsUiHelper implements UiHelper {
    /**
     * This is the activity the helper serves, fixed at construction and available to subclasses.
     */
    protected final Activity activity;

    protected AbsUiHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        // By default the helper claims no activity result.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the menu item to other handlers, as Android's menu convention
        // expects.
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
        // Returning false likewise leaves the context menu item unhandled.
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
