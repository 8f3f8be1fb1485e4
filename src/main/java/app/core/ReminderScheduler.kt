package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The login view model (LoginScreenHost, SplashScreen). The one-letter fields are the names the
 * decompiled glue reads: StateValidator kind 0 is the submit, kinds 1 and 2 are [h] and [g].
 */
class ReminderScheduler(
    @JvmField val userPrefs: UserPrefs,
    @JvmField val loginUseCase: LoginUseCase,
    @JvmField val authRepository: AuthRepository,
) : ViewModel() {
    /** The user name field. */
    @JvmField val e: MutableState<String> = mutableStateOf("")

    /** The password field. */
    @JvmField val code: MutableState<String> = mutableStateOf("")

    /** Set by the first submit: the field errors show from then on. */
    @JvmField val f: MutableState<Boolean> = mutableStateOf(false)

    /** The user name error (empty); while it or [h] holds, a submit launches nothing. */
    @JvmField val g: State<Boolean> = derivedStateOf { StateValidator(this, 2).invoke() == true }

    /** The password error (shorter than 4 characters). */
    @JvmField val h: State<Boolean> = derivedStateOf { StateValidator(this, 1).invoke() == true }

    @JvmField val state = MutableStateFlow<LoginState>(IdleState)

    val reminderState: StateFlow<LoginState> get() = state

    /** Checks the stored login (AuthActions.validateUser), as the splash glue (ActionCoroutine kind 13) does. */
    fun checkReminderNow() {
        viewModelScope.launch(block = AuthActions(this, null, 2))
    }
}
