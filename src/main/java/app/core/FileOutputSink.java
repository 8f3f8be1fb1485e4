/*
 * Writes bytes from a segmented buffer into a file stream, consuming segments as it goes and
 * handing emptied ones to a recycler. Before each segment write it checks the shared timeout's
 * deadline. Checked IO exceptions are rethrown unchecked, so the sink methods need no throws
 * clause.
 */
package app.core;

import java.io.FileOutputStream;

public final class FileOutputSink implements OutputSink {
    public final FileOutputStream file;
    public final IoTimeout timeout;

    public FileOutputSink(FileOutputStream file, IoTimeout timeout) {
        this.file = file;
        this.timeout = timeout;
    }

    @Override
    public void write(SegmentBuffer source, long byteCount) {
        try {
            // byteCount must lie within 0..source.size, and this is checked before anything is
            // consumed.
            EpgUtils.checkBounds(source.size, 0L, byteCount);

            while (byteCount > 0L) {
                this.timeout.checkDeadline();
                BufferSegment2 segment = source.head;

                // Copies at most what remains in the head segment: for 100 requested bytes and a
                // segment with pos 20 and limit 70, this pass writes 50 bytes and leaves 50.
                int toCopy =
                        (int) Math.min(byteCount, segment.limit - segment.pos);

                this.file.write(segment.data, segment.pos, toCopy);

                segment.pos += toCopy;
                source.size -= (long) toCopy;
                byteCount -= (long) toCopy;

                // A fully drained segment is unlinked and recycled; a partly drained one stays at
                // the head for the next call.
                if (segment.pos == segment.limit) {
                    source.head = segment.pop();
                    SegmentRecycler.recycle(segment);
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public void close() {
        try {
            this.file.close();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public void flush() {
        try {
            this.file.flush();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public IoTimeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "sink(" + this.file + ")";
    }

    /**
     * The cast to T is erased, so the original checked throwable is thrown unchanged; the return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(
            Throwable throwable
    ) throws T {
        throw (T) throwable;
    }
}
