/*
 * Packs many unrelated single-argument callbacks into one class: the index given at construction
 * picks the branch of invoke that runs, and first and second hold the captured values that branch
 * casts to its own types. Branches cover annotation and qualifier checks, class lookup for
 * descriptor resolvers, key-event handlers that return whether the event was consumed, snapshot
 * creation and cancellation handlers. As a call callback, it resumes the continuation kept in
 * second with either the response or a failure. A caller must pair each index with values of the
 * types that branch expects, or the casts throw ClassCastException.
 */
package app.core;

import android.view.KeyEvent;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Callback, Function1 {
    /**
     * Set once in the constructor; each value selects one case of invoke, and an index without its
     * own case falls to the default key handler.
     */
    public final int $classFragmentIndex;
    public final Object first;
    public final Object second;

    public CallbackLambda(int i, Object obj, Object obj2) {
        this.$classFragmentIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Cancellation handler behind case 8: removes the continuation in second from the registry's
     * waiter list while holding registry.lock, then returns Unit.
     */
    private final Object removeWaiter(Object obj) {
        Throwable cause = (Throwable) obj;
        WaiterRegistry registry = (WaiterRegistry) this.first;
        Object lock = registry.lock;
        CancellableContinuation continuation = (CancellableContinuation) this.second;
        synchronized (lock) {
            ((ArrayList) registry.waiters).remove(continuation);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        // Fall-through answers: z is the false result of the boolean branches, and descriptor is
        // the null result of the lookup branches.
        boolean z = false;
        ClassDescriptor descriptor = null;
        switch (this.$classFragmentIndex) {
            // Decides whether an annotation applies. An enabled JavaAnnotation, or any
            // JavaAnnotation at TYPE_PARAMETER_BOUNDS, is accepted at once. Otherwise the
            // annotation's target argument decides, but only when the held type resolves to a
            // builtin.
            case 0: {
                JavaTypeResolver javaTypeResolver = (JavaTypeResolver) this.first;
                JavaDescriptorResolver context = (JavaDescriptorResolver) javaTypeResolver.context;
                TypeHolder typeHolder = (TypeHolder) this.second;
                KotlinTypeRef kotlinTypeRef = typeHolder.type;
                Annotation annotation = (Annotation) obj;
                if (annotation instanceof JavaAnnotation) {
                    ((ResolverComponents) context.primary).settings.getClass();
                    if (((JavaAnnotation) annotation).enabled || ((QualifierApplicability) javaTypeResolver.position) == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        return Boolean.TRUE;
                    }
                }
                if (kotlinTypeRef != null) {
                    KotlinType kotlinType = (KotlinType) kotlinTypeRef;
                    Identifier defaultName = BuiltinNames.defaultName;
                    Segment segment = kotlinType.getConstructor().getDescriptor();
                    if (segment != null && BuiltinNames.resolve(segment) != null) {
                        ((ResolverComponents) context.primary).qualifierResolver.getClass();
                        Object argument = AnnotationArguments.findArgument(annotation, AnnotationNames.target);
                        if (argument != null) {
                            ArrayList names = AnnotationArguments.collectNames(argument, false);
                            if (!names.isEmpty()) {
                                Iterator it = names.iterator();
                                // Scans the target names for "TYPE": ["FIELD", "TYPE"] returns
                                // TRUE and ["FIELD"] runs out and returns FALSE. An empty list or
                                // a missing argument skips the loop and yields false through z.
                                do {
                                    if (!it.hasNext()) {
                                        return Boolean.FALSE;
                                    }
                                } while (!BooleanKt.areEqual((String) it.next(), "TYPE"));
                                ((ResolverComponents) context.primary).settings.getClass();
                                return Boolean.TRUE;
                            }
                        }
                    }
                }
                return Boolean.valueOf(z);
            }
            // Qualifiers for a type position. A stored entry for that index in indexedQualifiers
            // wins, else the array slot if the index is in range, else NONE. With a two-element
            // array, index 1 gives qualifiersArray[1] and index 5 gives NONE.
            case 1: {
                IndexedQualifiers indexedQualifiers = (IndexedQualifiers) this.first;
                Qualifiers[] qualifiersArray = (Qualifiers[]) this.second;
                int intValue = ((Number) obj).intValue();
                if (indexedQualifiers != null) {
                    Qualifiers qualifiers = (Qualifiers) indexedQualifiers.byIndex.get(intValue);
                    return qualifiers == null ? (intValue < 0 || intValue >= qualifiersArray.length) ? Qualifiers.NONE : qualifiersArray[intValue] : qualifiers;
                }
                if (intValue >= 0 && intValue < qualifiersArray.length) {
                    return qualifiersArray[intValue];
                }
                return Qualifiers.NONE;
            }
            // Handles key events of type 2 only. The D-pad up key (19) is consumed with no other
            // effect. Back (4) or Escape (111) stops the optional stop callback, sets the state in
            // second to false and is consumed. Any other key returns false.
            case 2: {
                KeyEvent keyEvent = ((KeyEventHolder) obj).nativeKeyEvent;
                if (KeyEventDispatcher.eventType(keyEvent) == 2) {
                    int keyCode = keyEvent.getKeyCode();
                    if (keyCode == 19) {
                        z = true;
                    } else if (keyCode == 4 || keyCode == 111) {
                        StopCallback stopCallback = (StopCallback) this.first;
                        if (stopCallback != null) {
                            ((Stoppable) stopCallback).stop();
                        }
                        ((MutableState) this.second).setValue(Boolean.FALSE);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            // On a type 2 event from D-pad center (23) or Enter (66), sets both states to true and
            // consumes the event; every other event passes through.
            case 3: {
                KeyEvent keyEvent2 = ((KeyEventHolder) obj).nativeKeyEvent;
                if (KeyEventDispatcher.eventType(keyEvent2) == 2 && (keyEvent2.getKeyCode() == 23 || keyEvent2.getKeyCode() == 66)) {
                    Boolean value = Boolean.TRUE;
                    ((MutableState) this.first).setValue(value);
                    ((MutableState) this.second).setValue(value);
                    z = true;
                }
                return Boolean.valueOf(z);
            }
            // Acts only while the focus state in second reports focus, the event is of type 1 and
            // the key matches either dashboard binding. Each such event pushes a new
            // DashboardScreen.
            case 4: {
                KeyEvent keyEvent3 = ((KeyEventHolder) obj).nativeKeyEvent;
                if (((FocusState) ((MutableState) this.second).getValue()).isFocused() && KeyEventDispatcher.eventType(keyEvent3) == 1
                        && (Keys.matches(BoxStoreGlobal.keyOf(keyEvent3.getKeyCode()), Keys.DASHBOARD) || Keys.matches(BoxStoreGlobal.keyOf(keyEvent3.getKeyCode()), Keys.DASHBOARD_ALT))) {
                    ((Navigator) this.first).push(new DashboardScreen());
                    z = true;
                }
                return Boolean.valueOf(z);
            }
            // Cancellation handler: cancels the call in first and swallows anything cancel throws,
            // so the handler returns Unit in every case.
            case 5: {
                Throwable cause = (Throwable) obj;
                try {
                    ((CallImpl) this.first).cancel();
                } catch (Throwable unused) {
                }
                return Unit.INSTANCE;
            }
            // Builds an entry descriptor for a name found in the resolver's map; a name missing
            // from the map returns null. The entry's annotations are resolved lazily through a
            // DeferredLambda carrying the owner and the entry.
            case 6: {
                JavaDescriptorResolver resolver = (JavaDescriptorResolver) this.first;
                DeserializedClass owner = (DeserializedClass) this.second;
                ContextRef contextRef = owner.context;
                Identifier name = (Identifier) obj;
                EntryProto entry = (EntryProto) ((LinkedHashMap) resolver.primary).get(name);
                if (entry != null) {
                    descriptor = ClassFactory.createEntry(((ComponentsHolder) contextRef.value).storageManager, owner, name, (LazyValue) resolver.secondary, new DeferredAnnotations(((ComponentsHolder) contextRef.value).storageManager, new DeferredLambda(5, owner, entry, false)), MediaSource.EMPTY);
                }
                return descriptor;
            }
            // Reserves the next snapshot id by reading and incrementing under one lock, so two
            // callers never get the same id. With nextId 7, the new snapshot gets 7 and nextId
            // becomes 8.
            case 7: {
                IdSet invalid = (IdSet) obj;
                long id;
                synchronized (Snapshots.lock) {
                    id = Snapshots.nextId;
                    Snapshots.nextId = 1 + id;
                }
                Function1 readObserver = (Function1) this.first;
                Function1 writeObserver = (Function1) this.second;
                return new TrackedSnapshot(id, invalid, readObserver, writeObserver);
            }
            case 8:
                return removeWaiter(obj);
            // Resolves a nested class by name, trying three sources in order: inner class names,
            // loaded through the class loader; then generated class names; then enum entry fields,
            // which become entry descriptors. A name found in none of them returns null.
            case 9: {
                ClassMemberScope scope = (ClassMemberScope) this.first;
                JavaDescriptorResolver resolver = (JavaDescriptorResolver) this.second;
                Identifier name = (Identifier) obj;
                LazyValue innerClassNames = scope.innerClassNames;
                ClassDescriptor owner = scope.owner;
                if (((Set) innerClassNames.invoke()).contains(name)) {
                    ClassFinder classFinder = ((ResolverComponents) resolver.primary).classFinder;
                    ClassIdentifier ownerId = Descriptors.classIdOf(owner);
                    ClassIdentifier classId = ownerId.createNested(name);
                    QualifiedName packageName = classId.packageName;
                    // Binary name of the nested class: dots in the relative name become '$' and
                    // the package is prefixed unless it is the root, so package a.b with
                    // Outer.Inner gives a.b.Outer$Inner.
                    String className = LongParser.replace(classId.relativeName.raw.value, '.', '$');
                    if (!packageName.raw.isRoot()) {
                        className = packageName.raw.value + "." + className;
                    }
                    ClassLoader classLoader = classFinder.classLoader;
                    Class<?> cls = null;
                    try {
                        // Passing false loads the class without running its static initializers; a
                        // missing class leaves cls null and so gives no descriptor.
                        cls = Class.forName(className, false, classLoader);
                    } catch (ClassNotFoundException unused) {
                    }
                    JavaClassWrapper javaClass = cls != null ? new JavaClassWrapper(cls) : null;
                    if (javaClass != null) {
                        LazyJavaClassDescriptor lazyDescriptor = new LazyJavaClassDescriptor(resolver, owner, javaClass, null);
                        ((ResolverComponents) resolver.primary).classObserver.getClass();
                        descriptor = lazyDescriptor;
                    }
                } else if (((Set) scope.generatedClassNames.invoke()).contains(name)) {
                    ListBuilder builder = CollectionSizes.newListBuilder();
                    ((SyntheticPartsProvider) ((ResolverComponents) resolver.primary).syntheticParts).getClass();
                    BuiltList generated = CollectionSizes.build(builder);
                    int count = generated.count();
                    // No generated class gives null and exactly one is returned; several are
                    // reported as an error and also give null.
                    if (count != 0) {
                        if (count == 1) {
                            descriptor = (ClassDescriptor) ListUtils.single(generated);
                        } else {
                            Logger2.reportError(generated, "Multiple classes with same name are generated: ");
                        }
                    }
                } else {
                    JavaField field = (JavaField) ((Map) scope.enumEntryFields.invoke()).get(name);
                    if (field != null) {
                        ResolverComponents components = (ResolverComponents) resolver.primary;
                        LazyValue lazyValue = new LazyValue(components.storageManager, new MemberScopeLambda(scope, 2));
                        StorageManager storageManager = components.storageManager;
                        ClassDescriptor entryOwner = scope.owner;
                        LazyAnnotations annotations = OffsetSentinel.resolveAnnotations(resolver, field);
                        components.classTracker.getClass();
                        descriptor = ClassFactory.createEntry(storageManager, entryOwner, name, lazyValue, annotations, new JavaSourceElement(field));
                    }
                }
                return descriptor;
            }
            // Member lookup by name: a name equal to the held function's name returns just that
            // function, otherwise the scope's methods followed by its fields with that name.
            case 10: {
                DeclarationDescriptor function = (FunctionDescriptor) this.first;
                ClassMemberScope memberScope = (ClassMemberScope) this.second;
                Identifier name = (Identifier) obj;
                return BooleanKt.areEqual(function.getName(), name) ? CollectionSizes.listOf(function) : ListUtils.concat(memberScope.findMethods(name), memberScope.findFields(name));
            }
            // Resolves a top-level class of this package for a request: first as a compiled Kotlin
            // class, then, if that finds nothing usable, as a Java class loaded by name.
            case 11: {
                LazyPackageScope packageScope = (LazyPackageScope) this.first;
                JavaDescriptorResolver context = packageScope.context;
                JavaDescriptorResolver resolver = (JavaDescriptorResolver) this.second;
                ClassRequest request = (ClassRequest) obj;
                PackageFragment fragment = packageScope.fragment;
                QualifiedName packageName = fragment.qualifiedName;
                Identifier name = request.name;
                RawQualifiedName rawPackageName = packageName.raw;
                QualifiedName root = QualifiedName.ROOT;
                RawQualifiedName rawName = AppComposables.toQualifiedName(name).raw;
                rawName.isRoot();
                String relativeName = rawName.value;
                JavaClassWrapper javaClass = request.javaClass;
                ResolverComponents components = (ResolverComponents) resolver.primary;
                ClassLookupResult lookup;
                // With a Java class in the request, the Kotlin lookup uses that class's qualified
                // name. Without one, it uses the package plus the relative name with '$' for
                // nesting, and the root package adds no prefix.
                if (javaClass != null) {
                    ClassFinder kotlinClassFinder = components.kotlinClassFinder;
                    ((ResolverComponents) context.primary).deserialization.getComponents().configuration.getClass();
                    MetadataVersion version = MetadataVersion.INSTANCE;
                    QualifiedName javaClassName = javaClass.getQualifiedName();
                    if (javaClassName != null) {
                        String value = javaClassName.raw.value;
                        lookup = value != null ? kotlinClassFinder.findKotlinClass(value) : null;
                    } else {
                        lookup = null;
                    }
                } else {
                    ClassFinder kotlinClassFinder = components.kotlinClassFinder;
                    ((ResolverComponents) context.primary).deserialization.getComponents().configuration.getClass();
                    MetadataVersion version = MetadataVersion.INSTANCE;
                    String className = LongParser.replace(relativeName, '.', '$');
                    lookup = kotlinClassFinder.findKotlinClass(!rawPackageName.isRoot() ? packageName + "." + className : className);
                }
                KotlinClassFile classFile = lookup != null ? (KotlinClassFile) lookup.classFile : null;
                ClassIdentifier classId = classFile != null ? ClassIds.of(classFile.klass) : null;
                // Kotlin classes whose id is nested or local are not resolved here and give null;
                // a top-level id, or no class file at all, goes on.
                if (classId == null || !classId.isNestedClass() && !classId.isLocal) {
                    // DefaultComparator marks "not found as a Kotlin class". A CLASS header whose
                    // data deserializes replaces it with ContentHolder, and any other header kind
                    // replaces it with NoOpHolder. A CLASS header with no readable data keeps
                    // DefaultComparator and so falls to the Java path.
                    ClockSource result = DefaultComparator.INSTANCE;
                    if (classFile != null) {
                        if (((HeaderKind) classFile.header.kind) == HeaderKind.CLASS) {
                            DeserializationComponents deserialization = ((ResolverComponents) context.primary).deserialization;
                            ClassData classData = deserialization.readClassData(classFile);
                            ClassDescriptor deserialized;
                            if (classData == null) {
                                deserialized = null;
                            } else {
                                deserialized = deserialization.getComponents().classDeserializer.deserialize(ClassIds.of(classFile.klass), classData);
                            }
                            if (deserialized != null) {
                                result = new ContentHolder(deserialized);
                            }
                        } else {
                            result = NoOpHolder.INSTANCE;
                        }
                    }
                    // ContentHolder yields its descriptor, NoOpHolder yields null without trying
                    // Java, DefaultComparator tries Java reflection, and any other marker is an
                    // error.
                    if (result instanceof ContentHolder) {
                        descriptor = ((ContentHolder) result).descriptor;
                    } else if (!(result instanceof NoOpHolder)) {
                        if (result instanceof DefaultComparator) {
                            if (javaClass == null) {
                                ClassFinder classFinder = components.classFinder;
                                String className = LongParser.replace(relativeName, '.', '$');
                                if (!rawPackageName.isRoot()) {
                                    className = rawPackageName.value + "." + className;
                                }
                                ClassLoader classLoader = classFinder.classLoader;
                                Class<?> cls = null;
                                try {
                                    cls = Class.forName(className, false, classLoader);
                                } catch (ClassNotFoundException unused) {
                                }
                                javaClass = cls != null ? new JavaClassWrapper(cls) : null;
                            }
                            QualifiedName javaClassName = javaClass != null ? javaClass.getQualifiedName() : null;
                            // The Java class is accepted only if its name is not root and its
                            // parent package equals this fragment's, so a class found under
                            // another package is not reported here.
                            if (javaClassName != null && !javaClassName.raw.isRoot() && javaClassName.parent().equals(fragment.qualifiedName)) {
                                LazyJavaClassDescriptor lazyDescriptor = new LazyJavaClassDescriptor(resolver, fragment, javaClass, null);
                                components.classObserver.getClass();
                                descriptor = lazyDescriptor;
                            }
                        } else {
                            Errors.unexpected();
                        }
                    }
                }
                return descriptor;
            }
            // When the argument is true, passes the entity's stream id to the callback in first;
            // false does nothing.
            case 12:
                if (((Boolean) obj).booleanValue()) {
                    ((Function1) this.first).invoke(((LiveTvEntity) this.second).getStreamId());
                }
                return Unit.INSTANCE;
            // A type 2 event matching SELECT hands the focus requester in second to the callback
            // in first and is consumed.
            case 13: {
                KeyEvent keyEvent4 = ((KeyEventHolder) obj).nativeKeyEvent;
                if (KeyEventDispatcher.eventType(keyEvent4) == 2 && Keys.matches(BoxStoreGlobal.keyOf(keyEvent4.getKeyCode()), Keys.SELECT)) {
                    ((Function1) this.first).invoke((FocusRequester) this.second);
                    z = true;
                }
                return Boolean.valueOf(z);
            }
            // Merges the captured callable and the incoming one into the clock source, captured
            // one first.
            case 14: {
                InlineCallable inlineCallable = (InlineCallable) obj;
                ClockSource clockSource = (ClockSource) this.first;
                InlineCallable other = (InlineCallable) this.second;
                clockSource.combine(other, inlineCallable);
                return Unit.INSTANCE;
            }
            // Index 15 and any unlisted index. On a type 2 event, PREVIOUS calls first with -1 and
            // NEXT calls it with 1, returning the callback's answer. SELECT runs the action in
            // second yet returns false, as do other keys and other event types.
            default: {
                KeyEvent keyEvent5 = ((KeyEventHolder) obj).nativeKeyEvent;
                Function1 function1 = (Function1) this.first;
                Boolean result;
                if (KeyEventDispatcher.eventType(keyEvent5) == 2) {
                    long key = BoxStoreGlobal.keyOf(keyEvent5.getKeyCode());
                    if (Keys.matches(key, Keys.PREVIOUS)) {
                        z = (Boolean) function1.invoke(-1);
                    } else if (Keys.matches(key, Keys.NEXT)) {
                        z = (Boolean) function1.invoke(1);
                    } else if (Keys.matches(key, Keys.SELECT)) {
                        ((Action) this.second).invoke();
                    }
                    result = z;
                } else {
                    result = Boolean.FALSE;
                }
                return result;
            }
        }
    }

    /**
     * Resumes the waiting continuation with the IOException as a failure, unless the call was
     * canceled; in that case it is not resumed here.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        if (!((CallImpl) call).canceled) {
            ((CancellableContinuation) this.second).resumeWith(new FailureResult2(iOException));
        }
    }

    /**
     * Resumes the continuation with the response itself, whether or not the call was canceled.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((CancellableContinuation) this.second).resumeWith(response);
    }
}
