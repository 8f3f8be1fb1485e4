/*
 * Groups named keys by their owner and matches identifiers made of a key's name followed by a
 * decimal number. The constructor buckets the keys into a LinkedHashMap keyed by owner and keeps
 * input order inside each bucket. match scans only the bucket for the given category and returns
 * the first key that fits, with the parsed number, or null.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class RouteMatcher {
    public static final RouteMatcher DEFAULT;
    public final LinkedHashMap routes;

    static {
        // DEFAULT is built from four fixed keys; their owners decide which categories it can match
        // at all.
        DEFAULT = new RouteMatcher(CollectionSizes.asList(new NamespacedKey[]{
                FunctionKind1.INSTANCE,
                FunctionKind3.INSTANCE,
                FunctionKind2.KFUNCTION,
                KSuspendFunctionType.KSUSPEND_FUNCTION}));
    }

    public RouteMatcher(List list) {
        LinkedHashMap map = new LinkedHashMap();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ContentKey2 owner = ((NamespacedKey) next).owner;
            Object list2 = map.get(owner);
            if (list2 == null) {
                list2 = new ArrayList();
                map.put(owner, list2);
            }
            ((List<NamespacedKey>) list2).add((NamespacedKey) next);
        }
        this.routes = map;
    }

    public final RouteMatch match(String identifier, ContentKey2 category) {
        // A category with no bucket skips the loop and yields null.
        List list = (List) routes.get(category);
        if (list != null) {
            Iterator iterator = ((Iterable) list).iterator();
            while (iterator.hasNext()) {
                NamespacedKey next = (NamespacedKey) iterator.next();
                // Keys are tried in bucket order, so for identifier ab12 a key named ab listed
                // first matches with 12 before a key named ab1 is tried.
                if (LongParser.startsWith(identifier, next.name, false)) {
                    Integer value;
                    String substring = identifier.substring(next.name.length());

                    // The remainder must be a non-empty run of decimal digits.
                    if (substring.length() == 0) {
                        value = null;
                    } else {
                        int length = substring.length();
                        int number = 0;
                        boolean digitsOnly = true;
                        for (int i = 0; i < length; i = i + 1) {
                            // Subtracting 48, the code of '0', maps the characters 0 to 9 onto 0
                            // to 9; any other character falls outside that range and rejects the
                            // remainder.
                            int digit = substring.charAt(i) - 48;
                            if (digit < 0 || digit >= 10) {
                                digitsOnly = false;
                                break;
                            }
                            number = number * 10 + digit;
                        }
                        value = digitsOnly ? Integer.valueOf(number) : null;
                    }

                    // An empty or non-numeric remainder does not stop the search; the next key in
                    // the bucket is tried.
                    if (value != null) {
                        int number = value;
                        return new RouteMatch(next, number);
                    }
                }
            }
        }
        return null;
    }
}
