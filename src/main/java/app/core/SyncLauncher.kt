/*
 * Dispatches a sync run by mode: mode 0 runs a scoped task over source and target, while mode 1
 * and every other value run a task inside source through AppDefaults.runIn.
 */
package app.core

/** Run one of three tasks for [source] and [target], chosen by [mode]. */
suspend fun runSync(mode: Int, source: SyncSource, target: ChannelSource) {
    when (mode) {
        0 -> CollectionUtils.runScoped(CoroutineTask(source, target, null))
        1 -> AppDefaults.runIn(source, FlowCollectTask(target, null, 1))
        else -> {
            // Any mode besides 0 or 1, negatives included, lands here and builds wrappers of
            // target for ChannelFlowTask.
            val norm1 = SourceGetter(target, 0)
            val norm2 = SourceCallback(target, 0)
            val stamp = SourceCallback(target, 1)
            val session = SourceHandler(9, target)
            val config = FloatConstants.defaultValue
            val channel1 = GetterAdapter(4, norm1)
            val item = CallbackAdapter(17, norm2)
            val group = LayoutNode2.Default
            val default = Node(0)
            AppDefaults.runIn(source, ChannelFlowTask(group, default, null, channel1, session, stamp, item, null))
        }
    }
}
