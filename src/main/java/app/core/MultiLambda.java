/*
 * A single Function1 class whose kind, fixed at construction, picks one of thirty small, unrelated
 * functions in invoke. The cases cover drawing and rotation callbacks, focus-direction settings,
 * reflective parameter counts, NameKey conversions, route setup, regex group extraction, byte
 * formatting and screen-state copies. Case 5 creates a kind 6 instance itself.
 */
package app.core;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.ksp.generated.AppModuleGencom_ixrotra_iptv_core_moduleKt;

public final class MultiLambda implements Function1 {
    /**
     * Values 0 to 28 select an explicit case; any other value falls through to the default.
     */
    public final int kind;

    public MultiLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean matched = false;
        kotlinx.coroutines.a none = null;
        UnitResult unit = UnitResult.INSTANCE;
        switch (this.kind) {
            case 0:
                RotatableScope rotatable = (RotatableScope) obj;
                rotatable.getClass();
                // Always sets the rotation to 90 degrees, whatever it was before.
                rotatable.setRotation(90.0f);
                return unit;
            case 1:
                // true for any entry that is not a SkippedEntry.
                return Boolean.valueOf(!(((TreeEntry) obj) instanceof SkippedEntry));
            case 2:
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.z((org.koin.core.module.Module) obj);
            case 3:
                CanvasScope canvas = (CanvasScope) obj;
                canvas.getClass();
                // A stroke of 1 converted to pixels at the canvas density, drawn in BASE_COLOR at
                // 10% alpha.
                float strokeWidth = canvas.toPx(1);
                long lineColor = ColorValue.withAlpha(ColorValue.BASE_COLOR, 0.1f);
                // Offsets and sizes are two floats packed into one long: x in the high half, y in the low half.
                long lineStart = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (canvas.getSize() >> 32))) << 32
                        | Float.floatToRawIntBits(0.0f) & 0xffffffffL;
                // The line runs from (width, 0) to (width, height), down the right edge. For
                // example, a 200 by 50 canvas draws from (200, 0) to (200, 50).
                float width = Float.intBitsToFloat((int) (canvas.getSize() >> 32));
                float height = Float.intBitsToFloat((int) (canvas.getSize() & 0xffffffffL));
                DrawHelpers.drawLine(canvas, lineColor, lineStart,
                        (long) Float.floatToRawIntBits(width) << 32
                        | Float.floatToRawIntBits(height) & 0xffffffffL, strokeWidth, 0, 496);
                return unit;
            case 4:
                CharSequence text = (CharSequence) obj;
                text.getClass();
                return Integer.valueOf(text.length());
            case 5:
                DirectionProps props = (DirectionProps) obj;
                props.getClass();
                // The enter handler installed here is a kind 6 instance.
                props.setOnEnter(new MultiLambda(6));
                return unit;
            case 6:
                ((EnterEvent) obj).getClass();
                DirectionTarget defaultTarget = DirectionTarget.DEFAULT;
                return unit;
            case 7:
                CallableRef callable = (CallableRef) obj;
                callable.getClass();
                List<ParamInfo> parameters = callable.getParameters();
                // true only when a first parameter exists and ParamKinds.matches reports it as
                // RECEIVER; an empty list gives false.
                if (!parameters.isEmpty()) {
                    ParamInfo first = parameters.get(0);
                    first.getClass();
                    if (ParamKinds.matches(first, ParamKinds.RECEIVER)) {
                        matched = true;
                    }
                }
                return Boolean.valueOf(matched);
            case 8:
                CallableRef callable2 = (CallableRef) obj;
                callable2.getClass();
                List<ParamInfo> parameters2 = callable2.getParameters();
                int count = 0;
                if (parameters2 == null || (!parameters2.isEmpty())) {
                    for (ParamInfo param : parameters2) {
                        // Counts required parameters, and count < 0 catches int overflow after
                        // each increment. For example, parameters [required, optional, required]
                        // give 2.
                        if (!param.isOptional() && (count = count + 1) < 0) {
                            CollectionHelpers.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                return Integer.valueOf(count);
            case 9:
                CallableRef callable3 = (CallableRef) obj;
                callable3.getClass();
                // Counts every parameter, optional ones included.
                return Integer.valueOf(callable3.getParameters().size());
            case 10:
                return BeanDefinition.a((BeanSpec) obj);
            case 11:
                CharSequence text2 = (CharSequence) obj;
                text2.getClass();
                return text2.toString();
            case 12:
                RoutingSetup setup = (RoutingSetup) obj;
                setup.getClass();
                RouteNode routes = setup.routes;
                // When routes exist, an OPTIONS handler is added on the wildcard path;
                // Installer.finish runs in either case.
                if (routes != null) {
                    RouteHandler handler = new RouteHandler(2, null, 1);
                    MethodName options = MethodName.OPTIONS;
                    options.getClass();
                    MethodSelector selector = new MethodSelector(options);
                    RouteBuilders.route(routes, "{cors-options-wildcard...}").select(selector).handle(handler);
                }
                Installer.finish(setup);
                return unit;
            case 13:
                ServerSetup server = (ServerSetup) obj;
                server.getClass();
                Installer.finish(server);
                return unit;
            case 14:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                // Cases 14 and 15 are inverses: 14 turns NameKey keys into their text, and 15
                // wraps String keys in NameKey. Values pass through unchanged.
                return new KeyValue(((NameKey) entry.getKey()).text, entry.getValue());
            case 15:
                Map.Entry entry2 = (Map.Entry) obj;
                entry2.getClass();
                String key = (String) entry2.getKey();
                key.getClass();
                return new KeyValue(new NameKey(key), entry2.getValue());
            case 16:
                NameKey nameKey = (NameKey) obj;
                nameKey.getClass();
                return nameKey.text;
            case 17:
                String name = (String) obj;
                name.getClass();
                return new NameKey(name);
            case 18:
                MethodName method = (MethodName) obj;
                method.getClass();
                // Length of the method name's value string.
                return Integer.valueOf(method.value.length());
            case 19:
                PairValue pair = (PairValue) obj;
                pair.getClass();
                // Length of the pair's first string.
                return Integer.valueOf(((String) pair.first).length());
            case 20:
                RegexMatch match = (RegexMatch) obj;
                match.getClass();
                GroupCollection groups = match.groups;
                // Groups 2 and 4 become the pair's first and second values; an absent group yields
                // an empty string.
                GroupMatch group2 = groups.get(2);
                GroupMatch group4 = groups.get(4);
                return new PairValue(group2 != null ? group2.value : "", group4 != null ? group4.value : "");
            case 21:
                PairValue pair2 = (PairValue) obj;
                pair2.getClass();
                // Keeps pairs whose first value does not start with "$".
                return Boolean.valueOf(!LongParser.startsWith((String) pair2.first, "$", false));
            case 22:
                CoroutineElement element = (CoroutineElement) obj;
                // Returns the element only when it is a kotlinx.coroutines.a, otherwise null.
                return element instanceof kotlinx.coroutines.a ? (kotlinx.coroutines.a) element : none;
            case 23:
                ((Long) obj).getClass();
                return unit;
            case 24:
                CanvasScope canvas2 = (CanvasScope) obj;
                canvas2.getClass();
                float strokeWidth2 = canvas2.toPx(1);
                long lineColor2 = ColorValue.withAlpha(ColorValue.BASE_COLOR, 0.1f);
                // Draws the same line as case 3; only the order of the operands in the start value
                // differs.
                long startXBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (canvas2.getSize() >> 32)));
                long lineStart2 = Float.floatToRawIntBits(0.0f) & 0xffffffffL | startXBits << 32;
                float width2 = Float.intBitsToFloat((int) (canvas2.getSize() >> 32));
                float height2 = Float.intBitsToFloat((int) (canvas2.getSize() & 0xffffffffL));
                DrawHelpers.drawLine(canvas2, lineColor2, lineStart2,
                        (long) Float.floatToRawIntBits(width2) << 32
                        | Float.floatToRawIntBits(height2) & 0xffffffffL, strokeWidth2, 0, 496);
                return unit;
            case 25:
                DirectionProps props2 = (DirectionProps) obj;
                props2.getClass();
                DirectionTarget cancel = DirectionTarget.CANCEL;
                // All four directions are set to CANCEL.
                props2.setUp(cancel);
                props2.setDown(cancel);
                props2.setStart(cancel);
                props2.setEnd(cancel);
                return unit;
            case 26:
                Byte value = (Byte) obj;
                value.byteValue();
                // Formats one byte as two lowercase hex digits: 10 becomes 0a, and -1 becomes ff.
                return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
            case 27:
                ((ParamsHolder) obj).getClass();
                // Ignores the params and returns a new EmptyState.
                return new EmptyState();
            case 28:
                ScreenState state = (ScreenState) obj;
                state.getClass();
                // Case 28 and the default both copy the state through ScreenState.copy; they
                // differ in the first two flags and in the final number.
                return ScreenState.copy(state, true, false, null, null, null, null, 0.0f, 253);
            default:
                ScreenState state2 = (ScreenState) obj;
                state2.getClass();
                return ScreenState.copy(state2, false, true, null, null, null, null, 0.0f, 251);
        }
    }
}
