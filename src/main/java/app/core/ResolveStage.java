/*
 * Singleton stage that reads its first argument as an h84 key and looks that key up in the
 * holder's za3 table; when the table is null the lookup is skipped.
 */
package app.core;

public final class ResolveStage extends BaseStage {
    public static final ResolveStage INSTANCE = new ResolveStage(0, 1, 1);

    @Override // app.core.BaseStage
    public final void c(ee0 args, bp target, gy4 writer, vb4 holder, gk3 observer) {
        h84 key = (h84) args.g(0);
        za3 table = holder.i;
        if (table != null) {
            nq3 entry = (nq3) table.g(key);
        }
    }

    public ResolveStage(int first, int second, int third) {
        super(first, second, third);
    }
}
