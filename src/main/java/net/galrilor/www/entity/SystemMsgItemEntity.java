/*
 * Holds one system message as four strings: title, description, content and time. Because time is
 * text, ordering messages by it needs parsing; every field stays null until its setter runs.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 系统消息子项封装实体
 * 
 *
 */
public final class SystemMsgItemEntity implements Serializable {
	private String content;
	private String description;
	private String time;
	private String title;

	public final String getContent() {
		return content;
	}

	public final String getDescription() {
		return description;
	}

	public final String getTime() {
		return time;
	}

	public final String getTitle() {
		return title;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
