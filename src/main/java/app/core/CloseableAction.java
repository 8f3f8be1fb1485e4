/*
 * Closes a wrapped resource on request; both mode values store and close the same resource the
 * same way. Any Throwable from close is rethrown unchanged, whether checked or not.
 */
package app.core;

public final class CloseableAction extends CloseableBase {
    public final CloseableResource resource;
    public final int mode;

    public CloseableAction(CloseableResource source, int mode) {
        super();
        this.mode = mode;
        switch (mode) {
            case 1:
                this.resource = source;
                break;
            default:
                this.resource = source;
                break;
        }
    }

    @Override
    public final void closeResource() {
        try {
            switch (mode) {
                case 0:
                    resource.close();
                    break;
                default:
                    resource.close();
                    break;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to an inferred unchecked type lets checked exceptions escape without wrapping, and
     * the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
