/*
 * A mutable holder for one nullable Integer, starting as null.
 */
package app.core;

public final class IntegerHolder {
    public Integer value;
}
