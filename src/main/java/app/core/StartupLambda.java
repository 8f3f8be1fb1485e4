/*
 * Holds four small suspend bodies in one class, chosen by variant. invoke calls create to make a
 * fresh instance of the same variant with the first argument stored, then runs invokeSuspend on it
 * with Unit. Variants 0, 2 and 3 return a Boolean test on a state value. Variant 1 installs
 * plugins on a ResourceClosingScope.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StartupLambda extends SuspendLambda implements Function2 {

    public Object argument;
    /**
     * Picks the body, and create copies it unchanged into every new instance.
     */
    public final int variant;

    public StartupLambda(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                StartupLambda startupLambda = new StartupLambda(2, continuation, 0);
                startupLambda.argument = obj;
                return startupLambda;
            case 1:
                StartupLambda startupLambda2 = new StartupLambda(2, continuation, 1);
                startupLambda2.argument = obj;
                return startupLambda2;
            case 2:
                StartupLambda startupLambda3 = new StartupLambda(2, continuation, 2);
                startupLambda3.argument = obj;
                return startupLambda3;
            default:
                StartupLambda startupLambda4 = new StartupLambda(2, continuation, 3);
                startupLambda4.argument = obj;
                return startupLambda4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((StartupLambda) create((Signal) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                // Variant 1 always returns Unit, no matter what invokeSuspend returns.
                StartupLambda startupLambda = (StartupLambda) create((ResourceClosingScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                startupLambda.invokeSuspend(unit);
                return unit;
            case 2:
                return ((StartupLambda) create((ServiceState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StartupLambda) create((StartState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        boolean z = false;
        switch (i) {
            case 0:
                CoroutineUtils.throwOnFailure(obj);
                // Variant 0 yields true for any Signal other than a FinalSignal.
                if (!(((Signal) this.argument) instanceof FinalSignal)) {
                    z = true;
                }
                break;
            case 1:
                ResourceClosingScope resourceClosingScope = (ResourceClosingScope) this.argument;
                CoroutineUtils.throwOnFailure(obj);
                // DefaultPlugin is installed before the NioFilesAvailable plugin is handled.
                PluginSupport.install(resourceClosingScope, DefaultPlugin.plugin, new SwitchFunction1(18));
                ou3 pluginConfig = new ou3(13, new ConfigLambda(5));
                JobCallback jobCallback = new JobCallback(29, pluginConfig);
                ir dispatcher = ji4.a;
                NioFilesAvailable nioFilesAvailable = io.ktor.server.routing.a.L;
                // When a plugin is already registered under NioFilesAvailable's key, the config
                // callback is applied to that instance instead of installing a second one.
                io.ktor.server.routing.a installed = (io.ktor.server.routing.a) PluginSupport.registryOf(resourceClosingScope).get(nioFilesAvailable.getKey());
                if (installed != null) {
                    jobCallback.invoke(installed);
                } else {
                    PluginSupport.install(resourceClosingScope, nioFilesAvailable, jobCallback);
                }
                // The scope's event subscription is added last, after both plugin steps.
                resourceClosingScope.events.subscribe(Checks.event, new SwitchFunction1(19));
                return Unit.INSTANCE;
            case 2:
                CoroutineUtils.throwOnFailure(obj);
                // Variant 2 yields true only for ServiceState.ShutDown.
                if (((ServiceState) this.argument) == ServiceState.ShutDown) {
                    z = true;
                }
                break;
            default:
                CoroutineUtils.throwOnFailure(obj);
                // The default variant yields true for every StartState except START.
                if (((StartState) this.argument) != StartState.START) {
                    z = true;
                }
                break;
        }
        return Boolean.valueOf(z);
    }
}
