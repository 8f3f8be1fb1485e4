package app.core

import io.objectbox.BoxStore

/** The app's one ObjectBox store, built in MyApplication before Koin starts. */
object BoxStoreGlobal {
    lateinit var store: BoxStore
}
