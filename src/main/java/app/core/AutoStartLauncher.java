/*
 * Implements a no-argument Action that holds eight captured values and runs one of two behaviors
 * picked by kind. Each constructor fixes kind: 0 for the first and 1 for the second. The nine
 * public fields are shared by both kinds, so the same field holds unrelated values depending on
 * which constructor ran. Kind 0 may start a dialog task on a coroutine scope and then returns
 * oj5.a. Kind 1 forwards every captured value to ViewModelLazyKt.a and returns that call's result.
 */
package app.core;

import android.content.Context;

import androidx.activity.ComponentActivity;

import cafe.adriel.voyager.navigator.Navigator;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;

public final class AutoStartLauncher implements Action {
    public final int kind;
    public final Object scope;
    public final Object flag;
    public final Object state;
    public final Object owner;
    public final Object store;
    public final Object params;
    public final Object context;
    public final Object navigator;

    /**
     * Kind 0 constructor. The repository goes into params, the context into context, and the third
     * and fourth state holders into owner and store. invoke reads them back from those same
     * fields.
     */
    public AutoStartLauncher(wq0 coroutineScope, fb3 mutableState, fb3 mutableState2, ContinueWatchingRepo continueWatchingRepo, Context context, Navigator navigator, fb3 mutableState3, fb3 mutableState4) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.flag = mutableState;
        this.state = mutableState2;
        this.params = continueWatchingRepo;
        this.context = context;
        this.navigator = navigator;
        this.owner = mutableState3;
        this.store = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                wq0 coroutineScope = (wq0) this.scope;
                DashboardState mutableState = (fb3) this.flag;
                fb3 mutableState2 = (fb3) this.state;
                ContinueWatchingRepo continueWatchingRepo = (ContinueWatchingRepo) this.params;
                Context context = (Context) this.context;
                Navigator navigator = (Navigator) this.navigator;
                fb3 mutableState3 = (fb3) this.owner;
                fb3 mutableState4 = (fb3) this.store;
                DialogState dialogState = (DialogState) mutableState.getValue();
                // The boolean in state works as a one-shot guard. It is set to TRUE before the
                // launch, so later invocations do nothing while it stays TRUE, even if a dialog is
                // still present. A null dialog also leads to no launch. The same holder is passed
                // into DialogActionTask.
                if (dialogState != null && !((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState2.setValue(Boolean.TRUE);
                    FlowSharing.launch(coroutineScope, null, null, new DialogActionTask(dialogState, continueWatchingRepo, context, mutableState, navigator, mutableState3, mutableState4, mutableState2, null, 2), 3);
                    break;
                }
                break;
            default:
                // The casts follow the order of the kind 1 constructor's parameters: the String
                // sits in params and the Qualifier in context. Moving a field assignment in either
                // constructor breaks this mapping.
                return ViewModelLazyKt.a((Action) this.scope, (is5) this.flag, (ComponentActivity) this.state, (td2) this.owner, (hs5) this.store, (String) this.params, (Qualifier) this.context, (Action) this.navigator);
        }
        return oj5.a;
    }

    /**
     * Kind 1 constructor. The fields are filled in parameter order, so their names do not describe
     * the values they hold for this kind.
     */
    public AutoStartLauncher(Action action, is5 storeOwner, ComponentActivity componentActivity, td2 vmClass, hs5 viewModelStore, String str, Qualifier qualifier, Action action2) {
        this.kind = 1;
        this.scope = action;
        this.flag = storeOwner;
        this.state = componentActivity;
        this.owner = vmClass;
        this.store = viewModelStore;
        this.params = str;
        this.context = qualifier;
        this.navigator = action2;
    }
}
