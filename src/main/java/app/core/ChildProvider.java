/*
 * Extends KSerializer with access to an array of child serializers.
 */
package app.core;

public interface ChildProvider extends KSerializer {
    KSerializer[] getChildren();
}
