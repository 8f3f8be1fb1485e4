/*
 * Interface that extends BaseProperty and adds no members of its own.
 */
package app.core;

public interface SettingsProperty extends BaseProperty {
}
