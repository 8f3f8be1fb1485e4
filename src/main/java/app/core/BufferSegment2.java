/*
 * A node in a circular doubly linked list of byte segments, each covering data from pos up to
 * limit in an 8192-byte array. The no-argument constructor makes a segment that owns a new array;
 * share makes a non-owning view of the same bytes and marks the source shared. Only an owner may
 * receive bytes through writeTo, which moves its unread bytes forward when an append would pass
 * the array end.
 */
package app.core;

public final class BufferSegment2 {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * True once another segment may read this array, and a shared sink may not be compacted.
     */
    public boolean shared;
    public final boolean owner;
    public BufferSegment2 next;
    public BufferSegment2 prev;

    public BufferSegment2(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    public BufferSegment2() {
        this.data = new byte[0x2000];
        this.owner = true;
        this.shared = false;
    }

    public final BufferSegment2 pop() {
        BufferSegment2 next = this.next;
        // A segment linked to itself is the only one in the ring, so null is returned; this
        // segment must be linked, or the relinking fails.
        BufferSegment2 result = next == this ? null : next;
        BufferSegment2 prev = this.prev;
        prev.next = this.next;
        BufferSegment2 next1 = this.next;
        next1.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Inserts segment directly after this one; this must already be linked.
     */
    public final void push(BufferSegment2 segment) {
        segment.prev = this;
        segment.next = this.next;
        BufferSegment2 next = this.next;
        next.prev = segment;
        this.next = segment;
    }

    public final BufferSegment2 share() {
        this.shared = true;
        return new BufferSegment2(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(BufferSegment2 sink, int byteCount) {
        byte[] sinkData = sink.data;
        if(sink.owner) {
            int limit = sink.limit;
            int newLimit = limit + byteCount;
            // Example: with sink pos 100, limit 8000 and byteCount 250, newLimit is 8250, so the
            // 7900 unread bytes move to the front (pos 0, limit 7900) and the write ends at 8150.
            // With byteCount 300, the 8200 bytes needed exceed 8192, and the call is rejected.
            if(newLimit > 0x2000) {
                if(sink.shared) {
                    RemoteConfigCallback.throwIllegalArgument();
                    return;
                }
                int sinkPos = sink.pos;
                if(newLimit - sinkPos > 0x2000) {
                    RemoteConfigCallback.throwIllegalArgument();
                    return;
                }
                // Move the sink's unread bytes to the front to make room.
                ArraysJVMKt.copyInto(sinkData, 0, sinkPos, sinkData, limit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
            ArraysJVMKt.copyInto(this.data, sink.limit, this.pos, sinkData, this.pos + byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        ProcessorDispatch.throwIllegalStateMessage("only owner can write");
    }
}
