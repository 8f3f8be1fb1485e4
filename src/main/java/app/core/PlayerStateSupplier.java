/*
 * Supplies a value computed from a player state on demand by calling one of four SimpleBasePlayer
 * helpers with the captured state and flag. kind selects the helper.
 */
package app.core;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements ValueSupplier {

    public final int kind;
    public final SimpleBasePlayer.State state;
    public final boolean flag;

    /**
     * kind comes last in the parameter list even though it is stored first.
     */
    public PlayerStateSupplier(SimpleBasePlayer.State state, boolean z, int i) {
        this.kind = i;
        this.state = state;
        this.flag = z;
    }

    @Override // app.core.ValueSupplier
    public final Object get() {
        // 0 calls c0, 1 calls b0, 2 calls j0, and any other value calls y.
        switch (this.kind) {
            case 0:
                return SimpleBasePlayer.c0(this.state, this.flag);
            case 1:
                return SimpleBasePlayer.b0(this.state, this.flag);
            case 2:
                return SimpleBasePlayer.j0(this.state, this.flag);
            default:
                return SimpleBasePlayer.y(this.state, this.flag);
        }
    }
}
