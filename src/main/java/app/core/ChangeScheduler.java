/*
 * Keeps a flat array index of layout-node bounds in absolute coordinates and batches change work
 * onto the main thread. Each add, move, update or remove writes a three-long entry into nodeStore
 * and raises dirty. The entry holds packed left/top, packed right/bottom, and a flags word
 * carrying the node key, a parent-key field and a changed bit. scheduleUpdate posts a
 * ScheduledFrame wrapping flushTask on the main Handler. flush runs the callbacks, clears changed
 * bits, compacts removed entries and resets the cache time. Absolute offsets are cached on each
 * LayoutNode, and a sentinel offset forces a slower full re-add through addNode.
 */
package app.core;

import android.os.Handler;

public final class ChangeScheduler {
    /**
     * Its time field drives scheduling: scheduleUpdate never posts earlier than it, and flush
     * resets it to -1 only after it has passed and the map holds no occupied slot with a value.
     */
    public final TimedCache cache;
    /**
     * Scratch rectangle that every addNode call overwrites; its float fields accumulate the node's
     * bounds before they are truncated to ints.
     */
    public final BoundsAccumulator bounds;
    public final CallbackList callbacks;
    /**
     * Raised by every mutation; flush clears it, then runs the callbacks and clears changed bits.
     */
    public boolean dirty;
    public final Action2 flushTask;
    /**
     * Checked and cleared by flush, which then only scans the cache map.
     */
    public boolean needsCleanup;
    /**
     * Set by removeNode so the next flush squeezes removed entries out of nodeStore.
     */
    public boolean needsCompaction;
    public final NodeStore nodeStore;
    /**
     * The frame currently posted to the main handler and the wall-clock millisecond time it
     * targets; scheduledTime is -1 until something is scheduled.
     */
    public ScheduledFrame scheduledFrame;
    public long scheduledTime;

    public ChangeScheduler() {
        NodeStore nodeStore = new NodeStore(6);
        // data holds entries as triples of longs, so 192 longs fit 64 nodes. spare has the same
        // size because compaction copies into it and swaps the two arrays, and moveNode reuses it
        // as a traversal stack.
        nodeStore.data = new long[192];
        nodeStore.spare = new long[192];
        this.nodeStore = nodeStore;
        this.cache = new TimedCache();
        this.callbacks = new CallbackList();
        this.scheduledTime = -1;
        this.flushTask = new Action2(26, this);
        this.bounds = new BoundsAccumulator();
    }

    /**
     * Returns the packed offset accumulated from the outer coordinator up to, but not including,
     * the head coordinator, applying transforms along the way. A matrix of type 3 is skipped, and
     * a type with the 2 bit set maps the offset through the matrix. Any other type returns the
     * sentinel, which makes callers fall back to re-adding nodes.
     */
    public static long measureBounds(LayoutNode layoutNode) {
        NodeChain nodeChain = layoutNode.chain;
        LayoutCoordinator layoutCoordinator = (LayoutCoordinator) nodeChain.headCoordinator;
        LayoutCoordinator layoutCoordinator2 = (OuterCoordinator) nodeChain.outerCoordinator;

        LayoutCoordinator layoutCoordinator3 = layoutCoordinator2;
        long j = 0;
        while (layoutCoordinator3 != null && layoutCoordinator3 != layoutCoordinator) {
            TransformHolder transformHolder = layoutCoordinator3.transform;
            // The position is added before this coordinator's transform is checked, so the
            // transform maps the offset accumulated so far, including this position.
            j = ComposeLambdas.sumOffsets(j, layoutCoordinator3.position);
            layoutCoordinator3 = layoutCoordinator3.next;
            if (transformHolder != null) {
                float[] matrix_sQKQjiQ =
                        transformHolder.getUnderlyingMatrix_sQKQjiQ();
                int matrixType = ChannelFactory.matrixType(matrix_sQKQjiQ);
                if (matrixType != 3) {
                    if ((2 & matrixType) != 0) {
                        j = MatrixMath.transformOffset(j, matrix_sQKQjiQ);
                    } else {
                        return 9223372034707292159L;
                    }
                }
            }
        }
        return ComposeLambdas.finishPacked(j);
    }

    /**
     * Sets the node's absolute offset to the parent's absolute offset plus the parent's measured
     * offset plus the node's own head-coordinator position, combined with addPacked; a root keeps
     * just its own position. A parent still holding the sentinel is resolved recursively first. If
     * the parent's offset stays the sentinel, or its measured offset is the sentinel, the child
     * gets the sentinel too.
     */
    public static void updateBounds(LayoutNode layoutNode) {
        long packedOffset = ((LayoutCoordinator) layoutNode.chain.headCoordinator).position;
        LayoutNode parent = layoutNode.getParent();
        if (parent != null) {
            if (PackedMath.isPackedEqual(parent.absoluteOffset, 9223372034707292159L)) {
                updateBounds(parent);
            }
            long j = parent.absoluteOffset;
            if (!PackedMath.isPackedEqual(j, 9223372034707292159L)) {
                long j2;
                // measuredOffset is a cache: offsetDirty forces one recomputation, and later
                // children of the same parent then reuse the stored value.
                if (parent.offsetDirty) {
                    j2 = measureBounds(parent);
                    parent.measuredOffset = j2;
                    parent.offsetDirty = false;
                } else {
                    j2 = parent.measuredOffset;
                }
                if (!PackedMath.isPackedEqual(j2, 9223372034707292159L)) {
                    packedOffset = PackedMath.addPacked(PackedMath.addPacked(j, j2), packedOffset);
                } else {
                    packedOffset = 9223372034707292159L;
                }
            } else {
                packedOffset = 9223372034707292159L;
            }
        }
        layoutNode.absoluteOffset = packedOffset;
    }

    /**
     * Runs the batched work in order: callbacks and changed-bit clearing when dirty, a map scan
     * when needsCleanup, compaction when needsCompaction, then the cache-time reset. Any abort
     * below calls Logger2.report and returns at once, skipping every later step. Flags already
     * cleared by then stay cleared, so an abort in the dirty block leaves dirty false with changed
     * bits still set.
     */
    public final void flush() {
        Handler handler = MainHandler.handler;
        // Read once up front, so the expiry check at the end compares against the time flush
        // began.
        long currentTimeMillis = System.currentTimeMillis();
        boolean z;
        int i = 0;
        if (this.dirty || this.needsCleanup) {
            z = true;
        } else {
            z = false;
        }

        NodeStore nodeStore = this.nodeStore;
        TimedCache timedCache = this.cache;
        if (this.dirty) {
            this.dirty = false;
            CallbackList callbackList = this.callbacks;
            Object[] objArr = callbackList.items;
            int i2 = callbackList.size;
            // Callbacks run in list order before the changed-bit scan; the size is read once, so a
            // callback appended during the loop is not run in this pass.
            for (i = 0; i < i2; i++) {
                ((Action) objArr[i]).invoke();
            }
            long[] jArr = (long[]) nodeStore.data;
            int i3 = nodeStore.size;
            int i4 = 0;
            // Entries are triples with the flags word at offset 2; the loop stops at size even
            // when the array is longer.
            while (i4 < jArr.length - 2 && i4 < i3) {
                long j2 = jArr[i4 + 2];
                // Bit 61 of the flags word marks a changed entry
                if ((((int) (j2 >> 61)) & 1) != 0
                        && timedCache.map.get(((int) j2) & 67108863) != null) {
                    // A changed entry whose masked key also has a value in the cache map aborts
                    // the flush before any changed bit is cleared.
                    Logger2.report();
                    return;
                }
                i4 += 3;
            }
            // Scan the control words of the map for any occupied slot
            ObjectMap objectMap = timedCache.map;
            Object[] objArr2 = objectMap.slots;
            long[] jArr2 = objectMap.control;
            // length is the index of the last control word scanned; each control word covers eight
            // one-byte slots.
            int length = jArr2.length - 2;
            if (0 <= length) {
                int i5 = 0;
                while (true) {
                    long j3 = jArr2[i5];
                    // Skips a word whose eight bytes all have the high bit set and the low bit
                    // clear (empty or deleted slots), so only words with an occupied slot are
                    // walked byte by byte.
                    if ((((~j3) << 7) & j3 & -9187201950435737472L) != -9187201950435737472L) {
                        // Eight slots per word, except seven in the last scanned word: when i5
                        // equals length, ~0 >>> 31 gives 1, while any earlier i5 gives 0.
                        int i6 = 8 - ((~(i5 - length)) >>> 31);
                        int i7 = 0;
                        while (i7 < i6) {
                            // A control byte below 128 marks an occupied slot, and only one
                            // holding a non-null value stops the flush.
                            if (((j3 & 255) < 128) && objArr2[(i5 << 3) + i7] != null) {
                                Logger2.report();
                                return;
                            }
                            j3 >>= 8;
                            i7++;
                        }
                        // Only the last word has fewer than eight slots, so this ends the scan
                        // right after it.
                        if (i6 != 8) {
                            break;
                        }
                    }
                    if (i5 != length) {
                        i5++;
                    } else {
                        break;
                    }
                }
            }
            long[] jArr3 = (long[]) nodeStore.data;
            int i8 = nodeStore.size;
            // Reached only if nothing aborted: clears bit 61 in every live entry's flags word and
            // leaves the key and other fields intact.
            for (int i9 = 0; i9 < jArr3.length - 2 && i9 < i8; i9 += 3) {
                jArr3[i9 + 2] = jArr3[i9 + 2] & -2305843009213693953L;
            }
        }

        // The same occupied-slot scan of the cache map as above, without any changed-bit work.
        if (this.needsCleanup) {
            this.needsCleanup = false;
            ObjectMap objectMap = timedCache.map;
            Object[] objArr3 = objectMap.slots;
            long[] jArr4 = objectMap.control;
            int length2 = jArr4.length - 2;
            if (0 <= length2) {
                int i10 = 0;
                while (true) {
                    long j4 = jArr4[i10];
                    if ((((~j4) << 7) & j4 & -9187201950435737472L) !=
                            -9187201950435737472L) {
                        int i11 = 8 - ((~(i10 - length2)) >>> 31);
                        int i12 = 0;
                        while (i12 < i11) {
                            if (((j4 & 255) < 128) && objArr3[(i10 << 3) + i12] != null) {
                                Logger2.report();
                                return;
                            }
                            j4 >>= 8;
                            i12++;
                        }
                        if (i11 != 8) {
                            break;
                        }
                    }
                    if (i10 != length2) {
                        i10++;
                    } else {
                        break;
                    }
                }
            }
        }

        if (z) {
            timedCache.getClass();
        }

        // Compact the node store, dropping entries marked as removed
        if (this.needsCompaction) {
            // Copies live triples forward into spare in order, skipping the removed marker, then
            // swaps the arrays so the old data becomes the next spare. Example: triples A,
            // removed, B with size 9 become A, B with size 6.
            this.needsCompaction = false;
            long[] jArr5 = (long[]) nodeStore.data;
            int i13 = nodeStore.size;
            long[] jArr6 = (long[]) nodeStore.spare;
            int i14 = 0;
            for (int i15 = 0;
                 i15 < jArr5.length - 2 && i14 < jArr6.length - 2 && i15 < i13;
                 i15 += 3) {
                if (jArr5[i15 + 2] != 2305843009213693951L) {
                    jArr6[i14] = jArr5[i15];
                    jArr6[i14 + 1] = jArr5[i15 + 1];
                    jArr6[i14 + 2] = jArr5[i15 + 2];
                    i14 += 3;
                }
            }
            nodeStore.size = i14;
            nodeStore.data = jArr6;
            nodeStore.spare = jArr5;
        }

        // A cache time still in the future is left untouched for a later flush.
        if (this.cache.time > currentTimeMillis) {
            return;
        }

        ObjectMap objectMap2 = timedCache.map;
        Object[] objArr4 = objectMap2.slots;
        long[] jArr7 = objectMap2.control;
        int length3 = jArr7.length - 2;
        if (0 <= length3) {
            int i16 = 0;
            while (true) {
                long j5 = jArr7[i16];
                if ((((~j5) << 7) & j5 & -9187201950435737472L) !=
                        -9187201950435737472L) {
                    int i17 = 8 - ((~(i16 - length3)) >>> 31);
                    int i18 = 0;
                    while (i18 < i17) {
                        if (((j5 & 255) < 128) && objArr4[(i16 << 3) + i18] != null) {
                            Logger2.report();
                            return;
                        }
                        j5 >>= 8;
                        i18++;
                    }
                    if (i17 != 8) {
                        break;
                    }
                }
                if (i16 != length3) {
                    i16++;
                } else {
                    break;
                }
            }
        }
        // Reached only when the cache time has passed and the map holds no occupied slot with a
        // value; -1 makes scheduleUpdate derive its next time from the clock alone.
        timedCache.time = -1;
    }

    /**
     * Starts from the placeable size at the origin and walks from the head coordinator through
     * next links. At each step it adds the position and maps the rectangle through any
     * non-identity transform, then truncates to ints. With z false, an existing entry for the key
     * is overwritten in place and marked changed. With z true, or when no entry has the key, a new
     * entry is appended with the parent's key, or -1 for a root.
     */
    public final void addNode(LayoutNode layoutNode, boolean z) {
        NodeChain nodeChain = layoutNode.chain;
        LayoutCoordinator layoutCoordinator = (LayoutCoordinator) nodeChain.headCoordinator;
        Placeable placeable = layoutNode.measurer.placeable;
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        BoundsAccumulator b = this.bounds;
        b.left = 0;
        b.top = 0;
        b.right = width;
        b.bottom = height;
        while (layoutCoordinator != null) {
            TransformHolder transformHolder = layoutCoordinator.transform;
            long j = layoutCoordinator.position;
            // Convert the integer offset into a packed float offset
            long packedFloatBits =
                    (((long) Float.floatToRawIntBits((float) ((int) (j >> 32)))) << 32)
                            | (Float.floatToRawIntBits((float) ((int) (j & 4294967295L))) & 4294967295L);
            // Example: a position holding 5 in its high 32 bits and 7 in its low 32 bits adds 5.0
            // to left and right and 7.0 to top and bottom.
            float intBitsToFloat = Float.intBitsToFloat((int) (packedFloatBits >> 32));
            float intBitsToFloat2 = Float.intBitsToFloat((int) (packedFloatBits & 4294967295L));
            b.left += intBitsToFloat;
            b.top += intBitsToFloat2;
            b.right += intBitsToFloat;
            b.bottom += intBitsToFloat2;
            layoutCoordinator = layoutCoordinator.next;
            if (transformHolder != null) {
                float[] matrix_sQKQjiQ =
                        transformHolder.getUnderlyingMatrix_sQKQjiQ();
                if (!OffsetSentinel.isIdentity(matrix_sQKQjiQ)) {
                    MatrixMath.transformBounds(matrix_sQKQjiQ, b);
                }
            }
        }

        // The casts truncate toward zero, so a transformed edge at 3.9 is stored as 3.
        int i = (int) b.left;
        int i2 = (int) b.top;
        int i3 = (int) b.right;
        int i4 = (int) b.bottom;
        int i5 = layoutNode.key;
        NodeStore nodeStore = this.nodeStore;
        if (!z) {
            int i6 = i5 & 67108863;
            long[] jArr = (long[]) nodeStore.data;
            int i7 = nodeStore.size;
            int i8 = 0;
            while (i8 < jArr.length - 2 && i8 < i7) {
                long j2 = jArr[i8 + 2];
                if (((int) j2 & 67108863) == i6) {
                    // Left goes in the high half and top in the low half, and likewise right and
                    // bottom in the second long; the low value is masked so a negative number
                    // cannot overwrite the high half.
                    jArr[i8] = (i2 & 4294967295L) | ((long) i << 32);
                    jArr[i8 + 1] = (4294967295L & i4) | ((long) i3 << 32);
                    // ORing in the changed bit keeps the key and parent fields as they were.
                    jArr[i8 + 2] = 2305843009213693952L | j2;
                    this.dirty = true;
                    return;
                }
                i8 += 3;
            }
        }
        LayoutNode parent = layoutNode.getParent();
        int i9 = parent != null ? parent.key : -1;
        nodeStore.add(i5, i, i2, i3, i4, i9,
                nodeChain.hasNodeKind(1024), nodeChain.hasNodeKind(16));
        this.dirty = true;
    }

    /**
     * Pre-order depth-first walk: each child is written or refreshed through addNode(false) before
     * its own children, with one recursion level per tree level.
     */
    public final void addChildren(LayoutNode layoutNode) {
        ComposedSlotList childList = layoutNode.getChildList();
        Object[] content = childList.children;
        int size = childList.count;
        for (int i = 0; i < size; i++) {
            LayoutNode layoutNode2 = (LayoutNode) content[i];
            addNode(layoutNode2, false);
            addChildren(layoutNode2);
        }
    }

    /**
     * Marks the first entry with the node's key as changed, if any, and makes sure a frame is
     * posted. When a frame already exists, nothing more happens if the cache time is negative or
     * equals scheduledTime. Otherwise the old frame is cancelled and a new one is posted for the
     * later of the cache time and now plus 16 ms.
     */
    public final void scheduleUpdate(LayoutNode layoutNode) {
        this.dirty = true;
        int i = layoutNode.key & 67108863;
        NodeStore nodeStore = this.nodeStore;
        long[] jArr = (long[]) nodeStore.data;
        int i2 = nodeStore.size;
        int i3 = 0;
        while (i3 < jArr.length - 2 && i3 < i2) {
            long j = jArr[i3 + 2];
            if (((int) j & 67108863) == i) {
                jArr[i3 + 2] = 2305843009213693952L | j;
                break;
            }
            i3 += 3;
        }
        ScheduledFrame scheduledFrame = this.scheduledFrame;
        boolean z = scheduledFrame != null;
        long lastScheduledCaptureTime = this.cache.time;
        if (lastScheduledCaptureTime < 0 && z) {
            return;
        }
        long j2 = this.scheduledTime;
        boolean z2 = j2 == lastScheduledCaptureTime;
        if (z2 && z) {
        } else {
            if (scheduledFrame != null) {
                Handler handler = MainHandler.handler;
                MainHandler.handler.removeCallbacks(scheduledFrame);
            }
            Handler handler2 = MainHandler.handler;
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a cache time of -1 at now 1000 gives 1016 and a 16 ms delay, while a cache
            // time of 1100 gives 1100 and a 100 ms delay.
            this.scheduledTime = Math.max(lastScheduledCaptureTime, 16 + currentTimeMillis);
            ScheduledFrame scheduledFrame2 = new ScheduledFrame(this.flushTask, 0);
            MainHandler.handler.postDelayed(scheduledFrame2, this.scheduledTime - currentTimeMillis);
            this.scheduledFrame = scheduledFrame2;
        }
    }

    /**
     * If the node's measured offset can be computed, it is cached, each direct child is
     * repositioned with moveNode, and an update is scheduled for the node. moveNode shifts the
     * deeper descendants in the store itself. A sentinel result instead rewrites every descendant
     * through addNode and schedules nothing here.
     */
    public final void updateSubtree(LayoutNode layoutNode) {
        long measureBounds = measureBounds(layoutNode);
        if (!PackedMath.isPackedEqual(measureBounds, 9223372034707292159L)) {
            layoutNode.measuredOffset = measureBounds;
            // Clearing offsetDirty lets updateBounds, called from each child's moveNode, reuse
            // this value instead of measuring again.
            layoutNode.offsetDirty = false;
            ComposedSlotList childList = layoutNode.getChildList();
            Object[] objArr = childList.children;
            int i = childList.count;
            for (int i2 = 0; i2 < i; i2++) {
                moveNode((LayoutNode) objArr[i2], false);
            }
            scheduleUpdate(layoutNode);
        } else {
            addChildren(layoutNode);
        }
    }

    /**
     * Recomputes the node's absolute offset and size and mirrors them into nodeStore; a sentinel
     * offset falls back to addNode with the same z. With z false, an unchanged offset and size
     * return early. Otherwise the existing entry is overwritten and marked changed, and if its
     * top-left moved, every descendant entry shifts by the same delta. A node without an entry, or
     * any call with z true, appends a new entry instead.
     */
    public final void moveNode(LayoutNode layoutNode, boolean z) {
        Placeable placeable = layoutNode.measurer.placeable;
        int width = placeable.getWidth();
        int height = placeable.getHeight();

        // The previous offset and size are read before updateBounds overwrites the offset, because
        // the no-change test below needs them.
        long j3 = layoutNode.absoluteOffset;
        long lastSize = layoutNode.lastSize;
        int i = (int) (lastSize >> 32);
        int i2 = (int) (lastSize & 4294967295L);

        updateBounds(layoutNode);
        long j4 = layoutNode.absoluteOffset;
        if (PackedMath.isPackedEqual(j4,
                9223372034707292159L)) {
            addNode(layoutNode, z);
            return;
        }
        // The size is recorded even when the early return follows, so the next call compares
        // against it.
        layoutNode.lastSize = (((long) width) << 32) | (((long) height) & 4294967295L);
        int i3 = (int) (j4 >> 32);
        int i4 = (int) (j4 & 4294967295L);
        int i5 = width + i3;
        int i6 = height + i4;
        if (!z && PackedMath.isPackedEqual(j4, j3) &&
                i == width && i2 == height) {
            return;
        }
        int i7 = layoutNode.key;
        NodeChain nodeChain = layoutNode.chain;
        int i8 = i7;
        NodeStore nodeStore = this.nodeStore;
        if (!z) {
            int i9 = i8 & 67108863;
            long[] jArr = (long[]) nodeStore.data;
            int i10 = nodeStore.size;
            int i11 = 0;
            while (i11 < jArr.length - 2 && i11 < i10) {
                long j5 = jArr[i11 + 2];
                if (((int) j5 & 67108863) == i9) {
                    long j6 = jArr[i11];
                    jArr[i11] = (4294967295L & i4) | ((long) i3 << 32);
                    jArr[i11 + 1] = (4294967295L & i6) | ((long) i5 << 32);
                    jArr[i11 + 2] = j5 | 2305843009213693952L;
                    // Delta from the stored old top-left: old (10, 20) and new (15, 20) give (5,
                    // 0), which is then added to both corners of every descendant entry.
                    int i12 = i3 - ((int) (j6 >> 32));
                    int i13 = i4 - ((int) j6);
                    boolean z2 = true;
                    if (i12 != 0 || i13 != 0) {
                        z2 = false;
                    }
                    if (!z2) {
                        // Shift all descendants by the same delta, walking the tree with an explicit stack
                        long[] jArr2 = (long[]) nodeStore.data;
                        long[] jArr3 = (long[]) nodeStore.spare;
                        int i14 = nodeStore.size;
                        // Seeds the stack with this entry's flags, replacing bits 26 to 51 with
                        // the index just past the entry as the scan start; the low key field names
                        // the parent to match.
                        jArr3[0] = (j5 & ~0xffffffc000000L) | ((long) ((i11 + 3) & 67108863) << 26);
                        int i15 = 1;
                        while (i15 > 0) {
                            i15--;
                            long j8 = jArr3[i15];
                            int i16 = (int) j8 & 67108863;
                            // Popped word: the low field is the parent key to match and the next
                            // field is the start index. The 9-bit field at 52 sets the scan end as
                            // start plus its value, and 511 means scan to the end of the store.
                            int i17 = (int) (j8 >> 26) & 67108863;
                            int i18 = (int) (j8 >> 52) & 511;
                            int i19 = i18 == 511 ? i14 : i18 + i17;
                            if (i17 < 0) {
                                break;
                            }
                            while (i17 < jArr2.length - 2 && i17 < i19) {
                                long j9 = jArr2[i17 + 2];
                                // An entry whose parent field equals the popped key is a child, so
                                // both its corners shift by the delta and it is marked changed.
                                if (((int) (j9 >> 26) & 67108863) == i16) {
                                    long j10 = jArr2[i17];
                                    jArr2[i17] = (((long) (((int) (j10 >> 32)) + i12)) << 32) | (((long) (((int) j10) + i13)) & 4294967295L);
                                    long j11 = jArr2[i17 + 1];
                                    jArr2[i17 + 1] = (((long) (((int) (j11 >> 32)) + i12)) << 32) | (((long) (((int) j11) + i13)) & 4294967295L);
                                    jArr2[i17 + 2] = 2305843009213693952L | j9;
                                    long j12 = (j9 >> 52) & 511;
                                    // A non-zero field at bit 52 pushes this child, scanning from
                                    // just after it, so its own children are shifted too.
                                    if (j12 > 0) {
                                        jArr3[i15] = (j9 & ~0xffffffc000000L) | ((long) ((i17 + 3) & 67108863) << 26);
                                        i15++;
                                    }
                                }
                                i17 += 3;
                            }
                        }
                    }
                    this.dirty = true;
                    return;
                }
                i11 += 3;
            }
        }
        LayoutNode parent = layoutNode.getParent();
        int i20 = parent != null ? parent.key : -1;
        nodeStore.add(i8, i3, i4, i5, i6, i20,
                nodeChain.hasNodeKind(1024), nodeChain.hasNodeKind(16));
        this.dirty = true;
    }

    /**
     * Deletes nothing yet: the first entry with the key gets -1 bounds and the removed marker,
     * which also erases its key so later lookups miss it. The entry is dropped at the compaction
     * in the next flush.
     */
    public final void removeNode(LayoutNode layoutNode) {
        int i = layoutNode.key & 67108863;
        NodeStore nodeStore = this.nodeStore;
        long[] jArr = (long[]) nodeStore.data;
        int i2 = nodeStore.size;
        int i3 = 0;
        while (i3 < jArr.length - 2 && i3 < i2) {
            if (((int) jArr[i3 + 2] & 67108863) == i) {
                jArr[i3] = -1;
                jArr[i3 + 1] = -1;
                jArr[i3 + 2] = 2305843009213693951L;
                break;
            }
            i3 += 3;
        }
        this.dirty = true;
        this.needsCompaction = true;
    }
}
