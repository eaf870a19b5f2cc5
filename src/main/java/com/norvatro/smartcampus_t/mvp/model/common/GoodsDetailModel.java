/*
 * Model behind the goods-detail contract. It hands the repository manager to BaseModel and has
 * Gson and Application set by field injection after construction. On destroy it drops both.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.GoodsDetailContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class GoodsDetailModel extends BaseModel implements GoodsDetailContract.Model {
    /**
     * Package-private so the same-package injector can write it directly.
     */
    Gson mGson;
    Application mApplication;

    public GoodsDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after base cleanup so no injected object outlives the model's destruction.
        this.mGson = null;
        this.mApplication = null;
    }
}
