/*
 * Init service at route "/core/CoreModuleManager" that passes the Application and two build
 * parameters to CoreSettings; init does nothing.
 */
package com.zenvetia.core;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.utils.CoreSettings;
import com.zenvetia.router.ParametricModuleInitService;

import java.util.Map;

@Route(path = "/core/CoreModuleManager")
public class CoreModuleManager implements ParametricModuleInitService {
    @Override
    public void init(Context application) {

    }

    @Override
    public void initWithParams(Context application, Map params) {
        // The context must be an Application, and params must hold "build_type" as a String and
        // "minSdkVersion" as an Integer, or the casts throw.
        CoreSettings.getInstance().setApplication((Application) application);
        CoreSettings.getInstance()
                .setBuildType((String) params.get("build_type"));
        CoreSettings.getInstance()
                .setMinSdkVersion((int) params.get("minSdkVersion"));
    }
}
