/*
 * Declares a single accessor for a ViewModelStore.
 */
package app.core;

public interface ViewModelStoreProvider {
    ViewModelStore getViewModelStore();
}
