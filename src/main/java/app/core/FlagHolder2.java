/*
 * Serializable mutable boolean box whose string form is the flag value.
 */
package app.core;

import java.io.Serializable;

public final class FlagHolder2 implements Serializable {
    public boolean flag;

    @Override
    public final String toString() {
        return String.valueOf(flag);
    }
}
