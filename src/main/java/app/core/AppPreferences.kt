package app.core

import common.ReturnFocusRequest
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide UI preferences kept while the app runs (a Koin single). returnFocus carries the item the
 * player screen asks the previous screen to focus when it closes.
 */
class AppPreferences {
    val returnFocus = MutableStateFlow<ReturnFocusRequest?>(null)

    companion object {
        /**
         * Called by the player screen before it sets returnFocus. Nothing in the app needs to be
         * readied for it; it stays as the screen's call point.
         */
        @JvmStatic
        fun prepareReturnFocus() {
        }
    }
}
