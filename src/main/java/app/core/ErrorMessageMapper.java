/*
 * A single Function1 whose behavior is fixed by the mode given at construction. Mode 0 passes an
 * ElementStyle to ElementStyle.a with fixed arguments. Mode 1 sets a PlayerView's player to null.
 * Mode 2 returns a throwable's cause, which may be null. Any other mode extracts a path from a
 * throwable's message.
 */
package app.core;

import androidx.media3.ui.PlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class ErrorMessageMapper implements Function1 {
    public final int mode;

    public ErrorMessageMapper(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ElementStyle.a((ElementStyle) obj, true, false, null, null, null, null, 0.0f, 253);
            case 1:
                PlayerView playerView = (PlayerView) obj;
                playerView.getClass();
                playerView.setPlayer(null);
                return oj5.a;
            case 2:
                Throwable th = (Throwable) obj;
                // getClass() dereferences the argument, so a null input fails here with
                // NullPointerException instead of returning.
                th.getClass();
                return th.getCause();
            default:
                Throwable th2 = (Throwable) obj;
                th2.getClass();
                // For a message such as "Unexpected token at path $.user.id", capture group 1 is
                // "$.user.id". Group index 1 is what gets requested from the match below.
                Pattern compile = Pattern.compile("(?:path|at path) ([$A-Za-z0-9_.\\[\\]-]+)");
                compile.getClass();
                String message = th2.getMessage();
                // A null message is matched as an empty string, which cannot match, so the result
                // is null rather than an exception.
                if (message == null) {
                    message = "";
                }
                Matcher matcher = compile.matcher(message);
                matcher.getClass();
                PatternMatch findMatch = ProfileUtils.findMatch(matcher, 0, message);
                if (findMatch != null) {
                    return (String) ListUtils.Z0(1, findMatch.groups());
                }
                return null;
        }
    }
}
