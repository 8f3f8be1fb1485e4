/*
 * Marker interface that adds no members to those inherited from TagBase.
 */
package app.core;

public interface ObservableTag extends TagBase {

}
