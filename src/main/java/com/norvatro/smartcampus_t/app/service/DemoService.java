/*
 * An empty service built on the framework's base service class, whose init hook does nothing.
 */
package com.norvatro.smartcampus_t.app.service;

import com.jess.arms.base.BaseService;

public class DemoService extends BaseService {
    public DemoService() {
    }

    @Override
    public void init() {

    }
}
