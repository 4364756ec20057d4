/*
 * Builds a fixed-size list backed by a new array; set works, but add or remove throws.
 */
package conversion;

import java.util.Arrays;
import java.util.List;

import base.RequestItem;

/**
 * Turns a request item into the list form the listeners take: [id, data].
 */
public final class Converters {
    public static List<Object> convert(RequestItem item) {
        return Arrays.asList(item.id, item.data);
    }
}
