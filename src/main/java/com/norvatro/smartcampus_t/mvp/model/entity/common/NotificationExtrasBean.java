/*
 * Holds two nullable Integer values, an id and a notice type, behind a no-argument constructor and
 * plain getters and setters.
 */
package com.norvatro.smartcampus_t.mvp.model.entity.common;

public class NotificationExtrasBean {

	private Integer id;
	private Integer noticeType;

	public NotificationExtrasBean() {

	}

	public Integer getId() {
		return id;
	}

	public Integer getNoticeType() {
		return noticeType;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNoticeType(Integer noticeType) {
		this.noticeType = noticeType;
	}

}
