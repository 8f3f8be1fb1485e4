/*
 * Adapts a ReadableSource into a java.io.InputStream. Each read and available call first asks the
 * isClosed action and reports failure through FocusContext.fail when it returns true. Reads are
 * forwarded to the source. Closing the stream closes the source and rethrows any checked exception
 * without wrapping it.
 */
package app.core;

import java.io.EOFException;
import java.io.InputStream;

public final class SourceInputStream extends InputStream {
    public final Action isClosed;
    public final ReadableSource source;

    public SourceInputStream(Action action, ReadableSource readableSource) {
        this.isClosed = action;
        this.source = readableSource;
    }

    @Override // java.io.InputStream
    public final int available() {
        if (!((Boolean) this.isClosed.invoke()).booleanValue()) {
            // The buffered byte count is capped at Integer.MAX_VALUE, so 3,000,000,000 buffered
            // bytes report 2147483647.
            return (int) Math.min(this.source.buffer().size, Integer.MAX_VALUE);
        }
        FocusContext.fail("Underlying source is closed.");
        return 0;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            this.source.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // java.io.InputStream
    public final int read() throws EOFException {
        if (((Boolean) this.isClosed.invoke()).booleanValue()) {
            FocusContext.fail("Underlying source is closed.");
            return 0;
        }
        if (this.source.exhausted()) {
            return -1;
        }
        // Masking turns the signed byte into 0–255, so a byte of -1 returns 255 and cannot be
        // mistaken for the end-of-stream value -1.
        return this.source.readByte() & 0xff;
    }

    @Override
    public final String toString() {
        return this.source + ".asInputStream()";
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int i, int byteCount) {
        buffer.getClass();
        if (!((Boolean) this.isClosed.invoke()).booleanValue()) {
            UtilKt.checkBounds(buffer.length, i, byteCount);
            // The source takes an end index rather than a length, so offset 4 with a count of 10
            // is passed as the range 4 to 14.
            return this.source.read(buffer, i, byteCount + i);
        }
        FocusContext.fail("Underlying source is closed.");
        return 0;
    }

    // Rethrows a checked exception from the source without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure lets a checked exception pass through without being declared. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
