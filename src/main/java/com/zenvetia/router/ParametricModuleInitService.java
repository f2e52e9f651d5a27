package com.zenvetia.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * A module's start-up service, found through ARouter by its path; the Application hands it the
 * build's parameters.
 */
public interface ParametricModuleInitService extends IProvider {
    void initWithParams(Context application, Map params);
}
