/*
 * Lifecycle, activity-result and menu callbacks that a UI helper receives from its host.
 */
package uz.dev.lib.uihelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public interface UiHelper extends LifecycleHelper {
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    /**
     * Returning true claims the result: BaseUiHelper then skips onActivityResult for this helper.
     */
    boolean checkOnActivityResult(int requestCode, int resultCode, Intent data);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onPause();
    void onSaveInstanceState(Bundle outState);
    void onStop();


    boolean onOptionsItemSelected(MenuItem item);
    void onOptionsMenuClosed(Menu menu);
    void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);
    boolean onContextItemSelected(MenuItem item);
}
