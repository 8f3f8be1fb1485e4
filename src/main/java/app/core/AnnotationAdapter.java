/*
 * Wraps one annotation instance and turns its element values into typed argument objects by
 * reflection. getArguments takes the declared methods of the class reached from the annotation
 * through two AppComposables helpers, invokes each one with no arguments, and wraps each value
 * according to its runtime type. Equality and hashing go by the identity of the wrapped
 * annotation. Two adapters are equal only when they hold the very same instance, even if another
 * annotation has equal values.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AnnotationAdapter extends AppComposables {
    public final Annotation annotation;

    /**
     * Null is rejected up front so every later method can dereference the annotation without a
     * check.
     */
    public AnnotationAdapter(Annotation annotation) {
        super();
        if (annotation == null) {
            throw new NullPointerException();
        } else {
            this.annotation = annotation;
        }
    }

    public final ArrayList getArguments() {
        try {
            Annotation annotation = this.annotation;
            Method[] methods = AppComposables.javaClassOf(AppComposables.annotationClassOf(annotation)).getDeclaredMethods();
            // The list is sized to the method count and holds one argument per declared method, in
            // the order getDeclaredMethods returns them, which the JDK leaves unspecified.
            ArrayList arguments = new ArrayList<>(methods.length);
            for (Method method : methods) {
                // Annotation elements take no parameters, so a null argument array is passed. The
                // Java language forbids null element values, so value.getClass() below always has
                // a receiver.
                Object value = method.invoke(annotation, (Object[]) null);
                Class valueClass = value.getClass();
                Identifier name = Identifier.of(method.getName());
                List classes = ReflectArguments.classes;
                // The type tests run in order: enum, nested annotation, object array, Class, and
                // anything else (boxed primitives, String) becomes a literal. A primitive array
                // such as int[] is not an Object[], so it falls through to LiteralArgument.
                arguments.add(Enum.class.isAssignableFrom(valueClass) ? new EnumArgument(name, (Enum) value)
                        : value instanceof Annotation ? new AnnotationArgument(name, (Annotation) value)
                        : value instanceof Object[] ? new ArrayArgument(name, (Object[]) value)
                        : value instanceof Class ? new ClassArgument(name, (Class) value) : new LiteralArgument(name, value));
            }
            return arguments;
        } catch (Throwable thrown) {
            // Whatever reflection throws, including InvocationTargetException, leaves unwrapped
            // and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AnnotationAdapter) {
            Annotation otherAnnotation = ((AnnotationAdapter) other).annotation;
            return this.annotation == otherAnnotation;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.annotation);
    }

    @Override
    public final String toString() {
        return AnnotationAdapter.class.getName() + ": " + this.annotation;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
