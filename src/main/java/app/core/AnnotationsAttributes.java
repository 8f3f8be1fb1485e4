/*
 * Looks up the annotations attached to a type through its attribute set. The static initializer
 * runs first: it builds a reflected property reference and asks the attribute registry for the
 * numeric id of the annotations attribute class, keeping it as ATTRIBUTE_KEY. annotationsOf then
 * uses that key's index to pick a slot in the set's values, and falls back to
 * AnnotationDefaults.EMPTY when the slot or its annotations are null.
 */
package app.core;

public abstract class AnnotationsAttributes {
    public static final PropertyRef[] DELEGATED_PROPERTIES;
    public static final AttributeKey ATTRIBUTE_KEY;

    public static final AnnotationSet annotationsOf(TypeAttributeSet attributes) {
        // getClass() here and below serves only as a null check: a null argument fails with
        // NullPointerException before any lookup.
        attributes.getClass();
        PropertyRef property = DELEGATED_PROPERTIES[0];
        AttributeKey key = ATTRIBUTE_KEY;
        key.getClass();
        property.getClass();
        // The key index is a registry id, so every attribute set is read at the same slot for this
        // attribute type.
        TypeAnnotationsAttribute attribute = (TypeAnnotationsAttribute) attributes.values.get(key.index);
        if (attribute != null) {
            AnnotationSet annotations = attribute.annotations;
            if (annotations != null) {
                return annotations;
            }
        }

        // A missing attribute and an attribute with null annotations both end here, so callers
        // never receive null.
        return AnnotationDefaults.EMPTY;
    }

    static {
        ReflectedProperty reflected = new ReflectedProperty(AnnotationsAttributes.class, "annotationsAttribute", "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;", 1);
        ReflectionSupport factory = TypeQualifiers.factory;
        DELEGATED_PROPERTIES = new PropertyRef[]{factory.propertyOf(reflected)};
        Dispatcher registry = TypeAttributeSet.registry;
        ClassRef attributeClass = factory.classOf(TypeAnnotationsAttribute.class);
        registry.getClass();
        String name = attributeClass.qualifiedName();
        name.getClass();
        // Registry ids are keyed by qualified class name; this id becomes the key that
        // annotationsOf reads with.
        int id = registry.idFor(name);
        ATTRIBUTE_KEY = new AttributeKey(id);
    }
}
