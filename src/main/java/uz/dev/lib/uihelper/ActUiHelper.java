/*
 * Adds activity options-menu creation and preparation callbacks to the UiHelper contract.
 */
package uz.dev.lib.uihelper;

import android.view.Menu;

public interface ActUiHelper extends UiHelper {
    boolean onCreateOptionsMenu(Menu menu);
    boolean onPrepareOptionsMenu(Menu menu);
}
