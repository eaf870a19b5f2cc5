package com.norvatro.smartcampus_t.app.service;

import com.jess.arms.a.d_2;

public class DemoService extends d_2 {
    public DemoService() {
    }

    /**
     * Does nothing; calling init has no effect on this service.
     */
    @Override
    public void init() {

    }
}
