package app.core

/**
 * Asks the content repository whether a catalogue is stored: the splash's cached-data check
 * (DataSyncViewModel step 0).
 */
class RecordingManager(val repository: ContentRepository)
