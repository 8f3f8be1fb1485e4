/*
 * Base node that draws an indication over its content and turns interactions into ripple calls on
 * a subclass. Each draw paints the content, then the optional IndicationInstance with the current
 * radius and color, then the subclass's drawRipple. A size change recomputes radius and the
 * size-derived value, then replays the interactions held in pendingEvents through dispatchEvent.
 * dispatchEvent maps each interaction to startRipple or finishRipple. onAttach launches a
 * coroutine in the node's scope.
 */
package app.core;

public abstract class AbstractIndicationNode extends LazyListBase implements DrawModifier, RenderTarget, PlaybackSink {
    public final AlphaProvider alphaProvider;
    public final boolean bounded;
    public IndicationInstance indicationInstance;
    public final PlayerView2 interactionSource;
    public long lastTimeMillis;
    public float radius;
    public final float radiusDp;
    public final EventVector pendingEvents;
    public final ColorProvider colorProvider;
    public boolean hasUpdated;

    public AbstractIndicationNode(PlayerView2 interactionSource, boolean bounded, float radiusDp, ColorProvider colorProvider, AlphaProvider alphaProvider) {
        this.interactionSource = interactionSource;
        this.bounded = bounded;
        this.radiusDp = radiusDp;
        this.colorProvider = colorProvider;
        this.alphaProvider = alphaProvider;
        this.lastTimeMillis = 0L;
        this.pendingEvents = new EventVector();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void bind(DrawScopeReceiver receiver) {
        // Content is drawn first, so the indication and the ripples paint on top of it.
        receiver.drawContent();
        IndicationInstance indicationInstance = this.indicationInstance;
        if (indicationInstance != null) {
            // colorProvider is invoked on every draw, so each frame uses its current color.
            indicationInstance.draw(receiver, this.radius, this.colorProvider.invoke());
        }
        drawRipple(receiver);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        FlowSharing.launch(getCoroutineScope(), null, null, new InteractionLambda(this, null, 13), 3);
    }

    @Override
    public final void onSizeChanged(long size) {
        this.hasUpdated = true;
        DensityScope density = BooleanKt.requireLayoutNode(this).density;
        // lastTimeMillis holds the value converted from the new size. It feeds both the computed
        // radius and every later startRipple call.
        this.lastTimeMillis = CollectionSizes.toMillis(size);
        float radiusDp = this.radiusDp;
        // A NaN radiusDp selects the radius computed from density, bounded and the size-derived
        // value. Any other radiusDp is converted through density.toDp.
        this.radius = Float.isNaN(radiusDp) ? RippleRadius.calculate(density, this.bounded, this.lastTimeMillis) : density.toDp(radiusDp);
        EventVector pendingEvents = this.pendingEvents;
        Object[] elements = pendingEvents.elements;
        int size2 = pendingEvents.size;
        // Queued interactions are replayed only now, once radius and lastTimeMillis hold values
        // for this size. The queue is then cleared so none is dispatched twice.
        for (int i = 0; i < size2; i++) {
            dispatchEvent((Interaction) elements[i]);
        }
        pendingEvents.clear();
    }

    @Override
    public final void bindRenderer(TextMeasurer measurer) {
    }

    /**
     * Release and Cancel both finish the ripple they carry. Any other interaction type is ignored.
     */
    public final void dispatchEvent(Interaction interaction) {
        if (interaction instanceof Ripple) {
            startRipple((Ripple) interaction, this.lastTimeMillis, this.radius);
        } else if (interaction instanceof Release) {
            finishRipple(((Release) interaction).ripple);
        } else if (interaction instanceof Cancel) {
            finishRipple(((Cancel) interaction).ripple);
        }
    }

    public abstract void finishRipple(Ripple ripple);

    public abstract void startRipple(Ripple ripple, long timeMillis, float f);

    public abstract void drawRipple(DrawScopeReceiver receiver);
}
