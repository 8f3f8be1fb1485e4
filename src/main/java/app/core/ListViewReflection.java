/*
 * Looks up three hidden list-view methods through reflection once, at class load, and makes them
 * accessible. positionSelector comes from AbsListView, and the two selected-position setters come
 * from AdapterView. If a lookup fails, reflectionAvailable is false and the methods not yet found
 * stay null, so callers must check the flag first.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {

  public static final boolean reflectionAvailable;

  public static final Method positionSelectorMethod;
  public static final Method setSelectedPositionIntMethod;
  public static final Method setNextSelectedPositionIntMethod;

  static {
    // The lookups go into locals first, and each static final field is then assigned once after
    // the try, as the language requires.
    boolean success = true;
    Method positionSelector = null;
    Method setSelectedPositionInt = null;
    Method setNextSelectedPositionInt = null;
    try {
      Class<AbsListView> ab = AbsListView.class;
      positionSelector =
          ab.getDeclaredMethod(
              "positionSelector", int.class, View.class, boolean.class, float.class, float.class);
      positionSelector.setAccessible(true);

      setSelectedPositionInt =
          AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
      setSelectedPositionInt.setAccessible(true);

      setNextSelectedPositionInt =
          AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
      setNextSelectedPositionInt.setAccessible(true);
    } catch (NoSuchMethodException e) {
      success = false;
      e.printStackTrace();
    }
    // true only when all three lookups succeeded.
    reflectionAvailable = success;
    positionSelectorMethod = positionSelector;
    setSelectedPositionIntMethod = setSelectedPositionInt;
    setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
  }
}
