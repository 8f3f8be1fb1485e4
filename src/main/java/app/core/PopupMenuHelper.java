/*
 * Popup menu that builds PopupMenuView instances reporting hovers back to itself, and forwards
 * item selection and menu state changes to an optional EpgFlow listener. At class load it looks up
 * PopupWindow.setTouchModal reflectively on API 28 and below, leaving the field null on newer
 * levels or when the method is missing.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class PopupMenuHelper extends MenuPopupBase
    implements MenuPresenterCallback {
  // The PopupWindow.setTouchModal() method, looked up reflectively
  public static final Method setTouchModalMethod;

  static {
    Method method;
    try {
      if (Build.VERSION.SDK_INT <= 28) {
        method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
      } else {
        method = null;
      }
    } catch (NoSuchMethodException e) {
      method = null;
    }
    // Callers have to check for null before invoking it.
    setTouchModalMethod = method;
  }

  public EpgFlow listener;

  @Override
  public final MenuView createMenuView(Context context, boolean isInGroup) {
    PopupMenuView menuView = new PopupMenuView(context, isInGroup);
    menuView.setHoverListener(this);

    return menuView;
  }

  @Override
  public final void onItemSelected(MenuBuilder menu, MenuItem item) {
    // Copied to a local so that a listener cleared between the check and the call cannot cause a
    // NullPointerException.
    EpgFlow current = listener;
    if (current != null) {
      current.onItemSelected(menu, item);
    }
  }

  @Override
  public final void onMenuStateChanged(MenuBuilder menu, MenuItemImpl item) {
    EpgFlow current = listener;
    if (current != null) {
      current.onMenuStateChanged(menu, item);
    }
  }

  public PopupMenuHelper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
