/*
 * Resolves entries of a decoding context's tables as a one-argument function, with selector
 * choosing the table and the kind of result. Selectors 0 and 1 take an index into the name table,
 * turn it into a class identifier and look the class up. Selector 0 returns whatever classifier is
 * found, selector 1 only a non-local one that is an AliasClassifier. Any other selector resolves
 * its argument against the context's type table.
 */
package app.core;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ResolverFunction implements Function1{
    public final int selector;
    public final ActionModeDelegate context;

    public ResolverFunction(int selector, ActionModeDelegate context){
        this.selector = selector;
        this.context = context;
    }
    @Override
    public Object invoke(Object p1)
    {
        AliasClassifier nullableNonLocal = null;
        Segment segment1 = null;
        int selector = this.selector;
        ActionModeDelegate context = this.context;

        switch(selector) {
            case 0:
                // The argument must be a Number; its int value indexes the name table.
                int index = ((Number) p1).intValue();
                DecodingContext ctx = (DecodingContext) context.decodingContext;
                ClassIdentifier classId = NameResolution.classIdAt((NameTable) ctx.nameTable, index);
                boolean isLocal = classId.isLocal;
                DecodingComponents owner = (DecodingComponents) ctx.components;
                // Local ids are looked up in the class cache, all others through the module.
                if (isLocal) {
                    ClassCache cache = owner.classCache;
                    Set excluded = ClassCache.EXCLUDED;
                    segment1 = cache.lookup(classId, null);
                } else {
                    segment1 = EpgUtils.resolveClassifier(owner.moduleRef, classId);
                }
                return segment1;
            case 1:
                int aliasIndex = ((Number) p1).intValue();
                DecodingContext aliasContext = (DecodingContext) context.decodingContext;
                ClassIdentifier aliasId = NameResolution.classIdAt((NameTable) aliasContext.nameTable, aliasIndex);
                // Local ids and classifiers that are not aliases both give null.
                if (!aliasId.isLocal) {
                    ModuleHandle module = ((DecodingComponents) aliasContext.components).moduleRef;
                    module.getClass();
                    segment1 = EpgUtils.resolveClassifier(module, aliasId);
                    if (segment1 instanceof AliasClassifier) {
                        nullableNonLocal = (AliasClassifier) segment1;
                    }
                }
                return nullableNonLocal;
            default:
                // A null argument fails at getClass before the type-table lookup.
                FlowSharing sharing = (FlowSharing) p1;
                sharing.getClass();
                return TypeTables.resolveType(sharing, (TypeTable) ((DecodingContext) context.decodingContext).typeTable);
        }
    }
}
