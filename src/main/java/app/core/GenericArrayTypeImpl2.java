/*
 * Describes an array type by its non-null component type. The type name is the component's name
 * from CollectionSizes.typeName with "[]" appended, so a component named T gives "T[]". It equals
 * any GenericArrayType with an equal component, including other implementations, and uses the
 * component's hash.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl2 implements GenericArrayType, Type {
    public final Type componentType;

    public GenericArrayTypeImpl2(Type type) {
        type.getClass();
        this.componentType = type;
    }

    @Override // java.lang.reflect.GenericArrayType
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override // java.lang.reflect.Type
    public final String getTypeName() {
        return CollectionSizes.typeName(this.componentType) + "[]";
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return getTypeName();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            return Checks.areEqual(this.componentType, ((GenericArrayType) obj).getGenericComponentType());
        }
        return false;
    }
}
