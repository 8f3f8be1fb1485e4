/*
 * Stateless factory whose instances are all equal, with hash 0; create ignores the context and
 * returns a new NioFilesAvailable(23) on every call.
 */
package app.core;

public final class StaticTypeFactory implements TypeFactory {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof StaticTypeFactory;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CreatedType create(CreationContext context) {
        return new NioFilesAvailable(23);
    }
}
