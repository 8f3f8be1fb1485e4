/*
 * Wraps a suspending three-argument lambda as an object whose invoke forwards all arguments
 * unchanged.
 */
package app.core

class CombineContinuation(private val delegate: suspend (FlowInput, StateProvider, Any?) -> Unit) {
    suspend fun invoke(input: FlowInput, stateProvider: StateProvider, value: Any?) {
        delegate(input, stateProvider, value)
    }
}
