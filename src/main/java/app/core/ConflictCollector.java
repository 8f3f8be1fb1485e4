/*
 * Gathers descriptors into a list supplied by the caller and turns any reported conflict into an
 * immediate failure. collectDescriptor null-checks the descriptor, passes it to xl3.r with null,
 * then appends it to the list. reportConflict always throws an IllegalStateException naming
 * scope.b and both descriptors.
 */
package app.core;

import java.util.ArrayList;

public final class ConflictCollector extends ClockSource {
	public final ArrayList descriptors;
	public final kotlin.reflect.jvm.internal.impl.resolve.scopes.a scope;

    public ConflictCollector(ArrayList arrayList, kotlin.reflect.jvm.internal.impl.resolve.scopes.a scope) {
        this.descriptors = arrayList;
        this.scope = scope;
    }

    @Override
    public final void collectDescriptor(InlineCallable descriptor) {
        descriptor.getClass();
        xl3.r(descriptor, null);
        this.descriptors.add(descriptor);
    }

    @Override
    public final void reportConflict(InlineCallable descriptor, InlineCallable descriptor2) {
        // Only the second descriptor is null-checked here. The first is just concatenated into the
        // message.
        descriptor2.getClass();
        throw new IllegalStateException(("Conflict in scope of " + this.scope.b + ": " + descriptor + " vs " + descriptor2).toString());
    }
}
