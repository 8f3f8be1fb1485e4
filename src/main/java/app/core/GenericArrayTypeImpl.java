/*
 * Implements a reflective generic array type around a single component type. Equality against any
 * `GenericArrayType` goes through `OffsetSentinel.typesEqual`. The hash is the component's hash,
 * and the text is the component's text followed by brackets.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts any `GenericArrayType` implementation as a possible match, not only this class.
        return (obj instanceof GenericArrayType) && OffsetSentinel.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(OffsetSentinel.typeToString(this.componentType));
        sb.append("[]");
        return sb.toString();
    }
}
