/*
 * Creates a single Codec from CodecConfig.DEFAULT at class initialization and shares it
 * statically.
 */
package app.core;

public abstract class DefaultCodecHolder {

    public static final Codec defaultCodec;

    static {
        CodecConfig config = CodecConfig.DEFAULT;
        defaultCodec = new Codec(config);
    }
}
