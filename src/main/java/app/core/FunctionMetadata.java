/*
 * Describes a function: its modifiers (inline, suspend, infix, operator, tailrec, expect,
 * reified), its visibility, and ways to copy or substitute it.
 */
package app.core;

public interface FunctionMetadata extends InlineCallable {
    FunctionMetadata getOriginalFunction();

    boolean isReified();

    FunctionMetadata copyForOverride();

    FunctionMetadata substitute(TypeSubstitution substitution);

    boolean isTailrec();

    FunctionVisibility getVisibility();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isExpect();
}
