/*
 * Function reference to PlayerState's no-argument constructor. Every call to invoke on the shared
 * FACTORY builds a new PlayerState.
 */
package app.core;

public final class PlayerStateConstructor extends FunctionReferenceBase implements Action {
    public static final PlayerStateConstructor FACTORY = new PlayerStateConstructor(0, PlayerState.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new PlayerState();
    }

    public PlayerStateConstructor(int i, Class owner, String name, String signature, int $receiver) {
        super(i, owner, name, signature, $receiver);
    }
}
