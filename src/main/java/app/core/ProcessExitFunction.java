/*
 * Function1 singleton that ends the process, using the given Number's int value as the exit
 * status.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ProcessExitFunction extends FunctionBase implements Function1 {
    public static final ProcessExitFunction INSTANCE = new ProcessExitFunction();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        System.exit(((Number) obj).intValue());
        // Reached only if System.exit returns; the throw gives the method an end that needs no
        // return value.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
