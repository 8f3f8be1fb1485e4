package app.core

/**
 * Progress of one load or sync: Initial before it starts, Loading while it runs, then Success or
 * Error. Compared by identity in the states that hold it.
 */
enum class LoadState { Initial, Loading, Success, Error }
