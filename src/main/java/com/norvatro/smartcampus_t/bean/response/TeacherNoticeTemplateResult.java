package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class TeacherNoticeTemplateResult {

    private List<ActivityNoticeBean> activityNotice;
    private List<DailyRemindBean> dailyRemind;
    private List<HolidayEnjoinBean> holidayEnjoin;
    private List<RecommendTemplateBean> recommendTemplate;
    private List<SafeEnjoinBean> safeEnjoin;

    public List<ActivityNoticeBean> getActivityNotice() {
        return activityNotice;
    }

    public void setActivityNotice(List<ActivityNoticeBean> activityNotice) {
        this.activityNotice = activityNotice;
    }

    public List<DailyRemindBean> getDailyRemind() {
        return dailyRemind;
    }

    public void setDailyRemind(List<DailyRemindBean> dailyRemind) {
        this.dailyRemind = dailyRemind;
    }

    public List<HolidayEnjoinBean> getHolidayEnjoin() {
        return holidayEnjoin;
    }

    public void setHolidayEnjoin(List<HolidayEnjoinBean> holidayEnjoin) {
        this.holidayEnjoin = holidayEnjoin;
    }

    public List<RecommendTemplateBean> getRecommendTemplate() {
        return recommendTemplate;
    }

    public void setRecommendTemplate(List<RecommendTemplateBean> recommendTemplate) {
        this.recommendTemplate = recommendTemplate;
    }

    public List<SafeEnjoinBean> getSafeEnjoin() {
        return safeEnjoin;
    }

    public void setSafeEnjoin(List<SafeEnjoinBean> safeEnjoin) {
        this.safeEnjoin = safeEnjoin;
    }

    public static class ActivityNoticeBean {

        private String templateContent;
        private String templateTitle;

        public String getTemplateContent() {
            return templateContent;
        }

        public void setTemplateContent(String templateContent) {
            this.templateContent = templateContent;
        }

        public String getTemplateTitle() {
            return templateTitle;
        }

        public void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }
    }

    public static class DailyRemindBean {

        private String templateContent;
        private String templateTitle;

        public String getTemplateContent() {
            return templateContent;
        }

        public void setTemplateContent(String templateContent) {
            this.templateContent = templateContent;
        }

        public String getTemplateTitle() {
            return templateTitle;
        }

        public void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }
    }

    public static class HolidayEnjoinBean {

        private String templateContent;
        private String templateTitle;

        public String getTemplateContent() {
            return templateContent;
        }

        public void setTemplateContent(String templateContent) {
            this.templateContent = templateContent;
        }

        public String getTemplateTitle() {
            return templateTitle;
        }

        public void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }
    }

    public static class SafeEnjoinBean {

        private String templateContent;
        private String templateTitle;

        public String getTemplateContent() {
            return templateContent;
        }

        public void setTemplateContent(String templateContent) {
            this.templateContent = templateContent;
        }

        public String getTemplateTitle() {
            return templateTitle;
        }

        public void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }
    }

    public static class RecommendTemplateBean {

        private String templateContent;
        private String templateTitle;

        public String getTemplateContent() {
            return templateContent;
        }

        public void setTemplateContent(String templateContent) {
            this.templateContent = templateContent;
        }

        public String getTemplateTitle() {
            return templateTitle;
        }

        public void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }
    }
}
