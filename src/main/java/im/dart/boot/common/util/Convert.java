/*
 * Turns an object into its toString text and passes null through unchanged.
 */
package im.dart.boot.common.util;

public class Convert {

    public static String toStr(Object obj) {
        return obj == null ? null : obj.toString();
    }

}
