/*
 * Binds one fixed enum value under the given binding context.
 */
package app.core;

public final class EnumBinding extends AbstractBinding {
    public final Enum value;

    public EnumBinding(BindingContext context, Enum value) {
        super(context);
        this.value = value;
    }
}
