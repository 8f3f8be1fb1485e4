/*
 * Creates text media type specs once, at class initialization. Each spec is built from the type
 * "text", a subtype and DefinitionOptions.INSTANCE. TextAny uses the "*" subtype and TextPlain
 * uses "plain".
 */
package app.core;

public abstract class TextMediaTypes {

    public static final MediaTypeSpec TextAny;
    public static final MediaTypeSpec TextPlain;

    static {
        TextAny = new MediaTypeSpec("text", "*", DefinitionOptions.INSTANCE);
        TextPlain = new MediaTypeSpec("text", "plain", DefinitionOptions.INSTANCE);
        new MediaTypeSpec("text", "css", DefinitionOptions.INSTANCE);
        new MediaTypeSpec("text", "csv", DefinitionOptions.INSTANCE);
        new MediaTypeSpec("text", "html", DefinitionOptions.INSTANCE);
        new MediaTypeSpec("text", "javascript", DefinitionOptions.INSTANCE);
        new MediaTypeSpec("text", "vcard", DefinitionOptions.INSTANCE);
        new MediaTypeSpec("text", "xml", DefinitionOptions.INSTANCE);
        new MediaTypeSpec("text", "event-stream", DefinitionOptions.INSTANCE);
    }
}
