/*
 * A node in a doubly linked chain of byte segments, each backed by an 8192-byte array with
 * readable bytes between pos and limit. sharedCopy lets several segments read one array and counts
 * them in a SharedCounter. writeTo moves bytes into an owning segment and compacts it when it
 * lacks room at the end. insertAfter and unlink keep the prev and next links of the neighbours
 * consistent.
 */
package app.core;

public final class BufferSegment {

    public final byte[] data;
    /**
     * Index of the first unread byte in data.
     */
    public int pos;
    /**
     * One past the last readable byte; readable bytes run from pos to limit, and writable room
     * from limit to the array end.
     */
    public int limit;

    /**
     * True only for segments that allocated their own array; writeTo refuses a sink that is not an
     * owner.
     */
    public boolean owner;

    public BufferSegment next;

    public BufferSegment prev;

    /**
     * Null until the first sharedCopy; holds the number of segments reading the same array.
     */
    public SharedCounter shared;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
    }

    /**
     * Wraps an existing array without taking ownership, so writes into this segment are refused.
     */
    public BufferSegment(byte[] bytes, int pos, int limit, SharedCounter sharedCounter) {
        this.data = bytes;
        this.pos = pos;
        this.limit = limit;
        this.shared = sharedCounter;
        this.owner = false;
    }

    public final int writableBytes() {
        return this.data.length - this.limit;
    }

    public final int readableBytes() {
        return this.limit - this.pos;
    }

    public final byte byteAt(int index) {
        return this.data[this.pos + index];
    }

    /**
     * Joins the neighbours and returns the former next: unlinking B from A<->B<->C leaves A<->C
     * and returns C.
     */
    public final BufferSegment unlink() {
        BufferSegment nextSegment = this.next;
        BufferSegment prevSegment = this.prev;
        if (prevSegment != null) {
            prevSegment.next = this.next;
        }
        BufferSegment followingSegment = this.next;
        if (followingSegment != null) {
            followingSegment.prev = this.prev;
        }
        this.next = null;
        this.prev = null;
        return nextSegment;
    }

    public final void insertAfter(BufferSegment bufferSegment) {
        bufferSegment.prev = this;
        bufferSegment.next = this.next;
        BufferSegment nextSegment = this.next;
        if (nextSegment != null) {
            nextSegment.prev = bufferSegment;
        }
        this.next = bufferSegment;
    }

    // Returns a segment that shares this segment's bytes and bumps the share count.
    public final BufferSegment sharedCopy() {
        SharedCounter sharedCounter = this.shared;
        if (sharedCounter == null) {
            BufferSegment poolLock = BufferPool.lock;
            sharedCounter = new SharedCounter();
            this.shared = sharedCounter;
        }
        int start = this.pos;
        int end = this.limit;
        SharedCounter.updater.incrementAndGet(sharedCounter);
        return new BufferSegment(this.data, start, end, sharedCounter);
    }

    // Moves byteCount bytes into sink, compacting sink first when it lacks room at its end.
    public final void writeTo(BufferSegment sink, int byteCount) {
        if (!sink.owner) {
            ProcessorDispatch.throwIllegalStateMessage("only owner can write");
            return;
        }
        // Compaction happens only when the sink has no sharers and the total still fits. For
        // example, with pos 3000, limit 8000 and 2000 bytes to write, 8000+2000-3000 = 7000 fits,
        // so the 5000 unread bytes move to index 0 and limit becomes 5000.
        if (sink.limit + byteCount > 8192) {
            SharedCounter sharedCounter = sink.shared;
            if (sharedCounter != null && sharedCounter.count > 0) {
                Requirements.fail();
                return;
            }
            int sinkLimit = sink.limit;
            if ((sinkLimit + byteCount) - sink.pos > 8192) {
                Requirements.fail();
                return;
            }
            byte[] sinkBytes = sink.data;
            ByteArrays.copyInto(sinkBytes, 0, sink.pos, sinkBytes, sink.limit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        byte[] sourceBytes = this.data;
        byte[] targetBytes = sink.data;
        int targetOffset = sink.limit;
        ByteArrays.copyInto(sourceBytes, targetOffset, this.pos, targetBytes, this.pos + byteCount);
        sink.limit += byteCount;
        // The source gives up the bytes it copied by advancing its own pos.
        this.pos += byteCount;
    }
}
