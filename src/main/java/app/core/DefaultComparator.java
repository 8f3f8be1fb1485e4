/*
 * Holds one shared instance of ClockSource with no added members.
 */
package app.core;

public final class DefaultComparator extends ClockSource {
    public static final DefaultComparator instance = new DefaultComparator();
}
