/*
 * Provides two shared instances, PRIMARY and SECONDARY, of a ProfileUtils subclass.
 */
package app.core;

public final class ConstantKey extends ProfileUtils {
    public static final ConstantKey PRIMARY = new ConstantKey();
    public static final ConstantKey SECONDARY = new ConstantKey();
}
