/*
 * Immutable description of a trim-path shape modifier: a type, animatable start, end and offset
 * values, and a simultaneous flag. toContent turns it into a TrimPathAnimation bound to the given
 * layer and this model. toString shows only start, end and offset.
 */
package app.core;

public final class TrimPathContent implements ShapeContentModel {
    public final int type;
    public final AnimatableValue start;
    public final AnimatableValue end;
    public final AnimatableValue offset;
    public final boolean simultaneous;

    public TrimPathContent(String name, int type, AnimatableValue start, AnimatableValue end, AnimatableValue offset, boolean simultaneous) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.simultaneous = simultaneous;
    }

    @Override // app.core.ShapeContentModel
    public final ShapeContent toContent(AnimatedDrawable drawable, AnimationComposition composition, ContentLayer layer) {
        return new TrimPathAnimation(layer, this);
    }

    @Override
    public final String toString() {
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }
}
