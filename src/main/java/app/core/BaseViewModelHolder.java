/*
 * Abstract base type whose only role is to implement BaseContract for subclasses.
 */
package app.core;

public abstract class BaseViewModelHolder implements BaseContract {}
