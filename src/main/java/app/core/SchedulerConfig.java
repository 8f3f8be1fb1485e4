package app.core;

import java.util.HashMap;

/**
 * Per-priority delay settings used to compute retry delays.
 */
public final class SchedulerConfig {
  public final TimeSource clock;
  public final HashMap values;

  public SchedulerConfig(TimeSource clock, HashMap values) {
    this.clock = clock;
    this.values = values;
  }

  /**
   * Returns a delay that grows with the retry count, at least the time left before expiration
   * and at most the configured maximum.
   */
  public final long computeDelay(JobPriority code, long timeBeforeExpiration, int currentRetry) {
    // Time left until expiration. It only raises the result, and only up to maxDelay.
    long initialOffset = timeBeforeExpiration - clock.getTime();
    // Every priority passed in needs an entry; otherwise this throws NullPointerException.
    DelayConfig parameters = (DelayConfig) values.get(code);
    long initialDelay = parameters.initialDelay;
    int retry = currentRetry - 1;
    long base = initialDelay > 1 ? initialDelay : 2;
    // When currentRetry is 1, base * retry is 0, the ratio is not positive and the multiplier is
    // 1, so the delay is initialDelay.
    double multiplier = Math.max(1, Math.log(10000) / Math.log(base * retry));
    // Example: initialDelay 1000 and currentRetry 3 give 3^2 * 1000 * (ln 10000 / ln 2000 ≈ 1.21)
    // ≈ 10905.
    long computedDelay = (long) (Math.pow(3.0, retry) * initialDelay * multiplier);
    // maxDelay is applied last, so it caps the result even when the time to expiration is larger.
    return Math.min(Math.max(computedDelay, initialOffset), parameters.maxDelay);
  }

  @Override
  public boolean equals(Object o) {
    return (
        (o == this)
            || ((o instanceof SchedulerConfig)
                && (clock.equals(((SchedulerConfig) o).clock))
                && values.equals(((SchedulerConfig) o).values)));
  }

  @Override
  public int hashCode() {
    return (clock.hashCode() ^ 0xf4243) * 1000003 ^ values.hashCode();
  }

  @Override
  public String toString() {
    return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
  }

}
