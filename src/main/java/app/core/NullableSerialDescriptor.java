/*
 * Wraps another lr4 descriptor. Its own name is the delegate's name plus '?', c() always returns
 * true, and every other query is forwarded to the delegate. Two wrappers are equal when their
 * delegates match through q72.r.
 */
package app.core;

import java.util.List;
import java.util.Set;

import app.core.cl4;
import app.core.gy3;
import app.core.lr4;
import app.core.q72;
import app.core.y50;

public final class NullableSerialDescriptor implements lr4, y50 {
    public final lr4 delegate;
    public final Set<String> elementNames;
    public final String serialName;

    public NullableSerialDescriptor(lr4 delegate) {
        // A null delegate throws NullPointerException here instead of failing later.
        delegate.getClass();
        this.delegate = delegate;
        this.serialName = delegate.a() + '?';
        // The element-name set is computed once, here, and b() returns that same set afterwards.
        this.elementNames = gy3.l(delegate);
    }

    @Override
    public final String a() {
        return this.serialName;
    }

    @Override
    public final Set<String> b() {
        return this.elementNames;
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final int e() {
        return this.delegate.e();
    }

    @Override
    public final cl4 h() {
        return this.delegate.h();
    }

    @Override
    public final List g(int index) {
        return this.delegate.g(index);
    }

    @Override
    public final lr4 i(int index) {
        return this.delegate.i(index);
    }

    @Override
    public final int d(String name) {
        // A null name is rejected before it reaches the delegate.
        name.getClass();
        return this.delegate.d(name);
    }

    @Override
    public final List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final boolean isInline() {
        return this.delegate.isInline();
    }

    @Override
    public final String f(int index) {
        return this.delegate.f(index);
    }

    @Override
    public final boolean j(int index) {
        return this.delegate.j(index);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof NullableSerialDescriptor && q72.r(this.delegate, ((NullableSerialDescriptor) other).delegate);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 makes the result differ from the delegate's own hash for any hash
        // other than 0 or Integer.MIN_VALUE.
        return this.delegate.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return this.delegate + "?";
    }
}
