/*
 * Model behind the confirm-order contract. It hands the repository manager to BaseModel and
 * receives Gson and Application by field injection once built. On destroy it clears both
 * references.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.ConfirmAnOrderContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class ConfirmAnOrderModel extends BaseModel implements ConfirmAnOrderContract.Model {
    /**
     * Left package-private so the injector in this package can assign the field directly.
     */
    Gson mGson;
    Application mApplication;

    public ConfirmAnOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup, so the destroyed model keeps neither injected object alive.
        this.mGson = null;
        this.mApplication = null;
    }
}
