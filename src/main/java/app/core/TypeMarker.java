/*
 * Declares no members of its own beyond those inherited from BaseMarker.
 */
package app.core;

public interface TypeMarker extends BaseMarker {
}
