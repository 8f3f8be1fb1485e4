/*
 * Runs one of twenty-nine numbered small actions, plus a default, chosen by an integer kind and
 * applied to a single untyped target, and returns the action's value or Unit.a. The constructor
 * fixes both fields, and invoke casts target to whatever type the chosen case needs, so a
 * mismatched pair fails with ClassCastException only when invoked. The cases are independent of
 * each other: hiding system bars and edge-to-edge setup, copying headers, cookies and parameters,
 * releasing resources under a read/write lock, sending a protocol ping, and building class-path
 * roots by reading zip central directories. Every throwable raised inside a case is rethrown
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import com.ixrotra.iptv.presentation.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URL;
import java.nio.file.WatchService;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.android.scope.ServiceExtKt;
import org.koin.core.scope.Scope;

import okio.internal.ResourceFileSystem;

import app.core.Action;
import app.core.AppComposables;
import app.core.BufferedSource2;
import app.core.BuilderFactory;
import app.core.BundleBuilder;
import app.core.CancellableContinuation;
import app.core.ChangedBits;
import app.core.Checks;
import app.core.CollectionSizes;
import app.core.ColumnWidths;
import app.core.ComposeCallback;
import app.core.ContainerKind;
import app.core.ContinuationHolder;
import app.core.ControllerApi23;
import app.core.ControllerApi26;
import app.core.ControllerApi35;
import app.core.CookieList;
import app.core.DarkThemeCheck;
import app.core.DelayUtils;
import app.core.DelayedValue;
import app.core.DirectionUtils;
import app.core.DispatchFunction2;
import app.core.Disposable2;
import app.core.EdgeToEdgeApi23;
import app.core.EdgeToEdgeApi26;
import app.core.EdgeToEdgeApi28;
import app.core.EdgeToEdgeApi29;
import app.core.EdgeToEdgeApi30;
import app.core.EdgeToEdgeConfig;
import app.core.EdgeToEdgeImpl;
import app.core.EdgeToEdgeStyle;
import app.core.EmptyMap;
import app.core.Encodings;
import app.core.EocdRecord;
import app.core.ErrorCode;
import app.core.ErrorReporter;
import app.core.FileSource;
import app.core.FilteredSequence;
import app.core.FlatSequence;
import app.core.FlowSharing;
import app.core.FocusRequest;
import app.core.FocusTraversal;
import app.core.HeaderAction;
import app.core.HeadersResult;
import app.core.HeadersSource;
import app.core.InputSourceUtil;
import app.core.JsonSerialModule;
import app.core.KeyChecker;
import app.core.KeyCollector;
import app.core.KeyTable;
import app.core.Keywords;
import app.core.LazyField;
import app.core.LifecycleHost;
import app.core.LifecycleObserver;
import app.core.LifecycleOwner;
import app.core.ListUtils;
import app.core.Location;
import app.core.LocationFactory;
import app.core.LongParser;
import app.core.MappedSequence;
import app.core.MultiFunction;
import app.core.MultiLambda;
import app.core.MutableState;
import app.core.Pair;
import app.core.ParameterHolder;
import app.core.PlaybackService;
import app.core.PrefsEditor;
import app.core.Predicates;
import app.core.ProcessorDispatch;
import app.core.ProtocolConnection;
import app.core.Request;
import app.core.RequestHolder;
import app.core.ResourceHolder;
import app.core.SearchController;
import app.core.SegmentBuffer;
import app.core.Selector;
import app.core.SequenceIterator;
import app.core.SequenceUtils;
import app.core.SerialDescriptorImpl;
import app.core.ServiceCall;
import app.core.SessionInfo;
import app.core.StateLevel;
import app.core.StateValue;
import app.core.Storage;
import app.core.StringSearch;
import app.core.SuspendFunctionImpl;
import app.core.SystemBarStyle;
import app.core.TaskDispatcher;
import app.core.TextPattern;
import app.core.TimeRange;
import app.core.TokenSequence;
import app.core.TypedHolder;
import app.core.UiHelpers;
import app.core.Unit;
import app.core.ValueFactory;
import app.core.ValueMap;
import app.core.ValueMapBuilder;
import app.core.ValueProvider;
import app.core.ValueProviderImpl;
import app.core.ZipEntryHeader;
import app.core.ZipReader;
import app.core.ZipTree;

/**
 * Holds no state besides its two final fields, so one instance can be invoked repeatedly; each
 * call re-reads the target's current state.
 */
public final class TaskRunner implements Action {

    /**
     * Kind values outside 0 to 28 fall through to the default branch, which expects a Selector
     * target.
     */
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind; each case casts it and fails on a
     * mismatch.
     */
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The try wraps the whole switch so that checked exceptions from cases such as 9 and 18
        // can leave invoke, which declares none.
        try {
            switch (this.kind) {
                case 0:
                    {
                        View view = (View) this.target;
                        Context context = view.getContext();
                        // getClass() is used only to fail fast with NullPointerException when the
                        // view has no context.
                        context.getClass();
                        // Requires the view's context to be an Activity itself; a view whose
                        // context is a wrapper around the activity fails this cast.
                        Window window = ((Activity) context).getWindow();
                        TypedHolder typedHolder = new TypedHolder(view);
                        // Picks a controller by SDK level: 35 and up, 30 to 34, 26 to 29, 23 to
                        // 25, and below 23, each wrapping the same window and view holder.
                        int i = Build.VERSION.SDK_INT;
                        UiHelpers controllerCompat;
                        if (i >= 35) {
                            controllerCompat = new ControllerApi35(window, typedHolder, 1);
                        } else if (i >= 30) {
                            controllerCompat = new UiHelpers(window, typedHolder, 1);
                        } else if (i >= 26) {
                            controllerCompat = new ControllerApi26(window, typedHolder, 0);
                        } else if (i >= 23) {
                            controllerCompat = new ControllerApi23(window, typedHolder, 0);
                        } else {
                            controllerCompat = new UiHelpers(window, typedHolder, 0);
                        }
                        // Hide the system bars (type mask 7)
                        switch (controllerCompat.variant) {
                            // Variant 0 walks the single bits 1, 2, 4 up to 256, and only bits
                            // inside mask 7 act: bit 1 sets system UI flag 4 and bit 2 sets flag
                            // 2.
                            case 0:
                                for (int type = 1; type <= 256; type <<= 1) {
                                    if ((7 & type) != 0) {
                                        if (type != 1) {
                                            if (type != 2) {
                                                if (type == 8) {
                                                    ((TypedHolder) ((TypedHolder) controllerCompat.target).impl).hide();
                                                }
                                            } else {
                                                controllerCompat.setSystemUiFlag(2);
                                            }
                                        } else {
                                            controllerCompat.setSystemUiFlag(4);
                                        }
                                    }
                                }
                                break;
                            // Any other variant treats target as the platform
                            // WindowInsetsController and hides the whole mask in one call.
                            default:
                                ((WindowInsetsController) controllerCompat.target).hide(7);
                                break;
                        }
                        // Behavior is applied after hiding on both paths, so the bars'
                        // reappearance rule is set together with the hide.
                        controllerCompat.applyBehavior();
                        return Unit.a;
                    }
                case 1:
                    {
                        // A null target fails in floatValue with NullPointerException; otherwise
                        // the same boxed value is returned.
                        Float value = (Float) this.target;
                        value.floatValue();
                        return value;
                    }
                case 2:
                    // Target must be an Object array; a primitive array fails this cast.
                    return CollectionSizes.fromArray((Object[]) this.target);
                case 3:
                    {
                        ValueProvider provider = (ValueProvider) this.target;
                        // Requires the ValueProviderImpl implementation; its current value is read
                        // once, when invoked, and wrapped in a new DelayedValue.
                        return new DelayedValue(((ValueProviderImpl) provider).current);
                    }
                case 4:
                    {
                        KeyCollector keyCollector = (KeyCollector) this.target;
                        KeyTable table;
                        // LinkedHashSet keeps the keys in insertion order and drops duplicates, so
                        // an extra entry whose string equals an existing key adds nothing.
                        AbstractCollection collection = new LinkedHashSet<>((table = keyCollector.table).keys);
                        // Extra indices come from a snapshot of the table's index generator and
                        // are produced lazily while iterating, so later changes to the table do
                        // not affect this pass.
                        SequenceIterator iterator = SequenceUtils.iterator((Function2) (SuspendFunctionImpl) table.extraIndices.snapshot().generator);
                        while (iterator.hasNext()) {
                            // Each yielded index is looked up with entryAt, and the entry is
                            // stored by its toString form after all plain keys.
                            collection.add(table.entryAt(((Number) iterator.next()).intValue()).toString());
                        }
                        return collection;
                    }
                case 5:
                    // Returns a fresh iterator over the target on each invoke.
                    return ((Iterable) this.target).iterator();
                case 6:
                    {
                        ((Function1) this.target).invoke("");
                        return Unit.a;
                    }
                case 7:
                    // Returns the target itself, cast only to check its type.
                    return (ErrorReporter) this.target;
                case 8:
                    {
                        ResourceHolder resourceHolder = (ResourceHolder) this.target;
                        TimeRange timeRange = resourceHolder.timeRange;
                        // Both bounds are read before the call, so the service sees the range as
                        // it stood when invoked.
                        long start = timeRange.start;
                        long end = timeRange.end;
                        TimeUnit.MILLISECONDS.getClass();
                        try {
                            PlaybackService playbackService = resourceHolder.playbackService;
                            playbackService.getClass();
                            // runBlocking holds the calling thread until the service call for
                            // start to end finishes. An Exception is reported to the owner's error
                            // reporter instead of thrown, so the release below still runs. A
                            // Throwable that is not an Exception skips the report and leaves
                            // invoke.
                            FlowSharing.runBlocking(new ServiceCall(playbackService, start, end, null));
                        } catch (Exception e) {
                            ((ErrorReporter) resourceHolder.owner.errorReporter).report(e);
                        }
                        // Upgrade to the write lock: drop held read locks, then restore them afterwards
                        ReentrantReadWriteLock lock = resourceHolder.lock;
                        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
                        int readHoldCount;
                        // A thread that already holds the write lock can take it again
                        // reentrantly, so its read holds are left alone. Otherwise every read hold
                        // is dropped first, because ReentrantReadWriteLock never upgrades a read
                        // hold and lock() would wait forever. Example: a thread with 2 read holds
                        // and no write hold drops 2, takes the write lock, and later takes 2 read
                        // holds back.
                        if (lock.getWriteHoldCount() == 0) {
                            readHoldCount = lock.getReadHoldCount();
                        } else {
                            readHoldCount = 0;
                        }
                        for (int i = 0; i < readHoldCount; i++) {
                            readLock.unlock();
                        }
                        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                        // Blocks until no other thread holds the read or write lock.
                        writeLock.lock();
                        int i;
                        try {
                            // releaseAll runs while this thread holds the lock exclusively.
                            resourceHolder.releaseAll();
                            i = 0;
                        } catch (Throwable e1) {
                            // On failure the dropped read holds are restored before the write lock
                            // is released, so the caller's lock state is as it was, and then the
                            // error is rethrown.
                            for (int j = 0; j < readHoldCount; j++) {
                                readLock.lock();
                            }
                            writeLock.unlock();
                            throw e1;
                        }
                        // Read holds are taken back while the write lock is still held, a
                        // downgrade the lock permits, so no other writer can get in between.
                        for (; i < readHoldCount; i++) {
                            readLock.lock();
                        }
                        writeLock.unlock();
                        // The watch service is fetched and closed only when watched keys exist; a
                        // null service is tolerated and any failure while closing is ignored.
                        if (!resourceHolder.watchedKeys.isEmpty()) {
                            try {
                                WatchService watchService = (WatchService) resourceHolder.watchService.getValue();
                                if (watchService != null) {
                                    watchService.close();
                                }
                            } catch (Throwable e1) {}
                        }
                        return Unit.a;
                    }
                case 9:
                    {
                        File file = (File) this.target;
                        // Opens the file read-only; a missing file raises FileNotFoundException,
                        // which leaves through sneakyThrow without being declared.
                        return new RandomAccessFile(file, "r");
                    }
                case 10:
                    return (List) this.target;
                case 11:
                    {
                        ProtocolConnection protocolConnection = (ProtocolConnection) this.target;
                        // getClass() is only a null check on the connection.
                        protocolConnection.getClass();
                        try {
                            // If writing the ping fails, the connection is closed with
                            // PROTOCOL_ERROR as both codes and the IOException as the cause; the
                            // failure is not rethrown.
                            protocolConnection.writer.ping(2, 0, false);
                        } catch (IOException e) {
                            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                            protocolConnection.close(errorCode, errorCode, e);
                        }
                        return Unit.a;
                    }
                case 12:
                    {
                        Activity mainActivity = (MainActivity) this.target;
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        int lightScrim = EdgeToEdgeConfig.defaultLightScrim;
                        DarkThemeCheck darkThemeCheck = DarkThemeCheck.INSTANCE;
                        // The status bar style uses 0 for both scrims, while the navigation bar
                        // takes the configured default light and dark scrims; both share one
                        // dark-theme check.
                        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, darkThemeCheck);
                        int navigationLightScrim = EdgeToEdgeConfig.defaultLightScrim;
                        int navigationDarkScrim = EdgeToEdgeConfig.defaultDarkScrim;
                        SystemBarStyle navigationBarStyle = new SystemBarStyle(navigationLightScrim, navigationDarkScrim, darkThemeCheck);
                        View decorView = mainActivity.getWindow().getDecorView();
                        decorView.getClass();
                        Resources resources = decorView.getResources();
                        resources.getClass();
                        // The dark-theme check runs on the decor view's resources once for each
                        // bar, and the two results go to setUp in that order.
                        boolean booleanValue = (Boolean) darkThemeCheck.invoke(resources);
                        Resources resources2 = decorView.getResources();
                        resources2.getClass();
                        boolean booleanValue2 = (Boolean) darkThemeCheck.invoke(resources2);
                        // An existing EdgeToEdgeConfig.impl is reused; otherwise one is chosen by
                        // SDK level (30, 29, 28, 26, 23, then lower), each built with the same
                        // argument 15.
                        EdgeToEdgeImpl cachedImpl = EdgeToEdgeConfig.impl;
                        if (cachedImpl == null) {
                            int i = Build.VERSION.SDK_INT;
                            EdgeToEdgeImpl created;
                            if (i >= 30) {
                                created = new EdgeToEdgeApi30(15);
                            } else if (i >= 29) {
                                created = new EdgeToEdgeApi29(15);
                            } else if (i >= 28) {
                                created = new EdgeToEdgeApi28(15);
                            } else if (i >= 26) {
                                created = new EdgeToEdgeApi26(15);
                            } else if (i >= 23) {
                                created = new EdgeToEdgeApi23(15);
                            } else {
                                EdgeToEdgeStyle baseStyle = new EdgeToEdgeStyle(15);
                                created = baseStyle;
                                EdgeToEdgeConfig.impl = baseStyle;
                            }
                            cachedImpl = created;
                        }
                        EdgeToEdgeImpl edgeToEdgeImpl = cachedImpl;
                        Window window = mainActivity.getWindow();
                        window.getClass();
                        // setUp receives both styles, the window, the decor view and both theme
                        // flags; adjustLayout then acts on the same activity window.
                        edgeToEdgeImpl.setUp(statusBarStyle, navigationBarStyle, window, decorView, booleanValue, booleanValue2);
                        Window window2 = mainActivity.getWindow();
                        window2.getClass();
                        edgeToEdgeImpl.adjustLayout(window2);
                        return Unit.a;
                    }
                case 13:
                    {
                        ColumnWidths columnWidths = (ColumnWidths) this.target;
                        // Target holds the values map and the key to classify.
                        Map values = (Map) columnWidths.values;
                        String key = (String) columnWidths.key;
                        // Checks run in order: the exact key gives SINGLE, a size entry for the
                        // key gives LIST, any child keys give OBJECT, and NULL means none were
                        // found. A map holding both the key and its size entry is therefore
                        // SINGLE.
                        return values.containsKey(key) ? ContainerKind.SINGLE
                                : values.containsKey(AppComposables.joinPackageName(key, "size")) ? ContainerKind.LIST
                                : KeyChecker.hasChildKeys(key, values) ? ContainerKind.OBJECT : ContainerKind.NULL;
                    }
                case 14:
                    {
                        RequestHolder requestHolder = (RequestHolder) this.target;
                        HeadersSource headersSource = requestHolder.source;
                        BuilderFactory headersFactory = SessionInfo.headersFactory;
                        // The editor collects the copied headers; the source's headers are read
                        // once.
                        ValueMapBuilder prefsEditor = new PrefsEditor(0);
                        ValueMap headers = headersSource.headers();
                        DispatchFunction2 dispatchFunction2 = new DispatchFunction2(20);
                        headers.getClass();
                        // Each header passes through a HeaderAction that writes into the editor
                        // using the dispatch function.
                        headers.forEach(new HeaderAction(5, prefsEditor, dispatchFunction2));
                        String[] encodingNames = Encodings.NAMES;
                        // Content-Encoding is set after the copy, from the request's own value.
                        prefsEditor.set("Content-Encoding", requestHolder.contentEncoding);
                        // requireNonNull makes a missing values map fail here rather than inside
                        // HeadersResult.
                        return new HeadersResult(Objects.requireNonNull((Map) prefsEditor.values));
                    }
                case 15:
                    ((SearchController) this.target).reset();
                    return Unit.a;
                case 16:
                    {
                        Disposable2 disposable2 = (Disposable2) this.target;
                        ContinuationHolder continuationHolder;
                        // The pending continuation is taken and the state checked under stateLock,
                        // so both come from one consistent moment. A state at or below
                        // ShuttingDown throws a cancellation carrying closeCause, and the taken
                        // continuation is then not resumed.
                        synchronized (disposable2.stateLock) {
                            continuationHolder = disposable2.pendingContinuation();
                            if (((StateLevel) disposable2.state.getValue()).compareTo(StateLevel.ShuttingDown) <= 0) {
                                throw DelayUtils.cancellationException("Recomposer shutdown; frame clock awaiter will never resume", disposable2.closeCause);
                            }
                        }
                        // Resuming happens after the lock is released, so code run by resumeWith
                        // does not execute while holding stateLock.
                        if (continuationHolder != null) {
                            Unit unit = Unit.a;
                            ((CancellableContinuation) continuationHolder).resumeWith(unit);
                        }
                        return Unit.a;
                    }
                case 17:
                    {
                        // EmptyMap is returned when the call has no Cookie header at all.
                        Map result = EmptyMap.INSTANCE;
                        List cookieHeaders = ((CookieList) this.target).call.headers().getAll("Cookie");
                        if (cookieHeaders != null) {
                            // Cookies from every header merge into this one map; a name seen in a
                            // later header overwrites the earlier value.
                            HashMap map = new HashMap<>(cookieHeaders.size());
                            for (String header : (List<String>) cookieHeaders) {
                                TextPattern pattern = Keywords.pattern;
                                header.getClass();
                                TextPattern separatorPattern = Keywords.pattern;
                                separatorPattern.getClass();
                                if (header.length() < 0) {
                                    throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: "
                                            + header.length());
                                }
                                // The header is split with the shared pattern into a lazy chain of
                                // filter, map and flatten steps that yields name/value Pair
                                // objects only as they are iterated below.
                                TaskDispatcher taskDispatcher = new TaskDispatcher(15, separatorPattern, header);
                                Predicates predicates = Predicates.INSTANCE;
                                FilteredSequence filteredSequence = new FilteredSequence(predicates, taskDispatcher);
                                MultiLambda toPair = new MultiLambda(20);
                                MappedSequence mappedSequence = new MappedSequence(filteredSequence, toPair);
                                MultiLambda pairFilter = new MultiLambda(21);
                                TokenSequence tokens = new FlatSequence(mappedSequence, true, pairFilter);
                                LinkedHashMap linkedMap = new LinkedHashMap<>();
                                Map cookies = linkedMap;
                                // The linked map keeps first-seen order, and a name repeated in
                                // the same header keeps its last value.
                                for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
                                    Pair pair = (Pair) iterator.next();
                                    pair.getClass();
                                    String value = (String) pair.r;
                                    // Strip surrounding double quotes from the cookie value
                                    if (LongParser.startsWith(value, "\"", false) && LongParser.endsWith(value, "\"", false)) {
                                        // The first test only looks at the ends; the length check
                                        // keeps a lone quote character, which both starts and ends
                                        // with a quote, from being cut. Example: the value abc
                                        // wrapped in quotes becomes abc, while a single quote
                                        // character stays as it is.
                                        if (value.length() >= 2 && StringSearch.startsWith(value, "\"", false) && StringSearch.endsWith(value, "\"")) {
                                            value = value.substring(1, value.length() - 1);
                                        }
                                        Object name = pair.q;
                                        // The pair is rebuilt so the stored value is the unquoted
                                        // one, whether or not anything was stripped.
                                        pair = new Pair(name, value);
                                    }
                                    cookies.put(pair.q, pair.r);
                                }
                                // Zero cookies fall back to EmptyMap and exactly one becomes a
                                // singletonMap; either way only the entries matter, since putAll
                                // copies them into the merged map.
                                int size = cookies.size();
                                if (size != 0) {
                                    if (size == 1) {
                                        Map.Entry entry = (Map.Entry) linkedMap.entrySet().iterator().next();
                                        cookies = Collections.singletonMap(entry.getKey(), entry.getValue());
                                        cookies.getClass();
                                    }
                                } else {
                                    cookies = result;
                                }
                                map.putAll(cookies);
                            }
                            // Once any Cookie header exists, the merged map is returned even if it
                            // ended up empty.
                            result = map;
                        }
                        return result;
                    }
                case 18:
                    {
                        ResourceFileSystem resourceFileSystem = (ResourceFileSystem) this.target;
                        ClassLoader classLoader = resourceFileSystem.r;
                        Storage storage = resourceFileSystem.s;
                        // Directory roots come from the empty resource name; only file URLs become
                        // storage/location pairs, and every other protocol is skipped.
                        Enumeration<URL> resources = classLoader.getResources("");
                        resources.getClass();
                        Iterable iterable = Collections.list(resources);
                        iterable.getClass();
                        ArrayList arrayList = new ArrayList<>();
                        for (URL url : (Iterable<URL>) iterable) {
                            url.getClass();
                            Pair pair;
                            if (!Checks.areEqual(url.getProtocol(), "file")) {
                                pair = null;
                            } else {
                                String separator = Location.DIRECTORY_SEPARATOR;
                                // toURI can throw URISyntaxException, which leaves invoke through
                                // sneakyThrow.
                                Location location = LocationFactory.fromFile(new File(url.toURI()));
                                pair = new Pair(storage, location);
                            }
                            if (pair != null) {
                                arrayList.add(pair);
                            }
                        }
                        // Each jar is found through its manifest entry. For a URL of the form
                        // jar:file:/lib/a.jar!/META-INF/MANIFEST.MF, substring(4, bang) drops the
                        // jar: prefix and the path after the bang, leaving file:/lib/a.jar.
                        Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                        resources2.getClass();
                        Iterable iterable2 = Collections.list(resources2);
                        iterable2.getClass();
                        ArrayList arrayList2 = new ArrayList<>();
                        for (URL url2 : (Iterable<URL>) iterable2) {
                            url2.getClass();
                            String externalForm = url2.toString();
                            externalForm.getClass();
                            int bangIndex;
                            ArrayList fileRoots;
                            Pair pair2;
                            if (LongParser.startsWith(externalForm, "jar:file:", false) && (bangIndex = StringSearch.lastIndexOf(0, 6, externalForm, "!")) != -1) {
                                String separator = Location.DIRECTORY_SEPARATOR;
                                Location zipPath = LocationFactory.fromFile(new File(URI.create(externalForm.substring(4, bangIndex))));
                                // The source is opened read-only and is closed on every path
                                // below, success or failure.
                                FileSource source = storage.openReadOnly(zipPath);
                                ZipTree zipTree;
                                try {
                                    long fileSize = source.size();
                                    fileRoots = arrayList;
                                    // 22 bytes is the smallest end-of-central-directory record, so
                                    // a shorter file cannot be a zip, and the scan starts at the
                                    // last place such a record could begin.
                                    long scanOffset = fileSize - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + source.size());
                                    }
                                    // The archive comment can be up to 65535 bytes, so the search
                                    // goes back at most 65536 bytes and never below 0. Example: a
                                    // 100-byte file starts at 78 with a limit of 0.
                                    long scanLimit = Math.max(scanOffset - 65536L, 0L);
                                    long entryIndex = 0L;
                                    // Scan backwards for the end of central directory record
                                    while (true) {
                                        // Each candidate offset gets a new buffered source, closed
                                        // before moving on.
                                        SegmentBuffer segment = source.source(scanOffset);
                                        BufferedSource2 bufferedSource2 = new BufferedSource2(segment);
                                        scan: {
                                            Location archivePath;
                                            EocdRecord eocdRecord;
                                            int commentLength;
                                            try {
                                                // A non-matching signature leaves the labeled block,
                                                // and the offset then moves back by one byte.
                                                if (bufferedSource2.readIntLe() != 101010256) {
                                                    break scan;
                                                }
                                                // 16-bit fields are read little-endian and masked so
                                                // they are treated as unsigned.
                                                int diskNumber = bufferedSource2.readShortLe() & 0xffff;
                                                int centralDirectoryDisk = bufferedSource2.readShortLe() & 0xffff;
                                                int diskEntryCount = bufferedSource2.readShortLe() & 0xffff;
                                                archivePath = zipPath;
                                                long entryCount = diskEntryCount;
                                                // Disk numbers must be 0 and the per-disk count must
                                                // equal the total count; otherwise the archive spans
                                                // disks and is rejected.
                                                if (entryCount != (bufferedSource2.readShortLe() & 0xffff) || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the central directory size, which this
                                                // reader does not use.
                                                bufferedSource2.skip(4L);
                                                // Masking keeps offsets above 2^31 positive.
                                                long centralDirectoryOffset = bufferedSource2.readIntLe() & 0xffffffffL;
                                                int commentByteCount = bufferedSource2.readShortLe() & 0xffff;
                                                eocdRecord = new EocdRecord(entryCount, centralDirectoryOffset, commentByteCount);
                                                commentLength = commentByteCount;
                                                // The comment is read only to consume it; its text
                                                // is not kept.
                                                bufferedSource2.readUtf8(commentLength);
                                            } catch (Throwable th) {
                                                bufferedSource2.close();
                                                throw th;
                                            }
                                            bufferedSource2.close();
                                            // A zip64 locator, if present, sits just before the end record
                                            long locatorOffset = scanOffset - 20;
                                            // With no room before the end record, the 32-bit
                                            // values stand as read.
                                            if (locatorOffset > 0L) {
                                                SegmentBuffer locatorSegment = source.source(locatorOffset);
                                                BufferedSource2 filterSource = new BufferedSource2(locatorSegment);
                                                Throwable locatorFailure;
                                                zip64Locator: {
                                                    try {
                                                        // Without the locator signature the record read
                                                        // above is kept unchanged.
                                                        if (filterSource.readIntLe() == 117853008) {
                                                            int recordDisk = filterSource.readIntLe();
                                                            long zip64RecordOffset = filterSource.readLongLe();
                                                            // The locator must name disk 0 and a total of one
                                                            // disk.
                                                            if (filterSource.readIntLe() != 1 || recordDisk != 0) {
                                                                throw new IOException("unsupported zip: spanned");
                                                            }
                                                            SegmentBuffer zip64Segment = source.source(zip64RecordOffset);
                                                            BufferedSource2 bufferedSource22 = new BufferedSource2(zip64Segment);
                                                            Throwable zip64Failure;
                                                            zip64Record: {
                                                                EocdRecord zip64Eocd;
                                                                try {
                                                                    int signature = bufferedSource22.readIntLe();
                                                                    if (signature != 101075792) {
                                                                        throw new IOException("bad zip: expected "
                                                                                + ZipReader.hex(101075792) + " but was "
                                                                                + ZipReader.hex(signature));
                                                                    }
                                                                    // Skips the record size and the two version fields.
                                                                    bufferedSource22.skip(12L);
                                                                    int diskNumber = bufferedSource22.readIntLe();
                                                                    int centralDirectoryDisk = bufferedSource22.readIntLe();
                                                                    long entryCount = bufferedSource22.readLongLe();
                                                                    // Spanned archives are rejected here with the same
                                                                    // rule as the 32-bit record.
                                                                    if (entryCount != bufferedSource22.readLongLe() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                                        throw new IOException("unsupported zip: spanned");
                                                                    }
                                                                    // Skips the 64-bit central directory size.
                                                                    bufferedSource22.skip(8L);
                                                                    long centralDirectoryOffset = bufferedSource22.readLongLe();
                                                                    // The 64-bit count and offset replace the 32-bit
                                                                    // ones, keeping the comment length from the end
                                                                    // record.
                                                                    zip64Eocd = new EocdRecord(entryCount, centralDirectoryOffset, commentLength);
                                                                } catch (Throwable th) {
                                                                    Throwable primary = th;
                                                                    try {
                                                                        bufferedSource22.close();
                                                                    } catch (Throwable closeFailure) {
                                                                        // A failure while closing is attached as suppressed
                                                                        // to the first error so the original cause is kept;
                                                                        // the locator and directory readers use the same
                                                                        // pattern.
                                                                        ChangedBits.addSuppressed(primary, closeFailure);
                                                                    }
                                                                    zip64Failure = primary;
                                                                    break zip64Record;
                                                                }
                                                                try {
                                                                    bufferedSource22.close();
                                                                    zip64Failure = null;
                                                                } catch (Throwable th) {
                                                                    zip64Failure = th;
                                                                }
                                                                // The zip64 values are used only when parsing and
                                                                // closing both succeeded.
                                                                eocdRecord = zip64Eocd;
                                                            }
                                                            if (zip64Failure != null) {
                                                                throw zip64Failure;
                                                            }
                                                        }
                                                    } catch (Throwable th) {
                                                        Throwable primary = th;
                                                        try {
                                                            filterSource.close();
                                                        } catch (Throwable closeFailure) {
                                                            ChangedBits.addSuppressed(primary, closeFailure);
                                                        }
                                                        locatorFailure = primary;
                                                        break zip64Locator;
                                                    }
                                                    try {
                                                        filterSource.close();
                                                        locatorFailure = null;
                                                    } catch (Throwable th) {
                                                        locatorFailure = th;
                                                    }
                                                }
                                                if (locatorFailure != null) {
                                                    throw locatorFailure;
                                                }
                                            }
                                            EocdRecord finalRecord = eocdRecord;
                                            ArrayList arrayList3 = new ArrayList<>();
                                            // Entries are read from the central directory offset
                                            // of whichever record was chosen.
                                            SegmentBuffer directorySegment = source.source(finalRecord.centralDirectoryOffset);
                                            BufferedSource2 bufferedSource23 = new BufferedSource2(directorySegment);
                                            Throwable directoryFailure;
                                            readEntries: {
                                                try {
                                                    long totalEntries = finalRecord.entryCount;
                                                    // Reads exactly entryCount headers; the outer scan
                                                    // stops after its first match, so this loop runs
                                                    // only once and entryIndex starts at 0.
                                                    for (; entryIndex < totalEntries; entryIndex += 1L) {
                                                        ZipEntryHeader entryHeader = ZipReader.readEntry(bufferedSource23);
                                                        // A local header at or past the central directory
                                                        // cannot be valid, so the whole archive is rejected.
                                                        if (entryHeader.offset >= finalRecord.centralDirectoryOffset) {
                                                            throw new IOException("bad zip: local file header offset >= central directory offset");
                                                        }
                                                        Location rootPath = ResourceFileSystem.u;
                                                        // Only entries whose canonical path passes
                                                        // shouldKeep are indexed.
                                                        if (LocationFactory.shouldKeep(entryHeader.canonicalPath)) {
                                                            arrayList3.add(entryHeader);
                                                        }
                                                    }
                                                } catch (Throwable th) {
                                                    Throwable primary = th;
                                                    try {
                                                        bufferedSource23.close();
                                                    } catch (Throwable closeFailure) {
                                                        ChangedBits.addSuppressed(primary, closeFailure);
                                                    }
                                                    directoryFailure = primary;
                                                    break readEntries;
                                                }
                                                try {
                                                    bufferedSource23.close();
                                                    directoryFailure = null;
                                                } catch (Throwable th) {
                                                    directoryFailure = th;
                                                }
                                            }
                                            if (directoryFailure != null) {
                                                throw directoryFailure;
                                            }
                                            // The index is built from the kept entries, and the
                                            // tree is tied to the archive's path and the shared
                                            // storage.
                                            LinkedHashMap entryIndexMap = ZipReader.buildIndex(arrayList3);
                                            zipTree = new ZipTree(archivePath, storage, entryIndexMap);
                                            // Leaves the scan loop with the finished tree.
                                            break;
                                        }
                                        Location archivePath = zipPath;
                                        bufferedSource2.close();
                                        // Steps back one byte to try the next candidate position.
                                        scanOffset += -1L;
                                        // Passing the limit ends the search with an IOException;
                                        // that error, like any other, closes the source and
                                        // carries close failures as suppressed.
                                        if (scanOffset < scanLimit) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                        zipPath = archivePath;
                                    }
                                } catch (Throwable th) {
                                    Throwable primary = th;
                                    if (source != null) {
                                        try {
                                            source.close();
                                        } catch (Throwable closeFailure) {
                                            ChangedBits.addSuppressed(primary, closeFailure);
                                        }
                                    }
                                    throw primary;
                                }
                                // After a successful parse a failing close is ignored, since the
                                // tree is already built.
                                try {
                                    source.close();
                                } catch (Throwable th) {}
                                Location rootPath = ResourceFileSystem.u;
                                // Each jar contributes its tree paired with ResourceFileSystem.u.
                                pair2 = new Pair(zipTree, rootPath);
                            } else {
                                fileRoots = arrayList;
                                pair2 = null;
                            }
                            if (pair2 != null) {
                                arrayList2.add(pair2);
                            }
                            arrayList = fileRoots;
                        }
                        // Directory roots come first, then jar roots, each in the order the class
                        // loader returned them.
                        return ListUtils.plus(arrayList, arrayList2);
                    }
                case 19:
                    {
                        ParameterHolder parameterHolder = (ParameterHolder) this.target;
                        BuilderFactory parametersFactory = Request.parametersFactory;
                        PrefsEditor prefsEditor2 = new PrefsEditor(1);
                        // URL parameters are copied first and extra parameters second, into the
                        // same editor.
                        ValueMap parameters = parameterHolder.url.getParameters();
                        parameters.getClass();
                        parameters.forEach(new MultiFunction(23, prefsEditor2));
                        ValueMap extraParameters = parameterHolder.extraParameters;
                        extraParameters.getClass();
                        extraParameters.forEach(new MultiFunction(24, prefsEditor2));
                        // The built result reflects both sources as merged by the editor.
                        return prefsEditor2.build();
                    }
                case 20:
                    {
                        LazyField lazyField = (LazyField) this.target;
                        ValueFactory valueFactory = lazyField.factory;
                        Object value = lazyField.value;
                        Object result;
                        // A set value goes through the factory together with the field itself; a
                        // null value calls ProcessorDispatch.fail and, should that return, the
                        // result is null.
                        if (value != null) {
                            result = valueFactory.create(lazyField, value);
                        } else {
                            ProcessorDispatch.fail("Value should be initialized");
                            result = null;
                        }
                        return result;
                    }
                case 21:
                    {
                        BundleBuilder bundleBuilder = (BundleBuilder) this.target;
                        // Starts from an empty bundle built from zero pairs.
                        Bundle bundle = DirectionUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
                        bundleBuilder.registry.saveTo(bundle);
                        // Null rather than an empty bundle signals that the registry had nothing
                        // to save.
                        return bundle.isEmpty() ? null : bundle;
                    }
                case 22:
                    return FocusTraversal.resolve((FocusRequest) this.target);
                case 23:
                    {
                        LifecycleOwner lifecycleOwner = (LifecycleHost) this.target;
                        // The new observer receives the owner itself and is added to that owner's
                        // lifecycle.
                        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver(0, lifecycleOwner));
                        return Unit.a;
                    }
                case 24:
                    return Scope.a((Scope) this.target);
                case 25:
                    return this.target;
                case 26:
                    {
                        SerialDescriptorImpl serialDescriptorImpl = (SerialDescriptorImpl) this.target;
                        // The hash combines the descriptor with its type parameter descriptors.
                        return FlowSharing.hashCodeImpl(serialDescriptorImpl, serialDescriptorImpl.typeParameterDescriptors);
                    }
                case 27:
                    {
                        ((ComposeCallback) ((JsonSerialModule) this.target).callback).invoke();
                        return Unit.a;
                    }
                case 28:
                    return ServiceExtKt.a((Service) this.target);
                default:
                    {
                        Selector selector = (Selector) this.target;
                        // The offset state is read on each use below rather than once.
                        MutableState offsetState = selector.offsetState;
                        // 9205357640488583168L packs two NaN floats, i.e. no position
                        return ((InputSourceUtil) ((StateValue) offsetState).getValue()).packed == 9205357640488583168L
                                || InputSourceUtil.isInvalid(((InputSourceUtil) ((StateValue) offsetState).getValue()).packed) ? null
                                : selector.mapper.map(((InputSourceUtil) ((StateValue) offsetState).getValue()).packed);
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or unchecked, leaves unchanged; this throw is never
            // reached, since sneakyThrow always throws, and only ends the catch without a return.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked when this runs and the original
        // throwable, checked ones included, is thrown as is.
        throw (T) thrown;
    }
}
