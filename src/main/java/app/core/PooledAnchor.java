package app.core;

public final class PooledAnchor {
    public static final CharBuffer POOL = new CharBuffer(20);
    public int index;
    public AnchorRef first;
    public AnchorRef second;

    // Reuses a pooled instance when one is available.
    public static PooledAnchor obtain() {
        // acquire returns null when the pool is empty. A reused instance keeps its old field
        // values.
        PooledAnchor pooled = (PooledAnchor) POOL.acquire();
        return pooled == null ? new PooledAnchor() : pooled;
    }
}
