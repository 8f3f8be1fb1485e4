package app.core

import com.ixrotra.iptv.domain.entity.auth.AuthEntity

/**
 * The get-auth use case: the stored login, or null when nobody is logged in.
 * AuthActions.validateUser and StreamUrlProvider read it.
 */
class AuthRepository(@JvmField val authStore: AppConfig) {
    suspend fun getAuthData(): AuthEntity? = authStore.authEntity()

    suspend fun currentAuth(): AuthEntity? = getAuthData()
}
