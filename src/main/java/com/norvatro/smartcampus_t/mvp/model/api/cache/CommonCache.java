/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.norvatro.smartcampus_t.mvp.model.api.cache;

public interface CommonCache {
}
