/*
 * Names which text position is meant: the cursor, the selection start or the selection end.
 */
package app.core;

public enum SelectionField {
    Cursor,
    SelectionStart,
    SelectionEnd;

    SelectionField() {
    }
}
