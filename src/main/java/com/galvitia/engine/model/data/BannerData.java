/*
 * Banner record with name, content value, type, link and creation time as text.
 */
package com.galvitia.engine.model.data;

import lombok.Data;

@Data
public class BannerData {
	private int id;
	/**
	 * banner名称
	 */
	private String name;
	/**
	 * 内容值
	 */
	private String value;
	private String type;
	private String createdTime;
	private String url;
}
