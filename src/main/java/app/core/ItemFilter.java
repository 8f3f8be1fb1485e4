/*
 * Single-method predicate deciding whether a FilterItem is accepted within a FilterScope.
 */
package app.core;

public interface ItemFilter {
    boolean accept(FilterScope scope, FilterItem item);
}
