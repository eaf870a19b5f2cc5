/*
 * Model behind the business-license contract. It passes the repository manager to BaseModel and
 * gets a Gson and an Application through field injection after construction. On destroy it drops
 * both references.
 */
package com.norvatro.smartcampus_t.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.mvp.contract.common.BusinessLicenseInfoContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class BusinessLicenseInfoModel extends BaseModel implements BusinessLicenseInfoContract.Model {
    /**
     * Package-private so the members injector in this same package can assign it directly.
     */
    Gson mGson;
    Application mApplication;

    public BusinessLicenseInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the injected fields after super.onDestroy() leaves a destroyed model holding no
        // Gson or Application reference.
        this.mGson = null;
        this.mApplication = null;
    }
}
