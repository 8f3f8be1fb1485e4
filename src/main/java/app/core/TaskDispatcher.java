/*
 * Packs many unrelated no-argument actions into one class. The constructor stores a numeric tag, a
 * receiver and an argument; `invoke` switches on the tag, casts both objects to the types that
 * case expects, and runs that case's work. The cases cover app-update retries, searching a
 * composition's slot table, building enum descriptors, delivering HTTP/2 streams and merged peer
 * settings, validating alternative serial names, logout, list lookups, hash-set iteration,
 * dependency resolution, coroutine launches and main dispatcher creation. Case 5 schedules a new
 * instance with tag 6, so those two run in that order. Tags above 19 fall through to the player
 * launch.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cafe.adriel.voyager.navigator.Navigator;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;
import com.ixrotra.iptv.domain.entity.video.MovieEntity;
import com.ixrotra.iptv.domain.entity.video.SeriesEntity;
import com.ixrotra.iptv.presentation.MainActivity;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;
import com.ixrotra.iptv.presentation.screens.login.LoginScreen;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import kotlinx.coroutines.test.internal.TestMainDispatcherFactory;

import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import app.core.be1;
import app.core.fb3;
import app.core.io_2;
import app.core.oj5;

public final class TaskDispatcher implements Action {

    /**
     * Selects the branch of `invoke`; `receiver` and `argument` are cast to whatever that branch
     * expects, so all three values must be built to match.
     */
    public final int tag;

    public final Object receiver;

    public final Object argument;

    public TaskDispatcher(int tag, Object receiver, Object argument) {
        this.tag = tag;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Fixes the tag at 19, so `invoke` will create a main dispatcher from the given factory list.
     */
    public TaskDispatcher(AppUpdateViewModelFactoryPlaceholder appUpdateViewModelFactoryPlaceholder, ArrayList arrayList, TestMainDispatcherFactory testMainDispatcherFactory) {
        this.tag = 19;
        this.receiver = appUpdateViewModelFactoryPlaceholder;
        this.argument = arrayList;
    }

    @Override
    public final Object invoke() {
        // Shared not-found value: case 0 leaves it at -1 when there is no error source, and case 9
        // returns it when no channel matches.
        int i = -1;
        switch (this.tag) {
            case 0: {
                AppUpdateViewModel appUpdateViewModel = (AppUpdateViewModel) this.receiver;
                PlaceholderMarker placeholderMarker = (PlaceholderMarker) ((fb3) this.argument).getValue();
                // Only an `ErrorState` carries an error source, so any other state, or null,
                // leaves `i` at -1 and the case does nothing.
                ErrorState errorState = placeholderMarker instanceof ErrorState ? (ErrorState) placeholderMarker : null;
                UpdateErrorSource updateErrorSource = errorState != null ? errorState.errorSource : null;
                if (updateErrorSource != null) {
                    i = io_2.$SwitchMap$x$cf4[updateErrorSource.ordinal()];
                }
                if (i != -1) {
                    // Mapped value 1 starts a job, 2 retries, 3 resumes a pending update, and any
                    // other mapped value raises an internal error.
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                ProcessorDispatch.throwInternalError();
                                return null;
                            }
                            // Launching the update coroutine needs both the pending verified apk
                            // and the request; if either is missing, the view model retries
                            // instead.
                            VerifiedApk verifiedApkPendingUpdate = appUpdateViewModel.pendingUpdate;
                            if (verifiedApkPendingUpdate == null) {
                                appUpdateViewModel.retry();
                            } else {
                                SelfUpdateRequest selfUpdateRequest = appUpdateViewModel.request;
                                if (selfUpdateRequest == null) {
                                    appUpdateViewModel.retry();
                                } else {
                                    CoroutineStarter.launch(ClockSource.scopeOf(appUpdateViewModel), null, null, new MultiCaseSuspendLambda(appUpdateViewModel, verifiedApkPendingUpdate, selfUpdateRequest, null, 1), 3);
                                }
                            }
                        } else {
                            appUpdateViewModel.retry();
                        }
                    } else {
                        TaskHandle pendingJob = appUpdateViewModel.pendingJob;
                        // A new job starts only when none is stored or the stored one is no longer
                        // active, so repeated calls while it runs start nothing.
                        if (pendingJob == null || !pendingJob.isActive()) {
                            appUpdateViewModel.pendingJob = CoroutineStarter.launch(ClockSource.scopeOf(appUpdateViewModel), null, null, new DispatchingSuspendLambda(appUpdateViewModel, null, 6), 3);
                        }
                    }
                }
                return oj5.a;
            }
            case 1: {
                CompositionInspector inspector = (CompositionInspector) this.receiver;
                Object target = this.argument;
                ComposerImpl2 composer = inspector.composer;
                SlotStore slotStore = composer.slotTable;
                Collection result = NoItems.LIST;
                // With source info turned off, the case returns the empty list without reading the
                // table.
                if (composer.sourceInfoEnabled) {
                    // Find the first group object or slot that holds the target, directly or wrapped
                    SlotCursor cursor = slotStore.openReader();
                    SlotLocation location = null;
                    try {
                        search:
                        for (int group = 0; group < slotStore.groupCount; group++) {
                            if (cursor.hasGroupObject(group)) {
                                Object groupObject = cursor.groupObject(group);
                                Object wrapped = groupObject instanceof WrappedSlot ? ((WrappedSlot) groupObject).value : null;
                                if (groupObject == target || wrapped == target) {
                                    location = new SlotLocation(group, null);
                                    break;
                                }
                            }
                            int[] groups = cursor.groups;
                            int slotStart = GroupLayout.slotStart(groups, group);
                            int next = group + 1;
                            // A group's slot count is the next group's value at offset 4 minus
                            // this group's slot start, or the table's slot count minus that start
                            // for the last group. For example, a start of 10 and a next value of
                            // 14 give four slots.
                            int slotCount = (next < cursor.groupCount ? groups[next * 5 + 4] : cursor.slotCount) - slotStart;
                            for (int slot = 0; slot < slotCount; slot++) {
                                Object value = cursor.slotAt(group, slot);
                                Object wrapped = value instanceof WrappedSlot ? ((WrappedSlot) value).value : null;
                                if (value == target || wrapped == target) {
                                    location = new SlotLocation(group, slot);
                                    break search;
                                }
                            }
                        }
                    } finally {
                        // The reader is closed even when a lookup throws.
                        cursor.close();
                    }
                    // When a match is found, the result is the slots at that location followed by
                    // the composer's source info; when none is found it stays the empty list.
                    if (location != null) {
                        int group = location.group;
                        Integer slot = location.slot;
                        if (composer.sourceInfoEnabled) {
                            SlotCursor locationCursor = slotStore.openReader();
                            try {
                                result = InternalSupport.slotsAt(locationCursor, group, slot);
                            } finally {
                                locationCursor.close();
                            }
                        }
                        result = CollectionOps.plus(result, composer.sourceInfo());
                    }
                }
                return result;
            }
            case 2:
                return DashboardScreen.lambda$ExoPlayerHost$lambda$19$lambda$18((Context) this.receiver, (fb3) this.argument);
            case 3: {
                be1 serializer = (be1) this.receiver;
                String serialName = (String) this.argument;
                Enum[] values = serializer.a;
                // Adds one element per enum constant, named by its `name()` in declaration order,
                // so the element count passed to the descriptor matches the number of constants.
                ElementDescriptor descriptor = new EnumElementDescriptor(serialName, values.length);
                for (Enum value : values) {
                    descriptor.addElement(value.name(), false);
                }
                return descriptor;
            }
            case 4: {
                MultiplexedConnection connection = (MultiplexedConnection) this.receiver;
                MultiplexedStream stream = (MultiplexedStream) this.argument;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Hands the new stream to the listener. If that throws `IOException`, the
                    // failure is logged at level 4 with the connection name and the stream is
                    // closed with `PROTOCOL_ERROR`; an error from that close is dropped.
                    connection.listener.onStream(stream);
                } catch (IOException e) {
                    LogPlatform platform = LogPlatform.current;
                    LogPlatform.current.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.close(StreamErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return oj5.a;
            }
            case 5: {
                SettingsReader reader = (SettingsReader) this.receiver;
                PeerSettings incoming = (PeerSettings) this.argument;
                ValueRef merged = new ValueRef();
                MultiplexedConnection connection = (MultiplexedConnection) reader.connection;
                MultiplexedStream[] streamsToUpdate = null;
                long delta;
                // The writer lock is taken first and held until the merged settings have been
                // written. The connection lock covers only the merge, the stream snapshot and the
                // scheduling.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        PeerSettings previous = connection.peerSettings;
                        PeerSettings combined = new PeerSettings();
                        // Copies each of the ten setting ids that the previous settings had set,
                        // then overlays every id set in the incoming frame. Incoming values
                        // therefore win, and ids it leaves unset keep their old value.
                        for (int bit = 0; bit < 10; bit++) {
                            if ((1 << bit & previous.mask) != 0) {
                                combined.set(bit, previous.values[bit]);
                            }
                        }
                        for (int bit = 0; bit < 10; bit++) {
                            if ((1 << bit & incoming.mask) != 0) {
                                combined.set(bit, incoming.values[bit]);
                            }
                        }
                        merged.value = combined;
                        // The change in window size between old and new settings; for example, an
                        // old window of 100 and a new one of 160 gives 60 to add to each open
                        // stream.
                        delta = (long) combined.windowSize() - previous.windowSize();
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            // Open streams are copied to an array here so their windows can be
                            // adjusted after both locks are released, and only when the window
                            // actually changed.
                            streamsToUpdate = (MultiplexedStream[]) connection.streams.values().toArray(new MultiplexedStream[0]);
                        }
                        connection.peerSettings = (PeerSettings) merged.value;
                        // The listener is notified later, as tag 6 on the listener queue, carrying
                        // the same merged settings.
                        TaskScheduling.schedule(connection.listenerQueue, connection.connectionName + " onSettings", new TaskDispatcher(6, connection, merged));
                    }
                    try {
                        connection.writer.applySettings((PeerSettings) merged.value);
                    } catch (IOException e) {
                        StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
                        // A failed write of the settings fails the whole connection, using
                        // `PROTOCOL_ERROR` for both error codes.
                        connection.fail(errorCode, errorCode, e);
                    }
                }
                if (streamsToUpdate != null) {
                    for (MultiplexedStream stream : streamsToUpdate) {
                        synchronized (stream) {
                            // Each stream's send window shifts by the delta under that stream's
                            // own lock, and only growth wakes the threads waiting on the stream.
                            stream.sendWindow += delta;
                            if (delta > 0L) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                return oj5.a;
            }
            case 6: {
                MultiplexedConnection connection = (MultiplexedConnection) this.receiver;
                ValueRef settingsRef = (ValueRef) this.argument;
                connection.listener.onSettings(connection, (PeerSettings) settingsRef.value);
                return oj5.a;
            }
            case 7: {
                TypeDescriptor descriptor = (TypeDescriptor) this.receiver;
                JsonFormat json = (JsonFormat) this.argument;
                Map map = new LinkedHashMap<>();
                // `getClass` here only forces a null check of the configuration.
                json.configuration.getClass();
                InternalSupport.validateNames(json, descriptor);
                int count = descriptor.elementCount();
                // Builds a map from each alternative name to the index of the element declaring
                // it, across all elements.
                for (int index = 0; index < count; index++) {
                    Iterable annotations = descriptor.elementAnnotations(index);
                    ArrayList list = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof AlternativeNames) {
                            list.add(annotation);
                        }
                    }
                    AlternativeNames alternativeNames = (AlternativeNames) CollectionOps.singleOrNull(list);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String kind;
                                if (Checks.areEqual(descriptor.kind(), DescriptorKinds.ENUM)) {
                                    kind = "enum value";
                                } else {
                                    kind = "property";
                                }
                                // A name already claimed by an earlier element, or repeated in one
                                // element's list, fails with a message naming both elements. For
                                // example, element 0 with names a and b and element 2 with name b
                                // throws at b.
                                if (map.containsKey(name)) {
                                    throw new SerializationFailure("The suggested name '" + name + "' for " + kind + " " + descriptor.elementName(index)
                                            + " is already one of the names for " + kind + " "
                                            + descriptor.elementName(((Number) MapLookups.getRequired(name, map)).intValue()) + " in " + descriptor);
                                }
                                map.put(name, index);
                            }
                        }
                    }
                }
                // When no alternative names were found, the shared empty map is returned instead
                // of the new one.
                return map.isEmpty() ? NoEntries.MAP : map;
            }
            case 8: {
                ReminderScheduler scheduler = (ReminderScheduler) this.receiver;
                Navigator navigator = (Navigator) this.argument;
                scheduler.getClass();
                try {
                    // Only a failure while starting the logout coroutine is caught here; it is
                    // logged under the Auth tag and recorded through Crashlytics.
                    CoroutineStarter.launch(ClockSource.scopeOf(scheduler), null, null, new LogoutLambda(scheduler, null, 0), 3);
                } catch (Exception e) {
                    Log.e("Auth", e.toString());
                    Firebase firebase = Firebase.INSTANCE;
                    FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(firebase);
                    CrashReporting.recordError("Error in logOut: ", e.getMessage(), crashlytics, firebase, e);
                }
                // The navigation stack is replaced with the login screen whether or not that
                // launch failed, and a null navigator skips navigation.
                if (navigator != null) {
                    navigator.replaceAll(new LoginScreen());
                }
                return oj5.a;
            }
            case 9: {
                List channels = (List) this.receiver;
                ObservableValue selectedId = (ObservableValue) this.argument;
                // A null selected id returns -1 at once. Otherwise the result is the position of
                // the first channel whose stream id equals it, or -1 when none does.
                if ((String) selectedId.getValue() != null) {
                    int position = 0;
                    for (LiveTvEntity entity : (List<LiveTvEntity>) channels) {
                        if (Checks.areEqual(entity.getStreamId(), (String) selectedId.getValue())) {
                            i = position;
                            break;
                        }
                        position++;
                    }
                }
                return i;
            }
            case 10: {
                ProgramPager pager = (ProgramPager) this.receiver;
                ObservableValue selection = (ObservableValue) this.argument;
                ProgramPage page = (ProgramPage) CollectionOps.firstOrNull((List) pager.snapshot().entries);
                // Pairs the first page's number, or 0 when the snapshot holds no pages, with the
                // current selection set.
                Integer number = page != null ? page.number : 0;
                SimpleDateFormat displayFormat = DateFormats.DISPLAY_FORMAT;
                Set value = (Set) selection.getValue();
                return new SelectionState(number, value);
            }
            case 11:
                MainActivity.lambda$onCreate$0((MainActivity) this.receiver, (Bundle) this.argument);
                return oj5.a;
            case 12: {
                DetailsViewModel viewModel = (DetailsViewModel) this.receiver;
                MovieEntity movie = (MovieEntity) this.argument;
                CoroutineStarter.launch(ClockSource.scopeOf(viewModel), null, null, new DetailsLambda(viewModel, movie, null, 1), 3);
                return oj5.a;
            }
            case 13: {
                Action action = (Action) this.receiver;
                fb3 state = (fb3) this.argument;
                // The state flips to true only after the action returns, so if the action throws,
                // the state keeps its old value.
                action.invoke();
                state.setValue(Boolean.TRUE);
                return oj5.a;
            }
            case 14: {
                ObjectHashSet set = (ObjectHashSet) this.receiver;
                ReadObserver observer = (ReadObserver) this.argument;
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                // Words 0 through length minus 2 are scanned, so an array shorter than two words
                // reports nothing.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    // Each metadata word packs eight slot bytes; a byte below 0x80 marks an occupied slot
                    int index = 0;
                    while (true) {
                        long word = metadata[index];
                        // Skips a word only when every byte has its top bit set and its lowest bit
                        // clear, meaning none of its eight slots is occupied.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // The count is 8 for every word before `lastIndex` and 7 for the word
                            // at `lastIndex`, because `~0` shifted right by 31 is 1; for example,
                            // `index` 3 with `lastIndex` 3 gives 7.
                            int count = 8 - (~(index - lastIndex) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                if ((0xffL & word) < 128L) {
                                    // Slot positions map straight onto elements: word 2, byte 3
                                    // reads `elements[19]`.
                                    observer.onRead(elements[(index << 3) + slot]);
                                }
                                // Moves the next slot's byte into the low eight bits for the test
                                // above.
                                word >>= 8;
                            }
                            if (count != 8) {
                                break;
                            }
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                return oj5.a;
            }
            case 15: {
                RegexWrapper regex = (RegexWrapper) this.receiver;
                String input = (String) this.argument;
                Matcher matcher = regex.pattern.matcher(input);
                // Searches the whole input, starting at position 0.
                return RegexSupport.findFrom(matcher, 0, input);
            }
            case 16:
                return ScopedInstanceFactory.a((ScopedInstanceFactory) this.receiver, (ResolutionContext) this.argument);
            case 17: {
                DetailsViewModel viewModel = (DetailsViewModel) this.receiver;
                SeriesEntity series = (SeriesEntity) this.argument;
                // `getClass` only forces a null check of the series before the launch.
                series.getClass();
                CoroutineStarter.launch(ClockSource.scopeOf(viewModel), null, null, new DispatchingSuspendLambda(viewModel, series, null, 25), 3);
                return oj5.a;
            }
            case 18:
                return SingleInstanceFactory.a((SingleInstanceFactory) this.receiver, (ResolutionContext) this.argument);
            case 19: {
                AppUpdateViewModelFactoryPlaceholder factory = (AppUpdateViewModelFactoryPlaceholder) this.receiver;
                ArrayList factories = (ArrayList) this.argument;
                UiDispatcher dispatcher;
                try {
                    // If building the dispatcher from the factory list throws, the problem is
                    // reported with that exception and null is returned.
                    dispatcher = factory.createDispatcher(factories);
                } catch (Throwable e) {
                    Diagnostics.report("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                            e);
                    return null;
                }
                // A working dispatcher is returned as is; only a placeholder for a missing main
                // dispatcher goes on to the report below.
                if (!(dispatcher.delegate() instanceof MissingMainDispatcher)) {
                    return dispatcher;
                }
                Object outcome;
                try {
                    // Dispatching a task through the placeholder captures what it throws, so the
                    // report can carry that exception; a normal return leaves the outcome as
                    // `oj5.a`, and null is returned either way.
                    dispatcher.dispatch(dispatcher, new SimpleTask(4));
                    outcome = oj5.a;
                } catch (Throwable e) {
                    outcome = new FailureResult(e);
                }
                Diagnostics.report("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                        Results.exceptionOf(outcome));
                return null;
            }
            default: {
                ExoPlayerController exoPlayerController = (ExoPlayerController) this.receiver;
                // Tags above 19 land here: the player controller's own scope launches
                // `PlayerLambda` with the argument cast to a string.
                CoroutineStarter.launch(exoPlayerController.scope, null, null, new PlayerLambda(exoPlayerController, (String) this.argument, null, 0), 3);
                return oj5.a;
            }
        }
    }
}
