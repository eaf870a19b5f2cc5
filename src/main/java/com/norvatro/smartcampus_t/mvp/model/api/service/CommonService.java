/*
 * Declares an empty interface; implementers have nothing to define.
 */
package com.norvatro.smartcampus_t.mvp.model.api.service;

public interface CommonService {
}
