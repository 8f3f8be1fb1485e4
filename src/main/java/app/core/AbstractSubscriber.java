/*
 * Abstract base for Subscriber implementations; it declares no members of its own.
 */
package app.core;

public abstract class AbstractSubscriber implements Subscriber {

}
