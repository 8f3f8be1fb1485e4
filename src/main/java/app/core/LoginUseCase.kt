package app.core

/**
 * The login use case: AuthActions.login calls repository.fetchAndSaveUser(user name, password),
 * which asks the server for the account and stores it.
 */
class LoginUseCase(@JvmField val repository: AuthService)
