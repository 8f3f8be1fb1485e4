package app.core

import com.ixrotra.iptv.data.model.local.AuthModel
import com.ixrotra.iptv.domain.entity.auth.AuthEntity
import io.objectbox.Box

/** The signed-in account's local data source: the stored AuthModel rows of the app's store. */
class AppConfig {
    val box: Lazy<Box<AuthModel>> = lazy { BoxStoreGlobal.store.boxFor(AuthModel::class.java) }
    val authBox: Box<AuthModel> by box

    /** The account stored last (logging in again adds a row), or null when nobody is signed in. */
    fun get(): AuthEntity? = box.value.all.lastOrNull()?.let {
        AuthEntity(it.userName, it.password, it.status, it.expireDate, it.maxConnection, it.outputFormat, it.activeConnection, it.createdAt)
    }

    fun authEntity(): AuthEntity? = get()
}
