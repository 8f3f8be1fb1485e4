package app.core;

/**
 * Immutable value that pairs a stored id with its transport context and event. Two instances are
 * equal only when all three match. transportContext and event must be non-null, because equals and
 * hashCode call methods on them.
 */
public final class PersistedEvent {

  public final long id;

  public final EventQuery transportContext;

  public final EventRecord event;

  public PersistedEvent(long id, EventQuery transportContext, EventRecord event) {
    this.id = id;
    this.transportContext = transportContext;
    this.event = event;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) o;
      return this.id == that.id && this.transportContext.equals(that.transportContext)
          && this.event.equals(that.event);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the 64-bit id into 32 bits by XORing its halves. Each field is then mixed in with the
    // 1000003 multiplier, so equal instances always hash equally.
    int h = (int) ((id >>> 32) ^ id);
    h ^= 1000003;
    h *= 1000003;
    h ^= transportContext.hashCode();
    h *= 1000003;
    h ^= event.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "PersistedEvent{"
        + "id=" + id + ", "
        + "transportContext=" + transportContext + ", "
        + "event=" + event
        + "}";
  }
}
