/*
 * One page of exams, with a count and the items read through getters; level, isPublic and
 * importTime come as sent, with no decoding in this class.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of exams.
 */
public class ExamListResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the item type is Serializable, so single exams, not the whole page, can be passed on in
     * serialized form.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private int level;
        private int isPublic;
        private long importTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public long getImportTime() {
            return importTime;
        }
    }
}
