package app.core

/**
 * A use case the Koin module makes with no arguments (it only makes sure the
 * ContentRepository exists first). No code of the app uses it.
 */
class DeviceInfo
