/*
 * Builds a ScopedViewModelProvider for an owner that must also be a ViewModelStoreSource.
 */
package app.core;

public abstract class ViewModelProviderUtil {

    public static ScopedViewModelProvider viewModelProviderFor(LifecycleSource owner) {
        return new ScopedViewModelProvider(owner, ((ViewModelStoreSource) owner).getViewModelStore());
    }
}
