/*
 * Empty abstract base class with no state and only a public no-argument constructor.
 */
package app.core;

public abstract class PlaceholderBase {
    public PlaceholderBase() {
    }
}
