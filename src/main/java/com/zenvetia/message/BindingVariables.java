package com.zenvetia.message;

/** Data-binding property ids under the names this module's code uses; they are the ids of BR. */
public final class BindingVariables {
    public static final int _all = BR._all;
    public static final int classAffect = BR.classAffect;
    public static final int owerSign = BR.owerSign;
    public static final int ownerName = BR.ownerName;
    public static final int pageInfo = BR.pageInfo;

    private BindingVariables() {
    }
}

