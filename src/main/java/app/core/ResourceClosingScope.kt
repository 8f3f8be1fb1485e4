/*
 * A coroutine scope whose context is the parent context plus a ContextJob wrapping the parent's
 * Job, if there is one. closeResources passes that job to ChannelFactory.finishJob first, then
 * closes and removes the resources registered for this scope.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ResourceClosingScope(
    parent: JsonSerialModule,
    isRoutingEnabled: Boolean,
    scopeContext: ScopeContext,
    parentContext: CoroutineContext,
    options: ScopeOptions,
) : ScopeBase(isRoutingEnabled, parent), CoroutineScope {
    val name: String = ""

    val isDebug: ScopeContext = scopeContext
    val isInTest: CoroutineContext = parentContext
    val isInUninitialized: ContextJob
    val isInitialized: CoroutineContext

    override val coroutineContext: CoroutineContext
        get() = isInitialized

init {
    val parentJob = parentContext[Job]?.let { ContextJob(it) }
        ?: ContextJob(null)

    isInUninitialized = parentJob
    isInitialized = parentContext + parentJob
}

    suspend fun closeResources() {
        ChannelFactory.finishJob(isInUninitialized)

        // Keys are copied into a list first so entries can be removed while iterating. Keys with
        // no holder or no entry are skipped. Only AutoCloseable values are closed, though every
        // entry found is removed.
        val keys = ResourceRegistry.holderOf(this).resources().keys.toList().iterator()

        while (keys.hasNext()) {
            val key = keys.next()
            val instanceInContext = resourceStore.lookup(ResourceRegistry.resourceKey) ?: continue
            val resource = instanceInContext.resources()[key] ?: continue

            if (resource is AutoCloseable) {
                resource.close()
            }

            instanceInContext.resources().remove(key)
        }
    }
}
