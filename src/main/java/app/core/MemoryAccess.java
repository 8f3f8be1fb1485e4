package app.core;

import libcore.io.Memory;

public abstract class MemoryAccess {
    /**
     * Always 0; assigned once in the static initializer.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // References libcore.io.Memory when this class is initialized.
        Class<Memory> memoryClass = Memory.class;
    }
}
