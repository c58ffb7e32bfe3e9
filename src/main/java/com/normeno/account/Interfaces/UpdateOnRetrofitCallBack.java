package com.normeno.account.Interfaces;

/**
 * Result of a profile or password update call.
 */
public interface UpdateOnRetrofitCallBack {
    void onSuccess();

    void onError(String msg);

    void onFailure();
}
