/*
 * Declares one operation that produces a result for a task and may throw any checked exception.
 */
package app.core;

public interface Fetcher {

    Object fetch(Task task) throws Exception;

}
