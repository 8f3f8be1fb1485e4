package app.core

/**
 * PlayerStartupViewModel's fifth use case (appInfo). No code of the app calls a member of it.
 */
class PreferenceStore(val repository: ContentRepository)
