/*
 * Holds a Gson and the Application for the payment list screen's model. The constructor sets only
 * the repository manager, and both fields arrive later by member injection. onDestroy calls the
 * base cleanup and then nulls both references.
 */
package com.norvatro.smartcampus_t.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.PaymentListContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/**
 * 收款列表收款
 *
 */
public class PaymentListModel extends BaseModel implements PaymentListContract.Model {
    /**
     * Package-private so the members injector in this package can write it without a setter.
     */
    Gson mGson;
    Application mApplication;

    public PaymentListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
