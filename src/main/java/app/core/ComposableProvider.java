/*
 * Declares one provide method that takes the compose runtime lambda type.
 */
package app.core;

public interface ComposableProvider {
    Object provide(androidx.compose.runtime.internal.a lambda);
}
