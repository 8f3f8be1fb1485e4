// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.annotation;

/** What a put does when a unique value is already stored: fail, or replace the stored object. */
public enum ConflictStrategy {
    FAIL,
    REPLACE
}
