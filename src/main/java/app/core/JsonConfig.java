/*
 * One holder class serves three unrelated roles, picked by the constructor and recorded in mode,
 * with the generic fields reinterpreted per role. Mode 0 wraps an HTTP exchange: prettyPrintIndent
 * holds the descriptor holder, discriminatorMode the connection, and useAlternativeNames becomes a
 * failure flag set by markFailed; wrapException, getConnectTunnel and openStream rely on this
 * layout. Mode 1 carries JSON configuration defaults that toString prints. Mode 2 holds a serial
 * module in classDiscriminator, which collectAnnotations and computeTypeParameterQualifier read to
 * work out the nullability of types and type-parameter bounds.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared holder whose meaning depends on {@code mode}.
 */
public final class JsonConfig {

    /**
     * Mode 0: the descriptor holder that wrapException completes the exchange on; mode 1: the
     * indent string; mode 2: the type container.
     */
    public final Object prettyPrintIndent;
    /**
     * Set only by the mode 1 and mode 2 constructors; stays false in mode 0.
     */
    public boolean explicitNulls;
    /**
     * Mode 0: the connection finder; mode 1: the discriminator name; mode 2: the serial module
     * read by collectAnnotations.
     */
    public final Object classDiscriminator;
    /**
     * In mode 0 this is the failure flag that markFailed sets to true; modes 1 and 2 set it in the
     * constructor.
     */
    public boolean useAlternativeNames;
    /**
     * Mode 0: the HTTP connection used by getConnectTunnel, openStream and markFailed; mode 1: the
     * discriminator mode; mode 2: the container context.
     */
    public final Object discriminatorMode;
    /**
     * 0, 1 or 2 according to the constructor used; only toString branches on it.
     */
    public final int mode;

    /**
     * Exchange role; builderDsl is null-checked, while descriptor and connectionProvider are
     * stored without a check.
     */
    public JsonConfig(JsonDescriptorHolder descriptor, ConnectionFinder builderDsl, HttpConnection connectionProvider) {
        this.mode = 0;

        builderDsl.getClass();
        this.prettyPrintIndent = descriptor;
        this.classDiscriminator = builderDsl;
        this.discriminatorMode = connectionProvider;
    }

    public JsonConfig() {
        // JSON configuration defaults
        this.mode = 1;

        this.explicitNulls = true;
        this.prettyPrintIndent = "    "; // 4 spaces
        this.classDiscriminator = "type";
        this.useAlternativeNames = true;
        this.discriminatorMode = DiscriminatorMode.POLYMORPHIC;
    }

    @Override
    public String toString() {
        // Only mode 1 prints the configuration; apart from the five stored fields, every value in
        // the text is a fixed literal.
        if (mode == 1) {
            return "JsonConfiguration(" +
                    "encodeDefaults=false, " +
                    "ignoreUnknownKeys=false, " +
                    "isLenient=false, " +
                    "allowStructuredMapKeys=false, " +
                    "prettyPrint=false, " +
                    "explicitNulls=" + explicitNulls + ", " +
                    "prettyPrintIndent='" + prettyPrintIndent + "', " +
                    "coerceInputValues=false, " +
                    "useArrayPolymorphism=false, " +
                    "classDiscriminator='" + classDiscriminator + "', " +
                    "allowSpecialFloatingPointValues=false, " +
                    "useAlternativeNames=" + useAlternativeNames + ", " +
                    "namingStrategy=null, " +
                    "decodeEnumsCaseInsensitive=false, " +
                    "allowTrailingComma=false, " +
                    "allowComments=false, " +
                    "classDiscriminatorMode=" + discriminatorMode + ')';
        }

        // Modes 0 and 2 fall back to Object's identity-based text.
        return super.toString();
    }

    /**
     * Type-qualifier role; only serialModule is null-checked.
     */
    public JsonConfig(TypeContainer mode, boolean encodeNulls, JsonSerialModule serialModule,
                      ContainerContext discriminatorType, boolean useClassName) {
        this.mode = 2;

        serialModule.getClass();

        this.prettyPrintIndent = mode;
        this.explicitNulls = encodeNulls;
        this.classDiscriminator = serialModule;
        this.discriminatorMode = discriminatorType;
        this.useAlternativeNames = useClassName;
    }

    /**
     * Records the failure, if any, and forwards the result to the holder.
     */
    public static IOException wrapException(JsonConfig gzipSource, IOException exception, int i) {
        // Bits in i turn defaults off: z2 stays true only while bit 2 is clear, and bit 4 set
        // turns z off. For example i = 6 gives z = false and z2 = false, while i = 0 leaves both
        // true.
        boolean z = true;
        boolean z2 = (i & 2) == 0;
        if ((i & 4) != 0) {
            z = false;
        }
        gzipSource.getClass();
        JsonDescriptorHolder holder = (JsonDescriptorHolder) gzipSource.prettyPrintIndent;
        // A failure is recorded on the connection before the exchange is completed, so
        // completeExchange runs with the failure flag already set.
        if (exception != null) {
            gzipSource.markFailed(exception);
        }
        return holder.completeExchange(gzipSource, z, z2, exception);
    }

    /**
     * Returns the connection used for CONNECT tunnels.
     */
    public ConnectTunnelConnection getConnectTunnel() {
        ConnectTunnelConnection connectTunnelConnection;
        // Only a ConnectTunnelConnection handle is returned; any other handle, including null,
        // falls through to the illegal-state report with the fixed message.
        ConnectionHandle handle = ((HttpConnection) this.discriminatorMode).connection();
        if (handle instanceof ConnectTunnelConnection) {
            connectTunnelConnection = (ConnectTunnelConnection) handle;
        } else {
            connectTunnelConnection = null;
        }
        if (connectTunnelConnection != null) {
            return connectTunnelConnection;
        }
        ProcessorDispatch.throwIllegalStateMessage("no connection for CONNECT tunnels");
        return null;
    }

    /**
     * Reads the response from the connection, recording failures.
     */
    public ResponseStream openStream(boolean z) throws IOException {
        try {
            ResponseStream response = ((HttpConnection) this.discriminatorMode).readResponse(z);
            if (response != null) {
                // Sets this exchange as the response's owner; a null response is passed back
                // unchanged.
                response.owner = this;
            }
            return response;
        } catch (IOException exception) {
            // The failure is recorded first, then the original IOException is rethrown to the
            // caller.
            markFailed(exception);
            throw exception;
        }
    }

    /**
     * Collects the tree rooted at the given type, depth first.
     */
    public ArrayList collectAnnotations(KotlinTypeRef kotlinTypeRef) {
        // Mode 2 layout: the serial module supplies both the lazily computed default qualifiers
        // and the qualifier resolver.
        JsonSerialModule jsonSerialModule = (JsonSerialModule) this.classDiscriminator;
        QualifierDefaults defaults = (QualifierDefaults) ((LazyValue) jsonSerialModule.lazyDefaults).getValue();
        QualifierResolver resolver = ((ResolutionComponents) jsonSerialModule.components).qualifierResolver;
        kotlinTypeRef.getClass();
        // Defaults for the root are the module defaults merged with the root type's own
        // annotations.
        QualifierDefaults merged = resolver.mergeDefaults(defaults, ((dk2) kotlinTypeRef).getAnnotations());
        TypeAndDefaults root = new TypeAndDefaults(kotlinTypeRef, merged, null);
        // Selector 3 of SwitchLambda, bound to this object, yields the children of each node.
        SwitchLambda childrenOf = new SwitchLambda(3, this);

        ArrayList arrayList = new ArrayList(1);
        // The result lists the root first, then each subtree in pre-order.
        collectRecursive(root, arrayList, childrenOf);
        return arrayList;
    }

    /**
     * Adds the node and, recursively, its children.
     */
    public static void collectRecursive(Object obj, ArrayList arrayList, SwitchLambda childrenOf) {
        // Pre-order: the node is added before its children are visited, and a null child iterable
        // marks a leaf. Recursion depth equals tree depth, so a very deep tree can overflow the
        // stack.
        arrayList.add(obj);
        Iterable iterable = (Iterable) childrenOf.invoke(obj);
        if (iterable != null) {
            for (Object next : iterable) {
                collectRecursive(next, arrayList, childrenOf);
            }
        }
    }

    /**
     * Determines nullability of a Kotlin type
     */
    public static NullabilityKind nullabilityOf(KotlinTypeRef kTypeRef) {
        kTypeRef.getClass();
        TypeAnnotationsHolder flexible;
        NullabilityInfo nullabilityInfo;
        TypeAnnotationsHolder flexible2;

        // First check: the lower bound of a flexible type, or the type itself when asFlexibleType
        // gives null; if that is marked nullable the result is NULLABLE.
        flexible = CoroutineUtils.asFlexibleType(kTypeRef);
        nullabilityInfo = null;
        NullabilityInfo nullabilityInfo2 = flexible == null ? null : CoroutineUtils.lowerBound(flexible);
        if (nullabilityInfo2 == null) {
            NullabilityInfo simple = CoroutineUtils.asSimpleType(kTypeRef);
            simple.getClass();
            nullabilityInfo2 = simple;
        }
        if (CoroutineUtils.isMarkedNullable(nullabilityInfo2)) {
            return NullabilityKind.NULLABLE;
        }
        // Second check: the upper bound, or again the type itself; if that is not marked nullable
        // the result is NOT_NULL.
        flexible2 = CoroutineUtils.asFlexibleType(kTypeRef);
        if (flexible2 != null) {
            nullabilityInfo = CoroutineUtils.upperBound(flexible2);
        }
        if (nullabilityInfo == null) {
            NullabilityInfo simple2 = CoroutineUtils.asSimpleType(kTypeRef);
            simple2.getClass();
            nullabilityInfo = simple2;
        }
        if (!CoroutineUtils.isMarkedNullable(nullabilityInfo)) {
            return NullabilityKind.NOT_NULL;
        }

        // Reached only when the lower bound is not nullable and the upper bound is, so only a
        // flexible type can give null; a plain type always returns NULLABLE or NOT_NULL because
        // both checks see the same simple type.
        return null;
    }

    /**
     * Computes nullability qualifier info for type parameters
     */
    public NullabilityQualifierInfo computeTypeParameterQualifier(ProcessorInput processorInput) {
        processorInput.getClass();

        // Inputs that are not co2 instances give null straight away.
        if (!(processorInput instanceof co2)) {
            return null;
        }

        List<KotlinTypeRef> upperBounds = processorInput.getUpperBounds();
        upperBounds.getClass();

        if (upperBounds.isEmpty()) {
            return null;
        }

        // Only computed when some bound is not an error type
        boolean hasNonErrorBound = false;
        Iterator<KotlinTypeRef> it = upperBounds.iterator();
        while (it.hasNext()) {
            if (!CoroutineUtils.isErrorType(it.next())) {
                hasNonErrorBound = true;
                break;
            }
        }
        if (!hasNonErrorBound) {
            return null;
        }

        // Keeps, in bound order, the bounds whose nullability nullabilityOf can decide.
        ArrayList arrayList = new ArrayList();
        Iterator<KotlinTypeRef> it2 = upperBounds.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (nullabilityOf((KotlinTypeRef) next) != null) {
                arrayList.add(next);
            }
        }

        // The fallback bound list is read only on the branch where no bound has a decided
        // nullability.
        BoundsSupplier boundsSupplier = new BoundsSupplier(upperBounds, this);
        LazyValue lazyBounds = FocusTraversal.createLazy(LazyMode.NONE, boundsSupplier);

        List<KotlinTypeRef> list;
        // When some bound is decided, the declared bounds are used as they are; otherwise the
        // supplier's list is used, and an empty one gives null.
        if (!arrayList.isEmpty()) {
            Iterator<KotlinTypeRef> it3 = arrayList.iterator();
            if (!it3.hasNext()) {
                return new NullabilityQualifierInfo(NullabilityKind.FORCE_FLEXIBILITY, false);
            }
            it3.next().getClass();
            list = upperBounds;
        } else {
            if (((List) lazyBounds.getValue()).isEmpty()) {
                return null;
            }
            List<KotlinTypeRef> value = (List) lazyBounds.getValue();
            Iterator<KotlinTypeRef> it4 = value.iterator();
            if (!it4.hasNext()) {
                return new NullabilityQualifierInfo(NullabilityKind.FORCE_FLEXIBILITY, true);
            }
            it4.next().getClass();
            list = (List) lazyBounds.getValue();
        }

        // Starts as NULLABLE and becomes NOT_NULL at the first bound that isNullableType rejects;
        // if every bound passes, the result stays NULLABLE.
        NullabilityKind qualifier = NullabilityKind.NULLABLE;
        if (list == null || !list.isEmpty()) {
            Iterator<KotlinTypeRef> it5 = list.iterator();
            while (it5.hasNext()) {
                if (!CoroutineUtils.isNullableType(it5.next())) {
                    qualifier = NullabilityKind.NOT_NULL;
                    break;
                }
            }
        }

        // isForWarningOnly is true when the chosen list is not the declared bounds list itself,
        // compared by reference, which is the case on the supplier branch.
        return new NullabilityQualifierInfo(qualifier, list != upperBounds);
    }

    /**
     * Sets the mode 0 failure flag, then reports the exception to the connection together with the
     * descriptor holder.
     */
    public void markFailed(IOException e) {
        useAlternativeNames = true;
        ((HttpConnection) discriminatorMode).connection().trackFailure((JsonDescriptorHolder) prettyPrintIndent, e);
    }

}
