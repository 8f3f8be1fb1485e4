/*
 * Contract for exchanging an Attachment: attach hands one in, and current reads one back.
 */
package app.core;

public interface Bridge {
    void attach(Attachment attachment);
    Attachment current();
}
