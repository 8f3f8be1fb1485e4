/*
 * Drives a login screen's state flow through two actions: login fetches and saves the user from
 * the scheduler's entered values, and validateUser checks for stored auth data. Each action first
 * moves the state to LoadingState, then to SuccessState or ErrorState. Failures are logged and
 * passed to recordError with Crashlytics. The class is also a suspend function of a
 * CoroutineScope, so the kind set at construction picks which action invoke runs. clearCache
 * separately empties the auth and content boxes.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.ixrotra.iptv.domain.entity.auth.AuthEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

class AuthActions(
    private val userPrefs: UserPrefs,
    private val loginUseCase: LoginUseCase,
    private val authRepository: AuthRepository,
    private val state: MutableStateFlow<LoginState>,
    private val states: ReminderScheduler,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Defaults to 1, so instances made through the primary constructor run login; only the
     * secondary constructor changes it.
     */
    private var kind = 1

    /** The glue's form (StateValidator, ActionCoroutine): kind 1 runs [login], kind 2 [validateUser]. */
    constructor(vm: ReminderScheduler, completion: Continuation<*>?, kind: Int) :
        this(vm.userPrefs, vm.loginUseCase, vm.authRepository, vm.state, vm) { this.kind = kind }

    /**
     * Any kind other than 2, including unexpected values, falls through to login.
     */
    override suspend fun invoke(scope: CoroutineScope) = if (kind == 2) validateUser() else login()

    /**
     * Removes the stored auth record first, then the content boxes; it never touches state, so a
     * caller showing a screen must update it separately.
     */
    suspend fun clearCache() {
        val repository = userPrefs
        repository.authStore.authBox.removeAll()
        val database = repository.database
        // AppDatabase's boxes: the three category boxes, the series details (which hold the
        // episodes), continue-watching and the watched items stand for the categories, episodes,
        // favourites and history; favourites are also flags on the removed content rows.
        database.channelBox().removeAll()
        listOf(database.liveTvCategories, database.movieCategories, database.seriesCategories).forEach { it.value.removeAll() }
        database.movieBox().removeAll()
        database.seriesBox().removeAll()
        database.seriesDetailsBox.removeAll()
        database.continueWatching().removeAll()
        database.watchedItemBox.value.removeAll()
        database.programBox().removeAll()
    }

    suspend fun login() {
        var loading: Boolean
        // A compareAndSet loop against the value just read retries only if another writer changed
        // the state between read and set, so this write always lands last.
        do {
            val current = state.value
            loading = state.compareAndSet(current, LoadingState)
        } while (!loading)
        try {
            // Both values are read from the scheduler's e and code flows at call time; an
            // exception from fetching or saving goes to the ErrorState branch.
            loginUseCase.repository.fetchAndSaveUser(states.e.value, states.code.value)
            var done: Boolean
            do {
                val current = state.value
                done = state.compareAndSet(current, SuccessState)
            } while (!done)
        } catch (e: Exception) {
            Log.e("Auth", e.toString())
            var checked: Boolean
            do {
                val current = state.value
                // A null exception message falls back to the fixed text, so the error state always
                // carries a string.
                checked = state.compareAndSet(current, ErrorState(e.message ?: "Login failed"))
            } while (!checked)
            val firebase = Firebase
            val crashlytics: FirebaseCrashlytics = firebase.crashlytics
            recordError("Error in login: ", e.message, crashlytics, firebase, e)

        }
    }

    suspend fun validateUser() {
        var loading: Boolean
        do {
            val current = state.value
            loading = state.compareAndSet(current, LoadingState)
        } while (!loading)
        try {
            // Only presence matters: any non-null entity counts as a valid user, whatever its
            // contents.
            val authEntity: AuthEntity? = authRepository.getAuthData()
            var done: Boolean
            if (authEntity != null) {
                do {
                    val current = state.value
                    done = state.compareAndSet(current, SuccessState)
                } while (!done)
            } else {
                do {
                    val current = state.value
                    done = state.compareAndSet(current, ErrorState("Invalid user"))
                } while (!done)
            }
        } catch (e: Exception) {
            Log.e("Auth", e.toString())
            var checked: Boolean
            do {
                val current = state.value
                checked = state.compareAndSet(current, ErrorState(e.message ?: "Validation failed"))
            } while (!checked)
            val firebase = Firebase
            val crashlytics: FirebaseCrashlytics = firebase.crashlytics
            recordError("Error in validateUser: ", e.message, crashlytics, firebase, e)

        }

    }
}
