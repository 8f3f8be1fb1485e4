package app.core

/** Whether its owner is started: LifecycleObserverTask kind 1 sets [h] from ON_START to ON_STOP. */
class VisibilityTracker {
    @JvmField
    var h = false
}
