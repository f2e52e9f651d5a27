package com.melsanor.internal.imsdk.imservice.listeners;

import com.melsanor.internal.imsdk.imservice.model.BaseModel;

/** The answer to a request: the reply's model, or the failure's code and text. */
public abstract class ObjectResponseCallBack {
    public abstract void onSuccess(BaseModel model);

    public abstract void onFailed(int code, String errMsg);
}
