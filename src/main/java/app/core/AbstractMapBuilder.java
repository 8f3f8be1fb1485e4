/*
 * Merges the extension fields of another extendable message into this builder's own extension set.
 * The set starts as ExtensionFieldSet.EMPTY. Before the first merge it is replaced by its clone,
 * and extensionsCloned records that, so later merges reuse that instance. The source's sorted
 * entries are then passed to mergeEntry one by one: array-backed entries first, then overflow
 * entries.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builder that copies its extension fields before the first change and merges those of other messages.
 */
public abstract class AbstractMapBuilder extends MessageBuilderBase implements MessageSource {
    /**
     * True after mergeExtensionFields has swapped in a clone, so the clone step runs only on the
     * first merge.
     */
    public boolean extensionsCloned;
    public ExtensionFieldSet extensions = ExtensionFieldSet.EMPTY;

    public final void mergeExtensionFields(ExtendableMessageBase message) {
        if (!this.extensionsCloned) {
            this.extensions = this.extensions.clone();
            this.extensionsCloned = true;
        }
        ExtensionFieldSet fieldSet = this.extensions;
        SortedEntryMap sortedEntries = message.extensions.entries;
        int i = 0;
        while (true) {
            // Array entries are merged by index before the overflow entries, which keeps the order
            // of the source map's two parts.
            List list = sortedEntries.arrayEntries;
            if (i >= list.size()) {
                break;
            }
            fieldSet.mergeEntry((Map.Entry) list.get(i));
            i++;
        }
        Iterator it = ((Iterable) sortedEntries.overflowEntries()).iterator();
        while (it.hasNext()) {
            fieldSet.mergeEntry((Map.Entry) it.next());
        }
    }
}
