/*
 * Wraps a JDK character BreakIterator over a snapshot of the text, so FocusTraversal callers can
 * step between character boundaries.
 */
package app.core;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends FocusTraversal {
    public final BreakIterator breakIterator;

    public CharacterBreakIterator(CharSequence text) {
        BreakIterator instance = BreakIterator.getCharacterInstance();
        // The text is converted to an immutable String, so later edits to a mutable CharSequence
        // are not seen.
        instance.setText(text.toString());
        this.breakIterator = instance;
    }

    @Override
    public final int following(int offset) {
        return this.breakIterator.following(offset);
    }

    @Override
    public final int preceding(int offset) {
        return this.breakIterator.preceding(offset);
    }
}
