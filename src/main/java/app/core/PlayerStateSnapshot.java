/*
 * VectorNodeBase subclass with no members of its own; one constructor passes a node to the
 * superclass.
 */
package app.core;

public final class PlayerStateSnapshot extends VectorNodeBase {
    public PlayerStateSnapshot() {
    }

    public PlayerStateSnapshot(VectorNodeBase vectorNodeBase) {
        super(vectorNodeBase);
    }
}
