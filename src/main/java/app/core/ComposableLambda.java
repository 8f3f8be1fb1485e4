/*
 * A two-argument function that takes a Composer and an Integer change mask, emits one composable
 * for the stored text, and always returns Unit.INSTANCE. The mode picks the composable: 0 is a
 * message, 1 is text, 2 is an image and any other value is a button.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final int mode;
    public final String text;

    public ComposableLambda(String text) {
        // The one-argument constructor always uses mode 1, the Text branch.
        this.mode = 1;
        this.text = text;
    }

    /**
     * The flags argument is not stored or used.
     */
    public ComposableLambda(String text, int flags, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming mask is only null-checked through getClass. The callee receives
                // changedBits(7) in its place.
                int changedBits = ChangedBits.changedBits(7);
                MessageComposables.Message(this.text, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int i = ((Integer) obj2).intValue();
                // Dirty unless the low two bits are exactly 2. For example, a mask of 2 gives
                // false and a mask of 3 gives true.
                boolean dirty = (i & 3) != 2;
                int i2 = i & 1;
                ComposerImpl2 composerImpl = (ComposerImpl2) composer;
                // When shouldExecute declines, the group is skipped so that the composer stays in
                // step.
                if (composerImpl.shouldExecute(i2, dirty)) {
                    // Draws the text with every other parameter passed as the fixed values shown,
                    // ending with the mask 131070.
                    TextComposables.Text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedBits = ChangedBits.changedBits(7);
                ImageComposables.Image(this.text, composer, changedBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedBits = ChangedBits.changedBits(7);
                ButtonComposables.Button(this.text, composer, changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
