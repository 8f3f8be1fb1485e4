/*
 * Callback receiving a menu's item selections and its mode changes.
 */
package app.core;

import android.view.MenuItem;

public interface MenuCallback {

  public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

  public void onMenuModeChanged(MenuBuilder menu);
}
