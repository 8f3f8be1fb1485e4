/*
 * Read-only description of a declared type: its name, nullability, annotations, visibility, and
 * per-index details of its parameters and type arguments.
 */
package app.core;

import java.util.List;

public interface ClassMetadata {
    String getName();

    boolean isNullable();

    int indexOf(String str);

    int getParameterCount();

    String getParameterName(int i);

    List getParameterAnnotations(int i);

    List getAnnotations();

    ElementVisibility getVisibility();

    ClassMetadata getTypeArgument(int i);

    boolean isInline();

    boolean isParameterNullable(int i);
}
