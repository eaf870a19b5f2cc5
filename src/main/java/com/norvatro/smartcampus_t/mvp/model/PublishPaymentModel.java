/*
 * Holds a Gson and the Application for the publish-payment screen's model. The constructor
 * receives only the repository manager, and member injection sets both fields after construction.
 * onDestroy performs the base cleanup before releasing both references.
 */
package com.norvatro.smartcampus_t.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.PublishPaymentContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/**
 * 发布收款
 *
 */
public class PublishPaymentModel extends BaseModel implements PublishPaymentContract.Model {
    /**
     * Package-private so the members injector, which lives in the same package, can assign it.
     */
    Gson mGson;
    Application mApplication;

    public PublishPaymentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
