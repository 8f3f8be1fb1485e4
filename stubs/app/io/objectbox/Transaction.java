// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox;

/** The write the generated cursors run in; the store keeps one write at a time. */
public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
