/*
 * Contract for content lookups by ContentKey2: test a key, add its matches to a list, or filter
 * them with a predicate.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ContentSource {
    boolean matches(ContentKey2 key);

    void collect(ContentKey2 key, ArrayList results);

    Collection filterBy(ContentKey2 key, Function1 predicate);
}
