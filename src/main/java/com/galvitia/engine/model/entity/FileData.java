/*
 * Name and URL pair for downloading a project file.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * 功能描述：工程文件下载
 */

@Data
public class FileData extends BaseBean {
    private String fileName;
    private String fileUrl;
}
