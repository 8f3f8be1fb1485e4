/*
 * Fills a lazy list: invoke takes the list scope and registers one entry per element of items.
 * Each entry gets a key helper, a per-index helper and a body, LazyEvent, which receives every
 * dependency held here. The constructor only copies its arguments into final fields and nothing
 * reassigns them later. As a result, every row sees the same list, focus requesters, view model,
 * coroutine scope, and screen and dashboard state objects.
 */
package app.core;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LazyListContent implements Function1 {
    public final y25 dashboardBottom;
    public final y25 dashboardEnd;
    public final y25 dashboardExtra;
    public final y25 dashboardFocus;
    public final in1 dashboardRequester;
    public final y25 dashboardStart;
    public final y25 dashboardState;
    public final ChannelRepository2 channelRepository;
    public final fb3 emptyState;
    public final fb3 errorState;
    public final in1 firstFocus;
    public final in1 focusRequester;
    public final float itemSpacing;
    /**
     * This is the single source list. Its size sets the entry count, and the key helper, the index
     * helper and LazyEvent each capture the same list, so all of them index the same elements.
     */
    public final List items;
    public final fb3 loadingState;
    public final in1 nextFocus;
    public final fb3 pageState;
    public final PinLockController pinLock;
    public final in1 previousFocus;
    public final in1 lastFocus;
    public final fb3 selectedState;
    public final boolean showHeader;
    public final ScreenState2 screenState;
    public final ScreenBinding screenBinding;
    public final SourceProvider provider;
    public final wq0 scope;
    public final LiveTvViewModel viewModel;
    public final Map categoryMap;

    public LazyListContent(final List list, final SourceProvider sourceProvider, final in1 focusRequester, final in1 nextFocus, final in1 previousFocus, final float f, final PinLockController pinLockController, final LiveTvViewModel liveTvViewModel, final in1 firstFocus, final boolean z, final wq0 coroutineScope, final ChannelRepository2 channelRepository2, final Map map, final y25 dashboardState, final y25 dashboardFocus, final y25 dashboardStart, final in1 dashboardRequester, final y25 dashboardEnd, final y25 dashboardExtra, final ScreenState2 screenState2, final ScreenBinding screenBinding, final y25 dashboardBottom, final fb3 selectedState, final fb3 loadingState, final fb3 errorState, final fb3 emptyState, final fb3 pageState, final in1 lastFocus) {
        this.items = list;
        this.provider = sourceProvider;
        this.focusRequester = focusRequester;
        this.nextFocus = nextFocus;
        this.previousFocus = previousFocus;
        this.itemSpacing = f;
        this.pinLock = pinLockController;
        this.viewModel = liveTvViewModel;
        this.firstFocus = firstFocus;
        this.showHeader = z;
        this.scope = coroutineScope;
        this.channelRepository = channelRepository2;
        this.categoryMap = map;
        this.dashboardState = dashboardState;
        this.dashboardFocus = dashboardFocus;
        this.dashboardStart = dashboardStart;
        this.dashboardRequester = dashboardRequester;
        this.dashboardEnd = dashboardEnd;
        this.dashboardExtra = dashboardExtra;
        this.screenState = screenState2;
        this.screenBinding = screenBinding;
        this.dashboardBottom = dashboardBottom;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.emptyState = emptyState;
        this.pageState = pageState;
        this.lastFocus = lastFocus;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        kp2 listScope = (kp2) o;
        BuildContext keyFactory = new BuildContext(12);
        final List list = this.items;
        // The size is read once per invoke, so the count passed on reflects the list length at
        // that moment; an empty list passes a count of 0.
        int size = list.size();
        // ListHolder pairs keyFactory (BuildContext built with 12) with the list, and
        // ListIndexInvoker wraps the list with the constant 9; both helpers go to f beside the
        // count.
        ListHolder function1 = new ListHolder(3, keyFactory, list);
        ListIndexInvoker function3 = new ListIndexInvoker(list, 9);
        // LazyEvent receives items twice, followed by every other field in constructor order.
        // Adding a field therefore means updating this call and the constructor together.
        final LazyEvent lazyEvent = new LazyEvent(list, list, this.provider, this.focusRequester, this.nextFocus, this.previousFocus, this.itemSpacing, this.pinLock, this.viewModel, this.firstFocus, this.showHeader, this.scope, this.channelRepository, this.categoryMap, this.dashboardState, this.dashboardFocus, this.dashboardStart, this.dashboardRequester, this.dashboardEnd, this.dashboardExtra, this.screenState, this.screenBinding, this.dashboardBottom, this.selectedState, this.loadingState, this.errorState, this.emptyState, this.pageState, this.lastFocus);
        // The count, both helpers and LazyEvent wrapped in yh0 (with a fixed integer and true) are
        // handed to the scope's f in one call, after which invoke returns oj5.a.
        listScope.f(size, function1, function3, new yh0(-1091073711, lazyEvent, true));
        return oj5.a;
    }
}
