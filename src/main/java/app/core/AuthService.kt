package app.core

/** Logs in against the provider and stores the account (Koin binds AuthRepositoryImpl to it). */
interface AuthService {
    suspend fun fetchAndSaveUser(id: String, password: String)
}
