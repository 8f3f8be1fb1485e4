/*
 * An Action whose result is chosen by the index given at construction. Index 0 returns every
 * descriptor the provider contributes, using the all-kinds filter and a name predicate that
 * accepts all names. Any other index returns the supertypes of the provider owner's type
 * constructor.
 */
package app.core;

import java.util.Collection;

public final class SupplierFunction implements Action {
    public final int $classFragmentIndex;
    public final ScopeProvider provider;

    public SupplierFunction(ScopeProvider provider, int i) {
        this.$classFragmentIndex = i;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.$classFragmentIndex) {
            case 0: {
                DescriptorKindFilter filter = DescriptorKindFilter.ALL;
                NameFilters.INSTANCE.getClass();
                NamePredicate predicate = NamePredicate.ACCEPT_ALL;
                return this.provider.getContributedDescriptors(filter, predicate);
            }
            default: {
                ScopeProvider scopeProvider = this.provider;
                ModuleContext moduleContext = scopeProvider.moduleContext;
                DeserializedClass owner = scopeProvider.owner;
                // These getClass calls throw a NullPointerException if the context, owner or
                // supertype collection is null; their results are discarded.
                moduleContext.getClass();
                owner.getClass();
                Collection collection = ((ClassTypeConstructor) (TypeConstructorBase) owner.getTypeConstructor()).getSupertypes();
                collection.getClass();
                return collection;
            }
        }
    }
}
