/*
 * Compose content lambda that lays out seven navigation entries: Live TV, TV Guide, Movie, Series,
 * My Fav's, Account and Settings. invoke receives a BoxWidth scope, the composer and an int of
 * change flags. It derives a compact flag from the available width, emits one layout node, and
 * then hands each entry to Checks.e with its label, icon, a selected flag read from
 * selectedCategory, per-entry fields and a click action. Each click action is cached in the
 * composer slot. It is rebuilt only when the slot still holds the empty sentinel, or when an f or
 * h check on the fields it captures returns true.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HomeScreenContent implements Function3 {
    /**
     * channelFlow and filterState feed only the container's background modifier chain, not any
     * single entry.
     */
    public final in1 channelFlow;
    public final in1 filterState;
    public final in1 liveTvState;
    /**
     * Used only by the Live TV entry: it is the sixth argument there and the sole value captured
     * and checked for ChannelAction.
     */
    public final fb3 channelCallback;
    /**
     * Passed as the ninth argument to all seven entries, and captured by SettingsAction.
     */
    public final fb3 settingsState;
    public final FlowHandler navigationController;
    public final DetailsViewModel playerHost;
    public final LiveTvViewModel uiEventSink;
    public final in1 tvGuideState;
    /**
     * Sixth argument for the TV Guide, Movie, Series and My Fav's entries. Account uses
     * accountCallback instead, and Settings passes null.
     */
    public final fb3 guideCallback;
    public final in1 movieState;
    /**
     * Read on every pass. Its value's b picks which content type is highlighted, and for TV its d
     * chooses between Live TV and TV Guide. It is also a change key for the Movie, Series, My
     * Fav's and Account actions.
     */
    public final fb3 selectedCategory;
    public final in1 seriesState;
    public final in1 favoritesState;
    public final in1 accountState;
    public final fb3 accountCallback;
    /**
     * Fourth argument of the Settings entry and captured by SettingsAction, but not among the
     * values checked before that action is rebuilt.
     */
    public final in1 settingsRoute;
    public final DashboardState settingsLauncher;
    public final PlayerStartupViewModel settingsScope;

    /**
     * Each argument is stored in the field at the same position. Parameter names such as
     * focusRequester do not match the field names, so keep call sites aligned by position.
     */
    public HomeScreenContent(in1 focusRequester, in1 focusRequester2, in1 focusRequester3, fb3 mutableState, fb3 mutableState2, FlowHandler flowHandler, DetailsViewModel detailsViewModel, LiveTvViewModel liveTvViewModel, in1 focusRequester4, fb3 mutableState3, in1 focusRequester5, fb3 mutableState4, in1 focusRequester6, in1 focusRequester7, in1 focusRequester8, fb3 mutableState5, in1 focusRequester9, fb3 mutableState6, PlayerStartupViewModel playerStartupViewModel) {
        this.channelFlow = focusRequester;
        this.filterState = focusRequester2;
        this.liveTvState = focusRequester3;
        this.channelCallback = mutableState;
        this.settingsState = mutableState2;
        this.navigationController = flowHandler;
        this.playerHost = detailsViewModel;
        this.uiEventSink = liveTvViewModel;
        this.tvGuideState = focusRequester4;
        this.guideCallback = mutableState3;
        this.movieState = focusRequester5;
        this.selectedCategory = mutableState4;
        this.seriesState = focusRequester6;
        this.favoritesState = focusRequester7;
        this.accountState = focusRequester8;
        this.accountCallback = mutableState5;
        this.settingsRoute = focusRequester9;
        this.settingsLauncher = mutableState6;
        this.settingsScope = playerStartupViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWidth BoxWithConstraints = (BoxWidth) obj;
        Composer composer = (Composer) obj2;
        // When the bits in mask 6 are clear, bit 4 or bit 2 is added depending on composer.f for
        // the scope. For example, flags 0 become 4 if f returns true and 2 otherwise.
        int intValue = ((Number) obj3).intValue();
        // Dereferences the scope so a null scope fails with NullPointerException before any
        // composer call.
        BoxWithConstraints.getClass();
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl2) composer).f(BoxWithConstraints) ? 4 : 2;
        }
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        // The second argument is false only when the flags masked with 19 equal exactly 18, for
        // example flags 18 or 50. When S returns false, the else branch calls V() and no entry is
        // emitted.
        if (composerImpl2.S(intValue & 1, (intValue & 19) != 18)) {
            // compact layout below 500 width
            boolean z = BoxWithConstraints.getWidth() < 500;
            // Wraps layout.c.b with channelFlow and then filterState through the focus and
            // foundation helpers. It then applies the p color of the ColorPalette obtained for
            // LocalColorPalette.a, together with Brushes.defaultShape.
            Modifier background = androidx.compose.foundation.a.b(androidx.compose.ui.focus.a.c(androidx.compose.foundation.a.f(androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.b, this.channelFlow)), this.filterState), ((ColorPalette) composerImpl2.j(LocalColorPalette.a)).p, Brushes.defaultShape);
            // The draw block has no change keys: a MultiLambda(3) is stored only while the slot
            // holds the empty sentinel, and whatever the slot holds is used afterwards.
            Object drawBlock = composerImpl2.P();
            EmptySlot empty = ComposerDefaults.a;
            if (drawBlock == empty) {
                drawBlock = new MultiLambda(3);
                composerImpl2.l0(drawBlock);
            }
            // The second numeric argument is 4 in compact mode and 16 otherwise. At width 480 this
            // gives 4; at 500 it gives 16.
            Modifier m = androidx.compose.foundation.layout.a.m(androidx.compose.ui.draw.a.a(background, (Function1) drawBlock), 0.0f, z ? 4 : 16, 1);
            VerticalArrangement bottom = AlignmentConstants.F;
            // Compact mode selects ArrangementHolder.e and wider layouts select
            // ArrangementHolder.d. The bottom alignment and the 48 stay the same in both cases.
            gf0 A = MeasurePolicies.a(z ? ArrangementHolder.e : ArrangementHolder.d, bottom, composerImpl2, 48);
            int I = CoroutineUtils.I(composerImpl2);
            androidx.compose.runtime.internal.a l = composerImpl2.l();
            Modifier materialized = ModifierMaterializer.G(composerImpl2, m);
            si0.b.getClass();
            ComposeNodeBuilder composeNodeBuilder = ComposeNodeFactory.b;
            // Node emission: k(ComposeNodeFactory.b) runs when the S flag is set, and o0() runs
            // otherwise. Then the measure policy, l and the materialized modifier are written
            // through the ComposeNodeFactory setters.
            composerImpl2.f0();
            if (composerImpl2.S) {
                composerImpl2.k(composeNodeBuilder);
            } else {
                composerImpl2.o0();
            }
            ComposeSetter.h(composerImpl2, A, ComposeNodeFactory.e);
            ComposeSetter.h(composerImpl2, l, ComposeNodeFactory.d);
            ComposeNodeSetter composeNodeSetter = ComposeNodeFactory.f;
            if (composerImpl2.S || !Checks.r(composerImpl2.P(), I)) {
                unnamed.ComposeLayoutHelper.a(I, composerImpl2, I, composeNodeSetter);
            }
            ComposeSetter.h(composerImpl2, materialized, ComposeNodeFactory.c);

            IconVector tvIcon = UiUtils.tvIcon();
            ContentType contentType = ContentType.TV;
            // Live TV is highlighted only for TV content on the CHANNEL_BROWSER tab. TV content on
            // TV_GUIDE highlights the next entry instead, so at most one of these two is selected
            // at a time.
            boolean liveTvSelected = ((PlayerUiState) this.selectedCategory.getValue()).b == contentType && ((PlayerUiState) this.selectedCategory.getValue()).d == HomeTab.CHANNEL_BROWSER;
            boolean channelChanged = composerImpl2.f(this.channelCallback);
            Object channelAction = composerImpl2.P();
            if (channelChanged || channelAction == empty) {
                channelAction = new ChannelAction(this.channelCallback, 0);
                composerImpl2.l0(channelAction);
            }
            // The non-short-circuit | runs all three h checks on every pass, so the composer sees
            // the same sequence of calls whichever field changed.
            boolean liveTvChanged = composerImpl2.h(this.navigationController) | composerImpl2.h(this.playerHost) | composerImpl2.h(this.uiEventSink);
            Object liveTvAction = composerImpl2.P();
            if (liveTvChanged || liveTvAction == empty) {
                liveTvAction = new NavigateToScreenAction(this.navigationController, this.playerHost, this.uiEventSink);
                composerImpl2.l0(liveTvAction);
            }
            // Only this entry passes true as the fifth argument and a non-null seventh argument,
            // the cached ChannelAction. The trailing 27654 and 0 also differ from the other
            // entries.
            Checks.e("Live TV", tvIcon, liveTvSelected, this.liveTvState, true, this.channelCallback, (ActionCallback) channelAction, z, this.settingsState, (ActionCallback) liveTvAction, composerImpl2, 27654, 0);

            // Built on first use and stored in the static CoroutineUtils.dateRangeIcon, so later
            // passes skip the path construction entirely.
            IconVector dateRangeIcon = CoroutineUtils.dateRangeIcon;
            if (dateRangeIcon == null) {
                IconVectorBuilder builder = new IconVectorBuilder("Filled.DateRange", false);
                int defaultFillType = VectorDefaults.a;
                SolidFill fill = new SolidFill(Colors.b);
                PathCommands path = new PathCommands(7, (byte) 0);
                path.o(9.0f, 11.0f);
                path.m(7.0f, 11.0f);
                path.t(2.0f);
                path.l(2.0f);
                path.t(-2.0f);
                path.h();
                path.o(13.0f, 11.0f);
                path.l(-2.0f);
                path.t(2.0f);
                path.l(2.0f);
                path.t(-2.0f);
                path.h();
                path.o(17.0f, 11.0f);
                path.l(-2.0f);
                path.t(2.0f);
                path.l(2.0f);
                path.t(-2.0f);
                path.h();
                path.o(19.0f, 4.0f);
                path.l(-1.0f);
                path.m(18.0f, 2.0f);
                path.l(-2.0f);
                path.t(2.0f);
                path.m(8.0f, 4.0f);
                path.m(8.0f, 2.0f);
                path.m(6.0f, 2.0f);
                path.t(2.0f);
                path.m(5.0f, 4.0f);
                path.j(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                path.m(3.0f, 20.0f);
                path.j(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                path.l(14.0f);
                path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                path.m(21.0f, 6.0f);
                path.j(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                path.h();
                path.o(19.0f, 20.0f);
                path.m(5.0f, 20.0f);
                path.m(5.0f, 9.0f);
                path.l(14.0f);
                path.t(11.0f);
                path.h();
                // All subpaths collected in PathCommands go into the builder as one path with a
                // single Colors.b fill.
                IconVectorBuilder.a(builder, path.r, fill);
                dateRangeIcon = builder.b();
                CoroutineUtils.dateRangeIcon = dateRangeIcon;
            }
            // Selected only for TV content whose d is TV_GUIDE, the counterpart of the Live TV
            // condition above.
            boolean tvGuideSelected = ((PlayerUiState) this.selectedCategory.getValue()).b == contentType && ((PlayerUiState) this.selectedCategory.getValue()).d == HomeTab.TV_GUIDE;
            boolean tvGuideChanged = composerImpl2.h(this.navigationController) | composerImpl2.h(this.uiEventSink) | composerImpl2.h(this.playerHost);
            Object tvGuideAction = composerImpl2.P();
            if (tvGuideChanged || tvGuideAction == empty) {
                // Same action class as Live TV, but uiEventSink and playerHost are passed in the
                // opposite order. Any constructor change must respect both orders.
                tvGuideAction = new NavigateToScreenAction(this.navigationController, this.uiEventSink, this.playerHost);
                composerImpl2.l0(tvGuideAction);
            }
            // Passes false as the fifth argument and null as the seventh, sharing guideCallback
            // with Movie, Series and My Fav's.
            Checks.e("TV Guide", dateRangeIcon, tvGuideSelected, this.tvGuideState, false, this.guideCallback, null, z, this.settingsState, (ActionCallback) tvGuideAction, composerImpl2, 3078, 80);

            IconVector movieIcon = MaterialIcons.I();
            // Movie is selected from b alone, whatever the tab d holds; Series, My Fav's and
            // Account follow the same rule.
            boolean movieSelected = ((PlayerUiState) this.selectedCategory.getValue()).b == ContentType.MOVIES;
            boolean movieChanged = composerImpl2.f(this.selectedCategory) | composerImpl2.h(this.navigationController) | composerImpl2.h(this.uiEventSink) | composerImpl2.h(this.playerHost);
            Object movieAction = composerImpl2.P();
            if (movieChanged || movieAction == empty) {
                // The trailing int separates the three TabSwitchAction users: 0 for Movie, 1 for
                // Series and 2 for Account.
                movieAction = new TabSwitchAction(this.navigationController, this.uiEventSink, this.playerHost, this.selectedCategory, 0);
                composerImpl2.l0(movieAction);
            }
            Checks.e("Movie", movieIcon, movieSelected, this.movieState, false, this.guideCallback, null, z, this.settingsState, (ActionCallback) movieAction, composerImpl2, 3078, 80);

            IconVector seriesIcon = ComposeSetter.f();
            boolean seriesSelected = ((PlayerUiState) this.selectedCategory.getValue()).b == ContentType.SERIES;
            boolean seriesChanged = composerImpl2.f(this.selectedCategory) | composerImpl2.h(this.navigationController) | composerImpl2.h(this.uiEventSink) | composerImpl2.h(this.playerHost);
            Object seriesAction = composerImpl2.P();
            if (seriesChanged || seriesAction == empty) {
                seriesAction = new TabSwitchAction(this.navigationController, this.uiEventSink, this.playerHost, this.selectedCategory, 1);
                composerImpl2.l0(seriesAction);
            }
            Checks.e("Series", seriesIcon, seriesSelected, this.seriesState, false, this.guideCallback, null, z, this.settingsState, (ActionCallback) seriesAction, composerImpl2, 3078, 80);

            IconVector favoritesIcon = LiveTvUtils.x();
            boolean favoritesSelected = ((PlayerUiState) this.selectedCategory.getValue()).b == ContentType.FAVORITES;
            // FavoritesAction does not capture navigationController, so only selectedCategory,
            // uiEventSink and playerHost are checked before rebuilding it.
            boolean favoritesChanged = composerImpl2.f(this.selectedCategory) | composerImpl2.h(this.uiEventSink) | composerImpl2.h(this.playerHost);
            Object favoritesAction = composerImpl2.P();
            if (favoritesChanged || favoritesAction == empty) {
                favoritesAction = new FavoritesAction(this.uiEventSink, this.playerHost, this.selectedCategory, 0);
                composerImpl2.l0(favoritesAction);
            }
            Checks.e("My Fav's", favoritesIcon, favoritesSelected, this.favoritesState, false, this.guideCallback, null, z, this.settingsState, (ActionCallback) favoritesAction, composerImpl2, 3078, 80);

            // Cached in the static LiveTvUtils.manageAccountsIcon on first use. The vector is
            // built from three paths, each added with its own solid fill of the same black.
            IconVector manageAccountsIcon = LiveTvUtils.manageAccountsIcon;
            if (manageAccountsIcon == null) {
                IconVectorBuilder builder = new IconVectorBuilder("Filled.ManageAccounts", false);
                int defaultFillType = VectorDefaults.a;
                long black = Colors.b;
                SolidFill headFill = new SolidFill(black);
                // The first path is built as an explicit node list with capacity 32, while the
                // other two use PathCommands.
                ArrayList list = new ArrayList<>(32);
                list.add(new MoveToNode(10.0f, 8.0f));
                list.add(new RelativeMoveToNode(-4.0f, 0.0f));
                list.add(new RelativeArcToNode(4.0f, 4.0f, true, true, 8.0f, 0.0f));
                list.add(new RelativeArcToNode(4.0f, 4.0f, true, true, -8.0f, 0.0f));
                IconVectorBuilder.a(builder, list, headFill);
                SolidFill bodyFill = new SolidFill(black);
                PathCommands bodyPath = new PathCommands(7, (byte) 0);
                bodyPath.o(10.67f, 13.02f);
                bodyPath.i(10.45f, 13.01f, 10.23f, 13.0f, 10.0f, 13.0f);
                bodyPath.j(-2.42f, 0.0f, -4.68f, 0.67f, -6.61f, 1.82f);
                bodyPath.i(2.51f, 15.34f, 2.0f, 16.32f, 2.0f, 17.35f);
                bodyPath.s(20.0f);
                bodyPath.l(9.26f);
                bodyPath.i(10.47f, 18.87f, 10.0f, 17.49f, 10.0f, 16.0f);
                bodyPath.i(10.0f, 14.93f, 10.25f, 13.93f, 10.67f, 13.02f);
                bodyPath.h();
                IconVectorBuilder.a(builder, bodyPath.r, bodyFill);
                SolidFill gearFill = new SolidFill(black);
                PathCommands gearPath = new PathCommands(7, (byte) 0);
                gearPath.o(20.75f, 16.0f);
                gearPath.j(0.0f, -0.22f, -0.03f, -0.42f, -0.06f, -0.63f);
                gearPath.n(1.14f, -1.01f);
                gearPath.n(-1.0f, -1.73f);
                gearPath.n(-1.45f, 0.49f);
                gearPath.j(-0.32f, -0.27f, -0.68f, -0.48f, -1.08f, -0.63f);
                gearPath.m(18.0f, 11.0f);
                gearPath.l(-2.0f);
                gearPath.n(-0.3f, 1.49f);
                gearPath.j(-0.4f, 0.15f, -0.76f, 0.36f, -1.08f, 0.63f);
                gearPath.n(-1.45f, -0.49f);
                gearPath.n(-1.0f, 1.73f);
                gearPath.n(1.14f, 1.01f);
                gearPath.j(-0.03f, 0.21f, -0.06f, 0.41f, -0.06f, 0.63f);
                gearPath.q(0.03f, 0.42f, 0.06f, 0.63f);
                gearPath.n(-1.14f, 1.01f);
                gearPath.n(1.0f, 1.73f);
                gearPath.n(1.45f, -0.49f);
                gearPath.j(0.32f, 0.27f, 0.68f, 0.48f, 1.08f, 0.63f);
                gearPath.m(16.0f, 21.0f);
                gearPath.l(2.0f);
                gearPath.n(0.3f, -1.49f);
                gearPath.j(0.4f, -0.15f, 0.76f, -0.36f, 1.08f, -0.63f);
                gearPath.n(1.45f, 0.49f);
                gearPath.n(1.0f, -1.73f);
                gearPath.n(-1.14f, -1.01f);
                gearPath.i(20.72f, 16.42f, 20.75f, 16.22f, 20.75f, 16.0f);
                gearPath.h();
                gearPath.o(17.0f, 18.0f);
                gearPath.j(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                gearPath.q(0.9f, -2.0f, 2.0f, -2.0f);
                gearPath.q(2.0f, 0.9f, 2.0f, 2.0f);
                gearPath.p(18.1f, 18.0f, 17.0f, 18.0f);
                gearPath.h();
                IconVectorBuilder.a(builder, gearPath.r, gearFill);
                manageAccountsIcon = builder.b();
                LiveTvUtils.manageAccountsIcon = manageAccountsIcon;
            }
            // Highlighted when b is PROFILE.
            boolean accountSelected = ((PlayerUiState) this.selectedCategory.getValue()).b == ContentType.PROFILE;
            boolean accountChanged = composerImpl2.f(this.selectedCategory) | composerImpl2.h(this.navigationController) | composerImpl2.h(this.uiEventSink) | composerImpl2.h(this.playerHost);
            Object accountAction = composerImpl2.P();
            if (accountChanged || accountAction == empty) {
                accountAction = new TabSwitchAction(this.navigationController, this.uiEventSink, this.playerHost, this.selectedCategory, 2);
                composerImpl2.l0(accountAction);
            }
            // Account is the only entry passing accountCallback as the sixth argument, and it uses
            // different trailing flags, 199686 and 80.
            Checks.e("Account", manageAccountsIcon, accountSelected, this.accountState, false, this.accountCallback, null, z, this.settingsState, (ActionCallback) accountAction, composerImpl2, 199686, 80);

            IconVector settingsIcon = TimeoutRunner.k();
            // SettingsAction is rebuilt when f reports a change in settingsState or
            // settingsLauncher, or h reports one in settingsScope.
            boolean settingsChanged = composerImpl2.f(this.settingsState) | composerImpl2.f(this.settingsLauncher) | composerImpl2.h(this.settingsScope);
            Object settingsAction = composerImpl2.P();
            if (settingsChanged || settingsAction == empty) {
                settingsAction = new SettingsAction(this.settingsState, this.settingsRoute, this.settingsScope, this.settingsLauncher, 0);
                composerImpl2.l0(settingsAction);
            }
            // Settings is never highlighted because its third argument is the literal false. Its
            // fifth to seventh arguments are false, null and null.
            Checks.e("Settings", settingsIcon, false, this.settingsRoute, false, null, null, z, this.settingsState, (ActionCallback) settingsAction, composerImpl2, 3462, 112);
            // Called after the last entry, so all seven entries are emitted between f0() and this
            // call.
            composerImpl2.p(true);
        } else {
            composerImpl2.V();
        }
        return oj5.a;
    }
}
