/*
 * Produces one of five results from the stored scope, picked by the kind fixed at construction.
 * Kind 0 runs up to three name-driven lookups on the scope and gathers their results into one
 * insertion-ordered set, which it hands to je0.x1. Filter flags and an exclusion list gate each of
 * these lookups. Kinds 1 to 3 and the default return a single scope call unchanged, each with its
 * own x11 filter constant.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.core.ac2;
import app.core.bc3;
import app.core.hr1;
import app.core.j43;
import app.core.je0;
import app.core.qc0;
import app.core.sd3;
import app.core.t11;
import app.core.x11;
import app.core.yn2;

public final class DescriptorSupplier implements hr1 {
    public final int kind;
    public final yn2 scope;

    public DescriptorSupplier(yn2 descriptorScope, int i) {
        this.kind = i;
        this.scope = descriptorScope;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each have a branch, and any other value falls to the default, which calls
        // scope.h with x11.o.
        switch (this.kind) {
            case 0: {
                x11 filter = x11.m;
                j43.a.getClass();
                ac2 nameFilter = ac2.E;
                filter.getClass();
                List excludes = filter.a;
                // The LinkedHashSet keeps first-seen order and keeps only one copy of an item that
                // more than one lookup returns.
                LinkedHashSet set = new LinkedHashSet<>();
                boolean acceptsClassifiers = filter.a(x11.l);
                yn2 scope = this.scope;
                sd3 location = sd3.WHEN_GET_ALL_DESCRIPTORS;
                if (acceptsClassifiers) {
                    // This runs only when the filter accepts x11.l, and names for which scope.a
                    // returns null add nothing.
                    for (bc3 name : (Set<bc3>) scope.h(filter, nameFilter)) {
                        nameFilter.invoke(name);
                        qc0 classifier = scope.a(name, location);
                        if (classifier != null) {
                            set.add(classifier);
                        }
                    }
                }
                // The second and third lookups also need their own filter flag, and both are
                // skipped when the filter's exclusion list contains t11.a.
                if (filter.a(x11.i) && !excludes.contains(t11.a)) {
                    for (bc3 name : (Set<bc3>) scope.i(filter, nameFilter)) {
                        nameFilter.invoke(name);
                        set.addAll(scope.f(name, location));
                    }
                }
                if (filter.a(x11.j) && !excludes.contains(t11.a)) {
                    for (bc3 name : (Set<bc3>) scope.o(filter)) {
                        nameFilter.invoke(name);
                        set.addAll(scope.e(name, location));
                    }
                }
                // The result is whatever je0.x1 makes of the accumulated set, so an empty set is
                // still passed through.
                return je0.x1(set);
            }
            case 1:
                return this.scope.k();
            case 2: {
                x11 filter = x11.p;
                return this.scope.i(filter, null);
            }
            case 3:
                return this.scope.o(x11.q);
            default: {
                x11 filter = x11.o;
                return this.scope.h(filter, null);
            }
        }
    }
}
