/*
 * Fills a lazy list or lazy scope builder with item content, choosing one of four layouts by
 * variant. Each constructor stores its arguments into the same nine fields under different runtime
 * types, and invoke casts them back by variant. A field's type therefore depends on which
 * constructor built the object. Variants 0 to 2 register one item per list entry with key,
 * content-type and content lambdas; any other variant adds a header item before the entries.
 */
package app.core;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function1 {
    /**
     * Chooses the invoke branch. The first constructor sets it explicitly; the other two fix it to
     * 2 and 1.
     */
    public final int variant;
    public final List items;
    public final Object source;
    public final FocusRequester filter;
    public final DashboardState callback;
    public final Object transform;
    public final Mapper mapper;
    public final Object extra;
    public final Object target;

    /**
     * The caller's variant must match the stored types. Case 0 casts source to Function2 and
     * mapper to Function1, and the default case expects a NavigatorState, CatalogModel, Action,
     * Map and String.
     */
    public StateLambda(List items, FocusRequester filter, Object extra, Object source,
                       Mapper mapper, Object transform, DashboardState callback, Object target, int variant) {
        this.variant    = variant;
        this.items      = items;
        this.filter     = filter;
        this.extra      = extra;
        this.source     = source;
        this.mapper     = mapper;
        this.transform  = transform;
        this.callback   = callback;
        this.target     = target;
    }

    /**
     * Builds variant 2. mapper is cast to Mapper here, so a Function1 that is not a Mapper throws
     * ClassCastException at construction.
     */
    public StateLambda(List items, Long source, FocusRequester filter, MutableState callback,
                       Action transform, Function1 mapper, FocusRequester extra, ListState target) {
        this.variant    = 2;
        this.items      = items;
        this.source     = source;
        this.filter     = filter;
        this.callback   = callback;
        this.transform  = transform;
        this.mapper     = (Mapper) mapper;
        this.extra      = extra;
        this.target     = target;
    }

    /**
     * Builds variant 1, with the same Mapper cast on mapper as the variant-2 constructor.
     */
    public StateLambda(List items, Function1 mapper, Long extra, MutableState callback,
                       FocusRequester filter, Function1 transform, MutableState target, Function1 source) {
        this.variant    = 1;
        this.items      = items;
        this.mapper     = (Mapper) mapper;
        this.extra      = extra;
        this.callback   = callback;
        this.filter     = filter;
        this.transform  = transform;
        this.target     = target;
        this.source     = source;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the fields for its own variant, so a mismatch surfaces here as
        // ClassCastException.
        switch (this.variant) {
            case 0: {
                FocusRequester extraFocus = (FocusRequester) this.extra;
                Function2 sourceFn = (Function2) this.source;
                Function1 mapperFn = (Function1) this.mapper;
                Function1 transformFn = (Function1) this.transform;
                MutableState callbackState = (MutableState) this.callback;
                MutableState targetState = (MutableState) this.target;
                // Variant 0 expects a LazyListBuilder; the other variants expect a
                // LazyScopeBuilder.
                LazyListBuilder lazyListBuilder = (LazyListBuilder) obj;
                DispatchFunction2 keySelector = new DispatchFunction2(11);
                List items = this.items;
                // The size is read once at this call, and the same list instance goes to the key
                // adapter, the content-type lambda and the content lambda.
                int size = items.size();
                ItemKeyAdapter keyAdapter = new ItemKeyAdapter(2, keySelector, items);
                ListIndexLambda contentType = new ListIndexLambda(items, 8);
                ItemContentLambda content = new ItemContentLambda(items, this.filter, items, extraFocus, sourceFn,
                        mapperFn, transformFn, callbackState, targetState);
                // The content is wrapped in a TrackedComposableLambda with a fixed key and true as
                // its last argument.
                lazyListBuilder.items(size, keyAdapter, contentType,
                        new TrackedComposableLambda(1229287273, content, true));
                break;
            }
            // Registers items as variant 0 does, but with a KeySelectorLambda, 1 as the adapter's
            // first argument and 7 for the content type.
            case 1: {
                Function1 mapperFn = (Function1) this.mapper;
                Long extraValue = (Long) this.extra;
                MutableState callbackState = (MutableState) this.callback;
                Function1 transformFn = (Function1) this.transform;
                MutableState targetState = (MutableState) this.target;
                Function1 sourceFn = (Function1) this.source;
                LazyScopeBuilder builder = (LazyScopeBuilder) obj;
                KeySelectorLambda keySelector = new KeySelectorLambda(13);
                List items = this.items;
                int size = items.size();
                ItemKeyAdapter keyAdapter = new ItemKeyAdapter(1, keySelector, items);
                ListIndexLambda contentType = new ListIndexLambda(items, 7);
                ItemContentLambda content = new ItemContentLambda(items, mapperFn, extraValue, items, callbackState,
                        this.filter, transformFn, targetState, sourceFn);
                builder.items(size, keyAdapter, contentType, new TrackedComposableLambda(-632812321, content, true));
                break;
            }
            // Uses ItemRowContent with 4 as the adapter's first argument and 10 for the content
            // type. The Long held in source is passed straight to it.
            case 2: {
                Long sourceValue = (Long) this.source;
                MutableState callbackState = (MutableState) this.callback;
                Action transformAction = (Action) this.transform;
                Function1 mapperFn = (Function1) this.mapper;
                FocusRequester extraFocus = (FocusRequester) this.extra;
                ListState targetState = (ListState) this.target;
                LazyScopeBuilder builder = (LazyScopeBuilder) obj;
                KeySelectorLambda keySelector = new KeySelectorLambda(14);
                List items = this.items;
                int size = items.size();
                ItemKeyAdapter keyAdapter = new ItemKeyAdapter(4, keySelector, items);
                ListIndexLambda contentType = new ListIndexLambda(items, 10);
                ItemRowContent content = new ItemRowContent(items, sourceValue, this.filter, callbackState,
                        transformAction, mapperFn, extraFocus, targetState);
                builder.items(size, keyAdapter, contentType, new TrackedComposableLambda(-632812321, content, true));
                break;
            }
            // Adds one header item first, then registers the entries with a null key, so this
            // variant has no key adapter.
            default: {
                NavigatorState navigator = (NavigatorState) this.extra;
                CatalogModel catalog = (CatalogModel) this.source;
                Action mapperAction = (Action) this.mapper;
                Map transformMap = (Map) this.transform;
                String targetText = (String) this.target;
                LazyScopeBuilder builder = (LazyScopeBuilder) obj;
                FocusRequester filter = this.filter;
                List items = this.items;
                // The header receives callback as stored, without a cast, unlike the other fields.
                HeaderContent header = new HeaderContent(filter, navigator, catalog, mapperAction, items,
                        transformMap, this.callback, targetText);
                LazyScopeUtils.addItem(builder, new TrackedComposableLambda(-773607178, header, true));
                int size = items.size();
                ListIndexLambda contentType = new ListIndexLambda(items, 18);
                // The entries reuse the catalog, action, map, focus requester and target text
                // given to the header, with 1 as the last argument.
                SectionItemContent content = new SectionItemContent(items, catalog, mapperAction, transformMap,
                        items, filter, targetText, 1);
                builder.items(size, null, contentType, new TrackedComposableLambda(-1091073711, content, true));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
