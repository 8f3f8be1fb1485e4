/*
 * Function1 that configures the ListBuilder passed to it: it sets initial focus to the
 * FocusRequester currently held in stateProvider and adds primaryAction as primary. It adds
 * secondaryAction as secondary only when includeSecondary was true at construction, then returns
 * Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplyConfigLambda implements Function1 {
    public final MutableState stateProvider;
    public final FocusRequester primaryAction;
    public final boolean includeSecondary;
    public final FocusRequester secondaryAction;

    public ApplyConfigLambda(MutableState mutableState, FocusRequester focusRequester, boolean z, FocusRequester focusRequester2) {
        this.stateProvider = mutableState;
        this.primaryAction = focusRequester;
        this.includeSecondary = z;
        this.secondaryAction = focusRequester2;
    }

    @Override
    public final Object invoke(Object obj) {
        ListBuilder listBuilder = (ListBuilder) obj;
        // The state is read on every invocation, so a later change is picked up on the next call;
        // its value must be a FocusRequester or the cast throws.
        listBuilder.setInitialFocus((FocusRequester) this.stateProvider.getValue());
        listBuilder.addPrimary(this.primaryAction);
        if (this.includeSecondary) {
            listBuilder.addSecondary(this.secondaryAction);
        }
        return Unit.INSTANCE;
    }
}
