/*
 * Emptiness checks over strings, collections, maps and arrays, with isNotEmpty as the plain
 * negation of isEmpty and a CharSequence type test.
 */
package im.dart.boot.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class Checker {

    /**
     * null, an empty CharSequence, Collection, Map or array is empty; anything else is not.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Whitespace counts as content: " " has length 1, so it is not empty.
        if (obj instanceof CharSequence cs) {
            return cs.length() == 0;
        }
        if (obj instanceof Collection<?> c) {
            return c.isEmpty();
        }
        if (obj instanceof Map<?, ?> m) {
            return m.isEmpty();
        }
        // Any other non-null object, such as a number, is non-empty; a zero-length array of any
        // component type is empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isStringType(Object obj) {
        return obj instanceof CharSequence;
    }

}
