/*
 * Tracks why and how a job is finishing: the root cause, further distinct exceptions gathered
 * after it, and the job's handler list. addExceptionLocked makes the first failure the root cause.
 * Later different ones go into a holder that grows from null to one Throwable to an ArrayList.
 * sealExceptions returns them all, root first, and replaces the holder with a marker. The state is
 * active while no root cause is set and cancelling once one is.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CompletionState implements JobState {
    /**
     * Field updaters give atomic access to the volatile fields below without wrapper objects.
     */
    public static final AtomicIntegerFieldUpdater isCompletingUpdater;
    public static final AtomicReferenceFieldUpdater rootCauseUpdater;
    public static final AtomicReferenceFieldUpdater exceptionsHolderUpdater;

    public final HandlerList list;

    // The updaters look these fields up by name, so the names must stay as they are.
    private volatile int _isCompleting$volatile;

    private volatile Object _rootCause$volatile;

    private volatile Object _exceptionsHolder$volatile;

    static {
        isCompletingUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_isCompleting$volatile");
        rootCauseUpdater = AtomicReferenceFieldUpdater.newUpdater(CompletionState.class, Object.class, "_rootCause$volatile");
        exceptionsHolderUpdater = AtomicReferenceFieldUpdater.newUpdater(CompletionState.class, Object.class, "_exceptionsHolder$volatile");
    }

    /**
     * A non-null th makes the state start out already cancelling; the completing flag starts at 0.
     */
    public CompletionState(HandlerList nodeList, Throwable th) {
        this.list = nodeList;
        this._isCompleting$volatile = 0;
        this._rootCause$volatile = th;
    }

    @Override
    public final HandlerList getList() {
        return this.list;
    }

    public final Throwable getRootCause() {
        return (Throwable) rootCauseUpdater.get(this);
    }

    /**
     * Each step is a separate get or set, not a compare-and-set, so calls must not overlap.
     * Identity decides repeats. Example: adding A, B, C to an empty state gives root A and holder
     * [B, C]; adding A again changes nothing.
     */
    public final void addExceptionLocked(Throwable th) {
        Throwable th2 = getRootCause();
        if (th2 == null) {
            rootCauseUpdater.set(this, th);
            return;
        }
        if (th != th2) {
            Object obj = exceptionsHolderUpdater.get(this);
            if (obj == null) {
                exceptionsHolderUpdater.set(this, th);
                return;
            }
            if (obj instanceof ArrayList) {
                ((ArrayList) obj).add(th);
                return;
            } else if (obj instanceof Throwable) {
                // One held Throwable becomes a list only for a different object; an existing list
                // accepts repeats.
                if (th != obj) {
                    ArrayList exceptions = new ArrayList(4);
                    exceptions.add(obj);
                    exceptions.add(th);
                    exceptionsHolderUpdater.set(this, exceptions);
                    return;
                }
                return;
            } else {
                // A holder that is neither a list nor a Throwable is passed to the error helper,
                // and nothing is stored.
                Errors2.stateError(obj, "State is ");
                return;
            }
        }
    }

    @Override
    public final boolean isActive() {
        return getRootCause() == null;
    }

    /**
     * With root A, holder [B, C] and th D the result is [A, B, C, D]; an existing list is reused,
     * not copied.
     */
    public final ArrayList sealExceptions(Throwable th) {
        ArrayList exceptions;
        Object obj = exceptionsHolderUpdater.get(this);
        if (obj == null) {
            exceptions = new ArrayList(4);
        } else if (obj instanceof Throwable) {
            exceptions = new ArrayList(4);
            exceptions.add(obj);
        } else if (obj instanceof ArrayList) {
            exceptions = (ArrayList) obj;
        } else {
            Errors2.stateError(obj, "State is ");
            return null;
        }
        Throwable th2 = getRootCause();
        if (th2 != null) {
            exceptions.add(0, th2);
        }
        // Here equals decides, so a th equal to the root cause is dropped, and a null th adds
        // nothing.
        if (th != null && !th.equals(th2)) {
            exceptions.add(th);
        }
        // After this the returned list is no longer reachable through this state.
        exceptionsHolderUpdater.set(this, CoroutineUtils.SEALED);
        return exceptions;
    }

    public final boolean isCancelling() {
        return getRootCause() != null;
    }

    @Override
    public final String toString() {
        String str = "Finishing[cancelling=" + isCancelling() + ", completing=" + (isCompletingUpdater.get(this) == 1) + ", rootCause=" + getRootCause() + ", exceptions=" + exceptionsHolderUpdater.get(this) + ", list=" + this.list + ']';
        return str;
    }
}
