package app.core

/** Downloads the live TV channels and their categories (DataSyncViewModel step 2). */
class ChannelRepository(val repository: ContentRepository)
