/*
 * Model behind the factory-detail contract. It passes the repository manager to BaseModel and gets
 * Gson and Application injected into fields after it is built. On destroy it releases both.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.FactoryDetailContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class FactoryDetailModel extends BaseModel implements FactoryDetailContract.Model {
    /**
     * Package-private so the injector class in this package can assign it without a setter.
     */
    Gson mGson;
    Application mApplication;

    public FactoryDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy() means a destroyed model holds no injected references.
        this.mGson = null;
        this.mApplication = null;
    }
}
