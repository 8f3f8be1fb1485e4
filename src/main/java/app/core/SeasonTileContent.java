/*
 * Renders one indexed list entry in three forms. Kinds 0 and 1 draw a focusable text row with an
 * optional check icon, and kind 2 draws a season card. invoke receives the item scope, the row
 * index, the composer and the caller's change flags, and folds them into dirty bits that decide
 * whether the entry is built or skipped. Each built entry reads its stored values with P() in a
 * fixed sequence and replaces one with l0 only when that value is vi0.a or one of its inputs is
 * flagged as changed. Focus requesters are kept in a map held by the instance, and the same map is
 * handed to the key handler of kinds 0 and 1.
 */
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.SeasonEntity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * super(4) matches the four-argument invoke. The fields are shared by all kinds, but what they
 * hold depends on which constructor ran.
 */
public final class SeasonTileContent extends nk2 implements xr1 {
    public final int kind;
    public final List items;
    /**
     * Passed to DpadKeyHandler in kinds 0 and 1; attached only to the first season card in kind 2.
     */
    public final in1 focusState;
    /**
     * A yv3 scope for kinds 0 and 1, and an in1 focus target for kind 2.
     */
    public final Object selectedKey;
    /**
     * Passed unchanged to the key handler of every kind.
     */
    public final List keys;
    public final hr1 onClick;
    /**
     * A Map from row index to focus requester for kinds 0 and 1, and a fb3 holding the selected
     * season id for kind 2.
     */
    public final Object cache;
    /**
     * The label to mark with a check icon for kinds 0 and 1, and an i05 of requesters keyed by
     * season id for kind 2.
     */
    public final Object selectedId;

    /**
     * Always builds kind 2. The parameter names follow the shared fields, not their meaning in
     * kind 2.
     */
    public SeasonTileContent(List items, in1 focusState, in1 selectedKey, List keys, hr1 onClick, fb3 cache, i05 selectedId) {
        super(4);
        this.kind = 2;
        this.items = items;
        this.focusState = focusState;
        this.selectedKey = selectedKey;
        this.keys = keys;
        this.onClick = onClick;
        this.cache = cache;
        this.selectedId = selectedId;
    }

    /**
     * kind must be 0 or 1 here. Kind 2 reads selectedId as an i05 and cache as a fb3, but this
     * constructor stores a String and a Map in them.
     */
    public SeasonTileContent(List items, yv3 selectedKey, hr1 onClick, Map cache, List keys, in1 focusState, String selectedId, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.selectedKey = selectedKey;
        this.onClick = onClick;
        this.cache = cache;
        this.keys = keys;
        this.focusState = focusState;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                dn2 itemScope = (dn2) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Map requesters = (Map) this.cache;
                yv3 scope = (yv3) this.selectedKey;
                int dirty;
                // Bit 4 marks the item scope as changed and bit 2 as unchanged; the composer is
                // asked only when the caller's flags leave mask 6 clear. Bits 32 and 16 do the
                // same for the index under mask 0x30.
                if ((changed & 6) == 0) {
                    dirty = (((bj0) composer).f(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((bj0) composer).d(index) ? 32 : 16;
                }
                // 146 is 0x80|0x10|0x02, so the row can be skipped only when the caller set 0x80
                // and both the scope and the index read unchanged. Example: changed = 0x80 with f
                // and d both false gives dirty = 0x80|2|16 = 146, so shouldCompose is false. With
                // changed = 0, bit 0x80 is missing and shouldCompose is true.
                boolean shouldCompose = (dirty & 0x93) != 146;
                bj0 composerImpl = (bj0) composer;
                if (composerImpl.S(dirty & 1, shouldCompose)) {
                    // index must be inside items; the label is both the row text and the value
                    // compared with selectedId.
                    String label = (String) this.items.get(index);
                    composerImpl.b0(61108811);
                    // Each P() result below is compared with vi0.a before it is used. The sequence
                    // is interaction source, requester, key handler, click handler, and it is the
                    // same on every path through a built row.
                    Object remembered = composerImpl.P();
                    rv4 empty = vi0.a;
                    ha3 interactionSource = (ha3) (remembered == empty ? lq0.q(composerImpl) : remembered);
                    y25 focused = ty.t(interactionSource, composerImpl, 6);
                    // one focus requester per row, registered by its index
                    Object requesterSlot = composerImpl.P();
                    // The map is written only when a new requester is made, so an index keeps the
                    // requester from its first pass and the map and the stored value hold the same
                    // object.
                    if (requesterSlot == empty) {
                        requesterSlot = new in1();
                        requesters.put(index, requesterSlot);
                        composerImpl.l0(requesterSlot);
                    }
                    in1 focusRequester = (in1) requesterSlot;
                    c73 modifierCompanion = c73.a;
                    // The requester and the interaction source are attached to the base modifier
                    // first; key handling and click handling are layered on top.
                    Modifier focusModifier = androidx.compose.foundation.a.h(androidx.compose.ui.focus.a.b(
                            androidx.compose.foundation.layout.c.d(modifierCompanion, 1.0F), focusRequester), interactionSource, 1);
                    boolean labelChanged = composerImpl.h(scope) | composerImpl.f(label);
                    hr1 onClick = this.onClick;
                    boolean callbackChanged = labelChanged | composerImpl.f(onClick);
                    // The key handler is rebuilt when the scope, label, onClick, requester map or
                    // keys change, or when the index is flagged. Index bits of 32 flag it. Bits
                    // outside 0x30 in that field (for example 0x40, since 0x40 ^ 0x30 = 0x70 > 32)
                    // flag it when d(index) is true. Bits of 16 give false, since 0x10 ^ 0x30 = 32
                    // is not above 32.
                    boolean keyHandlerChanged = ((dirty & 0x70 ^ 0x30) > 32 && composerImpl.d(index) || (dirty & 0x30) == 32)
                            | callbackChanged | composerImpl.h(requesters) | composerImpl.h(this.keys);
                    Object keyHandler = composerImpl.P();
                    if (keyHandlerChanged || keyHandler == empty) {
                        Map cache = (Map) this.cache;
                        List keys = this.keys;
                        hr1 action = this.onClick;
                        in1 focusState = this.focusState;
                        // Kind 0 passes 0 as the last argument here and to PairedAction; apart
                        // from group keys, that is the only difference from kind 1.
                        keyHandler = new DpadKeyHandler(scope, label, action, index, cache, focusState, keys, 0);
                        composerImpl.l0(keyHandler);
                    }
                    Modifier keyModifier = androidx.compose.ui.input.key.a.a(focusModifier, (Function1) keyHandler);
                    // The click handler depends only on scope, label and onClick, so a change of
                    // index, map or keys leaves it in place.
                    boolean clickChanged = composerImpl.h(scope) | composerImpl.f(label) | composerImpl.f(onClick);
                    Object clickHandler = composerImpl.P();
                    if (clickChanged || clickHandler == empty) {
                        clickHandler = new PairedAction(scope, label, onClick, 0);
                        composerImpl.l0(clickHandler);
                    }
                    Modifier rowModifier = xk4.k(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.a.e(keyModifier,
                            null, (hr1) clickHandler, 7), 0.0F, 12, 1),
                            ((Boolean) focused.getValue()).booleanValue() ? 1.05F : 1.0F);
                    kx verticalAlignment = rg4.C;
                    ni4 measurePolicy = mi4.a(lp.a, verticalAlignment, composerImpl, 48);
                    int compositeKeyHash = ty.I(composerImpl);
                    androidx.compose.runtime.internal.a localMap = composerImpl.l();
                    Modifier materialized = k61.G(composerImpl, rowModifier);
                    si0.b.getClass();
                    sj0 nodeConstructor = ri0.b;
                    composerImpl.f0();
                    // composerImpl.S picks between building the row node with ri0.b and calling
                    // o0; the measure policy, locals and modifier are applied on both paths.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.o0();
                    }
                    dl4.h(composerImpl, measurePolicy, ri0.e);
                    dl4.h(composerImpl, localMap, ri0.d);
                    je setKeyHash = ri0.f;
                    // The compositeKeyHash is written when S is set or when the value P() returns
                    // differs from it.
                    if (composerImpl.S || !q72.r(composerImpl.P(), compositeKeyHash)) {
                        unnamed.d.a(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                    }
                    dl4.h(composerImpl, materialized, ri0.c);
                    long textColor;
                    // Focused rows take field a of the value read from we0.a, and unfocused rows
                    // use oe0.f. Each branch pairs its own b0 key with p(false).
                    if ((Boolean) focused.getValue()) {
                        composerImpl.b0(755069688);
                        textColor = ((ve0) composerImpl.j(we0.a)).a;
                        composerImpl.p(false);
                    } else {
                        composerImpl.b0(755070294);
                        composerImpl.p(false);
                        textColor = oe0.f;
                    }
                    if (!(1.0F > 0.0)) {
                        q42.a("invalid weight; must be greater than zero");
                    }
                    // The label gets weight 1.0 with fill set, so it takes the row width left over
                    // beside the icon.
                    kb5.b(label, new LayoutWeightElement(1.0F, true), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composerImpl, 0, 0, 131064);
                    // The icon is drawn only on the row whose label matches selectedId under
                    // q72.r. Its content description is Selected, and its colour follows the same
                    // focus rule as the text.
                    if (q72.r((String) this.selectedId, label)) {
                        composerImpl.b0(1932545438);
                        o22 checkIcon = c16.E();
                        long iconColor;
                        if ((Boolean) focused.getValue()) {
                            composerImpl.b0(755083960);
                            iconColor = ((ve0) composerImpl.j(we0.a)).a;
                            composerImpl.p(false);
                        } else {
                            composerImpl.b0(755084566);
                            composerImpl.p(false);
                            iconColor = oe0.f;
                        }
                        z12.a(checkIcon, "Selected", androidx.compose.foundation.layout.a.n(modifierCompanion, 8, 0.0F, 0.0F, 0.0F, 14),
                                iconColor, composerImpl, 432, 0);
                    } else {
                        // A row with no icon still opens a b0 group with its own key, so the
                        // p(false) below closes a group on both paths.
                        composerImpl.b0(1916332593);
                    }
                    // These three closing calls pair, in reverse order, with the icon-branch b0,
                    // the f0 row node and the opening b0(61108811).
                    composerImpl.p(false);
                    composerImpl.p(true);
                    composerImpl.p(false);
                } else {
                    // When S returns false, nothing is built and only V() runs for this row.
                    composerImpl.V();
                }
                return oj5.a;
            }
            // Same row as kind 0 except for the group keys and the 1 passed to DpadKeyHandler and
            // PairedAction; keep the two branches in step when editing either one.
            case 1: {
                dn2 itemScope = (dn2) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Map requesters = (Map) this.cache;
                yv3 scope = (yv3) this.selectedKey;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((bj0) composer).f(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((bj0) composer).d(index) ? 32 : 16;
                }
                boolean shouldCompose = (dirty & 0x93) != 146;
                bj0 composerImpl = (bj0) composer;
                if (composerImpl.S(dirty & 1, shouldCompose)) {
                    String label = (String) this.items.get(index);
                    composerImpl.b0(1330113074);
                    Object remembered = composerImpl.P();
                    rv4 empty = vi0.a;
                    ha3 interactionSource = (ha3) (remembered == empty ? lq0.q(composerImpl) : remembered);
                    y25 focused = ty.t(interactionSource, composerImpl, 6);
                    // one focus requester per row, registered by its index
                    Object requesterSlot = composerImpl.P();
                    if (requesterSlot == empty) {
                        requesterSlot = new in1();
                        requesters.put(index, requesterSlot);
                        composerImpl.l0(requesterSlot);
                    }
                    in1 focusRequester = (in1) requesterSlot;
                    c73 modifierCompanion = c73.a;
                    Modifier focusModifier = androidx.compose.foundation.a.h(androidx.compose.ui.focus.a.b(
                            androidx.compose.foundation.layout.c.d(modifierCompanion, 1.0F), focusRequester), interactionSource, 1);
                    boolean labelChanged = composerImpl.h(scope) | composerImpl.f(label);
                    hr1 onClick = this.onClick;
                    boolean callbackChanged = labelChanged | composerImpl.f(onClick);
                    boolean keyHandlerChanged = ((dirty & 0x70 ^ 0x30) > 32 && composerImpl.d(index) || (dirty & 0x30) == 32)
                            | callbackChanged | composerImpl.h(requesters) | composerImpl.h(this.keys);
                    Object keyHandler = composerImpl.P();
                    if (keyHandlerChanged || keyHandler == empty) {
                        Map cache = (Map) this.cache;
                        List keys = this.keys;
                        hr1 action = this.onClick;
                        in1 focusState = this.focusState;
                        // Passes 1 where kind 0 passes 0.
                        keyHandler = new DpadKeyHandler(scope, label, action, index, cache, focusState, keys, 1);
                        composerImpl.l0(keyHandler);
                    }
                    Modifier keyModifier = androidx.compose.ui.input.key.a.a(focusModifier, (Function1) keyHandler);
                    boolean clickChanged = composerImpl.h(scope) | composerImpl.f(label) | composerImpl.f(onClick);
                    Object clickHandler = composerImpl.P();
                    if (clickChanged || clickHandler == empty) {
                        // Passes 1 where kind 0 passes 0.
                        clickHandler = new PairedAction(scope, label, onClick, 1);
                        composerImpl.l0(clickHandler);
                    }
                    Modifier rowModifier = xk4.k(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.a.e(keyModifier,
                            null, (hr1) clickHandler, 7), 0.0F, 12, 1),
                            ((Boolean) focused.getValue()).booleanValue() ? 1.05F : 1.0F);
                    kx verticalAlignment = rg4.C;
                    ni4 measurePolicy = mi4.a(lp.a, verticalAlignment, composerImpl, 48);
                    int compositeKeyHash = ty.I(composerImpl);
                    androidx.compose.runtime.internal.a localMap = composerImpl.l();
                    Modifier materialized = k61.G(composerImpl, rowModifier);
                    si0.b.getClass();
                    sj0 nodeConstructor = ri0.b;
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.o0();
                    }
                    dl4.h(composerImpl, measurePolicy, ri0.e);
                    dl4.h(composerImpl, localMap, ri0.d);
                    je setKeyHash = ri0.f;
                    if (composerImpl.S || !q72.r(composerImpl.P(), compositeKeyHash)) {
                        unnamed.d.a(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                    }
                    dl4.h(composerImpl, materialized, ri0.c);
                    long textColor;
                    if ((Boolean) focused.getValue()) {
                        composerImpl.b0(543372210);
                        textColor = ((ve0) composerImpl.j(we0.a)).a;
                        composerImpl.p(false);
                    } else {
                        composerImpl.b0(543372816);
                        composerImpl.p(false);
                        textColor = oe0.f;
                    }
                    if (!(1.0F > 0.0)) {
                        q42.a("invalid weight; must be greater than zero");
                    }
                    kb5.b(label, new LayoutWeightElement(1.0F, true), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composerImpl, 0, 0, 131064);
                    if (q72.r((String) this.selectedId, label)) {
                        composerImpl.b0(-335108092);
                        o22 checkIcon = c16.E();
                        long iconColor;
                        if ((Boolean) focused.getValue()) {
                            composerImpl.b0(543386514);
                            iconColor = ((ve0) composerImpl.j(we0.a)).a;
                            composerImpl.p(false);
                        } else {
                            composerImpl.b0(543387120);
                            composerImpl.p(false);
                            iconColor = oe0.f;
                        }
                        z12.a(checkIcon, "Selected", androidx.compose.foundation.layout.a.n(modifierCompanion, 8, 0.0F, 0.0F, 0.0F, 14),
                                iconColor, composerImpl, 432, 0);
                    } else {
                        composerImpl.b0(-348247721);
                    }
                    composerImpl.p(false);
                    composerImpl.p(true);
                    composerImpl.p(false);
                } else {
                    composerImpl.V();
                }
                return oj5.a;
            }
            // Season card: the item is a SeasonEntity, selectedKey is the focus target, and cache
            // holds the selected season id.
            default: {
                dn2 itemScope = (dn2) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                in1 focusTarget = (in1) this.selectedKey;
                y25 selectedSeason = (fb3) this.cache;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((bj0) composer).f(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((bj0) composer).d(index) ? 32 : 16;
                }
                // Constant true; it is the value indexChanged takes when the index is flagged.
                boolean alwaysChanged = true;
                boolean shouldCompose = (dirty & 0x93) != 146;
                bj0 composerImpl = (bj0) composer;
                if (composerImpl.S(dirty & 1, shouldCompose)) {
                    SeasonEntity season = (SeasonEntity) this.items.get(index);
                    composerImpl.b0(424119252);
                    // The requester is looked up again when the season id is flagged as changed or
                    // when no value is stored yet.
                    boolean idChanged = composerImpl.f(season.getId());
                    Object requesterSlot = composerImpl.P();
                    rv4 empty = vi0.a;
                    if (idChanged || requesterSlot == empty) {
                        // focus requesters are shared per season id
                        i05 requesters = (i05) this.selectedId;
                        String id = season.getId();
                        // Requesters are keyed by season id, so a season that moves to another
                        // index keeps its requester. A missing entry is created and stored once.
                        Object existing = requesters.get(id);
                        if (existing == null) {
                            existing = new in1();
                            requesters.put(id, existing);
                        }
                        requesterSlot = (in1) existing;
                        composerImpl.l0(requesterSlot);
                    }
                    in1 focusRequester = (in1) requesterSlot;
                    Modifier extraModifier = c73.a;
                    Modifier modifier = androidx.compose.ui.focus.a.b(extraModifier, focusRequester);
                    // Only the first card also gets focusState and focus properties from
                    // FocusPropertiesAction(focusTarget, 1); other cards open and close an empty
                    // group with a different key.
                    if (index == 0) {
                        composerImpl.b0(983535124);
                        Modifier firstModifier = androidx.compose.ui.focus.a.b(extraModifier, this.focusState);
                        boolean targetChanged = composerImpl.f(focusTarget);
                        Object focusProperties = composerImpl.P();
                        if (targetChanged || focusProperties == empty) {
                            focusProperties = new FocusPropertiesAction(focusTarget, 1);
                            composerImpl.l0(focusProperties);
                        }
                        // That FocusPropertiesAction is reused until focusTarget is flagged as
                        // changed.
                        extraModifier = androidx.compose.ui.focus.a.a(firstModifier, (Function1) focusProperties);
                        composerImpl.p(false);
                    } else {
                        composerImpl.b0(983540594);
                        composerImpl.p(false);
                    }
                    // The per-season requester modifier comes first, followed by the first-card
                    // extras, or by c73.a alone for every other card.
                    Modifier combined = modifier.b(extraModifier);
                    // Same index test as in the text rows: index bits of 32, or bits outside 0x30
                    // with d(index) true, give true; 16 gives false.
                    boolean indexChanged = ((dirty & 0x70 ^ 0x30) <= 32 || !composerImpl.d(index)) && (dirty & 0x30) != 32 ? false : alwaysChanged;
                    List list = this.keys;
                    boolean keysChanged = composerImpl.h(list) | indexChanged;
                    hr1 hr1Action = this.onClick;
                    boolean handlerChanged = keysChanged | composerImpl.f(hr1Action);
                    Object keyHandler = composerImpl.P();
                    if (handlerChanged || keyHandler == empty) {
                        // EdgeKeyHandler gets the index, keys and onClick, and is rebuilt when any
                        // of those three is flagged as changed.
                        keyHandler = new EdgeKeyHandler(index, list, hr1Action);
                        composerImpl.l0(keyHandler);
                    }
                    Modifier keyModifier = androidx.compose.ui.input.key.a.a(combined, (Function1) keyHandler);
                    // A card counts as selected when its id matches the stored id under q72.r; a
                    // null stored id is passed to q72.r as it stands.
                    boolean selected = q72.r(season.getId(), (String) selectedSeason.getValue());
                    boolean clickChanged = composerImpl.f(selectedSeason) | composerImpl.f(season);
                    Object clickHandler = composerImpl.P();
                    if (clickChanged || clickHandler == empty) {
                        // Rebuilt when the selected-id holder or the season changes; 25 and false
                        // go to CapturedAction as they stand.
                        clickHandler = new CapturedAction(25, season, selectedSeason, false);
                        composerImpl.l0(clickHandler);
                    }
                    // The card receives the combined requester, focus and key modifier; the group
                    // opened by b0(424119252) closes right after.
                    SeasonCard.render(season, selected, (hr1) clickHandler, keyModifier, composerImpl, 0);
                    composerImpl.p(false);
                } else {
                    composerImpl.V();
                }
                return oj5.a;
            }
        }
    }
}
