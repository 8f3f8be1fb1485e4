/*
 * Layout node that measures its child with the incoming constraints unchanged. It passes the
 * child's q and r to scope.u with an empty map and places the child through a PlacementBlock that
 * holds this node. The other four methods each hand the node, scope, measurable and int to a
 * different CrashReporter helper.
 */
package app.core;

public final class ZIndexModifier extends LazyListBase implements Modifier2 {
    public float zIndex;

    @Override
    public final l23 a(m23 scope, f23 measurable, long constraints) {
        ks3 placeable = measurable.r(constraints);
        return scope.u(placeable.q, placeable.r, EmptyMap.q, new PlacementBlock(0, placeable, this));
    }

    @Override
    public final int c(yy2 scope, f23 measurable, int i) {
        return CrashReporter.j(this, scope, measurable, i);
    }

    @Override
    public final int e(yy2 scope, f23 measurable, int i) {
        return CrashReporter.d(this, scope, measurable, i);
    }

    @Override
    public final int f(yy2 scope, f23 measurable, int i) {
        return CrashReporter.g(this, scope, measurable, i);
    }

    @Override
    public final int h(yy2 scope, f23 measurable, int i) {
        return CrashReporter.m(this, scope, measurable, i);
    }

    @Override
    public final String toString() {
        return FactoryWrapper.i(new StringBuilder("ZIndexModifier(zIndex="), this.zIndex, ')');
    }
}
