package com.zenvetia.bbs.homefragment;

/**
 * The community home header's model (its banner and entries are bound by ViewHomepageHeaderBinding).
 */
public class HomepageHeaderViewModel {
}
