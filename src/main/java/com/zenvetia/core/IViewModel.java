package com.zenvetia.core;

/**
 * Marks the view models that data-binding layouts bind to (the page and row models of the
 * screens).
 */
public interface IViewModel {
}
