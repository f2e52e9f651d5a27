package com.zenvetia.core.greendao.entity;

/**
 * An item the notice lists show (their adapters hold them under this type).
 */
public interface NotifyListEntityUIInterface extends NotifyReadInterface {
}
