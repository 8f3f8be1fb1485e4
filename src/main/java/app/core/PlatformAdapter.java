/*
 * One adapter class implementing many small interfaces, where the int mode picks behaviour only in
 * getValue and toString. The four shared FLAG_BOOLEAN constants use modes 26 to 29 to read
 * different Boolean flags through getValue; the remaining interface methods return fixed answers,
 * forward their arguments, or build Android Typefaces. Static helpers build type projections and
 * substitutions from ProcessorInput and SourceRef values, and visitChildren walks a tree of
 * LazyListBase nodes without recursion, calling onCancel on touch nodes.
 */
package app.core;

import android.graphics.Typeface;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.core.c15;
import app.core.dk2;
import app.core.ll2;
import app.core.p25;
import app.core.yw4;

public final class PlatformAdapter implements VersionProvider, NodeWriter, NodeFilter, EventSink, UiMarker, ElapsedClock, FontFamilyLookup, c15, ValueSupplier, TypefaceFactory, ConstructorEquality {
    public static final PlatformAdapter FLAG_BOOLEAN_A = new PlatformAdapter(26);
    public static final PlatformAdapter FLAG_BOOLEAN_B = new PlatformAdapter(27);
    public static final PlatformAdapter FLAG_BOOLEAN_C = new PlatformAdapter(28);
    public static final PlatformAdapter FLAG_BOOLEAN_D = new PlatformAdapter(29);
    public final int mode;

    public PlatformAdapter(int i) {
        this.mode = i;
    }

    /**
     * Sets mode 12, which getValue sends to its default branch and toString prints in the default
     * Object form.
     */
    public PlatformAdapter(ConfigSource source) {
        this.mode = 12;
        String defaultName = ConfigSource.DEFAULT_NAME;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }

    /**
     * Always throws IllegalArgumentException; the message names parameter b when i is 1 and a for
     * any other value.
     */
    public static void throwIllegalArgument(int i) {
        String str;
        Object[] objArr = new Object[3];
        if (i != 1) {
            str = "a";
        } else {
            str = "b";
        }
        objArr[0] = str;
        objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        objArr[2] = "equals";
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(message);
    }

    public static ProjectionEntry createTypeProjection(ProcessorInput processorInput, StreamParams streamParams, yw4 dispatcher, dk2 kotlinType) {
        streamParams.getClass();
        dispatcher.getClass();
        // Non-raw parameters are copied with INFLEXIBLE flexibility before the bound is read.
        if (!streamParams.isRaw) {
            streamParams = StreamParams.copy(streamParams, Flexibility.INFLEXIBLE, false, null, null, 61);
        }
        int ordinal = streamParams.bound.ordinal();
        VarianceMode varianceMode = VarianceMode.INVARIANT;
        // Bound ordinals 0 and 1: an invariant projection of the parameter's default type when its
        // variance forbids the out position, an OUT_VARIANCE projection of kotlinType when the
        // list reached through d0 has parameters, otherwise ProjectionFactory.create.
        if (ordinal == 0 || ordinal == 1) {
            if (!processorInput.getVariance().allowsOutPosition) {
                return new p25(TypeDefaults.forParameter(processorInput).defaultType(), varianceMode);
            }
            if (!kotlinType.d0().getParameters().isEmpty()) {
                return new p25(kotlinType, VarianceMode.OUT_VARIANCE);
            }
            return ProjectionFactory.create(processorInput, streamParams);
        }
        // Any ordinal other than 0, 1 or 2 ends in ProcessorDispatch.throwInternalError; ordinal 2
        // yields an invariant projection of kotlinType.
        if (ordinal != 2) {
            ProcessorDispatch.throwInternalError();
            return null;
        }
        return new p25(kotlinType, varianceMode);
    }

    public static Typeface createTypeface(String str, FontWeights fontWeights, int i) {
        Typeface base;
        // A plain request, style 0 with NORMAL weight and no family name, returns Typeface.DEFAULT
        // directly.
        if (i == 0 && Checks.areEqual(fontWeights, FontWeights.NORMAL) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        if (str == null) {
            base = Typeface.DEFAULT;
        } else {
            base = Typeface.create(str, 0);
        }
        // Otherwise the base typeface gets the weight applied, italic only when i is 1:
        // ("sans-serif", NORMAL, 1) yields the sans-serif base at NORMAL's weight, italic.
        return Typeface.create(base, fontWeights.weight, i == 1);
    }

    @Override
    public int getVersion() {
        // Same answer, 16, for every mode.
        return 16;
    }

    @Override
    public void onEvent(int i, Object obj) {
    }

    @Override
    public long now() {
        // Milliseconds since boot, including deep sleep, so it does not jump when the wall clock
        // changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public FontSource getFontFamily(String typeSpace) {
        // The name is ignored; every lookup returns the same empty source.
        return EmptyFontSource.INSTANCE;
    }

    @Override
    public boolean isEnabled(ll2 applicationTypeField) {
        return true;
    }

    @Override
    public Object getValue() {
        // Mode 26 reads PrimaryFlags, 27 SecondaryFlags, 28 RuntimeFlags, and any other mode
        // ExtraFlags, each through its FLAG.
        switch (this.mode) {
            case 26: {
                PrimaryFlags flags = (PrimaryFlags) PrimaryFlagsSupplier.INSTANCE.delegate.value;
                // Unboxing here, and the null checks in the later branches, throw if a flag reads
                // null.
                boolean enabled = (Boolean) PrimaryFlags.FLAG.read();
                return Boolean.valueOf(enabled);
            }
            case 27: {
                SecondaryFlags flags = (SecondaryFlags) SecondaryFlagsSupplier.INSTANCE.delegate.value;
                boolean enabled = (Boolean) SecondaryFlags.FLAG.read();
                return Boolean.valueOf(enabled);
            }
            case 28: {
                List registered = FlagRegistry.entries;
                RuntimeFlagsSupplier.INSTANCE.get();
                Boolean enabled = (Boolean) RuntimeFlags.FLAG.read();
                enabled.getClass();
                return enabled;
            }
            default: {
                List registered = FlagRegistry.entries;
                ExtraFlags flags = (ExtraFlags) ExtraFlagsSupplier.INSTANCE.delegate.value;
                Boolean enabled = (Boolean) ExtraFlags.FLAG.read();
                enabled.getClass();
                return enabled;
            }
        }
    }

    @Override
    public Typeface getDefaultTypeface(FontWeights fontStyle, int i) {
        // A null family name makes createTypeface start from Typeface.DEFAULT.
        return createTypeface(null, fontStyle, i);
    }

    @Override
    public Typeface getFontTypeface(SansSerifFontFamily fontFamily, FontWeights fontStyle, int i) {
        // Only null-checked; every SansSerifFontFamily resolves to the sans-serif family.
        fontFamily.getClass();
        return createTypeface("sans-serif", fontStyle, i);
    }

    @Override
    public void writeTo(ll2 rootHandle, long v, HitResultList canvas, int i, boolean displayName) {
        // All arguments pass unchanged to rootHandle.A.
        rootHandle.A(v, canvas, i, displayName);
    }

    @Override
    public boolean areEqual(SourceRef capacity, SourceRef aliases) {
        // A null first argument throws naming a, a null second naming b; the throw null lines are
        // never reached because the helper always throws.
        if (capacity != null) {
            if (aliases != null) {
                return capacity.equals(aliases);
            }
            throwIllegalArgument(1);
            throw null;
        }
        throwIllegalArgument(0);
        throw null;
    }

    public kotlin.reflect.jvm.internal.impl.types.b createSubstitutionType(SourceRef substitutionArguments, List list) {
        substitutionArguments.getClass();
        list.getClass();
        List<ProcessorInput> parameters = substitutionArguments.getParameters();
        parameters.getClass();
        ProcessorInput processorInput = (ProcessorInput) ListUtils.elementOrNull(parameters);
        // Captured case: each parameter's constructor is paired by ListUtils.zip with the argument
        // list to form a MapSubstitution.
        if (processorInput != null && processorInput.isCaptured()) {
            List<ProcessorInput> allParameters = substitutionArguments.getParameters();
            allParameters.getClass();
            ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(allParameters, 10));
            Iterator<ProcessorInput> it = allParameters.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getConstructor());
            }
            return new MapSubstitution(1, CollectionCapacity.toMap(ListUtils.zip(arrayList, list)));
        }
        // Otherwise parameters and arguments go into an IndexedSubstitution as parallel arrays,
        // matched by index.
        ProcessorInput[] processorInputArr = (ProcessorInput[]) parameters.toArray(new ProcessorInput[0]);
        return new IndexedSubstitution(processorInputArr, (ProjectionEntry[]) list.toArray(new ProjectionEntry[0]), false);
    }

    public String toString() {
        // Named strings exist only for modes 0, 15 and 16; the FLAG_BOOLEAN constants print in the
        // default Object form.
        switch (this.mode) {
            case 0:
                return "REMOVE_FROZEN";
            case 15:
                return "NO_SOURCE";
            case 16:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean visitChildren(LazyListBase pendingChildren) {
        // Calls onCancel on every TouchNode reached; a node with flag 16 set that is a NodeGroup
        // has its flag-16 children scanned, and any other node is not descended into. Always
        // returns false.
        LazyListBase node = pendingChildren;
        ComposedSlotList mutableVector = null;
        while (node != null) {
            if (node instanceof TouchNode) {
                ((TouchNode) node).onCancel();
            } else if ((node.kindFlags & 16) != 0 && (node instanceof NodeGroup)) {
                LazyListBase child = ((NodeGroup) node).head;
                // One matching child is walked into directly; from the second match on, the held
                // first one and every later match go onto a stack backed by a 16-slot array,
                // created only then. For children A, B, C all matching: A is held, then A and B
                // are pushed and node cleared, then C is pushed.
                int matches = 0;
                while (child != null) {
                    if ((child.kindFlags & 16) != 0) {
                        matches++;
                        if (matches == 1) {
                            node = child;
                        } else {
                            if (mutableVector == null) {
                                mutableVector = new ComposedSlotList(new LazyListBase[16]);
                            }
                            // Keeps the held first match from being pushed twice once node has
                            // been cleared.
                            if (node != null) {
                                mutableVector.add(node);
                                node = null;
                            }
                            mutableVector.add(child);
                        }
                    }
                    child = child.next;
                }
                // A single matching child is visited next without touching the stack.
                if (matches == 1) {
                    continue;
                }
            }
            // No match, several matches or a non-group node: the walk continues with a node popped
            // from the stack and ends once popOrNull returns null.
            node = Checks.popOrNull(mutableVector);
        }
        return false;
    }
}
