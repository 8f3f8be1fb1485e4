/*
 * Runs one of two suspend paths chosen by the constructor used. With a value, it calls the owner's
 * transformBlock with the collector and that value. Without a value, it collects the owner's
 * upstream flow through an InstallEventCollector built from a fresh ResultCollector and the
 * calling scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class FlowCollectLambda private constructor(
    private val owner: LatestTransformFlow,
    private val transform: ValueCollector,
    private val mode: Int,
    private val value: Any?
) {
    constructor(owner: LatestTransformFlow, transform: ValueCollector, value: Any?) :
        this(owner, transform, 0, value)

    constructor(owner: LatestTransformFlow, transform: ValueCollector) :
        this(owner, transform, 1, null)

    suspend operator fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            val sharedFlow = owner.transformBlock
            (sharedFlow as suspend (ValueCollector, Any?) -> Unit).invoke(transform, value)
        } else {
            val collector = ResultCollector()
            val flowCollector = InstallEventCollector(collector, scope, owner, transform, 1)
            owner.upstream.collect(flowCollector)
        }
    }
}
