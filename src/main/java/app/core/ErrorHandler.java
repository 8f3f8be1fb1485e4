/*
 * One failure handler with two behaviours, chosen by the constructor that ran. Kind 0 logs a
 * module load failure through the scope owner's logger and collects the throwable into the
 * caller's list. Kind 1 notifies a cancellation callback for a launched task, then passes the
 * failure to the handler found in that task's context, or rethrows it when there is none. Both
 * forms register under the same context key.
 */
package app.core;

import java.util.ArrayList;

public final class ErrorHandler extends ContextElementBase implements FailureHandler {

    public final Object scopeOwner;
    public final Object payload;
    /**
     * 0 for the list-collecting form and 1 for the task form; the runtime type of payload and
     * scopeOwner follows from it.
     */
    public final int kind;

    public ErrorHandler(ResourceClosingScope scopeOwner, ArrayList<Throwable> errorList) {
        super(AlignmentConstants.HANDLER_KEY);
        kind = 0;
        this.scopeOwner = scopeOwner;
        this.payload = errorList;
    }

    public ErrorHandler(JobScope scopeOwner, LaunchedTask launchedCoroutine) {
        super(AlignmentConstants.HANDLER_KEY);
        kind = 1;
        this.scopeOwner = scopeOwner;
        this.payload = launchedCoroutine;
    }

    @Override
    public void handleException(Throwable throwable, ExecutionContext context) throws Throwable {
        switch (kind) {
            case 0: {
                ArrayList<Throwable> errorList;
                ((ModuleLogger) ((ResourceClosingScope) scopeOwner).environment.logger).error("Failed to load module", throwable);
                errorList = (ArrayList<Throwable>) payload;
                // Failures pile up in the caller-supplied list rather than stopping at the first
                // one.
                errorList.add(throwable);
                break;
            }
            case 1: {
                JobScope scopeOwner = (JobScope) this.scopeOwner;
                LaunchedTask launchedCoroutine = (LaunchedTask) this.payload;

                ScopeCallback cancellationHandler =
                        new ScopeCallback(1, scopeOwner, launchedCoroutine);

                // The cancellation callback is notified before the failure is forwarded or
                // rethrown.
                DelayUtils.notifyFailure(throwable, cancellationHandler);

                FailureHandler parentHandler =
                        (FailureHandler) launchedCoroutine.coroutineContext
                                .get(AlignmentConstants.HANDLER_KEY);

                // With no handler in the task's context, the throwable propagates to whoever
                // called handleException.
                if (parentHandler == null) {
                    throw throwable;
                } else {
                    parentHandler.handleException(throwable, context);
                }
                break;
            }
        }
    }
}
