package com.norvatro.smartcampus_t.bean.response;

/**
 * Reply of the legacy courseware detail (getSmartCoursewareInfo); no screen reads it.
 */
public class CourseFileInfoResult {
}
