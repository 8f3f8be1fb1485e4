/*
 * Holds one result that is set exactly once, either passed in directly or computed by a callable
 * on a shared executor. Listeners are notified on the main thread: success listeners receive the
 * value, and failure listeners receive the error.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ResultTask {
    /**
     * Volatile so that a result written on a worker thread is seen by main-thread reads.
     */
    public volatile TaskResult result = null;
    /**
     * Shared by all tasks; the system property switches it to DirectExecutor, and otherwise a
     * cached thread pool is used.
     */
    public static Executor executor = "true".equals(System.getProperty("lottie.testing.directExecutor")) ?
            new DirectExecutor(0) : Executors.newCachedThreadPool(new TaskThreadFactory());
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public ResultTask(ResultValue result){
        setResult(new TaskResult(result));
    }

    public ResultTask(Callable<TaskResult> taskCallable){
        CallableRunner runner = new CallableRunner(taskCallable);
        // The task is linked before execute, so the runner has it from the moment it starts.
        runner.task = this;
        executor.execute(runner);
    }

    public final void setResult(TaskResult result){
        // A second set is rejected and the first result is kept.
        if(this.result != null) {
            ProcessorDispatch.throwIllegalStateMessage("A task may only be set once.");
            return;
        }
        this.result = result;
        // On the main thread, listeners run inline; from any other thread, notification is posted
        // to the main looper.
        if(Looper.myLooper() == Looper.getMainLooper()){
            notifySuccessListeners();
            return;
        }
        mainThreadHandler.post(new NotifyRunnable(20, this));
    }

    public final void notifySuccessListeners(){
        TaskResult result = this.result;
        if(result == null) return;

        ResultValue value = result.value;
        if(value != null) {
            synchronized (this) {
                // Iterates over a copy, so a listener added during a callback does not modify the
                // set while it is being looped over.
                for(ResultListener listener : new ArrayList<>(successListeners)) listener.onResult(value);
            }
            return;
        }
        notifyFailureListeners(result.error);
    }

    public final LinkedHashSet<ResultListener> successListeners = new LinkedHashSet<>(1);
    public final synchronized void addSuccessListener(ResultListener listener) {
        // A listener added after a value exists is called at once, and is still stored afterwards.
        if(result != null && result.value != null) {
            listener.onResult(result.value);
        }

        successListeners.add(listener);
    }

    public final LinkedHashSet<ResultListener> failureListeners = new LinkedHashSet<>(1);
    public final synchronized void addFailureListener(ResultListener listener) {
        if(result != null && result.error != null) {
            listener.onResult(result.error);
        }

        failureListeners.add(listener);
    }

    public final synchronized void notifyFailureListeners(Throwable throwable) {
        ArrayList<ResultListener> listeners = new ArrayList<>(failureListeners);
        if (listeners.isEmpty()) {
            LogUtils.warn("Lottie encountered an error but no failure listener was added:", throwable);
            return;
        }

        for (ResultListener l : listeners) {
            l.onResult(throwable);
        }
    }
}
