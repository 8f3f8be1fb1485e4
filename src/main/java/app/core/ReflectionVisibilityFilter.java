/*
 * Implements three tree-walk callbacks, chosen by kind, whose beforeChildren returns false once a
 * result exists. Kind 0 raises a shared flag when a predicate matches. Kind 1 records the first
 * InlineCallable the predicate accepts, checked after its children. Any other kind maps a class
 * plus a member name to a MemberStatus through fixed signature sets, and getResult reads back what
 * the chosen kind stored.
 */
package app.core;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

public final class ReflectionVisibilityFilter extends OffsetSentinel {
    public final int kind;
    public final Object argument;
    public final Serializable holder;

    /**
     * Fixes kind 1: holder collects the match and argument is the predicate.
     */
    public ReflectionVisibilityFilter(ResultCollector resultCollector, Function1 function1) {
        this.kind = 1;
        this.holder = resultCollector;
        this.argument = function1;
    }

    /**
     * Kind 0 expects a one-element boolean array as holder. Kind 2 and above expect a String
     * member name as argument and a ResultCollector as holder.
     */
    public ReflectionVisibilityFilter(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.argument = obj;
        this.holder = serializable;
    }

    @Override
    public final Object getResult() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((boolean[]) this.holder)[0]);
            case 1:
                // Returns null when no callable was accepted.
                return (InlineCallable) ((ResultCollector) this.holder).value;
            default:
                MemberStatus status = (MemberStatus) ((ResultCollector) this.holder).value;
                return status == null ? MemberStatus.NOT_CONSIDERED : status;
        }
    }

    @Override
    public void afterChildren(Object obj) {
        switch (this.kind) {
            case 1:
                InlineCallable inlineCallable = (InlineCallable) obj;
                // getClass throws NullPointerException on a null node.
                inlineCallable.getClass();
                ResultCollector resultCollector = (ResultCollector) this.holder;
                // Keeps only the first accepted callable; later matches are ignored because value
                // is already set.
                if (resultCollector.value == null && ((Boolean) ((Function1) this.argument).invoke(inlineCallable)).booleanValue()) {
                    resultCollector.value = inlineCallable;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean beforeChildren(Object obj) {
        int kind = this.kind;
        Serializable serializable = this.holder;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                boolean[] found = (boolean[]) serializable;
                if (((Boolean) ((Function1) argument).invoke(obj)).booleanValue()) {
                    found[0] = true;
                }
                // Returns false from the first match on, including for later nodes, because the
                // flag stays set.
                return !found[0];
            case 1:
                ((InlineCallable) obj).getClass();
                return ((ResultCollector) serializable).value == null;
            default:
                JvmClass jvmClass = (JvmClass) obj;
                ResultCollector resultCollector = (ResultCollector) serializable;
                jvmClass.getClass();
                String memberName = (String) argument;
                String defaultName = JavaClassMap.NAME;
                JavaClassId javaClassId = JavaClassMap.mapKotlinToJava(FqNameUtils.fqNameOf(jvmClass).fqName);
                // Builds a key from the class's internal name, a dot and the member name, using
                // the mapped Java class when one exists. For example, class name a/B and member m
                // give a/B.m.
                String signature = (javaClassId != null ? InternalNames.internalNameOf(javaClassId) : AppComposables.getJvmInternalName(jvmClass, PlatformCompat.DEFAULT_MAPPING)) + '.' + memberName;
                // The sets are tried in this order, so a signature found in several gets the
                // earliest status. No match leaves value null, which getResult reports as
                // NOT_CONSIDERED.
                if (MemberSignatures.HIDDEN_SIGNATURES.contains(signature)) {
                    resultCollector.value = MemberStatus.HIDDEN;
                } else if (MemberSignatures.VISIBLE_SIGNATURES.contains(signature)) {
                    resultCollector.value = MemberStatus.VISIBLE;
                } else if (MemberSignatures.DEPRECATED_LIST_SIGNATURES.contains(signature)) {
                    resultCollector.value = MemberStatus.DEPRECATED_LIST_METHODS;
                } else if (MemberSignatures.DROP_SIGNATURES.contains(signature)) {
                    resultCollector.value = MemberStatus.DROP;
                }
                return resultCollector.value == null;
        }
    }
}
