package com.zenvetia.core.utils;

/**
 * A tap on a list row, with the row's item (may be null).
 */
public interface ItemCallback<T> {
    void onItemClick(T item);
}
