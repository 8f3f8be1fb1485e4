package app.core;

import java.lang.ref.WeakReference;

/**
 * A plain weak reference to an object.
 */
public final class WeakTarget extends WeakReference {
  /**
   * Does not keep the target alive; get() returns null once it is collected.
   */
  public WeakTarget(Object target) {
    super(target);
  }
}
