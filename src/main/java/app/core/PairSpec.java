/*
 * PairBase subtype built from a position and a width, adding nothing.
 */
package app.core;

public final class PairSpec extends PairBase {
    public PairSpec(int position, int width) {
        super(position, width);
    }
}
