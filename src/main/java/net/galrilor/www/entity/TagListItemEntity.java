/*
 * Pairs a tag's id with its title as two strings, both null until set; nothing here checks that
 * ids are unique.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 标签列表子项的封装实体
 * @file TagListItemEntity.java
 *
 */
public final class TagListItemEntity implements Serializable {

	private String id;
	private String title;

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
