/*
 * Groups static helpers whose only shared state is the cached search icon. One Compose body
 * resolves a FlowHandler view model through Koin and passes remembered player, focus and
 * channel-map state into an animated content block. A text-layout search measures the edges of
 * each character on a line, splits the line into bidi runs and tests segments against a rectangle.
 * Byte readers copy or decode data from buffered sources, a view walker finds the nearest
 * lifecycle owner, and the remaining methods build sets, pick a selection and map small ordinals.
 */
package app.core;

import android.graphics.RectF;
import android.text.Layout;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.io.EOFException;
import java.text.Bidi;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

public abstract class HashUtils {
    /**
     * Holds the icon built by getSearchIcon after its first call; it is null until then and reused
     * afterwards.
     */
    public static SharedState searchIconCache;
    /**
     * Composable body. selectedChannel carries the caller's change bits, and the other arguments
     * add changed or unchanged flags. The body runs only when the composer says it must; otherwise
     * the group is skipped. In both cases the restart block is registered at the end.
     */
    public static final void showViewModelContent(int selectedChannel, Composer composer, Modifier openDrawer, Action channels, boolean duration) {
        openDrawer.getClass();
        channels.getClass();
        SlotComposer activeComposer = (SlotComposer) composer;
        activeComposer.startRestartGroup(592536397);
        // Each argument adds one of two flag values: 4 or 2 for openDrawer, 32 or 16 for duration,
        // and 256 or 128 for channels. The larger value means the composer saw a change.
        int dirty = selectedChannel | (activeComposer.changed(openDrawer) ? 4 : 2) | (activeComposer.changed(duration) ? 32 : 16) | (activeComposer.changedInstance(channels) ? 256 : 128);
        if (activeComposer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            activeComposer.startReplaceGroup(-1614864554);
            ModelStoreOwner viewModelStoreOwner = ViewModelStoreOwners.current(activeComposer);
            if (viewModelStoreOwner == null) {
                // Without a store owner no view model can be resolved, so composition stops here
                // with an error.
                ProcessorDispatch.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ModelCreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
            Scope currentKoinScope = KoinApplicationKt.currentKoinScope(activeComposer, 0);
            // The view model is looked up in the owner's ViewModelStore and built from the current
            // Koin scope, which lets recomposition reuse the same FlowHandler.
            InstanceKeeper viewModel = GetViewModelKt.resolveViewModel(TypeQualifiers.instance.kotlinClass(FlowHandler.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, currentKoinScope, null);
            activeComposer.end(false);
            FlowHandler iPTVViewModel = (FlowHandler) viewModel;
            // Collects the view model's stateFlow into a Compose state, so reads of it recompose
            // this body.
            MutableStatePlayer state = androidx.compose.runtime.d.a(iPTVViewModel.stateFlow, activeComposer);
            Object rememberedPlayer = activeComposer.rememberedValue();
            Platform empty = EmptyState.EMPTY;
            // Remembered slots are read in a fixed order. EMPTY means this is the first
            // composition, so the factory creates the value.
            PlayerView2 playerView = (PlayerView2) (rememberedPlayer == empty ? FactoryWrapper.createPlayerView(activeComposer) : rememberedPlayer);
            // Wraps the current playerView in a state that is handed to the content lambda.
            MutableStatePlayer keyCode = CoroutineUtils.rememberUpdated(playerView, activeComposer, 6);
            Object rememberedFocus = activeComposer.rememberedValue();
            FocusHandle focusRequester = (FocusHandle) (rememberedFocus == empty ? FactoryWrapper.createFocusHandle(activeComposer) : rememberedFocus);
            Object rememberedMap = activeComposer.rememberedValue();
            // The map is created once and kept across recompositions. The same instance is shared
            // by the switch effect and the content lambda.
            if (rememberedMap == empty) {
                rememberedMap = new LinkedHashMap<>();
                activeComposer.updateRememberedValue(rememberedMap);
            }
            Map channelChanging = (Map) rememberedMap;
            CompositionScope scope = CompositionScopes.current(activeComposer);
            Boolean currentChannelInfo = duration;
            // True when duration's flag is 32, that is, when the composer reported duration as
            // changed.
            boolean pressKey = (dirty & 0x70) == 32;
            boolean channelCategories = activeComposer.changed(state) | pressKey | activeComposer.changed(scope) | activeComposer.changedInstance(channelChanging);
            Object rememberedEffect = activeComposer.rememberedValue();
            // The effect lambda is rebuilt on first composition, or when state, duration, scope or
            // the map instance changed, so it captures the current values.
            if (channelCategories || rememberedEffect == empty) {
                rememberedEffect = new ChannelSwitchLambda(duration, scope, channelChanging, focusRequester, state, null);
                activeComposer.updateRememberedValue(rememberedEffect);
            }
            Function2 channelSwitchLambda = (Function2) rememberedEffect;
            // Moves duration's change bits down into the callee's first-parameter slot: a changed
            // duration (32) becomes 4. Below, dirty << 3 moves openDrawer's 4 up to 32 for the
            // second slot.
            int menuPressProcessor = dirty >> 3 & 0xe;
            // Passes duration as the effect key together with the switch lambda.
            CollectionSizes.launchEffect(activeComposer, currentChannelInfo, channelSwitchLambda);
            Object composed = activeComposer.rememberedValue();
            if (composed == empty) {
                // The enter and exit transitions each get their own SubtitleTrackChanged(3)
                // instance, created once and remembered.
                composed = new SubtitleTrackChanged(3);
                activeComposer.updateRememberedValue(composed);
            }
            EnterAnimation enter = TransitionFactory.enterWith((Function1) composed);
            Object directionKey = activeComposer.rememberedValue();
            if (directionKey == empty) {
                directionKey = new SubtitleTrackChanged(3);
                activeComposer.updateRememberedValue(directionKey);
            }
            // duration goes first, then openDrawer as the modifier, the two transitions, and a
            // content lambda. That lambda receives the scope, view model, channels, map, player
            // state, focus handle and player view.
            androidx.compose.animation.b.b(duration, openDrawer, enter, TransitionFactory.exitWith((Function1) directionKey), null,
                    ComposeLambdas.composableLambda(-526023131, new LiveTvLambda(scope, iPTVViewModel, channels, channelChanging, keyCode, state, focusRequester, playerView), activeComposer), activeComposer, menuPressProcessor | 0x30d80 | dirty << 3 & 0x70,
                    16);
        } else {
            // The composer reported nothing this body depends on as changed, so the previous
            // output of the group is kept.
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Lets the composer call this method again with the same arguments when only this
            // scope needs to recompose.
            endRestartGroup.updateBlock = new ContentRestarter(openDrawer, duration, channels, selectedChannel, 2);
        }
    }
    /**
     * Decodes the next j bytes as UTF-8 and consumes them. If the head segment alone holds j
     * bytes, they are decoded in place and then skipped; otherwise they are first copied out by
     * readExactBytes. Example: the head has 10 readable bytes and j = 4, so data[pos..pos+4) is
     * decoded and 4 bytes are skipped. j = 0 returns "" without touching the buffer, and a null
     * head with j > 0 ends in an error.
     */
    public static final String readUtf8Bytes(ByteBuffer2 receiver, long j) {
        if (j == 0L) {
            return "";
        }
        BufferSegment bufferSegment = receiver.head;
        if (bufferSegment != null) {
            if (bufferSegment.readableBytes() >= j) {
                byte[] bArr = bufferSegment.data;
                int i = bufferSegment.pos;
                // Math.min keeps the decode end inside the segment's limit.
                String decodeUtf8 = SeriesScreen.decodeUtf8(bArr, i, Math.min(bufferSegment.limit, ((int) j) + i));
                receiver.skip(j);
                return decodeUtf8;
            }
            byte[] readExactBytes = readExactBytes(receiver, (int) j);
            return SeriesScreen.decodeUtf8(readExactBytes, 0, readExactBytes.length);
        }
        ProcessorDispatch.throwIllegalStateMessage("Unreacheable");
        return null;
    }

    /**
     * Reads a right edge from the interleaved positions array built by findOffsetInLine, where
     * each character takes two slots, left then right. Example: endOffset 5 and startOffset 3 give
     * index (5 - 3) * 2 + 1 = 5, the right edge of the third character.
     */
    public static final float getCoordinateY(int endOffset, int startOffset, float[] positions) {
        return positions[(endOffset - startOffset) * 2 + 1];
    }
    /**
     * Returns one text offset on the line whose segment rectangle satisfies predicate against
     * rectF, or -1 if none does. Segments come from mapping's boundaries within bidi runs. When
     * rtl is true, runs are scanned from index 0 upward and the matching segment's start is
     * returned. Otherwise runs are scanned from the last one down and the segment's end is
     * returned. An empty line returns -1 without scanning.
     */
    public static final int findOffsetInLine(TextLayoutHelper forward, Layout reverse, BidiLayout ltr, int line, RectF rectF, BoundaryFinder mapping, RectPredicate predicate, boolean rtl) {
        int lineTop = reverse.getLineTop(line);
        int lineBottom = reverse.getLineBottom(line);
        int lineStart = reverse.getLineStart(line);
        int lineEnd = reverse.getLineEnd(line);
        if (lineStart != lineEnd) {
            // Two floats per character: the left edge at an even index and the right edge at the
            // following odd index.
            int length = (lineEnd - lineStart) * 2;
            float[] positions = new float[length];
            Layout layout = forward.layout;
            int offset = layout.getLineStart(line);
            int endOffset = forward.getLineEnd(line);
            // The array is sized from reverse's line bounds but filled from forward's, so
            // forward's span must not be larger.
            if (length < (endOffset - offset) * 2) {
                RequirementErrors.raise("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
            }
            OffsetTracker offsetTracker = new OffsetTracker(forward);
            // In android.text.Layout, paragraph direction 1 means left-to-right.
            boolean ltrParagraph = layout.getParagraphDirection(line) == 1;
            int j = 0;
            // Fill the left and right edge of every character on the line.
            for (; offset < endOffset; offset++) {
                boolean charRtl = layout.isRtlCharAt(offset);
                float charLeft;
                float charRight;
                // The edge at offset is the left edge for a left-to-right character and the right
                // edge for a right-to-left one; offset + 1 gives the other edge. The last argument
                // is true exactly when the character's direction matches the paragraph's.
                if (ltrParagraph && !charRtl) {
                    charLeft = offsetTracker.computeOffset(offset, false, false, true);
                    charRight = offsetTracker.computeOffset(offset + 1, true, true, true);
                } else if (ltrParagraph && charRtl) {
                    charRight = offsetTracker.computeOffset(offset, false, false, false);
                    charLeft = offsetTracker.computeOffset(offset + 1, true, true, false);
                } else if (charRtl) {
                    charRight = offsetTracker.computeOffset(offset, false, false, true);
                    charLeft = offsetTracker.computeOffset(offset + 1, true, true, true);
                } else {
                    charLeft = offsetTracker.computeOffset(offset, false, false, false);
                    charRight = offsetTracker.computeOffset(offset + 1, true, true, false);
                }
                positions[j] = charLeft;
                positions[j + 1] = charRight;
                j += 2;
            }
            Layout bidiLayout = (Layout) ltr.layout;
            int runLineStart = bidiLayout.getLineStart(line);
            int runLineEnd = bidiLayout.getLineEnd(line);
            int paragraph = ltr.paragraphForOffset(runLineStart, false);
            int paragraphStart = ltr.paragraphStart(paragraph);
            Bidi bidi = ltr.paragraphBidi(paragraph);
            Bidi lineBidi;
            BidiRun[] runs;
            // The line is cut relative to paragraphStart because paragraph Bidi offsets are
            // paragraph-relative. The resulting run bounds are line-relative, so runLineStart is
            // added back to each. An odd embedding level marks a right-to-left run.
            if (bidi != null && (lineBidi = bidi.createLineBidi(runLineStart - paragraphStart, runLineEnd - paragraphStart)) != null) {
                int runCount = lineBidi.getRunCount();
                runs = new BidiRun[runCount];
                for (int num = 0; num < runCount; num++) {
                    runs[num] = new BidiRun(lineBidi.getRunStart(num) + runLineStart, lineBidi.getRunLimit(num) + runLineStart,
                            lineBidi.getRunLevel(num) % 2 == 1);
                }
            } else {
                // Without paragraph bidi data, the whole line is one run whose direction is that
                // of its first character.
                runs = new BidiRun[]{new BidiRun(runLineStart, runLineEnd, bidiLayout.isRtlCharAt(runLineStart))};
            }
            StepProgression progression;
            if (rtl) {
                progression = new StepRange(0, runs.length - 1, 1);
            } else {
                int lastIndex = runs.length - 1;
                progression = new StepProgression(lastIndex, 0, -1);
            }
            int runIndex = progression.first;
            int last = progression.last;
            int step = progression.step;
            // The loop below is entered when the progression is non-empty, and it leaves only
            // through a return.
            if (step > 0 && runIndex <= last || step < 0 && last <= runIndex) {
                while (true) {
                    BidiRun run = runs[runIndex];
                    boolean isRtl = run.isRtl;
                    int start = run.start;
                    int end = run.end;
                    float runLeft;
                    if (isRtl) {
                        // In a right-to-left run the leftmost character is the last one, so its
                        // left edge is read; in a left-to-right run it is the first.
                        runLeft = positions[(end - 1 - lineStart) * 2];
                    } else {
                        runLeft = positions[(start - lineStart) * 2];
                    }
                    float runRight;
                    if (isRtl) {
                        runRight = getCoordinateY(start, lineStart, positions);
                    } else {
                        runRight = getCoordinateY(end - 1, lineStart, positions);
                    }
                    float left = rectF.left;
                    search: {
                        if (rtl) {
                            // A run that doesn't overlap rectF horizontally is skipped: start
                            // becomes -1 and the next run is tried.
                            if (runRight >= left) {
                                float right = rectF.right;
                                if (runLeft <= right) {
                                    int found;
                                    // When rectF already covers the run's leading edge, the search
                                    // starts at the run's first offset.
                                    if (!isRtl && left <= runLeft || isRtl && right >= runRight) {
                                        found = start;
                                    } else {
                                        int high = end;
                                        int low = start;
                                        // Bisects for the character whose left edge reaches
                                        // rectF.left. Example: left edges 0, 10, 20 and 30 for
                                        // offsets 0–3, rectF.left 15, run 0–4. mid 2 has edge 20 >
                                        // 15, so high = 2; mid 1 has edge 10, so low = 1; the loop
                                        // stops and found = low = 1.
                                        while (high - low > 1) {
                                            int mid = (high + low) / 2;
                                            float position = positions[(mid - lineStart) * 2];
                                            if (!isRtl && position > rectF.left || isRtl && position < rectF.right) {
                                                high = mid;
                                                continue;
                                            }
                                            low = mid;
                                        }
                                        found = isRtl ? high : low;
                                    }
                                    // Moves from found to the end of a segment; -1 means mapping
                                    // has no such boundary.
                                    int segmentEnd = mapping.nextEndBoundary(found);
                                    if (segmentEnd != -1) {
                                        int segmentStart = mapping.previousStartBoundary(segmentEnd);
                                        // The segment is clipped to the run's bounds before its
                                        // rectangle is built.
                                        if (segmentStart < end) {
                                            if (segmentStart >= start) {
                                                start = segmentStart;
                                            }
                                            if (segmentEnd > end) {
                                                segmentEnd = end;
                                            }
                                            // Top and bottom are fixed to the line; only left and
                                            // right change from segment to segment.
                                            RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                            while (true) {
                                                segmentRect.left = isRtl ? positions[(segmentEnd - 1 - lineStart) * 2] : positions[(start - lineStart) * 2];
                                                float rightEdge;
                                                if (isRtl) {
                                                    rightEdge = getCoordinateY(start, lineStart, positions);
                                                } else {
                                                    // segmentEnd is exclusive, so it is stepped back to
                                                    // the last character before that character's right
                                                    // edge is read.
                                                    segmentEnd--;
                                                    rightEdge = getCoordinateY(segmentEnd, lineStart, positions);
                                                }
                                                segmentRect.right = rightEdge;
                                                // On a match, start holds this segment's first
                                                // offset and control leaves the search block, which
                                                // skips the reset to -1.
                                                if ((Boolean) predicate.invoke(segmentRect, rectF)) {
                                                    break search;
                                                }
                                                // Otherwise the scan moves to the next segment,
                                                // stopping at the run's end or when no boundary
                                                // remains.
                                                start = mapping.nextStartBoundary(start);
                                                if (start == -1 || start >= end) {
                                                    break;
                                                }
                                                segmentEnd = mapping.nextEndBoundary(start);
                                                if (segmentEnd > end) {
                                                    segmentEnd = end;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // No segment of this run matched.
                            start = -1;
                        } else {
                            backward: {
                                if (runRight >= left) {
                                    float right = rectF.right;
                                    if (runLeft <= right) {
                                        int found;
                                        // Mirror of the forward case: when rectF covers the run's
                                        // trailing edge, the search starts at the run's last
                                        // character.
                                        if (!isRtl && right >= runRight || isRtl && left <= runLeft) {
                                            found = end - 1;
                                        } else {
                                            int high = end;
                                            int low = start;
                                            // The same bisection, tested against rectF.right for
                                            // left-to-right runs and rectF.left for right-to-left
                                            // ones.
                                            while (high - low > 1) {
                                                int mid = (high + low) / 2;
                                                float position = positions[(mid - lineStart) * 2];
                                                if (!isRtl && position > rectF.right || isRtl && position < rectF.left) {
                                                    high = mid;
                                                    continue;
                                                }
                                                low = mid;
                                            }
                                            found = isRtl ? high : low;
                                        }
                                        int segmentStart = mapping.previousStartBoundary(found + 1);
                                        if (segmentStart != -1) {
                                            int segmentEnd = mapping.nextEndBoundary(segmentStart);
                                            if (segmentEnd > start) {
                                                if (segmentStart < start) {
                                                    segmentStart = start;
                                                }
                                                if (segmentEnd <= end) {
                                                    end = segmentEnd;
                                                }
                                                RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                                while (true) {
                                                    segmentRect.left = isRtl ? positions[(end - 1 - lineStart) * 2]
                                                            : positions[(segmentStart - lineStart) * 2];
                                                    segmentRect.right = isRtl ? getCoordinateY(segmentStart, lineStart, positions) : getCoordinateY(end - 1, lineStart, positions);
                                                    // On a match, end holds the segment's end, and it
                                                    // becomes the result through start = end.
                                                    if ((Boolean) predicate.invoke(segmentRect, rectF)) {
                                                        break backward;
                                                    }
                                                    // Steps back one segment, stopping once the end
                                                    // would fall at or before the run's start.
                                                    end = mapping.previousEndBoundary(end);
                                                    if (end == -1 || end <= start) {
                                                        break;
                                                    }
                                                    segmentStart = mapping.previousStartBoundary(end);
                                                    if (segmentStart < start) {
                                                        segmentStart = start;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // No segment of this run matched.
                                end = -1;
                            }
                            start = end;
                        }
                    }
                    // A non-negative offset from this run is the answer; otherwise the scan moves
                    // on until the last run has been tried.
                    if (start >= 0) {
                        return start;
                    }
                    if (runIndex == last) {
                        return -1;
                    }
                    runIndex += step;
                }
            }
        }
        return -1;
    }
    /**
     * Copies exactly i bytes into a new array. A negative count is rejected with a message that
     * names it, so only non-negative counts reach readBytesOrAll.
     */
    public static final byte[] readExactBytes(BufferedSource receiver, int i) {
        receiver.getClass();
        long byteCount = i;
        if (byteCount >= 0L) {
            return HashUtils.readBytesOrAll(receiver, i);
        }
        ProcessorDispatch.throwIllegalArgumentObject(StringJoin.join(byteCount, "byteCount (", ") < 0"));
        return null;
    }

    /**
     * Walks from the view up through its parents and returns the first LifecycleHolder stored
     * under the view_tree_lifecycle_owner tag. It returns null once a parent is not a View. A null
     * view fails at getClass before the walk starts.
     */
    public static final LifecycleHolder findViewTreeLifecycleOwner(View receiver) {
        receiver.getClass();
        while (receiver != null) {
            Object tag = receiver.getTag(ViewTreeIds.view_tree_lifecycle_owner);
            LifecycleHolder lifecycleOwner = tag instanceof LifecycleHolder ? (LifecycleHolder) tag : null;
            if (lifecycleOwner != null) {
                return lifecycleOwner;
            }
            ViewParent viewParent = ViewParents.parentOf(receiver);
            receiver = viewParent instanceof View ? (View) viewParent : null;
        }
        return null;
    }
    /**
     * Reads n bytes, or with n == -1 everything the source can supply, into a new array. Any
     * throwable, checked ones included, is rethrown unchanged through sneakyThrow.
     */
    public static final byte[] readBytesOrAll(BufferedSource receiver, int n) {
        try {
            if (n == -1) {
                // Keeps requesting more, starting at Integer.MAX_VALUE and doubling, until the
                // source stops supplying or the buffer reaches the array size limit.
                for (long requested = 2147483647L; receiver.buffer().size < 2147483647L && receiver.request(requested); requested *= (long) 2) {
                }
                // An array can't hold Integer.MAX_VALUE bytes or more, so a buffer of that size is
                // an error.
                if (receiver.buffer().size >= 2147483647L) {
                    String message = "Can't create an array of size " + receiver.buffer().size;
                    throw new IllegalStateException(message.toString());
                }
                n = (int) receiver.buffer().size;
            } else {
                receiver.require(n);
            }
            byte[] bArr = new byte[n];
            ByteBuffer2 buffer = receiver.buffer();
            buffer.getClass();
            long length = n;
            int offset = 0;
            RangeChecks.checkOffsetAndCount(length, 0, length);
            int read;
            // readAtMostTo may return fewer bytes than asked for, so the copy loops until n bytes
            // are in; a result of -1 means the source ran dry.
            for (; offset < n; offset += read) {
                read = buffer.readAtMostTo(bArr, offset, n);
                if (read == -1) {
                    throw new EOFException(StringJoin.join(n, read, "Source exhausted before reading ", " bytes. Only ",
                            " bytes were read."));
                }
            }
            return bArr;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    /**
     * In selectionMode the result is current if it is set; otherwise it is the first of primary or
     * secondary found in expandedMenus. The result is null when primary is present and current is
     * secondary. Example: expandedMenus {secondary} with current null gives secondary. Outside
     * selectionMode, current is added to the set and CollectionsUtils.selectElement chooses from
     * the result.
     */
    public static final Object resolveSelection(Set expandedMenus, Enum primary, Enum secondary, Enum current, boolean selectionMode) {
        if (selectionMode) {
            Enum present;
            if (expandedMenus.contains(primary)) {
                present = primary;
            } else if (expandedMenus.contains(secondary)) {
                present = secondary;
            } else {
                present = null;
            }
            if (Checks.areEqual(present, primary) && Checks.areEqual(current, secondary)) {
                return null;
            }
            if (current == null) {
                return present;
            }
            return current;
        }
        return CollectionsUtils.selectElement((Iterable) (current != null ? CollectionsUtils.toSet(plusElement(expandedMenus, current)) : expandedMenus));
    }

    /**
     * Builds the search icon on the first call, stores it in searchIconCache and returns the
     * cached instance on later calls.
     */
    public static final SharedState getSearchIcon() {
        SharedState searchIconCache2 = HashUtils.searchIconCache;
        if (searchIconCache2 != null) {
            return searchIconCache2;
        }
        ImageVectorBuilder aVar = new ImageVectorBuilder("Filled.Search", false);
        int defaultFillType = ColorConstants.defaultFillType;
        SolidFill fill = new SolidFill(ColorUtils.black);
        CategoryCounter pathBuilder = new CategoryCounter(7, (byte) 0);
        // The icon consists of two subpaths, each ended by close() and drawn with the black solid
        // fill.
        pathBuilder.moveTo(15.5f, 14.0f);
        pathBuilder.horizontalLineToRelative(-0.79f);
        pathBuilder.lineToRelative(-0.28f, -0.27f);
        pathBuilder.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
        pathBuilder.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
        pathBuilder.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f);
        pathBuilder.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f);
        pathBuilder.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
        pathBuilder.lineToRelative(0.27f, 0.28f);
        pathBuilder.verticalLineToRelative(0.79f);
        pathBuilder.lineToRelative(5.0f, 4.99f);
        pathBuilder.lineTo(20.49f, 19.0f);
        pathBuilder.lineToRelative(-4.99f, -5.0f);
        pathBuilder.close();
        pathBuilder.moveTo(9.5f, 14.0f);
        pathBuilder.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
        pathBuilder.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f);
        pathBuilder.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f);
        pathBuilder.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(aVar, pathBuilder.nodes, fill);
        return HashUtils.searchIconCache = aVar.build();
    }
    /**
     * Wraps the single element in Collections.singleton, which rejects changes.
     */
    public static Set singletonSet(Object element) {
        Set singleton = Collections.singleton(element);
        singleton.getClass();
        return singleton;
    }
    /**
     * Copies the set in iteration order, dropping only the first element equal to element.
     */
    public static LinkedHashSet minusFirst(Set receiver, Object element) {
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(CollectionCapacity.mapCapacity(receiver.size()));
        boolean checkedFirst = false;
        for (Object obj2 : receiver) {
            boolean keep = true;
            if (!checkedFirst && Checks.areEqual(obj2, element)) {
                checkedFirst = true;
                keep = false;
            }
            if (keep) {
                linkedHashSet.add(obj2);
            }
        }
        return linkedHashSet;
    }
    /**
     * Returns receiver without the members of elements. An empty elements yields a copy through
     * toSet. Otherwise a member of receiver is kept only if elements doesn't contain it, and
     * iteration order is preserved.
     */
    public static Set minus(Set receiver, AbstractSet elements) {
        elements.getClass();
        LinkedHashSet linkedHashSet;
        if (elements.isEmpty()) {
            return CollectionsUtils.toSet((Iterable) receiver);
        }
        if (elements instanceof Set) {
            linkedHashSet = new LinkedHashSet<>();
            for (Object next : (Iterable) receiver) {
                if (!((Set) elements).contains(next)) {
                    linkedHashSet.add(next);
                }
            }
        } else {
            linkedHashSet = new LinkedHashSet<>((Collection) receiver);
            linkedHashSet.removeAll(elements);
        }
        return linkedHashSet;
    }
    /**
     * Sizes the new set for receiver plus elements. A known collection size is added; otherwise
     * receiver's size is doubled. Example: 3 members plus a 2-element list give mapCapacity(5).
     * The members are then copied in order.
     */
    public static LinkedHashSet plusAll(Set receiver, Iterable elements) {
        receiver.getClass();
        elements.getClass();
        Integer valueOf = elements instanceof Collection ? Integer.valueOf(((Collection) elements).size()) : null;
        int capacity = valueOf != null ? receiver.size() + valueOf.intValue() : receiver.size() * 2;
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(CollectionCapacity.mapCapacity(capacity));
        linkedHashSet.addAll((Collection) receiver);
        CollectionsUtils.addAll(linkedHashSet, elements);
        return linkedHashSet;
    }
    /**
     * Copy of receiver with element appended at the end, unless it was already present.
     */
    public static LinkedHashSet plusElement(Set receiver, Object element) {
        receiver.getClass();
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(CollectionCapacity.mapCapacity(receiver.size() + 1));
        linkedHashSet.addAll((Collection) receiver);
        linkedHashSet.add(element);
        return linkedHashSet;
    }
    /**
     * Maps 0–4 to 1–5 and any other value to 0. Example: 3 gives 4, while 7 and -1 both give 0.
     */
    public static int decodeOrdinal(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            return 0;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(th), so the statement ends control flow; no value is
        // ever returned.
        throw (T) thrown;
    }
}
