/*
 * Callback that receives a range of long values whose end is inclusive.
 */
package app.core;

public interface RangeListener {
    void onRange(long start, long endInclusive);
}
