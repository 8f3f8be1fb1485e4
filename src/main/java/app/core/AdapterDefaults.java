package app.core;

public abstract class AdapterDefaults {
    public static final StaticProvider defaultAdapter;

    static {
        // Touching Defaults initialises it before the provider is built.
        Defaults defaults = Defaults.INSTANCE;
        PlatformCompat platformCompat = new PlatformCompat(28);
        // The provider is built once at class load and shared by every reader.
        defaultAdapter = new StaticProvider(12, platformCompat);
    }
}
