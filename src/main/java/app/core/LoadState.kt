package app.core

/**
 * Progress of one load shown on the dashboard. The channel grid switches on the ordinals: 0 and 1
 * show a spinner, 2 the list (or its empty text), 3 the error text.
 */
enum class LoadState {
    Initial,
    Loading,
    Success,
    Error
}
