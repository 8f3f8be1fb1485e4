package common

/** Where the player screen returns to when it closes (VideoPlayerScreen.returnTarget). */
sealed interface ReturnTarget

/** The item playback was started from: the previous screen focuses it again (AppPreferences.returnFocus). */
data class ItemReturnTarget(val itemId: String) : ReturnTarget
