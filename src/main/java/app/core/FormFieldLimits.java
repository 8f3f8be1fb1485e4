/*
 * A static initializer creates the public formFieldLimit key, named "FormFieldLimit" and typed
 * from Long/long, once when the class loads. It then makes more type lookups whose results are not
 * kept.
 */
package app.core;

import app.core.eb4;
import app.core.g;
import app.core.ih5;
import app.core.ir;
import app.core.k61;
import app.core.og2;
import app.core.p45;
import app.core.td2;

public abstract class FormFieldLimits {
    public static final ir formFieldLimit;

    static {
        td2 typeClass = eb4.a.b(Long.class);
        og2 type = null;
        // If eb4.b throws, the error is swallowed and ih5 is built with a null type.
        try {
            type = eb4.b(long.class);
        } catch (Throwable unused) {
        }
        ih5 typeInfo = new ih5(typeClass, type);
        formFieldLimit = new ir("FormFieldLimit", typeInfo);
        eb4.a.b(k61.class);
        try {
            eb4.b(k61.class);
        } catch (Throwable unused2) {
        }
        if (p45.R("DoubleReceivePreventionToken")) {
            g.f("Name can't be blank");
        }
    }
}
