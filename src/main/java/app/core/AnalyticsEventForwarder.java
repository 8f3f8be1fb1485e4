/*
 * Adapts an EventReceiver to AnalyticsEventListener, passing each forwarded event's four arguments
 * unchanged to the wrapped receiver.
 */
package app.core;

import android.os.Bundle;

public final class AnalyticsEventForwarder extends AnalyticsEventListener {

  public final EventReceiver listener;

  public AnalyticsEventForwarder(EventReceiver listener) {
    this.listener = listener;
  }

  /**
   * Two forwarders wrapping the same receiver report the same id, since the id comes from the
   * receiver and not from this object.
   */
  @Override
  public final int getListenerId() {
    // Return the identity hash code, which is guaranteed to not change.
    return System.identityHashCode(listener);
  }

  @Override
  public final void onEventForwarded(
      String eventName,
      String eventOrigin,
      Bundle eventParams,
      long timestampInMillis) {
    listener.onEvent(eventName, eventOrigin, eventParams, timestampInMillis);
  }
}
