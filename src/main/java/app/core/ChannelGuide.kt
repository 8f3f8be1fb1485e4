@file:JvmName("ChannelGuide")

package app.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The guide's time of day: a programme's start in the TV guide and beside the playing channel. */
@JvmField
val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

fun formatTime(millis: Long): String = timeFormat.format(Date(millis))
