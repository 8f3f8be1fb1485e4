package app.core

/**
 * What the Login screen shows of a login: [ReminderScheduler.state] starts at [IdleState];
 * AuthActions moves it to [LoadingState], then to [SuccessState] or [ErrorState].
 */
sealed interface LoginState

object IdleState : LoginState, PlayerState

object LoadingState : LoginState

/** The account was read from the server and stored (login), or a stored one was found (validateUser). */
object SuccessState : LoginState

/** The message goes to the Login screen's snackbar, or the player's. */
class ErrorState(val message: String) : LoginState, PlayerState
