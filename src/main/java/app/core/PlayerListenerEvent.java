/*
 * Media3 ListenerSet.Event that delivers one kind of player notification. It captures a
 * SimpleBasePlayer.State and an integer selector, and each time ListenerSet invokes it with a
 * registered listener, the selector picks which static SimpleBasePlayer method receives that state
 * and the listener. The numbering is positional: selectors 0 through 25 each have their own
 * target, and every other value goes to the default.
 */
package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerListenerEvent implements ListenerSet.Event {
    /**
     * Fixed at construction and never checked, so a value outside 0 to 25 is not rejected but
     * routed to the default case.
     */
    public final int eventType;
    /**
     * The same State object is passed to every listener this event is invoked with, so all
     * listeners see identical state.
     */
    public final SimpleBasePlayer.State state;

    /**
     * The argument order is state first and selector second, the reverse of the assignment order
     * below.
     */
    public PlayerListenerEvent(SimpleBasePlayer.State state2, int i) {
        this.eventType = i;
        this.state = state2;
    }

    /**
     * The listener arrives untyped and each case casts it to Player.Listener, so invoking this
     * with an object of another type throws ClassCastException before any target runs.
     */
    @Override
    public final void invoke(Object obj) {
        Object obj2 = obj;
        // Each case returns straight after its call, so exactly one target runs per invocation.
        switch (this.eventType) {
            case 0:
                SimpleBasePlayer.J(this.state, (Player.Listener) obj2);
                return;
            case 1:
                SimpleBasePlayer.E(this.state, (Player.Listener) obj2);
                return;
            case 2:
                SimpleBasePlayer.j(this.state, (Player.Listener) obj2);
                return;
            case 3:
                SimpleBasePlayer.b(this.state, (Player.Listener) obj2);
                return;
            case 4:
                SimpleBasePlayer.U(this.state, (Player.Listener) obj2);
                return;
            case 5:
                SimpleBasePlayer.e0(this.state, (Player.Listener) obj2);
                return;
            case 6:
                SimpleBasePlayer.O(this.state, (Player.Listener) obj2);
                return;
            case 7:
                SimpleBasePlayer.v(this.state, (Player.Listener) obj2);
                return;
            case 8:
                SimpleBasePlayer.W(this.state, (Player.Listener) obj2);
                return;
            case 9:
                SimpleBasePlayer.i(this.state, (Player.Listener) obj2);
                return;
            case 10:
                SimpleBasePlayer.X(this.state, (Player.Listener) obj2);
                return;
            case 11:
                SimpleBasePlayer.R(this.state, (Player.Listener) obj2);
                return;
            case 12:
                SimpleBasePlayer.f0(this.state, (Player.Listener) obj2);
                return;
            case 13:
                SimpleBasePlayer.d(this.state, (Player.Listener) obj2);
                return;
            case 14:
                SimpleBasePlayer.x(this.state, (Player.Listener) obj2);
                return;
            case 15:
                SimpleBasePlayer.k0(this.state, (Player.Listener) obj2);
                return;
            case 16:
                SimpleBasePlayer.C(this.state, (Player.Listener) obj2);
                return;
            case 17:
                SimpleBasePlayer.g0(this.state, (Player.Listener) obj2);
                return;
            case 18:
                SimpleBasePlayer.T(this.state, (Player.Listener) obj2);
                return;
            case 19:
                SimpleBasePlayer.B(this.state, (Player.Listener) obj2);
                return;
            case 20:
                SimpleBasePlayer.d0(this.state, (Player.Listener) obj2);
                return;
            case 21:
                SimpleBasePlayer.h0(this.state, (Player.Listener) obj2);
                return;
            case 22:
                SimpleBasePlayer.P(this.state, (Player.Listener) obj2);
                return;
            case 23:
                SimpleBasePlayer.h(this.state, (Player.Listener) obj2);
                return;
            case 24:
                SimpleBasePlayer.k(this.state, (Player.Listener) obj2);
                return;
            case 25:
                SimpleBasePlayer.q(this.state, (Player.Listener) obj2);
                return;
            // Catches negative selectors and any above 25, sending them to N.
            default:
                SimpleBasePlayer.N(this.state, (Player.Listener) obj2);
                return;
        }
    }
}
