/*
 * Single-argument lambda whose behaviour is chosen by branch. Both branches act on the same
 * DrawOwner.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawLambda extends AbstractLambda implements Function1 {
    public final int branch;
    public final DrawOwner owner;

    public DrawLambda(DrawOwner owner, int branch) {
        super(1);
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (branch) {
            // Branch 0 ignores its argument, sets the owner's drawn flag before running its
            // action, and returns Unit.
            case 0:
                DrawOwner owner = this.owner;
                owner.drawn = true;
                ((Action) owner.action).invoke();
                return Unit.INSTANCE;
            default:
                DrawScope drawScope = (DrawScope) obj;
                DrawOwner owner2 = this.owner;
                DrawDelegate painter = owner2.painter;
                float drawX = owner2.offsetX;
                float drawY = owner2.offsetY;
                PendingPlayback drawContext = drawScope.getDrawContext();
                // The value from save() is passed to restore in the finally block. This undoes the
                // translation by the owner's offsets even when painter.draw throws.
                long size = drawContext.save();
                drawContext.getTransform().begin();
                try {
                    ((EpgFlow) drawContext.transform).translate(drawX, drawY, 0L);
                    painter.draw(drawScope);
                    return Unit.INSTANCE;
                } finally {
                    FactoryWrapper.restore(drawContext, size);
                }
        }
    }
}
