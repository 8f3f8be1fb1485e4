/*
 * Cleanup callback that ends an ObjectBox query observation: invoking it cancels the
 * DataSubscription and then closes its Query, returning Unit. Every branch of the mode switch,
 * cases 0 to 18 and the default, does exactly this, so mode has no effect on what happens and any
 * int, negative included, behaves the same.
 */
package app.core;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionCloser implements Function0<Unit> {
    public final DataSubscription subscription;
    public final Query query;
    /**
     * Stored from the constructor's third argument and read only by the switch in invoke.
     */
    public final int mode;

    public SubscriptionCloser(DataSubscription subscription, Query query, int i) {
        this.mode = i;
        this.subscription = subscription;
        this.query = query;
    }

    @Override
    public final Unit invoke() {
        // Since the branches are identical, a new mode value needs no case of its own; a case only
        // matters if its body is changed to differ.
        switch (this.mode) {
            case 0:
                // Cancel runs first so the observer is detached before the query it was watching
                // is closed.
                this.subscription.cancel();
                // Closing releases the query's resources; the closer ends both objects, so neither
                // should be used after invoke.
                this.query.close();
                // Unit.INSTANCE is returned so the object can serve where a Kotlin () -> Unit is
                // expected.
                return Unit.INSTANCE;
            case 1:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 2:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 3:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 4:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 5:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 6:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 7:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 8:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 9:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 10:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 11:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 12:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 13:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 14:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 15:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 16:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 17:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            case 18:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
            // The default branch covers every mode above 18 and any negative one.
            default:
                this.subscription.cancel();
                this.query.close();
                return Unit.INSTANCE;
        }
    }
}
