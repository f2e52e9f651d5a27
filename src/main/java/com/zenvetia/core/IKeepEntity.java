package com.zenvetia.core;

/**
 * Marks an entity that is filled from the backend's JSON by field name, so its fields keep their
 * names.
 */
public interface IKeepEntity {
}
