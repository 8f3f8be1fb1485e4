/*
 * Resolves shape tokens to Compose shapes by reading the current ShapeScheme from composition.
 * Some tokens return a scheme shape directly; others return a copy with some corners set to zero,
 * or a fixed preset shape.
 */
package app.core;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

public abstract class ShapeTokens {

    /**
     * The composition key whose default value comes from DefaultShapesFactory when no scheme is
     * provided.
     */
    public static final SessionKeyHolder shapeSchemeKey = new SessionKeyHolder(DefaultShapesFactory.INSTANCE);

    /**
     * Returns a copy of the given shape, passing zero-size corners for two corner arguments and
     * null for the other.
     */
    public static final RoundedShape noTopCorners(CornerBasedShape cornerBasedShape) {
        FloatCornerSize floatCornerSize = new FloatCornerSize((float) 0.0d);
        return CornerBasedShape.b(cornerBasedShape, null, new FloatCornerSize((float) 0.0d), floatCornerSize, 3);
    }

    public static final Shape getShape(Composer composer, int i) {
        // Reading the key ties the result to the scheme in the current composition, so a different
        // provided scheme yields different shapes.
        ShapeScheme shapeScheme = (ShapeScheme) ((ComposerImpl2) composer).consume(shapeSchemeKey);
        switch (FactoryWrapper.ordinal(i)) {
            case 0:
                return shapeScheme.extraLarge;
            case 1:
                return noTopCorners(shapeScheme.extraLarge);
            case 2:
                return shapeScheme.extraSmall;
            case 3:
                return noTopCorners(shapeScheme.extraSmall);
            case 4:
                // Ordinal 4 ignores the scheme and returns the fixed FULL preset; ordinal 9 does
                // the same with RECTANGLE.
                return ShapePresets.FULL;
            case 5:
                return shapeScheme.large;
            case 6:
                CornerBasedShape cornerBasedShape = shapeScheme.large;
                float f = (float) 0.0d;
                // Unlike the other copies, this one passes zero sizes in the first and third
                // corner arguments, with mask 6.
                return CornerBasedShape.b(cornerBasedShape, new FloatCornerSize(f), null, new FloatCornerSize(f), 6);
            case 7:
                return noTopCorners(shapeScheme.large);
            case 8:
                return shapeScheme.medium;
            case 9:
                return Strings.RECTANGLE;
            case 10:
                return shapeScheme.small;
            default:
                // An ordinal outside 0 to 10 raises an internal error; null is returned only if
                // that call returns.
                ProcessorDispatch.throwInternalError();
                return null;
        }
    }
}
