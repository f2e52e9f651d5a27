/*
 * Treats a null collection, array or map like an empty one, so isEmpty gives true and size gives 0
 * for null. Several names are aliases that delegate to the same check.
 */
package com.zenvetia.core.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks on lists, arrays and maps.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int getSize(Collection<?> list) {
        return size(list);
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyArray(Object[] array) {
        return isArrayEmpty(array);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Both null, or the same elements in the same order.
     */
    public static boolean isEqual(List<?> a, List<?> b) {
        // Two nulls are equal and one null is not. Otherwise List.equals compares element by
        // element, so [1, 2] and [2, 1] differ.
        if (a == null || b == null) {
            return a == b;
        }
        return a.equals(b);
    }
}
