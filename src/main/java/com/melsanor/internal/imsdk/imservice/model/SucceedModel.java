package com.melsanor.internal.imsdk.imservice.model;

/** The reply to a request that only succeeds or not. */
public class SucceedModel extends BaseModel {
    private final boolean successed;

    public SucceedModel(boolean successed) {
        this.successed = successed;
    }

    public boolean isSuccessed() {
        return successed;
    }
}
