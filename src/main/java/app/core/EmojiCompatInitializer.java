/*
 * Holds an application Context and uses it for four jobs: background startup work, a provider
 * graph, package lookups and instant-app checks. initialize passes the work to a single background
 * thread. buildComponentGraph wires providers into a ManagedResources and needs context set first,
 * as do getPackageInfo and isCallingAppTrusted. The no-argument constructor leaves context null,
 * so a caller must assign the field before using those three methods.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiCompatInitializer implements StartupInitializer {
    public Context context;

    public EmojiCompatInitializer() {
    }

    @Override
    public void initialize(AppUtils appUtils) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Core size zero with at most one thread and an unbounded deque means tasks run one at a
        // time on a single worker. That worker ends after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task receives its own executor along with this initializer and the argument.
        threadPoolExecutor.execute(new InitRunnable(this, appUtils, threadPoolExecutor, 11));
    }

    public ManagedResources buildComponentGraph() {
        Context context = this.context;
        // Fails fast here rather than building providers around a null context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ManagedResources managedResources = new ManagedResources();
        // Wrapping a provider in SingletonProvider.of makes it shared, so consumers of the same
        // field see one instance.
        managedResources.initial = SingletonProvider.of(Strings.PROVIDER);
        // sink wraps the context, and every later provider is built from sink or from providers
        // derived from it.
        ContextProvider contextProvider = new ContextProvider(1, context);
        managedResources.sink = contextProvider;
        ContextProvider contextProvider2 = new ContextProvider(0, contextProvider);
        managedResources.scheduled = SingletonProvider.of(new PairProvider(contextProvider, contextProvider2, 0));
        managedResources.cache = new IndexedProvider(managedResources.sink, 1);
        managedResources.pending = SingletonProvider.of(new IndexedProvider(managedResources.sink, 0));
        managedResources.connection = SingletonProvider.of(new PairProvider(managedResources.cache, managedResources.pending, 1));
        ConstantProvider constantProvider = new ConstantProvider(1);
        // One shared instance feeds all three consumers below
        TripleProvider sharedInputs = new TripleProvider(managedResources.sink, managedResources.connection, constantProvider, 0);
        // All three parts of status read the same initial, scheduled, connection and sharedInputs
        // instances, so they share state rather than each getting their own copies.
        managedResources.status = SingletonProvider.of(new TripleProvider(new CompositeProvider(managedResources.initial, managedResources.scheduled, sharedInputs, managedResources.connection, managedResources.connection), new AggregateProvider(managedResources.sink, managedResources.scheduled, managedResources.connection, sharedInputs, managedResources.initial, managedResources.connection, managedResources.connection), new CombinedProvider(managedResources.initial, managedResources.connection, sharedInputs, managedResources.connection), 1));
        return managedResources;
    }

    /**
     * The argument order is the reverse of PackageManager.getPackageInfo: flags come first and the
     * package name second. NameNotFoundException propagates when the package is absent.
     */
    public PackageInfo getPackageInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    public boolean isCallingAppTrusted() {
        Context context = this.context;
        // When the caller is this same process, the answer comes from LiveTvCell.isInstantApp on
        // the stored context instead of a UID lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return LiveTvCell.isInstantApp(context);
        }
        if (AppDefaults.supportsInstantApps()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid can return null for an unknown UID, and that case falls through to
            // false.
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    /**
     * i selects how the context is stored. A value of 2 keeps it as given. A value of 3 runs
     * DirectionUtils.requireNonNull on both the context and its application context. Any other
     * value stores the application context without those checks.
     */
    public EmojiCompatInitializer(Context context, int i) {
        if (i != 2) {
            if (i != 3) {
                this.context = context.getApplicationContext();
                return;
            }
            DirectionUtils.requireNonNull(context);
            Context applicationContext = context.getApplicationContext();
            DirectionUtils.requireNonNull(applicationContext);
            this.context = applicationContext;
            return;
        }
        this.context = context;
    }
}
