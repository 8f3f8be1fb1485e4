/*
 * Adapts a stored in1 target into a one-argument function that applies that target to a dn1
 * receiver. The kind fixed at construction picks which of four receiver methods is called: f for
 * kinds 0, 2, 3, 6–9, 14–16 and 18–23; c for 1, 4, 5 and 17; g for 10, 13, 24 and the default; a
 * for 11 and 12. Every branch returns oj5.a.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import app.core.dn1;
import app.core.in1;
import app.core.oj5;

public final class PlayerActionDispatcher implements Function1 {
    public final int kind;
    public final in1 target;

    public PlayerActionDispatcher(in1 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a dn1 in every branch; any other type throws ClassCastException at
        // the cast.
        switch (this.kind) {
            case 0:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 1:
                ((dn1) obj).c(this.target);
                return oj5.a;
            case 2:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 3:
                ((dn1) obj).f(this.target);
                return oj5.a;
            // Kinds 4, 10, 11 and 19–23 skip the call when the target is null, while the other
            // kinds pass the target through even if it is null.
            case 4:
                in1 target = this.target;
                if (target != null) {
                    ((dn1) obj).c(target);
                }
                return oj5.a;
            case 5:
                ((dn1) obj).c(this.target);
                return oj5.a;
            case 6:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 7:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 8:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 9:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 10:
                in1 target2 = this.target;
                if (target2 != null) {
                    ((dn1) obj).g(target2);
                }
                return oj5.a;
            case 11:
                in1 target3 = this.target;
                if (target3 != null) {
                    ((dn1) obj).a(target3);
                }
                return oj5.a;
            case 12:
                ((dn1) obj).a(this.target);
                return oj5.a;
            case 13:
                ((dn1) obj).g(this.target);
                return oj5.a;
            case 14:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 15:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 16:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 17:
                ((dn1) obj).c(this.target);
                return oj5.a;
            case 18:
                ((dn1) obj).f(this.target);
                return oj5.a;
            case 19:
                in1 target4 = this.target;
                if (target4 != null) {
                    ((dn1) obj).f(target4);
                }
                return oj5.a;
            case 20:
                in1 target5 = this.target;
                if (target5 != null) {
                    ((dn1) obj).f(target5);
                }
                return oj5.a;
            case 21:
                in1 target6 = this.target;
                if (target6 != null) {
                    ((dn1) obj).f(target6);
                }
                return oj5.a;
            case 22:
                in1 target7 = this.target;
                if (target7 != null) {
                    ((dn1) obj).f(target7);
                }
                return oj5.a;
            case 23:
                in1 target8 = this.target;
                if (target8 != null) {
                    ((dn1) obj).f(target8);
                }
                return oj5.a;
            case 24:
                ((dn1) obj).g(this.target);
                return oj5.a;
            // Kind 25 and any value not listed above end here and call g.
            default:
                ((dn1) obj).g(this.target);
                return oj5.a;
        }
    }
}
