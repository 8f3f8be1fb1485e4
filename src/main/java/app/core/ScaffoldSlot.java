/*
 * Names the five layout slots TopBar, MainContent, Snackbar, Fab and BottomBar.
 */
package app.core;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar,
}
