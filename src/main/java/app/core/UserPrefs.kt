package app.core

/**
 * The log-out use case: AuthActions.clearCache empties the stored login (authStore) and every
 * cached content box (database).
 */
class UserPrefs(@JvmField val authStore: AppConfig, @JvmField val database: AppDatabase)
