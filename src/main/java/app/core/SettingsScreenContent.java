/*
 * Draws a settings screen as a composable: an outer scrolling column with a title, and an inner
 * spaced column holding three items, Program Guide, Player and Parental Controls. invoke receives
 * the composer and a packed int and either emits the whole tree or calls V. Each item gets a
 * vector icon built once into a static field, a modifier chain made from the shared focus handles
 * and a key handler, a selected flag read from an observable value, and an action object. Program
 * Guide and Player both route clicks through the same PlayerStartupViewModel, while Parental
 * Controls gets a toggle bound to the PinLockController.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.ComposeLayoutHelper;

public final class SettingsScreenContent implements Function2 {
    /**
     * Every item's modifier is given its own handle from these three fields, and the neighbor
     * objects built in invoke capture the other handles, so each handle links two or three items.
     */
    public final FocusHandle programGuideFocus;
    public final PlayerView2 programGuideClick;
    /**
     * Captured by the Program Guide and Player action objects; when h reports a change for it,
     * both actions are rebuilt on that pass.
     */
    public final PlayerStartupViewModel settingsController;
    public final FocusHandle playerFocus;
    public final PlayerView2 playerClick;
    public final FocusHandle parentalControlsFocus;
    public final PlayerView2 parentalControlsClick;
    /**
     * Captured by the Parental Controls toggle; when h reports a change for it, the toggle is
     * rebuilt.
     */
    public final PinLockController parentalControlsHandler;
    /**
     * Only read with getValue inside invoke, and cast to Boolean, so each must hold a non-null
     * Boolean or the cast fails; the constructor takes MutableValue and stores it under this
     * read-only type.
     */
    public final ObservableValue programGuideSelected;
    public final ObservableValue playerSelected;
    public final ObservableValue parentalControlsEnabled;
    public final ObservableValue parentalControlsLocked;

    /**
     * Stores all twelve arguments unchanged; nothing here is checked for null, so a null surfaces
     * only when invoke first uses that field.
     */
    public SettingsScreenContent(FocusHandle programGuideFocus, PlayerView2 programGuideClick, PlayerStartupViewModel settingsController, FocusHandle playerFocus, PlayerView2 playerClick, FocusHandle parentalControlsFocus, PlayerView2 parentalControlsClick, PinLockController parentalControlsHandler, MutableValue programGuideSelected, MutableValue playerSelected, MutableValue parentalControlsEnabled, MutableValue parentalControlsLocked) {
        this.programGuideFocus = programGuideFocus;
        this.programGuideClick = programGuideClick;
        this.settingsController = settingsController;
        this.playerFocus = playerFocus;
        this.playerClick = playerClick;
        this.parentalControlsFocus = parentalControlsFocus;
        this.parentalControlsClick = parentalControlsClick;
        this.parentalControlsHandler = parentalControlsHandler;
        this.programGuideSelected = programGuideSelected;
        this.playerSelected = playerSelected;
        this.parentalControlsEnabled = parentalControlsEnabled;
        this.parentalControlsLocked = parentalControlsLocked;
    }

    /**
     * Called with the composer and a packed int; builds both columns and the three items in a
     * fixed order, and returns UnitValue.a on both branches.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer4 = (Composer) obj;
        int intValue = (Integer) obj2;
        // Only the low two bits decide this flag: for intValue 2, 2 & 3 is 2 so z2 is false; for 0
        // or 3 it is true. i2 keeps just bit 0, so 2 gives 0 and 3 gives 1.
        boolean z2 = (intValue & 3) != 2;
        int i2 = intValue & 1;
        RuntimeComposer presenterFunction3 = (RuntimeComposer) composer4;
        if (presenterFunction3.S(i2, z2)) {
            // Outer scrollable column holding the title and the settings list
            ModifierCompanion player = ModifierCompanion.a;
            // The content is given a 1.0F fraction and a scroll modifier, with both trailing flags
            // true, before it is handed to ChangedBits.G below.
            Modifier decoratedTask = ScrollModifiers.j(androidx.compose.foundation.layout.c.d(player, 1.0F), ScrollModifiers.h(presenterFunction3), true, true);
            VerticalArrangement topArrangement = Arrangements.c;
            HorizontalAlignment startAlignment = Alignments.E;
            // The outer column starts at the top and aligns children to the start; startAlignment
            // is reused for the inner column so both columns line up on the same edge.
            ColumnPolicy dstDeg = ColumnLayout.a(topArrangement, startAlignment, presenterFunction3, 0);
            int buffer = Checks.I(presenterFunction3);
            androidx.compose.runtime.internal.a diff3X = presenterFunction3.l();
            Modifier materialize2 = ChangedBits.G(presenterFunction3, decoratedTask);
            NodeConstructor constructor = ComposeNodeFactory.b;
            // Each column block opens with f0, then the boolean field S picks between passing the
            // node constructor to k and calling o0; the same pattern is repeated for the inner
            // column.
            presenterFunction3.f0();
            if (presenterFunction3.S) {
                presenterFunction3.k(constructor);
            } else {
                presenterFunction3.o0();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactory.e;
            ComposeSetter.h(presenterFunction3, dstDeg, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeNodeFactory.d;
            ComposeSetter.h(presenterFunction3, diff3X, setLocalMap);
            NodeSetter setKeyHash = ComposeNodeFactory.f;
            // The key-hash setter runs only when S is true or ValueChecks.r rejects the value from
            // P against this block's hash, whereas the three other setters run on every pass.
            if (presenterFunction3.S || !ValueChecks.r(presenterFunction3.P(), buffer)) {
                ComposeLayoutHelper.a(buffer, presenterFunction3, buffer, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeFactory.c;
            ComposeSetter.h(presenterFunction3, materialize2, setModifier);
            // The title is emitted after the outer column's setters and before the inner column,
            // which places it above the list.
            AppComposables.title("Settings", presenterFunction3, 6);

            // Inner column with the settings items, spaced apart
            Modifier modifier = androidx.compose.foundation.layout.a.m(player, 12, 0.0F, 2);
            // Unlike the outer column, the inner one uses a SpacedArrangement of 8 between items
            // and passes 6 where the outer passes 0.
            ColumnPolicy dstDeg2 = ColumnLayout.a(new SpacedArrangement(8), startAlignment, presenterFunction3, 6);
            int buffer2 = Checks.I(presenterFunction3);
            androidx.compose.runtime.internal.a diff7X = presenterFunction3.l();
            Modifier materialize3 = ChangedBits.G(presenterFunction3, modifier);
            presenterFunction3.f0();
            if (presenterFunction3.S) {
                presenterFunction3.k(constructor);
            } else {
                presenterFunction3.o0();
            }
            ComposeSetter.h(presenterFunction3, dstDeg2, setMeasurePolicy);
            ComposeSetter.h(presenterFunction3, diff7X, setLocalMap);
            if (presenterFunction3.S || !ValueChecks.r(presenterFunction3.P(), buffer2)) {
                ComposeLayoutHelper.a(buffer2, presenterFunction3, buffer2, setKeyHash);
            }
            ComposeSetter.h(presenterFunction3, materialize3, setModifier);

            // Icon vectors are built once and cached
            VectorIcon cachedIconF = LiveTvUtils.cachedIconF;
            // The icon is built only while the static field is null and then stored there, so
            // later invocations of any instance reuse the same vector; the three icons use three
            // separate static fields.
            if (cachedIconF == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("AutoMirrored.Outlined.Dvr", true);
                int defaultFillType = VectorDefaults.a;
                SolidFill solidColor = new SolidFill(ColorUtils.b);
                CategoryCounter pathBuilder = new CategoryCounter(7, (byte) 0);
                pathBuilder.o(21f, 3f);
                pathBuilder.m(3f, 3f);
                pathBuilder.j(-1.1f, 0f, -2f, 0.9f, -2f, 2f);
                pathBuilder.t(12f);
                pathBuilder.j(0f, 1.1f, 0.9f, 2f, 2f, 2f);
                pathBuilder.l(5f);
                pathBuilder.t(2f);
                pathBuilder.l(8f);
                pathBuilder.t(-2f);
                pathBuilder.l(5f);
                pathBuilder.j(1.1f, 0f, 2f, -0.9f, 2f, -2f);
                pathBuilder.m(23f, 5f);
                pathBuilder.j(0f, -1.1f, -0.9f, -2f, -2f, -2f);
                pathBuilder.h();
                pathBuilder.o(21f, 17f);
                pathBuilder.m(3f, 17f);
                pathBuilder.m(3f, 5f);
                pathBuilder.l(18f);
                pathBuilder.t(12f);
                pathBuilder.h();
                pathBuilder.o(19f, 8f);
                pathBuilder.m(8f, 8f);
                pathBuilder.t(2f);
                pathBuilder.l(11f);
                pathBuilder.m(19f, 8f);
                pathBuilder.h();
                pathBuilder.o(19f, 12f);
                pathBuilder.m(8f, 12f);
                pathBuilder.t(2f);
                pathBuilder.l(11f);
                pathBuilder.t(-2f);
                pathBuilder.h();
                pathBuilder.o(7f, 8f);
                pathBuilder.m(5f, 8f);
                pathBuilder.t(2f);
                pathBuilder.l(2f);
                pathBuilder.m(7f, 8f);
                pathBuilder.h();
                pathBuilder.o(7f, 12f);
                pathBuilder.m(5f, 12f);
                pathBuilder.t(2f);
                pathBuilder.l(2f);
                pathBuilder.t(-2f);
                pathBuilder.h();
                // The path commands built above are added to the builder with the solid fill, and
                // b produces the finished vector that is cached next.
                ImageVectorBuilder.a(imageVectorBuilder, pathBuilder.r, solidColor);
                cachedIconF = imageVectorBuilder.b();
                LiveTvUtils.cachedIconF = cachedIconF;
            }
            Object obj15 = presenterFunction3.P();
            FocusHandle playerFocus = this.playerFocus;
            EmptySlot empty = ComposerDefaults.a;
            // This object is created only when P yields the empty marker, so the playerFocus
            // captured at that moment is reused on later passes even if the field changes; the key
            // handlers below follow the same rule.
            if (obj15 == empty) {
                obj15 = new PlayerActionDispatcher(playerFocus, 25);
                presenterFunction3.l0(obj15);
            }
            Modifier modifier4 = androidx.compose.ui.focus.a.a(player, (Function1) obj15);
            FocusHandle programGuideFocus = this.programGuideFocus;
            // The Program Guide chain passes the object built from playerFocus first, then its own
            // programGuideFocus, then the key handler, and the other two items follow this same
            // three-step order.
            Modifier modifier3 = androidx.compose.ui.focus.a.b(modifier4, programGuideFocus);
            Object obj16 = presenterFunction3.P();
            if (obj16 == empty) {
                obj16 = DispatchFunction1.programGuideKeyHandler;
                presenterFunction3.l0(obj16);
            }
            Modifier modifier2 = androidx.compose.ui.input.key.a.a(modifier3, (Function1) obj16);
            boolean z4 = (Boolean) programGuideSelected.getValue();
            PlayerStartupViewModel playerStartupViewModel = this.settingsController;
            boolean obj17 = presenterFunction3.h(playerStartupViewModel);
            Object obj18 = presenterFunction3.P();
            // Rebuilt either when h reports a change for the controller or when the slot is empty,
            // so the action always wraps the current controller; the 2 here and the 3 for Player
            // are what tell the two actions apart.
            if (obj17 || obj18 == empty) {
                obj18 = new SettingsSelectAction(playerStartupViewModel, 2);
                presenterFunction3.l0(obj18);
            }
            ClickAction programGuideAction = (ClickAction) obj18;
            // Program Guide passes false, false and null for the toggle slot and the click action
            // last, the same layout the Player item uses below.
            Action.settingsItem("Program Guide", cachedIconF, modifier2, programGuideClick, z4, false, false, null, programGuideAction, presenterFunction3, 3078, 224);

            VectorIcon sectionIconD = IconCache.sectionIconD;
            if (sectionIconD == null) {
                ImageVectorBuilder imageVectorBuilder4 = new ImageVectorBuilder("Outlined.PlayCircle", false);
                int defaultFillType2 = VectorDefaults.a;
                SolidFill solidColor2 = new SolidFill(ColorUtils.b);
                CategoryCounter pathBuilder2 = new CategoryCounter(7, (byte) 0);
                pathBuilder2.o(12f, 2f);
                pathBuilder2.i(6.48f, 2f, 2f, 6.48f, 2f, 12f);
                pathBuilder2.q(4.48f, 10f, 10f, 10f);
                pathBuilder2.q(10f, -4.48f, 10f, -10f);
                pathBuilder2.p(17.52f, 2f, 12f, 2f);
                pathBuilder2.h();
                pathBuilder2.o(12f, 20f);
                pathBuilder2.j(-4.41f, 0f, -8f, -3.59f, -8f, -8f);
                pathBuilder2.q(3.59f, -8f, 8f, -8f);
                pathBuilder2.q(8f, 3.59f, 8f, 8f);
                pathBuilder2.p(16.41f, 20f, 12f, 20f);
                pathBuilder2.h();
                pathBuilder2.o(9.5f, 16.5f);
                pathBuilder2.n(7f, -4.5f);
                pathBuilder2.n(-7f, -4.5f);
                pathBuilder2.s(16.5f);
                pathBuilder2.h();
                ImageVectorBuilder.a(imageVectorBuilder4, pathBuilder2.r, solidColor2);
                sectionIconD = imageVectorBuilder4.b();
                IconCache.sectionIconD = sectionIconD;
            }
            Object obj8 = presenterFunction3.P();
            FocusHandle parentalControlsFocus = this.parentalControlsFocus;
            if (obj8 == empty) {
                // The Player item's neighbor object captures both the handle before it and the one
                // after it, unlike the first item, which captures only playerFocus.
                obj8 = new FocusNeighbors(programGuideFocus, parentalControlsFocus, 13);
                presenterFunction3.l0(obj8);
            }
            Modifier modifier5 = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.a(player, (Function1) obj8), playerFocus);
            Object obj9 = presenterFunction3.P();
            if (obj9 == empty) {
                obj9 = DispatchFunction1.playerKeyHandler;
                presenterFunction3.l0(obj9);
            }
            Modifier modifier6 = androidx.compose.ui.input.key.a.a(modifier5, (Function1) obj9);
            // Read on every pass, so each change to playerSelected reaches the item the next time
            // invoke runs.
            boolean booleanValue = (Boolean) this.playerSelected.getValue();
            boolean h1 = presenterFunction3.h(playerStartupViewModel);
            Object obj19 = presenterFunction3.P();
            if (h1 || obj19 == empty) {
                obj19 = new SettingsSelectAction(playerStartupViewModel, 3);
                presenterFunction3.l0(obj19);
            }
            ClickAction playerAction = (ClickAction) obj19;
            Action.settingsItem("Player", sectionIconD, modifier6, playerClick, booleanValue, false, false, null, playerAction, presenterFunction3, 3078, 224);

            VectorIcon lockIcon = FocusTraversal.M;
            if (lockIcon == null) {
                ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Outlined.Lock", false);
                int defaultFillType3 = VectorDefaults.a;
                SolidFill solidColor4 = new SolidFill(ColorUtils.b);
                CategoryCounter pathBuilder4 = new CategoryCounter(7, (byte) 0);
                pathBuilder4.o(18f, 8f);
                pathBuilder4.l(-1f);
                pathBuilder4.m(17f, 6f);
                pathBuilder4.j(0f, -2.76f, -2.24f, -5f, -5f, -5f);
                pathBuilder4.p(7f, 3.24f, 7f, 6f);
                pathBuilder4.t(2f);
                pathBuilder4.m(6f, 8f);
                pathBuilder4.j(-1.1f, 0f, -2f, 0.9f, -2f, 2f);
                pathBuilder4.t(10f);
                pathBuilder4.j(0f, 1.1f, 0.9f, 2f, 2f, 2f);
                pathBuilder4.l(12f);
                pathBuilder4.j(1.1f, 0f, 2f, -0.9f, 2f, -2f);
                pathBuilder4.m(20f, 10f);
                pathBuilder4.j(0f, -1.1f, -0.9f, -2f, -2f, -2f);
                pathBuilder4.h();
                pathBuilder4.o(9f, 6f);
                pathBuilder4.j(0f, -1.66f, 1.34f, -3f, 3f, -3f);
                pathBuilder4.q(3f, 1.34f, 3f, 3f);
                pathBuilder4.t(2f);
                pathBuilder4.m(9f, 8f);
                pathBuilder4.m(9f, 6f);
                pathBuilder4.h();
                pathBuilder4.o(18f, 20f);
                pathBuilder4.m(6f, 20f);
                pathBuilder4.m(6f, 10f);
                pathBuilder4.l(12f);
                pathBuilder4.t(10f);
                pathBuilder4.h();
                pathBuilder4.o(12f, 17f);
                pathBuilder4.j(1.1f, 0f, 2f, -0.9f, 2f, -2f);
                pathBuilder4.q(-0.9f, -2f, -2f, -2f);
                pathBuilder4.q(-2f, 0.9f, -2f, 2f);
                pathBuilder4.q(0.9f, 2f, 2f, 2f);
                pathBuilder4.h();
                ImageVectorBuilder.a(imageVectorBuilder2, pathBuilder4.r, solidColor4);
                lockIcon = imageVectorBuilder2.b();
                FocusTraversal.M = lockIcon;
            }
            Object obj10 = presenterFunction3.P();
            if (obj10 == empty) {
                // The third neighbor object pairs playerFocus with parentalControlsFocus, and the
                // next line attaches parentalControlsFocus itself as this item's own handle.
                obj10 = new FocusNeighbors(playerFocus, parentalControlsFocus, 14);
                presenterFunction3.l0(obj10);
            }
            Modifier modifier8 = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.a(player, (Function1) obj10), parentalControlsFocus);
            Object obj11 = presenterFunction3.P();
            if (obj11 == empty) {
                obj11 = DispatchFunction1.parentalControlsKeyHandler;
                presenterFunction3.l0(obj11);
            }
            Modifier modifier9 = androidx.compose.ui.input.key.a.a(modifier8, (Function1) obj11);
            boolean booleanValue2 = (Boolean) parentalControlsEnabled.getValue();
            // Two separate flags feed this item: enabled becomes its selected value and locked is
            // passed in the slot the first two items fill with false.
            boolean booleanValue4 = (Boolean) parentalControlsLocked.getValue();
            PinLockController risingTaskAction = this.parentalControlsHandler;
            boolean obj14 = presenterFunction3.h(risingTaskAction);
            Object obj12 = presenterFunction3.P();
            if (obj14 || obj12 == empty) {
                // The toggle wraps the PinLockController and is rebuilt under the same rule as the
                // click actions above, either on a change reported by h or on an empty slot.
                obj12 = new ParentalToggleAction(0, risingTaskAction);
                presenterFunction3.l0(obj12);
            }
            Function1 toggleAction = (Function1) obj12;
            // This item passes true and the locked flag, puts the toggle in the Function1 slot and
            // null in the click slot, the reverse of the first two items, and uses a different
            // pair of trailing ints.
            Action.settingsItem("Parental Controls", lockIcon, modifier9, this.parentalControlsClick, booleanValue2, true, booleanValue4, toggleAction, null, presenterFunction3,
                    199686, 256);
            // p(true) is called twice, once for each of the two column blocks opened with f0
            // above, the inner one being the later of the two.
            presenterFunction3.p(true);
            presenterFunction3.p(true);
        } else {
            // Reached only when S(i2, z2) returns false; in that case none of the columns, icons
            // or items above are emitted.
            presenterFunction3.V();
        }
        return UnitValue.a;
    }
}
