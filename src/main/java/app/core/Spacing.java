/*
 * Holds five shared spacing constants that zg4.a builds from 4, 8, 12, 16 and 28, initialized once
 * when the class loads.
 */
package app.core;

public abstract class Spacing {
    public static final yg4 ExtraLargeSpace;
    public static final yg4 MediumSpace;
    public static final yg4 SmallMediumSpace;
    public static final yg4 SmallSpace;
    public static final yg4 TinySpace;

    static {
        ExtraLargeSpace = zg4.a(28.0f);
        TinySpace = zg4.a(4.0f);
        MediumSpace = zg4.a(16.0f);
        SmallMediumSpace = zg4.a(12.0f);
        SmallSpace = zg4.a(8.0f);
    }
}
