/*
 * View model that inspects its ObjectStack when cleared, after the base onCleared has run.
 */
package app.core;

public class ClearableViewModel extends BaseViewModel {
    public static final SharedInitializer sharedInit = new SharedInitializer(1);
    public final ObjectStack stack = new ObjectStack(0);

    @Override
    public final void onCleared() {
        super.onCleared();
        int size = this.stack.size;
        // With size at zero or below the loop runs no iterations, so this branch only resets size
        // to 0; any entry left makes it read entry 0 and call Logger2.reportLeak instead.
        if (size <= 0) {
            Object[] items = this.stack.items;
            for (int i = 0; i < size; i++) {
                items[i] = null;
            }
            this.stack.size = 0;
            return;
        }
        // Entries still present when the model is cleared
        this.stack.get(0);
        Logger2.reportLeak();
    }
}
