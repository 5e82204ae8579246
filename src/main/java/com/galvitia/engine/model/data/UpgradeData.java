/*
 * Holds one upgrade record's id, platform, url, version string, change log, int force value and
 * creation time, with Lombok accessors.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseResult;

import lombok.Data;

@Data
public class UpgradeData extends BaseResult {
    private int id;
    private String platform;
    private String url;
    private String appVersion;
    private String changeLog;
    private int force;
    private String createdTime;

    public UpgradeData() {
    }
}
