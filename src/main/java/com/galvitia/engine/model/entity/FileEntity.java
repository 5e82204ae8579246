package com.galvitia.engine.model.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * 文件 , 作为上传的文件类
 */
@Data
public class FileEntity extends BaseBean {
    private String enclosure;
    private String enclosureUrl;
    private int fileType;
    private String createdBy;
    private String createdTime;
    private String id;
    private String name;
    private String serviceId;
    private String subType;
    private String type;
    private String updatedBy;
    private String updatedTime;
    private String url;
    private String desc;
    /**
     * A local preview only, never sent or read as JSON: transient, so Gson leaves the Bitmap class
     * alone when it builds the adapter of any request that holds files.
     */
    private transient Bitmap bitmap;
    private Integer fileSize;
    private String mimeType;
    private String upKey;
    private String fileTypes;

    /**
     * Prefers url and falls back to enclosureUrl when url is null or empty. It may return null if
     * both are unset.
     */
    public String getFileUrl() {

        return TextUtils.isEmpty(url) ? enclosureUrl : url;

    }

    /**
     * Prefers name and falls back to enclosure when name is null or empty.
     */
    public String getFileName() {

        return TextUtils.isEmpty(name) ? enclosure : name;

    }
}
