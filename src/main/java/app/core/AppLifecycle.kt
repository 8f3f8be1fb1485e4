package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app process's lifecycle: each listener hears when the app comes to the foreground and when
 * it goes to the background. The instance is made on the main thread at first use.
 */
class AppLifecycle private constructor() : DefaultLifecycleObserver {
    val listeners = CopyOnWriteArrayList<DefaultLifecycleObserver>()

    override fun onStart(owner: LifecycleOwner) {
        listeners.forEach { it.onStart(owner) }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.forEach { it.onStop(owner) }
    }

    companion object {
        val instance: AppLifecycle by lazy {
            AppLifecycle().also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        }
    }
}
