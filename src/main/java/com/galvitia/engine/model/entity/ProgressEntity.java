/*
 * Holds a project's overall progress, stored as a string sum, alongside its child ProgressData
 * entries.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.project.ProgressData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 项目进度实体
 */
@Data
public class ProgressEntity extends BaseBean {
    private String id;//进度id

    private String childProgress; //子项目求和值，就是总进度

    private String childName;  //子项目名字

    /**
     * Starts empty, so new instances return an empty list rather than null.
     */
    private List<ProgressData> progressList = new ArrayList<>();//子项目列表
}
