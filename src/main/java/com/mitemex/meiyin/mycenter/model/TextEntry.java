/*
 * Mutable text record with title, subtitle and content; MessageAdapter reads only the title when
 * binding a row.
 */
package com.mitemex.meiyin.mycenter.model;

public class TextEntry {

	private String title;
	private String subtitle;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
