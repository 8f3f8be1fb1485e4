/*
 * Holder pairing a key and a value with an integer index.
 */
package app.core;

public final class ResolvedEntry {
  public final EntryKey key;
  public final EntryValue value;

  public final int index;

  public ResolvedEntry(EntryKey key, EntryValue value, int index) {
    this.key = key;
    this.value = value;
    this.index = index;
  }
}
