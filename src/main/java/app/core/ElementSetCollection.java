/*
 * A Collection that can also expose its elements as a Set through elementSet.
 */
package app.core;

import java.util.Collection;
import java.util.Set;

public interface ElementSetCollection extends Collection {
    Set elementSet();

}
