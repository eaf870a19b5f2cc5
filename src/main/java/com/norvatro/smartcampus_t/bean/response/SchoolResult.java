package com.norvatro.smartcampus_t.bean.response;

/**
 * Item of the school list (schoolList / getallschool); no screen reads it.
 */
public class SchoolResult {
}
