/*
 * Static helpers collected in one abstract class. They binary-search sorted ParagraphInfo lists,
 * do arithmetic on float pairs packed into a long, convert Android Matrix values, fill
 * input-method surrounding-text extras, merge HTTP headers, run Kotlin cast and function-arity
 * checks, and substitute reflection type parameters and look up classifiers. PlayerControls and
 * EpgTimeline are Compose functions: the first draws a playback overlay of transport, track and
 * stream buttons over a seek bar, and the second lays out one channel's guide row from a program
 * list, filling uncovered time with hour cells. Both fold argument changes into dirty bit words,
 * skip when nothing changed, and register a restart lambda that captures every argument.
 * sharedConfig is the only non-final static field. findParagraphIndex is what feeds
 * forEachLineInRange.
 */
package app.core;

import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Abstract only for the single abstract member label(). Every other member is static, so the
 * helpers are called on the class and need no instance.
 */
public abstract class EpgUtils {

    /**
     * Has no initializer here, so it stays null until some caller assigns it. It is neither final
     * nor volatile, so readers must cope with null and with writes from other threads.
     */
    public static SharedConfig sharedConfig;
    public static final ContentFunction noneSaver;
    public static final ContentFunction pendingSaver;
    public static final ContentFunction defaultSaver;
    public static final String[] emptyStrings;
    public static final StatusCode pageCache;
    public static final NamedSymbol noneState;
    public static final NamedSymbol pendingState;

    static {
        ScreenLambda noneLambda = new ScreenLambda(12, (byte) 0);
        // The three ContentFunction constants wrap ScreenLambda instances built with different int
        // selectors (12, 13, 14) and a zero byte. Each passes false as the last argument, and each
        // is created once when the class loads.
        noneSaver = new ContentFunction(596612428, noneLambda, false);
        ScreenLambda pendingLambda = new ScreenLambda(13, (byte) 0);
        pendingSaver = new ContentFunction(-1689445277, pendingLambda, false);
        ScreenLambda defaultLambda = new ScreenLambda(14, (byte) 0);
        defaultSaver = new ContentFunction(857862946, defaultLambda, false);
        // A zero-length array holds no elements that could change, so one instance can be handed
        // out wherever an empty String[] is needed.
        emptyStrings = new String[0];
        pageCache = new StatusCode(1000);
        new StatusCode(1007);
        new StatusCode(1008);
        new StatusCode(1002);
        // Two NamedSymbol markers whose names are "NONE" and "PENDING", both built with the same
        // second argument 3. Each is a distinct object created once for the class.
        noneState = new NamedSymbol("NONE", 3);
        pendingState = new NamedSymbol("PENDING", 3);
    }

    /**
     * Binary search for the ParagraphInfo whose half-open line range [startLineIndex,
     * endLineIndex) contains lineIndex. The list must be sorted with non-overlapping ranges. On a
     * hit it returns the index; otherwise it returns -(low + 1), the same insertion-point encoding
     * Arrays.binarySearch uses, so any negative result means not found. Example: ranges [0,3),
     * [3,5), [5,9) with lineIndex 4 return 1, while lineIndex 9 finishes with low = 3 and returns
     * -4.
     */
    public static final int findRunIndex(int lineIndex, List list) {
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            // Because + binds tighter than >>>, this is (low + high) >>> 1. The unsigned shift
            // keeps the midpoint correct even if the int sum overflows.
            int mid = low + high >>> 1;
            ParagraphInfo runInfo = (ParagraphInfo) list.get(mid);
            int comparison;
            // The comparison is positive when the probe starts after the target, negative when the
            // probe ends at or before it, and zero when it contains it. The branches below move
            // low or high accordingly.
            if (runInfo.startLineIndex > lineIndex) {
                comparison = 1;
            } else if (runInfo.endLineIndex <= lineIndex) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    /**
     * Maps a vertical offset to the paragraph whose [top, bottom) band holds it. Offsets at or
     * below 0 clamp to the first paragraph and offsets at or past the last bottom clamp to the
     * last one. A negative -(low + 1) comes back only when the offset falls between bands.
     * Example: bands [0,20) and [20,50) give 0 for -5, 1 for 30 and 1 for 70.
     */
    public static final int findIndexByOffset(ArrayList arrayList, float offset) {
        if (offset <= 0.0F) {
            return 0;
        }
        // This check runs before the search so that an offset exactly equal to the last bottom,
        // which no half-open band contains, still resolves to the last paragraph instead of a
        // negative index.
        if (offset >= ((ParagraphInfo) ListUtils.last(arrayList)).bottom) {
            return arrayList.size() - 1;
        }
        int high = arrayList.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(mid);
            int comparison;
            if (paragraphInfo.top > offset) {
                comparison = 1;
            } else if (paragraphInfo.bottom <= offset) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    /**
     * Calls function1 for each non-empty paragraph that overlaps the packed TextRange. It starts
     * at the paragraph holding the range's min and stops at the first paragraph starting at or
     * after its max. Example: paragraphs [0,10), [10,10), [10,25), [25,40) with range 5..26 visit
     * the first, third and fourth; the second is empty and skipped.
     */
    public static final void forEachLineInRange(ArrayList arrayList, long range, Function1 function1) {
        int index = findParagraphIndex(TextRange.getMin(range), arrayList);
        int size = arrayList.size();
        for (; index < size; index++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(index);
            // The paragraph start is compared with the exclusive max, so a paragraph that begins
            // exactly at the range end is not visited.
            if (paragraphInfo.startIndex >= TextRange.getMax(range)) {
                break;
            }
            // Empty paragraphs (startIndex == endIndex) hold no characters, so they never reach
            // the callback even when they sit inside the range.
            if (paragraphInfo.startIndex != paragraphInfo.endIndex) {
                function1.invoke(paragraphInfo);
            }
        }
    }

    /**
     * Routes a coroutine failure that nothing caught. A handler stored in the context under
     * AlignmentConstants.exceptionHandlerKey gets it first. ShapeOutline.handleUncaught receives
     * it when there is no handler, and also when looking up or running the handler throws. A
     * DispatchException is unwrapped first so that every path sees its originalCause.
     */
    public static final void handleCoroutineException(Throwable throwable, CoroutineContext coroutineContext) {
        if (throwable instanceof DispatchException) {
            throwable = ((DispatchException) throwable).originalCause;
        }
        try {
            // The try block covers both the context lookup and the handler call, so a failure in
            // either one ends up in the catch below.
            ExceptionHandler handler = (ExceptionHandler) coroutineContext.get(AlignmentConstants.exceptionHandlerKey);
            if (handler != null) {
                handler.handleException(throwable, coroutineContext);
                return;
            }
        } catch (Throwable handlerFailure) {
            // If the handler rethrew the very same throwable there is nothing to add. Otherwise
            // the handler's failure becomes the primary exception with the original attached as
            // suppressed, so neither stack trace is lost before handleUncaught.
            if (throwable != handlerFailure) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                ChangedBits.addSuppressed(wrapped, throwable);
                throwable = wrapped;
            }
            ShapeOutline.handleUncaught(throwable, coroutineContext);
            return;
        }
        ShapeOutline.handleUncaught(throwable, coroutineContext);
    }

    /**
     * Sets one header on the session's client. getClass on the session and the value throws
     * NullPointerException for null up front; the header name is not checked here. This helper
     * always passes true as setHeader's third argument.
     */
    public static final void addHeader(NetworkSession networkSession, String str, String str2) {
        networkSession.getClass();
        str2.getClass();
        networkSession.getClient().setHeader(str, str2, true);
    }

    /**
     * Returns false for the eight connection-scoped names Connection, Keep-Alive,
     * Proxy-Authenticate, Proxy-Authorization, TE, Trailers, Transfer-Encoding and Upgrade,
     * compared ignoring case. Any other name, and null, which equalsIgnoreCase never matches,
     * returns true. combineHeaders uses this to tell which headers describe the response itself.
     */
    public static boolean isEndToEndHeader(String str) {
        if (!"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str) && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str) && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str) && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    /**
     * Reports whether obj is a Kotlin Function taking exactly arity parameters. FunctionBase is
     * asked first and its own getArity answer takes precedence; other objects are matched against
     * Function0 through Function22 in that order. A Function matching none of these maps to -1,
     * and a non-Function always gives false. Example: a Function2 lambda with arity 2 returns
     * true, with arity 1 false.
     */
    public static boolean isFunctionOfArity(int arity, Object obj) {
        return obj instanceof Function && (obj instanceof FunctionBase ? ((FunctionBase) obj).getArity()
                : obj instanceof Function0 ? 0
                : obj instanceof Function1 ? 1
                : obj instanceof Function2 ? 2
                : obj instanceof Function3 ? 3
                : obj instanceof Function4 ? 4
                : obj instanceof Function5 ? 5
                : obj instanceof Function6 ? 6
                : obj instanceof Function7 ? 7
                : obj instanceof Function8 ? 8
                : obj instanceof Function9 ? 9
                : obj instanceof Function10 ? 10
                : obj instanceof Function11 ? 11
                : obj instanceof Function12 ? 12
                : obj instanceof Function13 ? 13
                : obj instanceof Function14 ? 14
                : obj instanceof Function15 ? 15
                : obj instanceof Function16 ? 16
                : obj instanceof Function17 ? 17
                : obj instanceof Function18 ? 18
                : obj instanceof Function19 ? 19
                : obj instanceof Function20 ? 20
                : obj instanceof Function21 ? 21
                : obj instanceof Function22 ? 22 : -1)
                == arity;
    }

    /**
     * True only when the node has a lookahead root and either its parent has none (or there is no
     * parent) or its layout delegate is flagged detachedFromParentLookahead. A node without a
     * lookahead root always returns false.
     */
    public static final boolean isMeasurable(LayoutNode layoutNode) {
        if (layoutNode.lookaheadRoot != null) {
            LayoutNode parent = layoutNode.getParent();
            if ((parent != null ? parent.lookaheadRoot : null) == null || layoutNode.layoutDelegate.detachedFromParentLookahead) {
                return true;
            }
        }
        return false;
    }

    /**
     * Character.isWhitespace rejects no-break spaces such as U+00A0 while Character.isSpaceChar
     * accepts them, and isSpaceChar rejects tab and newline, which isWhitespace accepts. The union
     * covers both sets.
     */
    public static boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Wraps inlineCallable and initializer in a new SoftLazyProperty. A null initializer is
     * reported through ProcessorDispatch.throwIllegalArgument with a message naming the parameter,
     * and the null return after that call is reached only if it returns.
     */
    public static SoftLazyProperty lazySoftProperty(InlineCallable inlineCallable, Function0 initializer) {
        if (initializer != null) {
            return new SoftLazyProperty(inlineCallable, initializer);
        }
        ProcessorDispatch.throwIllegalArgument("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null");
        return null;
    }

    /**
     * Returns how many bytes of an n-byte frame remain once the third argument is subtracted. When
     * flags has the 0x8 bit set, one byte is first taken off n. A third argument larger than what
     * remains is reported through FocusContext.throwProtocolError with both numbers in the
     * message. Example: n = 10, flags = 8, payloadLength = 3 gives 9 - 3 = 6; payloadLength = 10
     * exceeds 9 and is an error; equal values give 0.
     */
    public static int readPaddingLength(int n, int flags, int payloadLength) {
        if ((flags & 8) != 0) {
            n--;
        }
        if (payloadLength <= n) {
            return n - payloadLength;
        }
        FocusContext.throwProtocolError(CrashReporter.formatPair(payloadLength, n, "PROTOCOL_ERROR padding ", " > remaining length "));
        return 0;
    }

    /**
     * Wraps block in a MultiFunction with selector 8 and pairs it with onDestroy in a FlowSharing.
     * checkFunctionType lets a null onDestroy through, but throws ClassCastException for a
     * non-null value that is not a one-argument Kotlin function.
     */
    public static final FlowSharing createStateFlow(Function2 block, Function1 onDestroy) {
        MultiFunction multifun = new MultiFunction(8, block);
        checkFunctionType(1, onDestroy);
        return new FlowSharing(multifun, onDestroy);
    }

    /**
     * Math.round rounds halves toward positive infinity, so an edge at 1.5 becomes 2 and one at
     * -1.5 becomes -1. Each edge rounds on its own, so the integer width can differ by one from
     * the rounded float width.
     */
    public static final Bounds toIntRect(RectBounds rectBounds) {
        return new Bounds(Math.round(rectBounds.left), Math.round(rectBounds.top), Math.round(rectBounds.right), Math.round(rectBounds.bottom));
    }

    /**
     * Loads an Android Matrix from a 4x4 array stored column by column, where column c, row r sits
     * at index c*4 + r. Rows and columns 0, 1 and 3 are kept, so every z term is dropped and
     * indexes 12 and 13 become the Matrix translate slots. fArr needs at least 16 entries. Only
     * its first nine are rewritten, and they are restored afterwards.
     */
    public static final void applyTransposeToMatrix(Matrix matrix, float[] fArr) {
        float v0 = fArr[0];
        float v1 = fArr[1];
        float v2 = fArr[2];
        float v3 = fArr[3];
        float v4 = fArr[4];
        float v5 = fArr[5];
        float v6 = fArr[6];
        float v7 = fArr[7];
        float v8 = fArr[8];
        float v12 = fArr[12];
        float v13 = fArr[13];
        float v15 = fArr[15];
        // The row-major 3x3 that Matrix.setValues expects is built in the front of the same array
        // to avoid an allocation; setValues reads only those first nine entries.
        fArr[0] = v0;
        fArr[1] = v4;
        fArr[2] = v12;
        fArr[3] = v1;
        fArr[4] = v5;
        fArr[5] = v13;
        fArr[6] = v3;
        fArr[7] = v7;
        fArr[8] = v15;
        matrix.setValues(fArr);
        // Restores the nine borrowed entries. Without this, a caller that keeps using fArr as a
        // 4x4 would find rows and columns mixed up.
        fArr[0] = v0;
        fArr[1] = v1;
        fArr[2] = v2;
        fArr[3] = v3;
        fArr[4] = v4;
        fArr[5] = v5;
        fArr[6] = v6;
        fArr[7] = v7;
        fArr[8] = v8;
    }

    /**
     * Reverses applyTransposeToMatrix. It reads the row-major 3x3 from the Matrix into fArr, then
     * spreads it into a column-major 4x4 whose z row and column are the identity (index 10 is 1,
     * the other z entries 0). Example: a translate (tx, ty) held in values 2 and 5 lands at
     * indexes 12 and 13, and the perspective row lands at 3, 7 and 15. fArr needs 16 slots.
     */
    public static final void getMatrix4x4Values(Matrix matrix, float[] fArr) {
        matrix.getValues(fArr);
        // getValues filled only the first nine entries. They are copied to locals first because
        // the writes below overwrite some of them before they are read.
        float v0 = fArr[0];
        float v1 = fArr[1];
        float v2 = fArr[2];
        float v3 = fArr[3];
        float v4 = fArr[4];
        float v5 = fArr[5];
        float v6 = fArr[6];
        float v7 = fArr[7];
        float v8 = fArr[8];
        fArr[0] = v0;
        fArr[1] = v3;
        fArr[2] = 0.0f;
        fArr[3] = v6;
        fArr[4] = v1;
        fArr[5] = v4;
        fArr[6] = 0.0f;
        fArr[7] = v7;
        fArr[8] = 0.0f;
        fArr[9] = 0.0f;
        fArr[10] = 1.0f;
        fArr[11] = 0.0f;
        fArr[12] = v2;
        fArr[13] = v5;
        fArr[14] = 0.0f;
        fArr[15] = v8;
    }

    /**
     * Publishes the text around the cursor to an input method. On API level 30 and above the
     * platform EditorInfo method does the work; lower levels get the same data as three extras
     * through putSurroundingText. The selection is put in order first. A range outside the text,
     * or an inputType whose low twelve bits equal one of the three listed values, sends null text
     * with selection 0..0. Text up to 2048 characters is sent whole; longer text is cut to a
     * 2048-character window around the selection.
     */
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence source) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            EditorInfoApi30.setInitialSurroundingText(editorInfo, source);
            return;
        }
        source.getClass();
        if (sdk >= 30) {
            EditorInfoApi30.setInitialSurroundingText(editorInfo, source);
            return;
        }
        int selStart = editorInfo.initialSelStart;
        int selEnd = editorInfo.initialSelEnd;
        int start;
        // The editor may report the selection in either direction. Here start becomes the smaller
        // end, and selStart is reused to hold the larger one.
        if (selStart > selEnd) {
            start = selEnd;
        } else {
            start = selStart;
        }
        if (selStart <= selEnd) {
            selStart = selEnd;
        }
        int end = selStart;
        int length = source.length();
        // A negative start, or an end beyond the text, cannot be mapped into the window, so the
        // outer else clears the extras instead.
        if (start >= 0 && end <= length) {
            int variation = editorInfo.inputType & 4095;
            if (variation != 129 && variation != 225 && variation != 18) {
                if (length <= 2048) {
                    putSurroundingText(editorInfo, source, start, end);
                    return;
                }
                int selectionLength = end - start;
                int keptSelection;
                // A selection longer than 1024 characters is not sent at all: keptSelection
                // becomes 0, and the whole 2048 budget goes to the text around it.
                if (selectionLength > 1024) {
                    keptSelection = 0;
                } else {
                    keptSelection = selectionLength;
                }
                int textAfter = source.length() - end;
                int budget = 2048 - keptSelection;
                // At most 80% of the budget goes before the selection, and whatever one side
                // cannot use is handed to the other. Example: 5000 chars with a caret at 3000 give
                // budget 2048 and a before share of min(3000, 1638) = 1638. That makes afterCount
                // min(2000, 410) = 410 and beforeCount min(3000, 1638) = 1638, so the window is
                // 1362..3410 with the caret at 1638.
                int afterCount = Math.min(textAfter, budget - Math.min(start, (int) (budget * 0.8)));
                int beforeCount = Math.min(start, budget - afterCount);
                int from = start - beforeCount;
                // The window edges must not split a surrogate pair. A leading low surrogate or a
                // trailing high surrogate is dropped, which shrinks that side by one character.
                if (Character.isLowSurrogate(source.charAt(from))) {
                    from++;
                    beforeCount--;
                }
                if (Character.isHighSurrogate(source.charAt(end + afterCount - 1))) {
                    afterCount--;
                }
                int selectionEnd = beforeCount + keptSelection;
                int total = selectionEnd + afterCount;
                // When the selection was dropped, the text is the before part followed directly by
                // the after part, and the selection collapses to a caret at beforeCount, since
                // selectionEnd equals beforeCount when keptSelection is 0. Otherwise one
                // contiguous slice is sent with the selection at beforeCount..selectionEnd.
                putSurroundingText(editorInfo, keptSelection != selectionLength
                        ? TextUtils.concat(source.subSequence(from, from + beforeCount),
                        source.subSequence(end, afterCount + end))
                        : source.subSequence(from, total + from), beforeCount, selectionEnd);
                return;
            }
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        putSurroundingText(editorInfo, null, 0, 0);
    }

    /**
     * Stores the text and the selection head and end in editorInfo.extras under the
     * EditorInfoCompat key names, creating the Bundle if it is absent. The text is copied into a
     * new SpannableStringBuilder, so later edits to the source do not change the stored value;
     * null text stores null.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int i, int i2) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence != null ? new SpannableStringBuilder(charSequence) : null);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i2);
    }

    /**
     * Works on a size packed as two floats in one long, width in the high 32 bits and height in
     * the low 32. It subtracts amount from both and floors each at 0. Example: (10, 4) with amount
     * 6 gives (4, 0); a negative amount grows both sides.
     */
    public static final long subtractClamped(long size, float amount) {
        float width = Math.max(0.0f, Float.intBitsToFloat((int) (size >> 32)) - amount);
        float height = Math.max(0.0f, Float.intBitsToFloat((int) (size & 4294967295L)) - amount);
        // Masking the low word with 4294967295L stops a negative int bit pattern from
        // sign-extending over the width bits when the halves are ORed together.
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
    }

    /**
     * Packs right - left and bottom - top in the same width-high, height-low layout. Nothing is
     * clamped, so a rectangle with right < left gives a negative width.
     */
    public static final long rectSize(RectBounds rectBounds) {
        float width = rectBounds.right - rectBounds.left;
        float height = rectBounds.bottom - rectBounds.top;
        long widthBits = Float.floatToRawIntBits(width);
        return Float.floatToRawIntBits(height) & 4294967295L | widthBits << 32;
    }

    /**
     * Copies the type parameters in list onto classifierDescriptor through
     * substituteTypeParameters and returns the substitutor; a null result is reported through
     * ProcessorDispatch.throwAssertion. The three null checks pass codes 1 to 3 to
     * throwParameterNullException, which always throws, so the throw null after each is never
     * reached.
     */
    public static Substitutor substituteOrFail(List list, kotlin.reflect.jvm.internal.impl.types.b bVar, ClassifierDescriptor classifierDescriptor, ArrayList arrayList) {
        if (bVar == null) {
            throwParameterNullException(1);
            throw null;
        }
        if (classifierDescriptor == null) {
            throwParameterNullException(2);
            throw null;
        }
        if (arrayList == null) {
            throwParameterNullException(3);
            throw null;
        }
        // null is passed as the flag array, so this caller does not learn whether any upper bound
        // was changed by the substitution.
        Substitutor substitutor = substituteTypeParameters(list, bVar, classifierDescriptor, arrayList, null);
        if (substitutor == null) {
            ProcessorDispatch.throwAssertion("Substitution failed");
        }
        return substitutor;
    }

    /**
     * Creates a fresh copy of each type parameter in list, owned by classifierDescriptor, and
     * rewrites their upper bounds so that references to the old parameters point at the copies.
     * The copies are appended to list2 with indexes 0, 1, … in declaration order. When zArr is
     * given, zArr[0] becomes true if any bound changed. Returns null when a bound cannot be
     * substituted, and by then list2 has already been extended.
     */
    public static Substitutor substituteTypeParameters(List list, kotlin.reflect.jvm.internal.impl.types.b bVar, ClassifierDescriptor classifierDescriptor, List list2, boolean[] zArr) {
        if (bVar == null) {
            throwParameterNullException(6);
            throw null;
        }
        if (classifierDescriptor == null) {
            throwParameterNullException(7);
            throw null;
        }
        if (list2 == null) {
            throwParameterNullException(8);
            throw null;
        }
        HashMap map = new HashMap<>();
        HashMap map2 = new HashMap<>();
        int index = 0;
        for (TypeParameterDesc typeParameter : (List<TypeParameterDesc>) list) {
            // Only the container and the index differ from the original; annotations, reified
            // flag, variance, name and source are carried over unchanged.
            TypeParameterDescBase descriptor = TypeParameterDescImpl.createForFurtherModification(classifierDescriptor, typeParameter.getAnnotations(), typeParameter.isReified(), typeParameter.getVariance(), typeParameter.getName(), index, typeParameter.getSource());
            // Keyed by the old parameter's type constructor, so any type that mentions the old
            // parameter is rewritten to the copy's default type.
            map.put(typeParameter.getTypeConstructor(), new TypeProjection(descriptor.getDefaultType()));
            map2.put(typeParameter, descriptor);
            list2.add(descriptor);
            index++;
        }
        MapSubstitution substitution = new MapSubstitution(1, map);
        Substitutor substitutor = Substitutor.create(bVar, substitution);
        Substitutor boundsSubstitutor = Substitutor.create(new BoundsSubstitution(bVar, 1), substitution);
        // This second pass must run after the first is complete, because a bound may name any
        // parameter of the list, including one declared later. Example: for <T : U, U> the copy of
        // T can get bound U' only once U' is already in the map.
        for (TypeParameterDesc typeParameter : (List<TypeParameterDesc>) list) {
            TypeParameterDescImpl descriptor2 = (TypeParameterDescImpl) map2.get(typeParameter);
            for (KotlinType upperBound : (List<KotlinType>) typeParameter.getUpperBounds()) {
                Segment classifier = upperBound.getConstructor().getDeclarationDescriptor();
                // A bound whose classifier is a type parameter with recursive bounds, as judged by
                // hasRecursiveBounds, goes through substitutor; every other bound goes through
                // boundsSubstitutor, which wraps bVar in BoundsSubstitution. Both substitute in
                // OUT_VARIANCE position.
                KotlinType substitutedBound = (classifier instanceof TypeParameterDesc && TypeParameterChecks.hasRecursiveBounds((TypeParameterDesc) classifier, null, null) ? substitutor : boundsSubstitutor).substitute(upperBound, VarianceMode.OUT_VARIANCE);
                if (substitutedBound == null) {
                    return null;
                }
                if (substitutedBound != upperBound && zArr != null) {
                    zArr[0] = true;
                }
                // Bounds may be added only while the copy is not yet initialized. Meeting an
                // initialized copy is reported as an illegal state, and the method gives up with
                // null.
                if (descriptor2.initialized) {
                    ProcessorDispatch.throwIllegalStateMessage("Type parameter descriptor is already initialized: ".concat(descriptor2.nameForAssertion()));
                    return null;
                }
                // Error types are left out of the copy's bound list rather than stored, though
                // zArr has already been flagged if the substitution changed them.
                if (ChannelFactory.isError(substitutedBound)) {
                    continue;
                }
                descriptor2.upperBoundsList.add(substitutedBound);
            }
            if (descriptor2.initialized) {
                ProcessorDispatch.throwIllegalStateMessage("Type parameter descriptor is already initialized: ".concat(descriptor2.nameForAssertion()));
                return null;
            }
            // Marking the copy initialized after its last bound closes it to further bound
            // changes; the check just above rejects a copy that was already initialized.
            descriptor2.initialized = true;
        }
        return substitutor;
    }

    /**
     * Throws a ClassCastException with the message "<runtime class name> cannot be cast to <str>",
     * using "null" for a null object, after passing it and this class's name to
     * Checks.sanitizeStackTrace. It never returns normally.
     */
    public static void throwClassCastException(Object obj, String str) {
        String message = (obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + str;
        ClassCastException classCastException = new ClassCastException(message);
        Checks.sanitizeStackTrace(classCastException, EpgUtils.class.getName());
        throw classCastException;
    }

    /**
     * Formats the int as unsigned hexadecimal with no leading zeros, taking its eight nibbles from
     * the most significant down. Zero returns early because stripping zeros would leave no digits.
     * Example: 4096 (0x1000) gives "1000". Any negative value keeps all eight digits, because its
     * top nibble is at least 8.
     */
    public static final String toHexString(int value) {
        if (value == 0) {
            return "0";
        }
        char[] digits = ClockSource.HEX_DIGITS;
        // value >> 28 is an arithmetic shift, but & 15 keeps only the low four bits, so sign
        // extension never reaches the digit index.
        char c0 = digits[value >> 28 & 15];
        char c1 = digits[value >> 24 & 15];
        char c2 = digits[value >> 20 & 15];
        char c3 = digits[value >> 16 & 15];
        char c4 = digits[value >> 12 & 15];
        char c5 = digits[value >> 8 & 15];
        char c6 = digits[value >> 4 & 15];
        char c7 = digits[value & 15];
        char[] chars = new char[8];
        int firstNonZero = 0;
        chars[0] = c0;
        chars[1] = c1;
        chars[2] = c2;
        chars[3] = c3;
        chars[4] = c4;
        chars[5] = c5;
        chars[6] = c6;
        chars[7] = c7;
        // skip leading zeros
        for (; firstNonZero < 8 && chars[firstNonZero] == '0'; firstNonZero++) {}
        return StringUtil.concatToString(chars, firstNonZero, 8);
    }

    /**
     * Adjusts a packed text range after the text in deleted is removed, returning the result
     * packed by JobFactory.packRange. There are four overlap cases. If deleted covers the range,
     * it collapses to deleted's start. If the range covers deleted, it shortens by deleted's
     * length. If deleted cuts the range's tail, the range ends at deleted's start. If deleted cuts
     * its head, the range starts at deleted's start and shortens.
     */
    public static final long clampTextRange(long range, long deleted) {
        int start = TextRange.getMin(range);
        int end = TextRange.getMax(range);
        int deletedStart = TextRange.getMin(deleted);
        int rangeEnd = TextRange.getMax(range);
        int deletedLength;
        // Ranges overlap when deleted starts before the range ends and the range starts before
        // deleted ends; the & on 0/1 ints evaluates both sides. Ranges that only touch, such as
        // [3,5) and [5,7), do not overlap. Example: [2,8) minus [5,10) becomes [2,5).
        if (((deletedStart < rangeEnd ? 1 : 0) & (TextRange.getMin(range) < TextRange.getMax(deleted) ? 1 : 0)) != 0) {
            if (((TextRange.getMin(deleted) <= TextRange.getMin(range) ? 1 : 0) & (TextRange.getMax(range) <= TextRange.getMax(deleted) ? 1 : 0)) != 0) {
                start = TextRange.getMin(deleted);
                end = start;
            } else if (((TextRange.getMin(range) <= TextRange.getMin(deleted) ? 1 : 0) & (TextRange.getMax(deleted) <= TextRange.getMax(range) ? 1 : 0)) != 0) {
                deletedLength = TextRange.getLength(deleted);
                end -= deletedLength;
            } else {
                int deletedStart2 = TextRange.getMin(deleted);
                // Since the ranges overlap, start < deleted's max always holds here, so this
                // branch is taken exactly when deleted begins after the range does. Example for
                // the else: [6,12) minus [4,8) becomes [4,8).
                if (start >= TextRange.getMax(deleted) || deletedStart2 > start) {
                    end = TextRange.getMin(deleted);
                } else {
                    start = TextRange.getMin(deleted);
                    deletedLength = TextRange.getLength(deleted);
                    end -= deletedLength;
                }
            }
        } else if (end > TextRange.getMin(deleted)) {
            start -= TextRange.getLength(deleted);
            deletedLength = TextRange.getLength(deleted);
            end -= deletedLength;
        }
        return JobFactory.packRange(start, end);
    }

    /**
     * Always throws. For n = 4 it throws IllegalStateException with the two-placeholder "must not
     * return null" message. Any other n gives IllegalArgumentException naming a parameter, a class
     * and a method. Codes 1 and 6 map to originalSubstitution, 2 and 7 to
     * newContainingDeclaration, 3 and 8 to result, and every other code to typeParameters.
     */
    public static void throwParameterNullException(int n) {
        String str = n != 4 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        // The argument array matches the chosen template: three values for the parameter message
        // and two for the return message, so String.format gets no missing or surplus values.
        Object[] objArr = new Object[n != 4 ? 3 : 2];
        switch (n) {
            case 1:
            case 6:
                objArr[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                objArr[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                objArr[0] = "result";
                break;
            case 4:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                objArr[0] = "typeParameters";
                break;
        }
        if (n != 4) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        } else {
            objArr[1] = "substituteTypeParameters";
        }
        if (n != 4) {
            objArr[2] = "substituteTypeParameters";
        }
        String message = String.format(str, objArr);
        throw n != 4 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * null is replaced with AppDefaults.nullMarker, so the StateRef never holds null, and readers
     * must compare against that marker instead.
     */
    public static final StateRef wrapValue(Object obj) {
        return new StateRef(obj == null ? AppDefaults.nullMarker : obj);
    }

    /**
     * Compose playback overlay over a full-size box with a three-stop vertical gradient of overlay
     * color at 80% alpha, transparent, then 80% again. showTimeShift adds a top-bar button. A
     * column of next and previous stream toggles appears when isLive and showMarkerLabel are both
     * true. Non-live playback gets a centred rewind, play and forward row with "-" or "+" skip
     * labels. A bottom column always shows the overlay info header, a time readout, a row of
     * track, live, bookmark and optional time-shift buttons, and the seek bar.
     */
    public static final void PlayerControls(PlaybackState playbackMode, boolean isPlaying, boolean hasNext,
                                            long currentPosition, long totalDuration, int subtitleSize,
                                            Function0 onSkipPrev, Function1 onSeek, Function0 onSkipNext,
                                            Function0 onFastBack, Function0 onFastForward,
                                            PlaybackOverlayInfo overlayInfo, FocusRequester focusPrevChannel,
                                            FocusRequester focusOptionsOrBack, String title,
                                            Function1 onTimeSearch, Function0 onSkipPrevChannel,
                                            Function0 onSkipNextChannel, boolean hasTimeShift,
                                            Function0 onTimeShiftClick, boolean showTimeShift,
                                            Function0 onNextStream, Function0 onPrevStream, Function0 onLiveClick,
                                            boolean isLive, Function0 onMarkerClick, MarkerType markerType,
                                            Function0 onBookmark, String bookmarkLabel,
                                            boolean showMarkerLabel, boolean enableNextStream,
                                            boolean enablePrevStream, Function0 onNextStreamPress,
                                            Function0 onPrevStreamPress, Composer composer, int changed) {
        VerticalAlignment centerVertically = AlignmentConstants.centerVertically;
        // getClass on each required argument throws NullPointerException for null before any
        // composition work. Arguments left out here are not checked; title, onTimeShiftClick,
        // markerType and bookmarkLabel get explicit null handling further down.
        playbackMode.getClass();
        onSkipPrev.getClass();
        onSeek.getClass();
        onSkipNext.getClass();
        onFastBack.getClass();
        onFastForward.getClass();
        focusPrevChannel.getClass();
        focusOptionsOrBack.getClass();
        onTimeSearch.getClass();
        onSkipPrevChannel.getClass();
        onSkipNextChannel.getClass();
        onNextStream.getClass();
        onPrevStream.getClass();
        onLiveClick.getClass();
        // The cast assumes the runtime composer is a ComposerImpl2; any other Composer
        // implementation fails here with ClassCastException.
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        // The group key must be the same on every composition so the composer can match this
        // call's slots. The matching endRestartGroup is the last composer call in the method.
        composerImpl.startRestartGroup(232992396);
        // Each argument gets a three-bit slot in one of four dirty words, starting at bit 1. A
        // changed* call yields 0b10 shifted into the slot (4, 32, 256, …) when the value differs
        // from the last composition, and 0b01 shifted (2, 16, 128, …) when it matches. Example:
        // playbackMode uses bits 1-3, isPlaying bits 4-6 and hasNext bits 7-9. The incoming
        // changed flags are merged only into this first word.
        int playbackDirty = changed | (composerImpl.changed(playbackMode) ? 4 : 2) | (composerImpl.changedBoolean(isPlaying) ? 32 : 16) | (composerImpl.changedBoolean(hasNext) ? 256 : 128);
        int positionDirty = playbackDirty | (composerImpl.changedLong(currentPosition) ? 2048 : 1024);
        int durationDirty = positionDirty | (composerImpl.changedLong(totalDuration) ? 16384 : 8192);
        int subtitleDirty = durationDirty | (composerImpl.changedInt(subtitleSize) ? 131072 : 65536);
        int skipPrevDirty = subtitleDirty | (composerImpl.changedInstance(onSkipPrev) ? 1048576 : 524288);
        int seekDirty = skipPrevDirty | (composerImpl.changedInstance(onSeek) ? 8388608 : 4194304);
        int skipNextDirty = seekDirty | (composerImpl.changedInstance(onSkipNext) ? 67108864 : 33554432);
        int dirty = skipNextDirty | (composerImpl.changedInstance(onFastBack) ? 536870912 : 268435456);
        // dirty1 starts from 0x30d80, which puts both low bits into slots 2, 3 and 5
        // (focusPrevChannel, focusOptionsOrBack, onTimeSearch). Those three arguments are not
        // compared by the composer, and the preset bits already satisfy the skip test for their
        // slots.
        int dirty1 = 0x30d80 | (composerImpl.changedInstance(onFastForward) ? 4 : 2) | (composerImpl.changed(overlayInfo) ? 32 : 16) | (composerImpl.changed(title) ? 16384 : 8192)
                | (composerImpl.changedInstance(onSkipPrevChannel) ? 1048576 : 524288) | (composerImpl.changedInstance(onSkipNextChannel) ? 8388608 : 4194304) | (composerImpl.changedBoolean(hasTimeShift) ? 67108864 : 33554432)
                | (composerImpl.changedInstance(onTimeShiftClick) ? 536870912 : 268435456);
        // markerType is compared by its ordinal with -1 standing for null, so a switch between
        // null and any marker always counts as a change.
        int dirty2 = (composerImpl.changedBoolean(showTimeShift) ? 4 : 2) | (composerImpl.changedInstance(onNextStream) ? 32 : 16) | (composerImpl.changedInstance(onPrevStream) ? 256 : 128) | (composerImpl.changedInstance(onLiveClick) ? 2048 : 1024)
                | (composerImpl.changedBoolean(isLive) ? 16384 : 8192) | (composerImpl.changedInstance(onMarkerClick) ? 131072 : 65536)
                | (composerImpl.changedInt(markerType == null ? -1 : markerType.ordinal()) ? 1048576 : 524288) | (composerImpl.changedInstance(onBookmark) ? 8388608 : 4194304)
                | (composerImpl.changed(bookmarkLabel) ? 67108864 : 33554432) | (composerImpl.changedBoolean(showMarkerLabel) ? 536870912 : 268435456);
        int dirty3 = (composerImpl.changedBoolean(enableNextStream) ? 4 : 2) | (composerImpl.changedBoolean(enablePrevStream) ? 32 : 16) | (composerImpl.changedInstance(onNextStreamPress) ? 256 : 128) | (composerImpl.changedInstance(onPrevStreamPress) ? 2048 : 1024);
        // The second argument is false only when bit 0 of dirty is clear and every slot in all
        // four words has its "unchanged" bit (slot bit 0b01) set. 0x12492493 masks exactly those
        // bits, and 306783378 (0x12492492) is the all-unchanged pattern. dirty3 has four slots,
        // hence 0x493 and 1170. Any argument reported as changed clears its 0b01 bit and forces
        // the body to run; otherwise the else calls skipToGroupEnd.
        if (composerImpl.shouldExecute(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x12492493) != 306783378
                || (dirty3 & 0x493) != 1170)) {
            composerImpl.startDefaults();
            // With the lowest incoming changed bit set and defaults still valid, the defaults
            // group is skipped as a whole. No parameter here has a default, so the group stays
            // empty in every case.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // Five FocusRequesters and then five interaction sources are remembered by position.
            // Each rememberedValue call reads the next slot, and EmptyState.empty means the slot
            // is new. The calls must happen in this exact order on every composition, or values
            // land in the wrong slots.
            Object rememberedMarker = composerImpl.rememberedValue();
            Platform empty = EmptyState.empty;
            FocusRequester markerFocus = (FocusRequester) (rememberedMarker == empty ? FocusRequesters.createAndRemember(composerImpl) : rememberedMarker);
            Object rememberedPrevStream = composerImpl.rememberedValue();
            FocusRequester prevStreamFocus = (FocusRequester) (rememberedPrevStream == empty ? FocusRequesters.createAndRemember(composerImpl) : rememberedPrevStream);
            Object rememberedLive = composerImpl.rememberedValue();
            FocusRequester liveFocus = (FocusRequester) (rememberedLive == empty ? FocusRequesters.createAndRemember(composerImpl) : rememberedLive);
            Object rememberedBookmark = composerImpl.rememberedValue();
            FocusRequester bookmarkFocus = (FocusRequester) (rememberedBookmark == empty ? FocusRequesters.createAndRemember(composerImpl) : rememberedBookmark);
            Object rememberedTimeShift = composerImpl.rememberedValue();
            FocusRequester timeShiftFocus = (FocusRequester) (rememberedTimeShift == empty ? FocusRequesters.createAndRemember(composerImpl) : rememberedTimeShift);
            Object markerSource = composerImpl.rememberedValue();
            if (markerSource == empty) {
                markerSource = ProfileUtils.newInteractionSource();
                composerImpl.updateRememberedValue(markerSource);
            }
            // Each collected focus state is read later to choose a 1.05 scale for its button while
            // focused and 1.0 otherwise.
            FocusedState markerFocused = CoroutineUtils.collectIsFocusedAsState((InteractionSource) markerSource, composerImpl, 6);
            Object prevStreamSource = composerImpl.rememberedValue();
            if (prevStreamSource == empty) {
                prevStreamSource = ProfileUtils.newInteractionSource();
                composerImpl.updateRememberedValue(prevStreamSource);
            }
            FocusedState prevStreamFocused = CoroutineUtils.collectIsFocusedAsState((InteractionSource) prevStreamSource, composerImpl, 6);
            Object liveSource = composerImpl.rememberedValue();
            if (liveSource == empty) {
                liveSource = ProfileUtils.newInteractionSource();
                composerImpl.updateRememberedValue(liveSource);
            }
            FocusedState liveFocused = CoroutineUtils.collectIsFocusedAsState((InteractionSource) liveSource, composerImpl, 6);
            Object bookmarkSource = composerImpl.rememberedValue();
            if (bookmarkSource == empty) {
                bookmarkSource = ProfileUtils.newInteractionSource();
                composerImpl.updateRememberedValue(bookmarkSource);
            }
            FocusedState bookmarkFocused = CoroutineUtils.collectIsFocusedAsState((InteractionSource) bookmarkSource, composerImpl, 6);
            Object timeShiftSource = composerImpl.rememberedValue();
            if (timeShiftSource == empty) {
                timeShiftSource = ProfileUtils.newInteractionSource();
                composerImpl.updateRememberedValue(timeShiftSource);
            }
            FocusedState timeShiftFocused = CoroutineUtils.collectIsFocusedAsState((InteractionSource) timeShiftSource, composerImpl, 6);
            // Track and label flags come only from an ElementStyle playback mode; any other
            // PlaybackState leaves all four false. A label counts only when it is non-null and
            // non-empty.
            boolean isElementStyle = playbackMode instanceof ElementStyle;
            boolean hasAudioTracks;
            if (isElementStyle && !((ElementStyle) playbackMode).audioTracks.isEmpty()) {
                hasAudioTracks = true;
            } else {
                hasAudioTracks = false;
            }
            String audioLabel;
            boolean hasAudioLabel;
            if (isElementStyle && (audioLabel = ((ElementStyle) playbackMode).audioLabel) != null && audioLabel.length() != 0) {
                hasAudioLabel = true;
            } else {
                hasAudioLabel = false;
            }
            boolean hasSubtitleTracks;
            if (isElementStyle && !((ElementStyle) playbackMode).subtitleTracks.isEmpty()) {
                hasSubtitleTracks = true;
            } else {
                hasSubtitleTracks = false;
            }
            String subtitleLabel;
            boolean hasSubtitleLabel;
            if (isElementStyle && (subtitleLabel = ((ElementStyle) playbackMode).subtitleLabel) != null && subtitleLabel.length() != 0) {
                hasSubtitleLabel = true;
            } else {
                hasSubtitleLabel = false;
            }
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fillSize = androidx.compose.foundation.layout.c.c(companion);
            int colorMarker = ColorUtils.companionMarker;
            Modifier background = androidx.compose.foundation.a.a(fillSize,
                    PlatformCompat.verticalGradient(14, CollectionSizes.listOf(new ColorUtils[]{ColorUtils.box(ColorUtils.withAlpha(ProfileUtils.overlayColor(), 0.8F)), ColorUtils.box(ColorUtils.transparent), ColorUtils.box(ColorUtils.withAlpha(ProfileUtils.overlayColor(), 0.8F))})));
            BoxAlignment topStart = AlignmentConstants.topStart;
            MeasurePolicy rootPolicy = BoxPolicies.boxMeasurePolicy(topStart, false);
            int rootHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
            androidx.compose.runtime.internal.a rootLocals = composerImpl.currentCompositionLocalMap();
            Modifier rootModifier = ChangedBits.materializeModifier(composerImpl, background);
            ComposeNodeHolder.companion.getClass();
            ComposeNodeBuilder rootConstructor = ComposeNodeFactory.getNodeConstructor();
            // Every layout node in this method follows the same steps. It checks the applier,
            // starts a reusable node, creates it when inserting or reuses the existing one, then
            // sets measure policy, composition locals, composite key hash and modifier. The key
            // hash is written only when inserting or when the remembered hash differs.
            if (!CrashReporter.isValidApplier(composerImpl.getApplier())) {
                CoroutineUtils.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.isInserting()) {
                composerImpl.createNode(rootConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeSetter.set(composerImpl, rootPolicy, ComposeNodeFactory.getMeasurePolicySetter());
            ComposeSetter.set(composerImpl, rootLocals, ComposeNodeFactory.getLocalsSetter());
            NodeSetter rootHashSetter = ComposeNodeFactory.getKeyHashSetter();
            if (composerImpl.isInserting() || !Checks.sameValue(composerImpl.rememberedValue(), rootHash)) {
                unnamed.ComposeLayoutHelper.apply(rootHash, composerImpl, rootHash, rootHashSetter);
            }
            ComposeSetter.set(composerImpl, rootModifier, ComposeNodeFactory.getModifierSetter());
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            // Fixed-key replace groups bracket each optional section. When the flag is off, the
            // else branch opens an empty group under its own key, so the slot table shape stays
            // consistent when a flag flips.
            if (showTimeShift) {
                composerImpl.startReplaceGroup(-1255868799);
                Modifier topBarModifier = boxScope.a(androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.c.e(companion),
                        16), topStart);
                RowMeasurePolicy topBarPolicy = RowPolicies.rowMeasurePolicy(ArrangementHolder.start, centerVertically, composerImpl, 48);
                int topBarHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
                androidx.compose.runtime.internal.a topBarLocals = composerImpl.currentCompositionLocalMap();
                Modifier topBarMaterialized = ChangedBits.materializeModifier(composerImpl, topBarModifier);
                ComposeNodeBuilder topBarConstructor = ComposeNodeFactory.getNodeConstructor();
                if (!CrashReporter.isValidApplier(composerImpl.getApplier())) {
                    CoroutineUtils.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(topBarConstructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetter.set(composerImpl, topBarPolicy, ComposeNodeFactory.getMeasurePolicySetter());
                ComposeSetter.set(composerImpl, topBarLocals, ComposeNodeFactory.getLocalsSetter());
                NodeSetter topBarHashSetter = ComposeNodeFactory.getKeyHashSetter();
                if (composerImpl.isInserting() || !Checks.sameValue(composerImpl.rememberedValue(), topBarHash)) {
                    unnamed.ComposeLayoutHelper.apply(topBarHash, composerImpl, topBarHash, topBarHashSetter);
                }
                ComposeSetter.set(composerImpl, topBarMaterialized, ComposeNodeFactory.getModifierSetter());
                Modifier optionsModifier = androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.j(companion, 48), focusOptionsOrBack);
                // The remembered TopBarKeyHandler is rebuilt when isLive's slot reports a change
                // ((dirty2 & 0xe000) == 16384) or either track flag changed; otherwise the old
                // instance is reused. The changedBoolean calls also consume composer slots, so
                // their order matters.
                boolean topBarInvalid = (dirty2 & 0xe000) == 16384 | composerImpl.changedBoolean(hasAudioTracks) | composerImpl.changedBoolean(hasSubtitleTracks);
                Object topBarHandler = composerImpl.rememberedValue();
                if (topBarInvalid || topBarHandler == empty) {
                    topBarHandler = new TopBarKeyHandler(isLive, hasAudioTracks, markerFocus, hasSubtitleTracks, prevStreamFocus, liveFocus, focusPrevChannel);
                    composerImpl.updateRememberedValue(topBarHandler);
                }
                // The top-bar button fires onFastForward, and its modifier carries
                // focusOptionsOrBack and the key handler. dirty1 & 0xe forwards onFastForward's
                // slot bits as the button's first slot.
                LiveTvCell.ControlButton(onFastForward, false, androidx.compose.ui.input.key.a.a(optionsModifier, (Function1) topBarHandler), FocusTraversal.topBarContent, composerImpl,
                        dirty1 & 0xe | 0xc00, 2);
                composerImpl.endNode();
            } else {
                composerImpl.startReplaceGroup(-1263192208);
            }
            composerImpl.endReplaceGroup();
            // This column appears only for live playback with showMarkerLabel set. It holds two
            // round toggles of size value 56 on the overlay color at 62% alpha, enabled by
            // enableNextStream and enablePrevStream.
            if (isLive && showMarkerLabel) {
                composerImpl.startReplaceGroup(-1253926091);
                Modifier streamColumnModifier = androidx.compose.foundation.layout.a.n(boxScope.a(companion, AlignmentConstants.centerEnd), 0.0F, 0.0F, 20, 0.0F, 11);
                ColumnMeasurePolicy streamColumnPolicy = ColumnPolicies.columnMeasurePolicy(ArrangementHolder.spacedBy(12), AlignmentConstants.centerHorizontally, composerImpl, 54);
                int streamColumnHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
                androidx.compose.runtime.internal.a streamColumnLocals = composerImpl.currentCompositionLocalMap();
                Modifier streamColumnMaterialized = ChangedBits.materializeModifier(composerImpl, streamColumnModifier);
                ComposeNodeBuilder streamColumnConstructor = ComposeNodeFactory.getNodeConstructor();
                if (!CrashReporter.isValidApplier(composerImpl.getApplier())) {
                    CoroutineUtils.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(streamColumnConstructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetter.set(composerImpl, streamColumnPolicy, ComposeNodeFactory.getMeasurePolicySetter());
                ComposeSetter.set(composerImpl, streamColumnLocals, ComposeNodeFactory.getLocalsSetter());
                NodeSetter streamColumnHashSetter = ComposeNodeFactory.getKeyHashSetter();
                if (composerImpl.isInserting() || !Checks.sameValue(composerImpl.rememberedValue(), streamColumnHash)) {
                    unnamed.ComposeLayoutHelper.apply(streamColumnHash, composerImpl, streamColumnHash, streamColumnHashSetter);
                }
                ComposeSetter.set(composerImpl, streamColumnMaterialized, ComposeNodeFactory.getModifierSetter());
                float streamButtonSize = 56;
                Modifier nextStreamSize = androidx.compose.foundation.layout.c.j(companion, streamButtonSize);
                long streamBackground = ColorUtils.withAlpha(ProfileUtils.overlayColor(), 0.62F);
                RoundShape circle = Shapes.circle;
                // The flag word is rebuilt for IconToggle's parameter order. onNextStreamPress's
                // slot moves from dirty3 bits 7-9 down to bits 1-3, and enableNextStream's slot
                // moves from bits 1-3 up to 7-9. The previous-stream toggle below does the same
                // with bits 10-12 and 4-6.
                PlayerWidgets.IconToggle(onNextStreamPress, androidx.compose.foundation.a.b(nextStreamSize, streamBackground, circle), enableNextStream, null, null,
                        ShapeOutline.composableLambda(1828635703, new PlayerControlIcons(enableNextStream, 3), composerImpl), composerImpl, dirty3 >> 6 & 0xe | 0x30000 | dirty3 << 6 & 0x380, 24);
                PlayerWidgets.IconToggle(onPrevStreamPress,
                        androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.j(companion, streamButtonSize),
                        ColorUtils.withAlpha(ProfileUtils.overlayColor(), 0.62F), circle), enablePrevStream, null, null, ShapeOutline.composableLambda(-511938770, new PlayerControlIcons(enablePrevStream, 4), composerImpl), composerImpl,
                        dirty3 >> 9 & 0xe | 0x30000 | dirty3 << 3 & 0x380, 24);
                composerImpl.endNode();
            } else {
                composerImpl.startReplaceGroup(-1263192208);
            }
            composerImpl.endReplaceGroup();
            // Only non-live playback gets the centred transport row, with rewind (onFastBack),
            // play (onSkipPrev) and forward (onSkipNext) spaced 48 apart. The play button gets
            // size value 80 and the side buttons 64.
            if (!isLive) {
                composerImpl.startReplaceGroup(1899279902);
                BoxAlignment center = AlignmentConstants.center;
                Modifier centerBoxModifier = boxScope.a(companion, center);
                MeasurePolicy centerBoxPolicy = BoxPolicies.boxMeasurePolicy(center, false);
                int centerBoxHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
                androidx.compose.runtime.internal.a centerBoxLocals = composerImpl.currentCompositionLocalMap();
                Modifier centerBoxMaterialized = ChangedBits.materializeModifier(composerImpl, centerBoxModifier);
                ComposeNodeBuilder centerBoxConstructor = ComposeNodeFactory.getNodeConstructor();
                if (!CrashReporter.isValidApplier(composerImpl.getApplier())) {
                    CoroutineUtils.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(centerBoxConstructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetter.set(composerImpl, centerBoxPolicy, ComposeNodeFactory.getMeasurePolicySetter());
                ComposeSetter.set(composerImpl, centerBoxLocals, ComposeNodeFactory.getLocalsSetter());
                NodeSetter centerBoxHashSetter = ComposeNodeFactory.getKeyHashSetter();
                if (composerImpl.isInserting() || !Checks.sameValue(composerImpl.rememberedValue(), centerBoxHash)) {
                    unnamed.ComposeLayoutHelper.apply(centerBoxHash, composerImpl, centerBoxHash, centerBoxHashSetter);
                }
                ComposeSetter.set(composerImpl, centerBoxMaterialized, ComposeNodeFactory.getModifierSetter());
                RowMeasurePolicy transportPolicy = RowPolicies.rowMeasurePolicy(ArrangementHolder.spacedBy(48), centerVertically, composerImpl, 54);
                int transportHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
                androidx.compose.runtime.internal.a transportLocals = composerImpl.currentCompositionLocalMap();
                Modifier transportMaterialized = ChangedBits.materializeModifier(composerImpl, companion);
                ComposeNodeBuilder transportConstructor = ComposeNodeFactory.getNodeConstructor();
                if (!CrashReporter.isValidApplier(composerImpl.getApplier())) {
                    CoroutineUtils.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(transportConstructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetter.set(composerImpl, transportPolicy, ComposeNodeFactory.getMeasurePolicySetter());
                ComposeSetter.set(composerImpl, transportLocals, ComposeNodeFactory.getLocalsSetter());
                NodeSetter transportHashSetter = ComposeNodeFactory.getKeyHashSetter();
                if (composerImpl.isInserting() || !Checks.sameValue(composerImpl.rememberedValue(), transportHash)) {
                    unnamed.ComposeLayoutHelper.apply(transportHash, composerImpl, transportHash, transportHashSetter);
                }
                ComposeSetter.set(composerImpl, transportMaterialized, ComposeNodeFactory.getModifierSetter());
                float sideButtonSize = 64;
                LiveTvCell.ControlButton(onFastBack, false, androidx.compose.foundation.layout.c.j(companion, sideButtonSize), FocusTraversal.rewindContent, composerImpl, dirty >> 27 & 0xe | 0xd80, 2);
                Modifier playModifier = androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.j(companion, 80), focusPrevChannel);
                // The play key handler is rebuilt when either track flag changes, or when
                // onSkipPrevChannel, title or onSkipNextChannel report a change in dirty1 slots 6,
                // 4 and 7.
                boolean playInvalid = composerImpl.changedBoolean(hasAudioTracks) | composerImpl.changedBoolean(hasSubtitleTracks) | (dirty1 & 0x380000) == 1048576 | (dirty1 & 0xe000) == 16384
                        | (dirty1 & 0x1c00000) == 8388608;
                Object playHandler = composerImpl.rememberedValue();
                if (playInvalid || playHandler == empty) {
                    PlayKeyHandler playKeyHandler = new PlayKeyHandler(focusOptionsOrBack, hasAudioTracks, markerFocus, hasSubtitleTracks, prevStreamFocus, liveFocus, onSkipPrevChannel, title, onTimeSearch, onSkipNextChannel);
                    composerImpl.updateRememberedValue(playKeyHandler);
                    playHandler = playKeyHandler;
                }
                // The play icon content receives hasNext and isPlaying. dirty >> 18 & 0xe moves
                // onSkipPrev's slot (bits 19-21) to bits 1-3; the side buttons shift onFastBack
                // and onSkipNext the same way from bits 28-30 and 25-27.
                LiveTvCell.ControlButton(onSkipPrev, false, androidx.compose.ui.input.key.a.a(playModifier, (Function1) playHandler),
                        ShapeOutline.composableLambda(466645205, new CaptionIconComposable(2, hasNext, isPlaying), composerImpl), composerImpl, dirty >> 18 & 0xe | 0xc00, 2);
                LiveTvCell.ControlButton(onSkipNext, false, androidx.compose.foundation.layout.c.j(companion, sideButtonSize), FocusTraversal.forwardContent, composerImpl, dirty >> 24 & 0xe | 0xd80, 2);
                composerImpl.endNode();
                // title also drives the skip hints: a value starting with "-" shows the first
                // label and one starting with "+" the second, each fading in and out. A null title
                // shows neither.
                boolean showRewindLabel = title != null && StringUtil.hasPrefix(title, "-");
                EnterTransitionSpec rewindEnter = Transitions.fadeIn(null, 3);
                ExitTransitionSpec rewindExit = Transitions.fadeOut(null, 3);
                androidx.compose.animation.b.b(showRewindLabel, androidx.compose.foundation.layout.a.i(boxScope.a(companion, AlignmentConstants.centerStart), -120), rewindEnter,
                        rewindExit, null, ShapeOutline.composableLambda(337712131, new SkipLabelContent(title, 0), composerImpl), composerImpl, 200064, 16);
                boolean showForwardLabel = title != null && StringUtil.hasPrefix(title, "+");
                EnterTransitionSpec forwardEnter = Transitions.fadeIn(null, 3);
                ExitTransitionSpec forwardExit = Transitions.fadeOut(null, 3);
                androidx.compose.animation.b.b(showForwardLabel, androidx.compose.foundation.layout.a.i(boxScope.a(companion, AlignmentConstants.centerEnd), 120), forwardEnter,
                        forwardExit, null, ShapeOutline.composableLambda(-2102386310, new SkipLabelContent(title, 1), composerImpl), composerImpl, 200064, 16);
                composerImpl.endNode();
            } else {
                composerImpl.startReplaceGroup(-1263192208);
            }
            composerImpl.endReplaceGroup();
            // The bottom column is composed on every pass, whatever isLive and showTimeShift are.
            Modifier bottomAligned = androidx.compose.foundation.layout.c.e(boxScope.a(companion, AlignmentConstants.bottomCenter));
            float spacing = 8;
            Modifier bottomPadded = androidx.compose.foundation.layout.a.l(bottomAligned, 16, spacing);
            ColumnMeasurePolicy bottomPolicy = ColumnPolicies.columnMeasurePolicy(ArrangementHolder.top, AlignmentConstants.start, composerImpl, 0);
            int bottomHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
            androidx.compose.runtime.internal.a bottomLocals = composerImpl.currentCompositionLocalMap();
            Modifier bottomMaterialized = ChangedBits.materializeModifier(composerImpl, bottomPadded);
            ComposeNodeBuilder bottomConstructor = ComposeNodeFactory.getNodeConstructor();
            if (!CrashReporter.isValidApplier(composerImpl.getApplier())) {
                CoroutineUtils.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.isInserting()) {
                composerImpl.createNode(bottomConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeSetter.set(composerImpl, bottomPolicy, ComposeNodeFactory.getMeasurePolicySetter());
            ComposeSetter.set(composerImpl, bottomLocals, ComposeNodeFactory.getLocalsSetter());
            NodeSetter bottomHashSetter = ComposeNodeFactory.getKeyHashSetter();
            if (composerImpl.isInserting() || !Checks.sameValue(composerImpl.rememberedValue(), bottomHash)) {
                unnamed.ComposeLayoutHelper.apply(bottomHash, composerImpl, bottomHash, bottomHashSetter);
            }
            ComposeSetter.set(composerImpl, bottomMaterialized, ComposeNodeFactory.getModifierSetter());
            // OverlayInfoHeader gets overlayInfo's slot, dirty1 bits 4-6, moved down to bits 1-3.
            OverlayWidgets.OverlayInfoHeader(overlayInfo, null, composerImpl, dirty1 >> 3 & 0xe);
            Modifier buttonRowModifier = androidx.compose.foundation.layout.c.e(companion);
            RowMeasurePolicy buttonRowPolicy = RowPolicies.rowMeasurePolicy(ArrangementHolder.spacedBy(spacing), centerVertically, composerImpl, 54);
            int buttonRowHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
            androidx.compose.runtime.internal.a buttonRowLocals = composerImpl.currentCompositionLocalMap();
            Modifier buttonRowMaterialized = ChangedBits.materializeModifier(composerImpl, buttonRowModifier);
            ComposeNodeBuilder buttonRowConstructor = ComposeNodeFactory.getNodeConstructor();
            if (!CrashReporter.isValidApplier(composerImpl.getApplier())) {
                CoroutineUtils.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.isInserting()) {
                composerImpl.createNode(buttonRowConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeSetter.set(composerImpl, buttonRowPolicy, ComposeNodeFactory.getMeasurePolicySetter());
            ComposeSetter.set(composerImpl, buttonRowLocals, ComposeNodeFactory.getLocalsSetter());
            NodeSetter buttonRowHashSetter = ComposeNodeFactory.getKeyHashSetter();
            if (composerImpl.isInserting() || !Checks.sameValue(composerImpl.rememberedValue(), buttonRowHash)) {
                unnamed.ComposeLayoutHelper.apply(buttonRowHash, composerImpl, buttonRowHash, buttonRowHashSetter);
            }
            ComposeSetter.set(composerImpl, buttonRowMaterialized, ComposeNodeFactory.getModifierSetter());
            // The time readout shows the position, then " / " and the total duration at 70% alpha.
            // formatDuration formats both, and both use the theme's labelStyle read from
            // LocalThemeColors.
            String strFormatDuration = formatDuration(currentPosition);
            long textColor = ProfileUtils.textColor();
            SessionKeyHolder themeKey = LocalThemeColors.key;
            ComposeUtils.medium(strFormatDuration, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeColors) composerImpl.consume(themeKey)).labelStyle, composerImpl, 384, 0, 65530);
            ComposeUtils.medium(" / ".concat(formatDuration(totalDuration)), null, ColorUtils.withAlpha(ProfileUtils.textColor(), 0.7F), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((ThemeColors) composerImpl.consume(themeKey)).labelStyle, composerImpl, 384, 0, 65530);
            float defaultScale = 1.0F;
            if (!(1.0F > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero");
            }
            // A weight-1 spacer with fill takes the row's leftover width, so the buttons that
            // follow sit at the row's end.
            JobFactory.Spacer(composerImpl, new LayoutWeightElement(1.0F, true));
            boolean audioChanged = composerImpl.changedBoolean(hasAudioTracks);
            int liveFlags = dirty2 & 0xe000;
            // The marker click action is rebuilt when hasAudioTracks, isLive, onMarkerClick
            // (dirty2 slot 5) or onNextStream (dirty2 slot 1) changes, since it captures all four.
            boolean markerClickInvalid = audioChanged | liveFlags == 16384 | (dirty2 & 0x70000) == 131072 | (dirty2 & 0x70) == 32;
            Object markerClick = composerImpl.rememberedValue();
            if (markerClickInvalid || markerClick == empty) {
                markerClick = new MarkerClickAction(hasAudioTracks, isLive, onMarkerClick, onNextStream);
                composerImpl.updateRememberedValue(markerClick);
            }
            Function0 onMarkerButton = (Function0) markerClick;
            Modifier markerModifier = OverlayWidgets.scaleModifier(androidx.compose.ui.focus.a.b(companion, markerFocus),
                    ((Boolean) markerFocused.getValue()).booleanValue() ? 1.05F : defaultScale);
            // The marker key handler captures isLive and hasSubtitleTracks along with focus
            // requesters, and only those two values trigger a rebuild.
            boolean markerKeyInvalid = liveFlags == 16384 | composerImpl.changedBoolean(hasSubtitleTracks);
            Object markerKeys = composerImpl.rememberedValue();
            if (markerKeyInvalid || markerKeys == empty) {
                markerKeys = new MarkerKeyHandler(isLive, focusOptionsOrBack, focusPrevChannel, hasSubtitleTracks, prevStreamFocus, liveFocus);
                composerImpl.updateRememberedValue(markerKeys);
            }
            // The marker button passes hasAudioTracks as its boolean argument, and its icon
            // content gets hasAudioTracks and hasAudioLabel. The fixed flag word 3072 marks no
            // argument slot as changed.
            LiveTvCell.ControlButton(onMarkerButton, hasAudioTracks, androidx.compose.ui.input.key.a.a(markerModifier, (Function1) markerKeys),
                    ShapeOutline.composableLambda(-893780997, new CaptionIconComposable(0, hasAudioTracks, hasAudioLabel), composerImpl), composerImpl, 3072, 0);
            Modifier prevStreamModifier = OverlayWidgets.scaleModifier(androidx.compose.ui.focus.a.b(companion, prevStreamFocus),
                    ((Boolean) prevStreamFocused.getValue()).booleanValue() ? 1.05F : 1.0F);
            int prevStreamKeyInvalid = liveFlags == 16384 ? 1 : 0;
            Object prevStreamKeys = composerImpl.rememberedValue();
            if (prevStreamKeyInvalid != 0 || prevStreamKeys == empty) {
                KeyEventHandler4 keyEventHandler4 = new KeyEventHandler4(isLive, focusOptionsOrBack, focusPrevChannel, markerFocus, liveFocus);
                composerImpl.updateRememberedValue(keyEventHandler4);
                prevStreamKeys = keyEventHandler4;
            }
            Modifier prevStreamKeyModifier = androidx.compose.ui.input.key.a.a(prevStreamModifier, (Function1) prevStreamKeys);
            // (dirty2 & 0x380) == 256 is onPrevStream's slot reporting a change; together with
            // hasSubtitleTracks this decides whether ToggleAction is rebuilt.
            boolean prevStreamClickInvalid = composerImpl.changedBoolean(hasSubtitleTracks) | (dirty2 & 0x380) == 256;
            Object prevStreamClick = composerImpl.rememberedValue();
            if (prevStreamClickInvalid || prevStreamClick == empty) {
                prevStreamClick = new ToggleAction(hasSubtitleTracks, onPrevStream, 0);
                composerImpl.updateRememberedValue(prevStreamClick);
            }
            LiveTvCell.ControlButton((Function0) prevStreamClick, hasSubtitleTracks, prevStreamKeyModifier, ShapeOutline.composableLambda(1262621874, new CaptionIconComposable(1, hasSubtitleLabel, hasSubtitleTracks), composerImpl), composerImpl, 3072, 0);
            Modifier liveModifier = OverlayWidgets.scaleModifier(androidx.compose.ui.focus.a.b(companion, liveFocus),
                    ((Boolean) liveFocused.getValue()).booleanValue() ? 1.05F : 1.0F);
            // The live button's key handler depends on isLive and both track flags, so it is
            // rebuilt when any of the three changes.
            boolean liveKeyInvalid = liveFlags == 16384 | composerImpl.changedBoolean(hasSubtitleTracks) | composerImpl.changedBoolean(hasAudioTracks);
            Object liveKeys = composerImpl.rememberedValue();
            if (liveKeyInvalid || liveKeys == empty) {
                LiveKeyHandler liveKeyHandler = new LiveKeyHandler(isLive, focusOptionsOrBack, focusPrevChannel, hasSubtitleTracks, prevStreamFocus, hasAudioTracks, markerFocus, bookmarkFocus);
                composerImpl.updateRememberedValue(liveKeyHandler);
                liveKeys = liveKeyHandler;
            }
            LiveTvCell.ControlButton(onLiveClick, true, androidx.compose.ui.input.key.a.a(liveModifier, (Function1) liveKeys), FocusTraversal.liveContent, composerImpl,
                    dirty2 >> 9 & 0xe | 0xc30, 0);
            Modifier bookmarkModifier = OverlayWidgets.scaleModifier(androidx.compose.ui.focus.a.b(companion, bookmarkFocus),
                    ((Boolean) bookmarkFocused.getValue()).booleanValue() ? 1.05F : 1.0F);
            // The bookmark key handler is rebuilt when isLive or onTimeShiftClick (dirty1 slot 9,
            // bits 28-30) changes, because it captures both.
            int bookmarkKeyInvalid = (liveFlags == 16384 ? 1 : 0) | ((dirty1 & 0x70000000) == 536870912 ? 1 : 0);
            Object bookmarkKeys = composerImpl.rememberedValue();
            if (bookmarkKeyInvalid != 0 || bookmarkKeys == empty) {
                BookmarkKeyHandler bookmarkKeyHandler = new BookmarkKeyHandler(isLive, focusOptionsOrBack, focusPrevChannel, liveFocus, onTimeShiftClick, timeShiftFocus);
                composerImpl.updateRememberedValue(bookmarkKeyHandler);
                bookmarkKeys = bookmarkKeyHandler;
            }
            // The bookmark icon content is built from markerType through MultiFunction selector
            // 13. dirty2 >> 21 & 0xe forwards onBookmark's slot (bits 22-24).
            LiveTvCell.ControlButton(onBookmark, true, androidx.compose.ui.input.key.a.a(bookmarkModifier, (Function1) bookmarkKeys),
                    ShapeOutline.composableLambda(1473340084, new MultiFunction(13, markerType), composerImpl), composerImpl, dirty2 >> 21 & 0xe | 0xc30, 0);
            // The time-shift button exists only when onTimeShiftClick is non-null, and its icon
            // content receives hasTimeShift.
            if (onTimeShiftClick != null) {
                composerImpl.startReplaceGroup(-1065672114);
                Modifier timeShiftModifier = OverlayWidgets.scaleModifier(androidx.compose.ui.focus.a.b(companion, timeShiftFocus),
                        ((Boolean) timeShiftFocused.getValue()).booleanValue() ? 1.05F : 1.0F);
                int timeShiftKeyInvalid = liveFlags == 16384 ? 1 : 0;
                Object timeShiftKeys = composerImpl.rememberedValue();
                if (timeShiftKeyInvalid != 0 || timeShiftKeys == empty) {
                    timeShiftKeys = new TimeShiftKeyHandler(isLive, focusOptionsOrBack, focusPrevChannel, bookmarkFocus);
                    composerImpl.updateRememberedValue(timeShiftKeys);
                }
                LiveTvCell.ControlButton(onTimeShiftClick, true, androidx.compose.ui.input.key.a.a(timeShiftModifier, (Function1) timeShiftKeys),
                        ShapeOutline.composableLambda(-1094193962, new PlayerControlIcons(hasTimeShift, 2), composerImpl), composerImpl, dirty1 >> 27 & 0xe | 0xc30, 0);
            } else {
                composerImpl.startReplaceGroup(-1094024714);
            }
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            int shifted = dirty >> 3;
            // SeekBar's flag word moves subtitleSize, onSeek, currentPosition and totalDuration
            // from dirty slots 5, 7, 3 and 4 into SeekBar's slots 0 to 3.
            CollectionSizes.SeekBar(subtitleSize, onSeek, currentPosition, totalDuration, composerImpl, dirty >> 15 & 0xe | dirty >> 18 & 0x70 | shifted & 0x380 | shifted & 0x1c00);
            composerImpl.endNode();
            // The bookmark label fades in while bookmarkLabel is non-null, and it is shown
            // regardless of isLive.
            boolean showBookmarkLabel = bookmarkLabel != null;
            EnterTransitionSpec labelEnter = Transitions.fadeIn(null, 3);
            ExitTransitionSpec labelExit = Transitions.fadeOut(null, 3);
            androidx.compose.animation.b.b(showBookmarkLabel, boxScope.a(companion, AlignmentConstants.center), labelEnter, labelExit, null, ShapeOutline.composableLambda(-2042526230, new SkipLabelContent(bookmarkLabel, 2), composerImpl),
                    composerImpl, 200064, 16);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup can return null. When it returns a scope, the PlayerControlsRestart
        // lambda recomposes this call alone with the same arguments and the original changed
        // flags.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlayerControlsRestart(playbackMode, isPlaying, hasNext, currentPosition, totalDuration, subtitleSize, onSkipPrev, onSeek, onSkipNext, onFastBack, onFastForward, overlayInfo, focusPrevChannel, focusOptionsOrBack, title, onTimeSearch, onSkipPrevChannel, onSkipNextChannel, hasTimeShift, onTimeShiftClick,
                    showTimeShift, onNextStream, onPrevStream, onLiveClick, isLive, onMarkerClick, markerType, onBookmark, bookmarkLabel, showMarkerLabel, enableNextStream, enablePrevStream, onNextStreamPress, onPrevStreamPress, changed));
        }
    }

    /**
     * Formats milliseconds as "MM:SS" below an hour and "H:MM:SS" from an hour up; fractions of a
     * second are truncated. Example: 3,725,000 ms is 3725 s, or 62 min 5 s, and gives "1:02:05".
     * 65,000 ms gives "01:05", and 59 minutes gives "59:00" while 60 gives "1:00:00".
     */
    public static final String formatDuration(long ms) {
        long totalSeconds = ms / 1000;
        long sixty = 60;
        long totalMinutes = totalSeconds / sixty;
        long seconds = totalSeconds % sixty;
        long hours = totalMinutes / sixty;
        if (hours > 0L) {
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(totalMinutes % sixty), Long.valueOf(seconds)}, 3));
        }
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(totalMinutes), Long.valueOf(seconds)}, 2));
    }

    /**
     * Compose guide row for one channel between startTime and endTime. The program list becomes
     * remembered segments: programs clipped to the window and the gaps between them. Only segments
     * near the scrolled viewport are composed in full; the rest become same-width spacers so
     * positions never shift. Gaps are drawn as hour cells plus one shorter cell for any remainder.
     * Each composed item's modifier carries focus wiring chosen from current time, selection and
     * scroll position.
     */
    public static final void EpgTimeline(LiveTvEntity liveTvEntity, List list, long startTime,
                                         long endTime, long currentTime, boolean focusEnabled,
                                         FocusRequester currentFocusRequester, FocusRequester selectedFocusRequester,
                                         Long selectedTime, boolean followSelection,
                                         Function1 onProgramClick, Function1 onProgramFocus, Function1 onProgramLongClick,
                                         Function1 onHourClick, Function1 onHourLongClick, Function1 onHourFocus,
                                         SourceProvider sourceProvider, float viewportWidth, float slotWidthPx,
                                         FocusRequester firstVisibleFocusRequester, FocusRequester leftFocusRequester,
                                         FocusRequester upFocusRequester, FocusRequester downFocusRequester,
                                         Function0 onProgramAction, Function1 onKeyPressed, Function0 onBack, Composer composer,
                                         int changed, int changed1, int changed2) {
        // getClass throws NullPointerException for each required argument. liveTvEntity,
        // selectedTime and downFocusRequester are not checked; a null selectedTime is a handled
        // case meaning nothing is explicitly selected.
        list.getClass();
        currentFocusRequester.getClass();
        selectedFocusRequester.getClass();
        onProgramClick.getClass();
        onProgramFocus.getClass();
        onProgramLongClick.getClass();
        onHourClick.getClass();
        onHourLongClick.getClass();
        onHourFocus.getClass();
        sourceProvider.getClass();
        firstVisibleFocusRequester.getClass();
        leftFocusRequester.getClass();
        upFocusRequester.getClass();
        onProgramAction.getClass();
        onKeyPressed.getClass();
        onBack.getClass();
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.startRestartGroup(1807506919);
        int dirtyPart;
        // A caller that already knows an argument's state passes it in that slot of changed, and
        // the composer compares only slots still 0. Example: (changed & 6) != 0 means
        // liveTvEntity's slot was supplied, so changed(liveTvEntity) is not called.
        if ((changed & 6) == 0) {
            dirtyPart = changed | (composerImpl.changed(liveTvEntity) ? 4 : 2);
        } else {
            dirtyPart = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyPart |= composerImpl.changedInstance(list) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyPart |= composerImpl.changedLong(startTime) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyPart |= composerImpl.changedLong(endTime) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyPart |= composerImpl.changedLong(currentTime) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirtyPart |= composerImpl.changedBoolean(focusEnabled) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirtyPart |= composerImpl.changed(currentFocusRequester) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyPart |= composerImpl.changed(selectedFocusRequester) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirtyPart |= composerImpl.changed(selectedTime) ? 67108864 : 33554432;
        }
        // followSelection fills bits 28-30, so dirty holds ten argument slots, from liveTvEntity
        // in slot 0 to followSelection in slot 9.
        int dirty = (changed & 0x30000000) == 0 ? dirtyPart | (composerImpl.changedBoolean(followSelection) ? 536870912 : 268435456) : dirtyPart;
        int dirty1Part;
        if ((changed1 & 6) == 0) {
            dirty1Part = (composerImpl.changedInstance(onProgramClick) ? 4 : 2) | changed1;
        } else {
            dirty1Part = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1Part |= composerImpl.changedInstance(onProgramFocus) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1Part |= composerImpl.changedInstance(onProgramLongClick) ? 256 : 128;
        }
        int dirty1Mid = (changed1 & 0xc00) == 0 ? dirty1Part | (composerImpl.changedInstance(onHourClick) ? 2048 : 1024) : dirty1Part;
        if ((changed1 & 0x6000) == 0) {
            dirty1Mid |= composerImpl.changedInstance(onHourLongClick) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1Mid |= composerImpl.changedInstance(onHourFocus) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1Mid |= composerImpl.changed(sourceProvider) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1Mid |= composerImpl.changedFloat(viewportWidth) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1Mid |= composerImpl.changedFloat(slotWidthPx) ? 67108864 : 33554432;
        }
        int dirty1 = (changed1 & 0x30000000) == 0 ? dirty1Mid | (composerImpl.changed(firstVisibleFocusRequester) ? 536870912 : 268435456) : dirty1Mid;
        int dirty2Part;
        if ((changed2 & 6) == 0) {
            dirty2Part = changed2 | (composerImpl.changed(leftFocusRequester) ? 4 : 2);
        } else {
            dirty2Part = changed2;
        }
        if ((changed2 & 0x30) == 0) {
            dirty2Part |= composerImpl.changed(upFocusRequester) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2Part |= composerImpl.changed(downFocusRequester) ? 256 : 128;
        }
        if ((changed2 & 0xc00) == 0) {
            dirty2Part |= composerImpl.changedInstance(onProgramAction) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2Part |= composerImpl.changedInstance(onKeyPressed) ? 16384 : 8192;
        }
        int dirty2 = (changed2 & 0x30000) == 0 ? dirty2Part | (composerImpl.changedInstance(onBack) ? 131072 : 65536) : dirty2Part;
        // This is the same skip test as in PlayerControls. dirty2 has six slots, so 0x12493 and
        // 74898 check slot bits only up to bit 16.
        if (composerImpl.shouldExecute(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (0x12493 & dirty2) != 74898)) {
            // Segments are recomputed when the list changes, compared here with changed rather
            // than the instance check used for its dirty slot, or when startTime or endTime report
            // a change in dirty slots 2 and 3.
            boolean segmentsInvalid = composerImpl.changed(list) | (dirty & 0x380) == 256 | (dirty & 0x1c00) == 2048;
            Object rememberedSegments = composerImpl.rememberedValue();
            Platform empty = EmptyState.empty;
            if (segmentsInvalid || rememberedSegments == empty) {
                // split the window into program segments and the gaps between them
                ArrayList built = new ArrayList<>();
                rememberedSegments = built;
                // cursor marks how far the row is already filled. A program overlapping
                // [startTime, endTime) is clipped to the window and to cursor, so any overlap with
                // earlier output is cut off. Example: window 10:00-12:00 with programs 9:30-10:30
                // and 11:00-11:45 yields program 30 min, gap 30 min, program 45 min, gap 15 min.
                Iterator iterator = list.iterator();
                long cursor = startTime;
                while (iterator.hasNext()) {
                    EpgProgramEntity program = (EpgProgramEntity) iterator.next();
                    long previousCursor;
                    if (program.getStartTimeMillis() < endTime && program.getEndTimeMillis() > startTime) {
                        if (program.getStartTimeMillis() > cursor) {
                            built.add(new GapSegment(program.getStartTimeMillis() - cursor));
                        }
                        long visibleFrom = Math.max(program.getStartTimeMillis(), cursor);
                        previousCursor = cursor;
                        cursor = Math.min(program.getEndTimeMillis(), endTime);
                        // A program ending at or before cursor adds no segment, and cursor goes
                        // back to its previous value. A list out of start order therefore drops
                        // the later-processed earlier programs.
                        if (cursor > visibleFrom) {
                            built.add(new ProgramSegment(program, cursor - visibleFrom));
                            continue;
                        }
                    } else {
                        previousCursor = cursor;
                    }
                    cursor = previousCursor;
                }
                // The trailing gap fills the row to endTime, so an empty list yields one gap
                // spanning the whole window.
                if (cursor < endTime) {
                    built.add(new GapSegment(endTime - cursor));
                }
                // Stored in the slot so that later compositions reuse the same list until the
                // inputs checked above change.
                composerImpl.updateRememberedValue(rememberedSegments);
            }
            Iterable segments = (List) rememberedSegments;
            float scrollOffset = sourceProvider.getScrollOffset();
            // Items are composed in full only within three viewport widths on each side of the
            // visible area, clamped at 0 on the left. Example: viewportWidth 1000 and scrollOffset
            // 5000 give a window of 2000..9000 px.
            float margin = 3.0F * viewportWidth;
            float windowStart = scrollOffset - margin;
            if (windowStart < 0.0F) {
                windowStart = 0.0F;
            }
            float windowEnd = scrollOffset + viewportWidth + margin;
            Density density = (Density) composerImpl.consume(CompositionLocals.localDensity);
            // 60 dp converted to pixels. An item that starts left of scrollOffset still counts as
            // on screen when at least this much of it extends past scrollOffset.
            float focusThreshold = density.toPx(60);
            // The KeyHandlerPair pairs onKeyPressed and onBack and is rebuilt when either slot
            // (dirty2 slots 4 and 5) reports a change. The item modifier built from it is shared
            // by every program and hour cell in the row.
            int keyHandlerInvalid = ((dirty2 & 0xe000) == 16384 ? 1 : 0) | ((0x70000 & dirty2) == 131072 ? 1 : 0);
            Object rememberedKeyHandler = composerImpl.rememberedValue();
            if (keyHandlerInvalid != 0 || rememberedKeyHandler == empty) {
                rememberedKeyHandler = new KeyHandlerPair(15, onKeyPressed, onBack);
                composerImpl.updateRememberedValue(rememberedKeyHandler);
            }
            Function1 keyHandler = (Function1) rememberedKeyHandler;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier itemModifier = androidx.compose.ui.input.key.a.b(companion, keyHandler);
            FillElement fillElement = androidx.compose.foundation.layout.c.b;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(ArrangementHolder.start, AlignmentConstants.top, composerImpl, 0);
            int rowHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
            androidx.compose.runtime.internal.a rowLocals = composerImpl.currentLocalScope();
            Modifier rowModifier = ChangedBits.materializeModifier(composerImpl, fillElement);
            ComposeNodeHolder.companion.getClass();
            ComposeNodeBuilder rowConstructor = ComposeNodeFactory.nodeConstructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(rowConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeSetter.set(composerImpl, rowPolicy, ComposeNodeFactory.measurePolicySetter);
            ComposeSetter.set(composerImpl, rowLocals, ComposeNodeFactory.localsSetter);
            NodeSetter rowHashSetter = ComposeNodeFactory.keyHashSetter;
            if (composerImpl.inserting || !Checks.sameValue(composerImpl.rememberedValue(), rowHash)) {
                unnamed.ComposeLayoutHelper.apply(rowHash, composerImpl, rowHash, rowHashSetter);
            }
            ComposeSetter.set(composerImpl, rowModifier, ComposeNodeFactory.modifierSetter);
            composerImpl.startReplaceGroup(-1421558474);
            // offsetMillis is the running start of the current item, measured from startTime.
            // isFirst stays 1 until the first segment or hour cell has been handled.
            // firstVisibleFound and firstVisibleAssigned ensure firstVisibleFocusRequester goes to
            // one item at most.
            long offsetMillis = 0L;
            int isFirst = 1;
            int firstVisibleFound = 0;
            int firstVisibleAssigned = 0;
            for (TimelineSegment segment : (Iterable<TimelineSegment>) segments) {
                double slotMillis = 1800000L;
                float slotWidth = FloatConstants.slotWidth;
                long duration = segment.durationMillis;
                // Positions scale by 30-minute slots: offsetDp = slotWidth * offsetMillis /
                // 1800000, and startPx reduces to slotWidthPx * offsetMillis / 1800000. Example:
                // with slotWidthPx 300, an item starting 45 minutes in begins at 450 px, and a
                // 60-minute program there ends at 1050 px.
                float offsetDp = (float) (slotWidth * (offsetMillis / slotMillis));
                float slotMillisF = 1800000L;
                float startPx = slotWidthPx / slotWidth * offsetDp;
                float endPx = startPx + duration / slotMillisF * slotWidthPx;
                // An item counts as visible when any part of [startPx, endPx] touches
                // [windowStart, windowEnd]; both ends are inclusive.
                int isVisible = endPx >= windowStart && startPx <= windowEnd ? 1 : 0;
                if (segment instanceof ProgramSegment) {
                    composerImpl.startReplaceGroup(-1818804506);
                    float widthDp = duration / slotMillisF * slotWidth;
                    // An off-window program still takes its full width as a spacer, so everything
                    // after it keeps its position.
                    if (isVisible == 0) {
                        composerImpl.startReplaceGroup(-1818626783);
                        JobFactory.Spacer(composerImpl,
                                androidx.compose.foundation.layout.c.n(companion, widthDp)
                                .then(androidx.compose.foundation.layout.c.b));
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1818293688);
                        EpgProgramEntity program = ((ProgramSegment) segment).program;
                        long programStart = program.getStartTimeMillis();
                        boolean isCurrent;
                        // Like the hour cells below, the program range is half-open. At the exact
                        // instant one program ends and the next begins, only the next counts as
                        // current.
                        if (currentTime < program.getEndTimeMillis() && programStart <= currentTime) {
                            isCurrent = true;
                        } else {
                            isCurrent = false;
                        }
                        boolean isSelected;
                        if (selectedTime != null) {
                            long selectionStart = program.getStartTimeMillis();
                            long selectionEnd = program.getEndTimeMillis();
                            long selected = selectedTime;
                            if (selectionStart <= selected && selected < selectionEnd) {
                                isSelected = true;
                            } else {
                                isSelected = false;
                            }
                        } else if (followSelection) {
                            // Without an explicit selectedTime, followSelection makes the program
                            // airing now count as selected; otherwise nothing is selected.
                            isSelected = isCurrent;
                        } else {
                            isSelected = false;
                        }
                        int requestsCurrentFocus;
                        // With followSelection the current-focus target is the selected program,
                        // otherwise the one airing now. focusEnabled false turns both off.
                        if (focusEnabled && (followSelection ? isSelected : isCurrent)) {
                            requestsCurrentFocus = 1;
                        } else {
                            requestsCurrentFocus = 0;
                        }
                        int claimsFocus;
                        // An item takes the first-visible role when it starts at or after
                        // scrollOffset, or reaches at least focusThreshold beyond it. Only the
                        // first composed item that qualifies gets it. Example: scrollOffset 1000
                        // with a 90 px threshold: an item spanning 900..1050 px does not qualify
                        // (50 < 90), while one spanning 1050..1650 does.
                        if ((startPx < scrollOffset && !(endPx - scrollOffset >= focusThreshold) ? 0 : 1) != 0 && firstVisibleFound == 0) {
                            claimsFocus = 1;
                            firstVisibleFound = 1;
                        } else {
                            claimsFocus = 0;
                        }
                        int assignsVisibleFocus;
                        if (claimsFocus != 0 && firstVisibleAssigned == 0) {
                            assignsVisibleFocus = 1;
                        } else {
                            assignsVisibleFocus = 0;
                        }
                        if (assignsVisibleFocus != 0) {
                            firstVisibleAssigned = 1;
                        }
                        Modifier edgeModifier;
                        // Only the row's first segment gets a PlayerActionDispatcher built from
                        // leftFocusRequester, rebuilt when that requester's slot (dirty2 bits 1-3)
                        // reports a change. If the first segment is off-window and becomes a
                        // spacer, no item gets it.
                        if (isFirst != 0) {
                            composerImpl.startReplaceGroup(1188341919);
                            int edgeInvalid = (dirty2 & 0xe) == 4 ? 1 : 0;
                            Object rememberedEdge = composerImpl.rememberedValue();
                            if (edgeInvalid != 0 || rememberedEdge == empty) {
                                rememberedEdge = new PlayerActionDispatcher(leftFocusRequester, 14);
                                composerImpl.updateRememberedValue(rememberedEdge);
                            }
                            edgeModifier = androidx.compose.ui.focus.a.a(companion, (Function1) rememberedEdge);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceGroup(1188345746);
                            composerImpl.end(false);
                            edgeModifier = companion;
                        }
                        Modifier withEdge = itemModifier.then(edgeModifier);
                        Modifier focusModifier;
                        // An item that is both the focus target and selected carries both
                        // requesters; otherwise it carries whichever one applies, or neither.
                        if (requestsCurrentFocus != 0 && isSelected) {
                            focusModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.b(companion, currentFocusRequester), selectedFocusRequester);
                        } else {
                            focusModifier = requestsCurrentFocus != 0 ? androidx.compose.ui.focus.a.b(companion, currentFocusRequester)
                                    : isSelected ? androidx.compose.ui.focus.a.b(companion, selectedFocusRequester) : companion;
                        }
                        Modifier withFocus = withEdge.then(focusModifier);
                        Modifier visibleModifier;
                        if (assignsVisibleFocus != 0) {
                            composerImpl.startReplaceGroup(1188380285);
                            Modifier visibleRequester = androidx.compose.ui.focus.a.b(companion, firstVisibleFocusRequester);
                            // The FocusPairProperties value is built from upFocusRequester and
                            // downFocusRequester and rebuilt when either slot (dirty2 slots 1 and
                            // 2) reports a change.
                            int propertiesInvalid = ((dirty2 & 0x70) == 32 ? 1 : 0) | ((dirty2 & 0x380) == 256 ? 1 : 0);
                            Object rememberedProperties = composerImpl.rememberedValue();
                            if (propertiesInvalid != 0 || rememberedProperties == empty) {
                                rememberedProperties = new FocusPairProperties(upFocusRequester, downFocusRequester, 9);
                                composerImpl.updateRememberedValue(rememberedProperties);
                            }
                            visibleModifier = androidx.compose.ui.focus.a.a(visibleRequester, (Function1) rememberedProperties);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceGroup(1188389010);
                            composerImpl.end(false);
                            visibleModifier = companion;
                        }
                        Modifier programModifier = withFocus.then(visibleModifier);
                        int shiftedFlags = dirty1 << 12;
                        // The first flag word forwards liveTvEntity's slot, plus the
                        // onProgramClick, onProgramFocus, onProgramLongClick and sourceProvider
                        // slots shifted to EpgProgramRow's positions. The second word carries
                        // onProgramAction's slot from dirty2 bits 10-12.
                        LiveTvUtils.EpgProgramRow(liveTvEntity, program, widthDp, isCurrent, onProgramClick, onProgramFocus, onProgramLongClick, sourceProvider, offsetDp, programModifier, onProgramAction, composerImpl,
                                dirty & 0xe | shiftedFlags & 0xe000 | 0x70000 & shiftedFlags | shiftedFlags & 0x380000 | dirty1 << 3 & 0x1c00000,
                                dirty2 >> 9 & 0xe);
                        composerImpl.end(false);
                    }
                    // offsetMillis and isFirst advance whether the program was composed or
                    // replaced by a spacer, which keeps later positions aligned.
                    offsetMillis = duration + offsetMillis;
                    composerImpl.end(false);
                    isFirst = 0;
                } else {
                    // Any TimelineSegment that is neither a program nor a gap opens and closes an
                    // empty group and then goes to ProcessorDispatch.throwInternalError, which
                    // ends the method.
                    if (!(segment instanceof GapSegment)) {
                        composerImpl.startReplaceGroup(1188264286);
                        composerImpl.end(false);
                        ProcessorDispatch.throwInternalError();
                        return;
                    }
                    composerImpl.startReplaceGroup(-1814090708);
                    // A gap is split into whole hours plus a remainder. Example: a 2 h 20 min gap
                    // starting at 14:00 yields cells 14:00-15:00 and 15:00-16:00, then a 20-minute
                    // cell from 16:00.
                    int fullHours = (int) (duration / 3600000L);
                    long remainder = duration % 3600000L;
                    long gapStart = startTime + offsetMillis;
                    composerImpl.startReplaceGroup(1188409606);
                    int hour = 0;
                    while (hour < fullHours) {
                        long hourStart = hour * 3600000L + gapStart;
                        long hourEnd = hourStart + 3600000L;
                        float cellSlotWidth = FloatConstants.slotWidth;
                        float cellOffsetDp = (float) (cellSlotWidth * (offsetMillis / slotMillis));
                        float cellStartPx = slotWidthPx / cellSlotWidth * cellOffsetDp;
                        // An hour is two 30-minute slots, so for the window test the cell spans
                        // cellStartPx to cellStartPx + 2 * slotWidthPx.
                        if ((2.0F * slotWidthPx + cellStartPx >= windowStart && cellStartPx <= windowEnd ? 1 : 0) == 0) {
                            composerImpl.startReplaceGroup(161029027);
                            // An off-window hour becomes a spacer of FloatConstants.hourWidth,
                            // keeping the row's total width unchanged.
                            JobFactory.Spacer(composerImpl,
                                    androidx.compose.foundation.layout.c.n(companion, FloatConstants.hourWidth)
                                    .then(androidx.compose.foundation.layout.c.b));
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceGroup(161410854);
                            boolean isCurrent;
                            if (hourStart <= currentTime && currentTime < hourEnd) {
                                isCurrent = true;
                            } else {
                                isCurrent = false;
                            }
                            boolean isSelected;
                            if (selectedTime != null) {
                                long selected = selectedTime;
                                if (hourStart <= selected && selected < hourEnd) {
                                    isSelected = true;
                                } else {
                                    isSelected = false;
                                }
                            } else if (followSelection) {
                                isSelected = isCurrent;
                            } else {
                                isSelected = false;
                            }
                            int requestsCurrentFocus;
                            if (focusEnabled && (followSelection ? isSelected : isCurrent)) {
                                requestsCurrentFocus = 1;
                            } else {
                                requestsCurrentFocus = 0;
                            }
                            float hourWidth = FloatConstants.hourWidth;
                            // For the first-visible test the cell's end comes from
                            // density.toPx(hourWidth) added to cellStartPx, not from the
                            // slot-pixel width used in the window test.
                            float cellEndPx = density.toPx(hourWidth) + cellStartPx;
                            int claimsFocus;
                            if ((cellStartPx < scrollOffset && !(cellEndPx - scrollOffset >= focusThreshold) ? 0 : 1) != 0 && firstVisibleFound == 0) {
                                claimsFocus = 1;
                                firstVisibleFound = 1;
                            } else {
                                claimsFocus = 0;
                            }
                            int assignsVisibleFocus;
                            if (claimsFocus != 0 && firstVisibleAssigned == 0) {
                                assignsVisibleFocus = 1;
                            } else {
                                assignsVisibleFocus = 0;
                            }
                            firstVisibleAssigned = assignsVisibleFocus != 0 ? 1 : firstVisibleAssigned;
                            Modifier edgeModifier;
                            if (isFirst != 0) {
                                composerImpl.startReplaceGroup(-1795837762);
                                int edgeInvalid = (dirty2 & 0xe) == 4 ? 1 : 0;
                                Object rememberedEdge = composerImpl.rememberedValue();
                                if (edgeInvalid != 0 || rememberedEdge == empty) {
                                    rememberedEdge = new PlayerActionDispatcher(leftFocusRequester, 15);
                                    composerImpl.updateRememberedValue(rememberedEdge);
                                }
                                edgeModifier = androidx.compose.ui.focus.a.a(companion, (Function1) rememberedEdge);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(-1795833439);
                                composerImpl.end(false);
                                edgeModifier = companion;
                            }
                            Modifier withFocus = itemModifier.then(edgeModifier)
                                    .then(requestsCurrentFocus != 0 && isSelected
                                    ? androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.b(companion, currentFocusRequester), selectedFocusRequester)
                                    : requestsCurrentFocus != 0 ? androidx.compose.ui.focus.a.b(companion, currentFocusRequester)
                                    : isSelected ? androidx.compose.ui.focus.a.b(companion, selectedFocusRequester) : companion);
                            Modifier visibleModifier;
                            if (assignsVisibleFocus != 0) {
                                composerImpl.startReplaceGroup(-1795796900);
                                Modifier visibleRequester = androidx.compose.ui.focus.a.b(companion, firstVisibleFocusRequester);
                                int propertiesInvalid = ((dirty2 & 0x70) == 32 ? 1 : 0) | ((dirty2 & 0x380) == 256 ? 1 : 0);
                                Object rememberedProperties = composerImpl.rememberedValue();
                                if (propertiesInvalid != 0 || rememberedProperties == empty) {
                                    rememberedProperties = new FocusPairProperties(upFocusRequester, downFocusRequester, 10);
                                    composerImpl.updateRememberedValue(rememberedProperties);
                                }
                                visibleModifier = androidx.compose.ui.focus.a.a(visibleRequester, (Function1) rememberedProperties);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(-1795787679);
                                composerImpl.end(false);
                                visibleModifier = companion;
                            }
                            Modifier cellModifier = withFocus.then(visibleModifier);
                            // Click and long-click actions capture isCurrent, so they are rebuilt
                            // whenever isCurrent flips, and also when onHourClick (dirty1 slot 3)
                            // or onHourLongClick (slot 4) reports a change.
                            boolean clickInvalid = (dirty1 & 0x1c00) == 2048 | composerImpl.changedBoolean(isCurrent);
                            Object rememberedClick = composerImpl.rememberedValue();
                            if (clickInvalid || rememberedClick == empty) {
                                rememberedClick = new HourCellAction(onHourClick, isCurrent, 1);
                                composerImpl.updateRememberedValue(rememberedClick);
                            }
                            Function0 onCellClick = (Function0) rememberedClick;
                            boolean longClickInvalid = (dirty1 & 0xe000) == 16384 | composerImpl.changedBoolean(isCurrent);
                            Object rememberedLongClick = composerImpl.rememberedValue();
                            if (longClickInvalid || rememberedLongClick == empty) {
                                rememberedLongClick = new HourCellAction(onHourLongClick, isCurrent, 2);
                                composerImpl.updateRememberedValue(rememberedLongClick);
                            }
                            // HourCell's flags forward liveTvEntity's slot, sourceProvider's slot
                            // (dirty1 bits 19-21 moved to 13-15) and onHourFocus's slot (dirty1
                            // bits 16-18 moved to 25-27).
                            PlayerWidgets.HourCell(liveTvEntity, hourWidth, onCellClick, (Function0) rememberedLongClick, sourceProvider, cellOffsetDp, cellModifier, isCurrent, onHourFocus, composerImpl,
                                    dirty & 0xe | dirty1 >> 6 & 0xe000 | dirty1 << 9 & 0xe000000);
                            composerImpl.end(false);
                        }
                        // The offset advances for every hour, composed or not, and isFirst is
                        // cleared after the gap's first cell.
                        offsetMillis += 3600000L;
                        hour++;
                        isFirst = 0;
                    }
                    composerImpl.end(false);
                    // A gap made of whole hours has no remainder cell and takes the empty group in
                    // the else branch instead.
                    if (remainder > 0L) {
                        composerImpl.startReplaceGroup(-1808515544);
                        long partStart = fullHours * 3600000L + gapStart;
                        long partEnd = partStart + remainder;
                        float partSlotWidth = FloatConstants.slotWidth;
                        float partOffsetDp = (float) (partSlotWidth * (offsetMillis / slotMillis));
                        float partSlots = remainder / slotMillisF;
                        float partWidthDp = partSlots * partSlotWidth;
                        float partStartPx = slotWidthPx / partSlotWidth * partOffsetDp;
                        // The remainder's window test uses its real extent, partSlots *
                        // slotWidthPx, rather than the fixed two slots used for full hours.
                        if ((partSlots * slotWidthPx + partStartPx >= windowStart && partStartPx <= windowEnd ? 1 : 0) == 0) {
                            composerImpl.startReplaceGroup(-1807586784);
                            JobFactory.Spacer(composerImpl,
                                    androidx.compose.foundation.layout.c.n(companion, partWidthDp)
                                    .then(androidx.compose.foundation.layout.c.b));
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceGroup(-1807219713);
                            boolean isCurrent;
                            if (partStart <= currentTime && currentTime < partEnd) {
                                isCurrent = true;
                            } else {
                                isCurrent = false;
                            }
                            boolean isSelected;
                            if (selectedTime != null) {
                                long selected = selectedTime;
                                if (partStart <= selected && selected < partEnd) {
                                    isSelected = true;
                                } else {
                                    isSelected = false;
                                }
                            } else if (followSelection) {
                                isSelected = isCurrent;
                            } else {
                                isSelected = false;
                            }
                            int requestsCurrentFocus;
                            if (focusEnabled && (followSelection ? isSelected : isCurrent)) {
                                requestsCurrentFocus = 1;
                            } else {
                                requestsCurrentFocus = 0;
                            }
                            // Like the hour cells, the first-visible test here measures the end
                            // from density.toPx of the cell's dp width.
                            float partEndPx = density.toPx(partWidthDp) + partStartPx;
                            int claimsFocus;
                            if ((partStartPx < scrollOffset && !(partEndPx - scrollOffset >= focusThreshold) ? 0 : 1) != 0 && firstVisibleFound == 0) {
                                firstVisibleFound = 1;
                                claimsFocus = 1;
                            } else {
                                claimsFocus = 0;
                            }
                            int assignsVisibleFocus;
                            if (claimsFocus != 0 && firstVisibleAssigned == 0) {
                                assignsVisibleFocus = 1;
                            } else {
                                assignsVisibleFocus = 0;
                            }
                            firstVisibleAssigned = assignsVisibleFocus != 0 ? 1 : firstVisibleAssigned;
                            Modifier edgeModifier;
                            if (isFirst != 0) {
                                composerImpl.startReplaceGroup(1188698031);
                                int edgeInvalid = (dirty2 & 0xe) == 4 ? 1 : 0;
                                Object rememberedEdge = composerImpl.rememberedValue();
                                if (edgeInvalid != 0 || rememberedEdge == empty) {
                                    rememberedEdge = new PlayerActionDispatcher(leftFocusRequester, 16);
                                    composerImpl.updateRememberedValue(rememberedEdge);
                                }
                                edgeModifier = androidx.compose.ui.focus.a.a(companion, (Function1) rememberedEdge);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(1188702354);
                                composerImpl.end(false);
                                edgeModifier = companion;
                            }
                            Modifier withEdge = itemModifier.then(edgeModifier);
                            Modifier focusModifier;
                            if (requestsCurrentFocus != 0 && isSelected) {
                                focusModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.b(companion, currentFocusRequester), selectedFocusRequester);
                            } else {
                                focusModifier = requestsCurrentFocus != 0 ? androidx.compose.ui.focus.a.b(companion, currentFocusRequester)
                                        : isSelected ? androidx.compose.ui.focus.a.b(companion, selectedFocusRequester) : companion;
                            }
                            Modifier withFocus = withEdge.then(focusModifier);
                            Modifier visibleModifier;
                            if (assignsVisibleFocus != 0) {
                                composerImpl.startReplaceGroup(1188738893);
                                Modifier visibleRequester = androidx.compose.ui.focus.a.b(companion, firstVisibleFocusRequester);
                                int propertiesInvalid = ((dirty2 & 0x70) == 32 ? 1 : 0) | ((dirty2 & 0x380) == 256 ? 1 : 0);
                                Object rememberedProperties = composerImpl.rememberedValue();
                                if (propertiesInvalid != 0 || rememberedProperties == empty) {
                                    rememberedProperties = new FocusPairProperties(upFocusRequester, downFocusRequester, 11);
                                    composerImpl.updateRememberedValue(rememberedProperties);
                                }
                                visibleModifier = androidx.compose.ui.focus.a.a(visibleRequester, (Function1) rememberedProperties);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(1188748114);
                                composerImpl.end(false);
                                visibleModifier = companion;
                            }
                            Modifier cellModifier = withFocus.then(visibleModifier);
                            boolean clickInvalid = (dirty1 & 0x1c00) == 2048 | composerImpl.changedBoolean(isCurrent);
                            Object rememberedClick = composerImpl.rememberedValue();
                            if (clickInvalid || rememberedClick == empty) {
                                rememberedClick = new HourCellAction(onHourClick, isCurrent, 3);
                                composerImpl.updateRememberedValue(rememberedClick);
                            }
                            Function0 onCellClick = (Function0) rememberedClick;
                            boolean longClickInvalid = (dirty1 & 0xe000) == 16384 | composerImpl.changedBoolean(isCurrent);
                            Object rememberedLongClick = composerImpl.rememberedValue();
                            if (longClickInvalid || rememberedLongClick == empty) {
                                rememberedLongClick = new HourCellAction(onHourLongClick, isCurrent, 0);
                                composerImpl.updateRememberedValue(rememberedLongClick);
                            }
                            PlayerWidgets.HourCell(liveTvEntity, partWidthDp, onCellClick, (Function0) rememberedLongClick, sourceProvider, partOffsetDp, cellModifier, isCurrent, onHourFocus, composerImpl,
                                    dirty & 0xe | dirty1 >> 6 & 0xe000 | dirty1 << 9 & 0xe000000);
                            composerImpl.end(false);
                        }
                        offsetMillis += remainder;
                        composerImpl.end(false);
                        isFirst = 0;
                    } else {
                        composerImpl.startReplaceGroup(-1824443592);
                        composerImpl.end(false);
                    }
                    composerImpl.end(false);
                }
            }
            // Closes the replace group opened before the loop; end(true) then closes the row's
            // node group.
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda is assigned to scope.block directly. EpgTimelineRestart captures
        // every argument and all three changed words, so the row can recompose alone.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new EpgTimelineRestart(liveTvEntity, list, startTime, endTime, currentTime, focusEnabled, currentFocusRequester, selectedFocusRequester, selectedTime, followSelection, onProgramClick, onProgramFocus, onProgramLongClick, onHourClick,
                    onHourLongClick, onHourFocus, sourceProvider, viewportWidth, slotWidthPx, firstVisibleFocusRequester, leftFocusRequester, upFocusRequester, downFocusRequester, onProgramAction, onKeyPressed, onBack, changed, changed1, changed2);
        }
    }

    /**
     * Gives the uniform scale that fits size inside bounds: the smaller of the width ratio and the
     * height ratio, with both longs packed width-high, height-low. Example: size (200, 100) in
     * bounds (100, 100) gives min(0.5, 1.0) = 0.5. A zero size component gives Infinity under
     * float division (NaN if its bound is also 0), and Math.min returns NaN if either side is NaN.
     */
    public static final float fitScale(long size, long bounds) {
        return Math.min(Float.intBitsToFloat((int) (bounds >> 32)) / Float.intBitsToFloat((int) (size >> 32)),
                Float.intBitsToFloat((int) (bounds & 0xffffffffL)) / Float.intBitsToFloat((int) (size & 0xffffffffL)));
    }

    /**
     * Builds the method name, then the parameter descriptors joined with no separator inside
     * parentheses, then the return type's descriptor. ClassDescriptors.toDescriptor and
     * ReflectDescriptors.desc produce the per-class text.
     */
    public static final String jvmSignature(Method method) {
        String name = method.getName();
        Class[] parameterTypes = method.getParameterTypes();
        parameterTypes.getClass();
        String parameters = ArrayJoins.joinToString(parameterTypes, "", "(", ")", ClassDescriptors.toDescriptor, 24);
        Class returnType = method.getReturnType();
        returnType.getClass();
        return name + parameters + ReflectDescriptors.desc(returnType);
    }

    /**
     * Compares byteCount bytes starting at the two offsets; a byteCount of 0 or less returns true
     * without reading. Bounds are not checked here, so a range past either array's end throws
     * ArrayIndexOutOfBoundsException when reached, unless an earlier byte already differed.
     */
    public static final boolean rangeEquals(byte[] first, int firstOffset, int secondOffset, byte[] second, int byteCount) {
        first.getClass();
        second.getClass();
        for (int index = 0; index < byteCount; index++) {
            if (first[index + firstOffset] != second[index + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Refuses an object that implements MappedMarker without MutableCollectionMarker, throwing
     * ClassCastException that names kotlin.collections.MutableCollection. Anything else is cast
     * directly, so null passes through unchanged. A failing cast is rethrown after
     * Checks.sanitizeStackTrace is given this class's name.
     */
    public static Collection asMutableCollection(Object obj) {
        if (obj instanceof MappedMarker && !(obj instanceof MutableCollectionMarker)) {
            throwClassCastException(obj, "kotlin.collections.MutableCollection");
            throw null;
        }
        try {
            return (Collection) obj;
        } catch (ClassCastException e) {
            Checks.sanitizeStackTrace(e, EpgUtils.class.getName());
            throw e;
        }
    }

    /**
     * Same pattern as asMutableCollection: MappedMarker without MutableMapMarker is refused, null
     * passes, and a failed cast is rethrown after the stack-trace call.
     */
    public static Map asMutableMap(Object obj) {
        if (obj instanceof MappedMarker && !(obj instanceof MutableMapMarker)) {
            throwClassCastException(obj, "kotlin.collections.MutableMap");
            throw null;
        }
        try {
            return (Map) obj;
        } catch (ClassCastException e) {
            Checks.sanitizeStackTrace(e, EpgUtils.class.getName());
            throw e;
        }
    }

    /**
     * Same pattern again with MutableSetMarker and a target of kotlin.collections.MutableSet; null
     * is returned unchanged.
     */
    public static Set asMutableSet(Object obj) {
        if (obj instanceof MappedMarker && !(obj instanceof MutableSetMarker)) {
            throwClassCastException(obj, "kotlin.collections.MutableSet");
            throw null;
        }
        try {
            return (Set) obj;
        } catch (ClassCastException e) {
            Checks.sanitizeStackTrace(e, EpgUtils.class.getName());
            throw e;
        }
    }

    /**
     * Null always passes. A non-null value must satisfy isFunctionOfArity, or a ClassCastException
     * naming kotlin.jvm.functions.Function<arity> is thrown. obj is returned unchanged so the call
     * can wrap an argument inline.
     */
    public static Object checkFunctionType(int arity, Object obj) {
        if (obj != null && !isFunctionOfArity(arity, obj)) {
            throwClassCastException(obj, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
        return obj;
    }

    /**
     * Appends a border of the given width, solid color and shape after whatever modifiers are
     * already in the chain; the color is wrapped in a SolidColorBrush first.
     */
    public static final Modifier border(Modifier modifier, float width, long color, Shape shape) {
        SolidColorBrush brush = new SolidColorBrush(color);
        return modifier.then(new BorderModifierNodeElement(width, brush, shape));
    }

    /**
     * (offset | byteCount) < 0 is true when either value has its sign bit set, so one test rejects
     * any negative. size - offset < byteCount is the overflow-free form of offset + byteCount >
     * size. Example: size 10, offset 4, byteCount 7 throws because 6 < 7, while offset 10 with
     * byteCount 0 passes.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(StringBuilders.startWithLong(size, "size=", " offset=").append(offset).append(" byteCount=")
                    .append(byteCount).toString());
        }
    }

    /**
     * Accepts radix 2 through 36, the same range Character.digit and Integer.toString support. Any
     * other value throws IllegalArgumentException whose message shows the radix and the range
     * 2..36.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException(StringBuilders.startWithInt(radix, "radix ", " was not in valid range ").append(new IntRangeValue(2, 36, 1))
                    .toString());
        }
    }

    /**
     * Merges a stored response's headers with those of a fresh one, cached entries first. Cached
     * Warning values starting with "1" are dropped. Other cached headers survive if they are
     * Content-Length, Content-Encoding or Content-Type, are connection-scoped, or are absent from
     * networkHeaders. Network headers are added except those three content headers and
     * connection-scoped ones. Example: cached ETag a and Content-Type t with network ETag b give
     * Content-Type t and ETag b.
     */
    public static Headers combineHeaders(Headers cachedHeaders, Headers networkHeaders) {
        int index = 0;
        HeadersBuilder builder = new HeadersBuilder(5, (byte) 0);
        int size = cachedHeaders.size();
        for (int i = 0; i < size; i++) {
            String name = cachedHeaders.name(i);
            String value = cachedHeaders.value(i);
            // A cached header is kept unless it is a 1xx-style Warning. Even then, an end-to-end
            // header that the network response also carries is skipped, because the second loop
            // adds the network copy.
            if ((!"Warning".equalsIgnoreCase(name) || !StringUtil.startsWith(value, "1", false)) && ("Content-Length".equalsIgnoreCase(name)
                    || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name) || !isEndToEndHeader(name)
                    || networkHeaders.get(name) == null)) {
                builder.addLenient(name, value);
            }
        }
        int networkSize = networkHeaders.size();
        for (; index < networkSize; index++) {
            String name = networkHeaders.name(index);
            if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name)
                    && !"Content-Type".equalsIgnoreCase(name) && isEndToEndHeader(name)) {
                builder.addLenient(name, networkHeaders.value(index));
            }
        }
        return builder.build();
    }

    /**
     * Returns a compact list: the shared EmptyListHolder.INSTANCE for no elements, a
     * single-element list for one, and otherwise the same ArrayList with its capacity trimmed. In
     * that last case the caller's list itself is returned, so later changes to it show through.
     */
    public static final List optimizeReadOnlyList(ArrayList list) {
        list.getClass();
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                list.trimToSize();
                return list;
            }
            return CollectionSizes.listOfSingle(ListUtils.first(list));
        }
        return EmptyListHolder.INSTANCE;
    }

    /**
     * Builds a substitution that renames from's declared type parameters to to's. The i-th type
     * constructor of from maps to a projection of the default type of to's i-th parameter, paired
     * by position through ListUtils.zip. Example: from<A, B> and to<X, Y> map A to X and B to Y.
     */
    public static final MapSubstitution createMappingSubstitution(ClassDesc from, ClassDesc to) {
        from.getClass();
        to.getClass();
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        Iterable fromParameters = from.getDeclaredTypeParameters();
        fromParameters.getClass();
        ArrayList constructors = new ArrayList<>(CollectionSizes.sizeOrDefault(fromParameters, 10));
        for (TypeParameterDesc typeParameter : (Iterable<TypeParameterDesc>) fromParameters) {
            constructors.add(typeParameter.getTypeConstructor());
        }
        Iterable toParameters = to.getDeclaredTypeParameters();
        toParameters.getClass();
        ArrayList projections = new ArrayList<>(CollectionSizes.sizeOrDefault(toParameters, 10));
        for (TypeParameterDesc typeParameter : (Iterable<TypeParameterDesc>) toParameters) {
            SimpleType defaultType = typeParameter.getDefaultType();
            defaultType.getClass();
            projections.add(new TypeProjection(defaultType));
        }
        Map map = MapUtils.toMap(ListUtils.zip(constructors, projections));
        return new MapSubstitution(1, map);
    }

    /**
     * Character.digit with radix 10 accepts any Unicode decimal digit, not only '0' to '9', so for
     * example an Arabic-Indic three returns 3. Every other char throws IllegalArgumentException.
     */
    public static int digitToInt(char c) {
        int digit = Character.digit((int) c, 10);
        if (digit < 0) {
            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
        }
        return digit;
    }

    /**
     * Fills the outline with color according to its kind. A rectangle outline draws its rect at
     * alpha 1.0. A rounded outline draws its cached path when it has one, else a round rect. A
     * generic outline draws its path. Any other kind goes to ProcessorDispatch.throwInternalError.
     */
    public static void drawOutline(DrawContext drawContext, ShapeOutline outline, long color) {
        if (outline instanceof RectangleOutline) {
            RectBounds rect = ((RectangleOutline) outline).rect;
            float left = rect.left;
            float top = rect.top;
            long leftBits = Float.floatToRawIntBits(left);
            // The top-left corner is packed like sizes are, left in the high 32 bits and top in
            // the low, with the low word masked so a negative top cannot overwrite left.
            drawContext.drawRect(color, 0xffffffffL & Float.floatToRawIntBits(top) | leftBits << 32, rectSize(rect), 1.0F, null, 3);
            return;
        }
        if (outline instanceof RoundedOutline) {
            RoundedOutline rounded = (RoundedOutline) outline;
            AndroidPath path = rounded.roundRectPath;
            if (path != null) {
                drawContext.drawPath(path, color);
                return;
            }
            RoundRect roundRect = rounded.roundRect;
            // Without a cached path only the top-left corner's x radius is read, and it is packed
            // into both halves of the radius value, so every corner is drawn with that one
            // equal-axis radius.
            float radius = Float.intBitsToFloat((int) (roundRect.topLeftCornerRadius >> 32));
            float left = roundRect.left;
            float top = roundRect.top;
            long leftBits = Float.floatToRawIntBits(left);
            long topLeft = Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32;
            float width = roundRect.getWidth();
            float height = roundRect.getHeight();
            long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
            long radiusBits = Float.floatToRawIntBits(radius);
            drawContext.drawRoundRect(color, topLeft, size, 0xffffffffL & Float.floatToRawIntBits(radius) | radiusBits << 32, FillStyle.INSTANCE);
            return;
        }
        if (outline instanceof GenericOutline) {
            drawContext.drawPath(((GenericOutline) outline).path, color);
            return;
        }
        ProcessorDispatch.throwInternalError();
    }

    /**
     * An exact match returns true at once, and without ignoreCase only exact matches count. The
     * uppercase forms are compared first, then the lowercase of those uppercase forms, which also
     * catches characters whose case mappings are not one-to-one.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    /**
     * Narrows findClassifierAcrossModuleDependencies to classes: a classifier that is not a
     * ClassDesc yields null, the same as finding nothing.
     */
    public static final ClassDesc findClassAcrossModuleDependencies(ModuleDesc module, ClassIdentifier classId) {
        module.getClass();
        classId.getClass();
        Segment classifier = findClassifierAcrossModuleDependencies(module, classId);
        if (classifier instanceof ClassDesc) {
            return (ClassDesc) classifier;
        }
        return null;
    }

    /**
     * Resolves a class id step by step. It takes the package view for classId.packageFqName, finds
     * the first segment of the relative name in that package's member scope, then finds each
     * further segment in the previous class's unsubstituted inner-classes scope, all with
     * FROM_DESERIALIZATION. Example: Outer.Inner finds Outer in the package, then Inner inside it.
     * A module carrying the invalidModuleNotifier capability is passed to
     * ModuleChecks.reportInvalidModule instead of being searched.
     */
    public static final Segment findClassifierAcrossModuleDependencies(ModuleDesc module, ClassIdentifier classId) {
        module.getClass();
        classId.getClass();
        if (module.getCapability(PlayerWidgets.invalidModuleNotifier) == null) {
            PackageView packageView = module.getPackage(classId.packageFqName);
            UnsafeFqName relativeName = classId.relativeClassName.unsafe;
            relativeName.getClass();
            List segments = UnsafeFqName.pathSegments(relativeName);
            MemberScope memberScope = packageView.memberScope;
            SimpleName firstSegment = (SimpleName) ListUtils.first(segments);
            LookupLocation location = LookupLocation.FROM_DESERIALIZATION;
            Segment classifier = memberScope.getContributedClassifier(firstSegment, location);
            if (classifier != null) {
                for (SimpleName segmentName : (List<SimpleName>) segments.subList(1, segments.size())) {
                    // A further segment can be looked up only inside a class, so a non-class
                    // classifier at this point ends the walk with null.
                    if (!(classifier instanceof ClassDesc)) {
                        return null;
                    }
                    // Only ClassDesc results carry the walk on; anything else becomes null, and
                    // the check below returns null.
                    Segment inner = ((ClassDesc) classifier).getUnsubstitutedInnerClassesScope().getContributedClassifier(segmentName, location);
                    if (inner instanceof ClassDesc) {
                        classifier = (ClassDesc) inner;
                    } else {
                        classifier = null;
                    }
                    if (classifier != null) {
                        continue;
                    }
                    return null;
                }
                return classifier;
            }
            return null;
        }
        ModuleChecks.reportInvalidModule();
        return null;
    }

    /**
     * Returns the real class when findClassAcrossModuleDependencies finds one. Otherwise it asks
     * notFoundClasses for one, passing classId and a list built from the sequence of classId and
     * its successive outer class ids, each element mapped through Lambdas.zeroTypeParameters.
     */
    public static final ClassDesc findNonGenericClassAcrossDependencies(ModuleDesc module, ClassIdentifier classId, NotFoundClasses notFoundClasses) {
        module.getClass();
        classId.getClass();
        notFoundClasses.getClass();
        ClassDesc found = findClassAcrossModuleDependencies(module, classId);
        if (found != null) {
            return found;
        }
        SequenceSource outerClassIds = Sequences.generateSequence(classId, ClassIdFunctions.outerClassId);
        Lambdas zeroTypeParameters = Lambdas.zeroTypeParameters;
        return notFoundClasses.getClass(classId, Sequences.toList(new MappingSequence(outerClassIds, zeroTypeParameters)));
    }

    /**
     * Binary search like findRunIndex, but over character ranges [startIndex, endIndex), returning
     * the index of the paragraph that holds index. Example: paragraphs [0,10) and [10,25) with
     * index 12 give 1. An index above the last paragraph's end is reported through
     * Preconditions.fail before searching.
     */
    public static final int findParagraphIndex(int index, List list) {
        int lastEnd = ((ParagraphInfo) ListUtils.last(list)).endIndex;
        if (index > ((ParagraphInfo) ListUtils.last(list)).endIndex) {
            Preconditions.fail("Index " + index + " should be less or equal than last line's end " + lastEnd);
        }
        int high = list.size() - 1;
        int low = 0;
        int found;
        while (true) {
            if (low > high) {
                found = -(low + 1);
                break;
            }
            found = low + high >>> 1;
            ParagraphInfo paragraphInfo = (ParagraphInfo) list.get(found);
            int comparison;
            if (paragraphInfo.startIndex > index) {
                comparison = 1;
            } else if (paragraphInfo.endIndex <= index) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = found + 1;
                continue;
            }
            if (comparison <= 0) {
                break;
            }
            high = found - 1;
        }
        // A miss leaves found negative and goes to the second failure report, with a debug string
        // listing index and every paragraph through ItemFormatter. An index equal to the last end
        // passes the first check, but no half-open range contains it, so it lands here.
        if (found >= 0 && found < list.size()) {
            return found;
        }
        Preconditions.fail(StringBuilders.startWithInt(found, "Found paragraph index ", " should be in range [0, ").append(list.size())
                .append(").\nDebug info: index=").append(index).append(", paragraphs=[")
                .append(JoinUtils.joinToString(list, null, new ItemFormatter(16), 31)).append(']').toString());
        return found;
    }

    /**
     * The only abstract member; subclasses supply it, and no method in this class calls it.
     */
    public abstract String label();
}
