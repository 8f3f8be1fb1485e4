/*
 * Runs the stored block once with a new ResultCollector2 built from the state holder and the task
 * scope's context.
 */
package app.core

class ScopedBlockRunner(
    private val block: Action2,
    private val stateFlow: StateHolder,
    private val scopeValue: TaskScope,
){
    suspend fun run(){
        val scope = ResultCollector2(stateFlow, scopeValue.scopeContext)
        block(scope)
    }
}
