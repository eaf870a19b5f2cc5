package com.norvatro.smartcampus_t.bean.response;

/**
 * Reply of getProductFeature; no screen reads it.
 */
public class ProductionFeatureResult {
}
