/*
 * Home-page section holding a title, deleted and updated flags, and its list of items.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * 首页数据实体类
 */
@Data
public class HomeEntity extends BaseBean {
    private String title;
    private boolean isDeleted;
    private boolean isUpdated;

    private List<HomeItemEntity> items;
}
