/*
 * Carries one report record between layers: its text sections, dates, weather, ownership and audit
 * fields, plus joined display data such as creator and project names, receivers, read and unread
 * users and attached files. Lombok generates the accessors, and weeklyType turns the stored type
 * code into a label for display.
 */
package com.galvitia.engine.model.data.report;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.WeeklyReceiverEntity;

import java.util.List;

import lombok.Data;

@Data
public class WeeklyData extends BaseBean {


    /**
     * id
     */
    private String id;

    /**
     * 本期完成
     */
    private String current;

    /**
     * 下期计划
     */
    private String next;

    /**
     * 开始日期
     */
    private String start;

    /**
     * 结束日期
     */
    private String end;

    /**
     * 工作总结
     */
    private String workSummary;

    /**
     * 备注
     */
    private String remark;

    /**
     * 附件
     */
    private String enclosure;

    private String enclosureUrl;

    /**
     * 类别
     */
    private String type;

    /**
     * 遇到的问题
     */
    private String problem;

    /**
     * 编号
     */
    private String num;

    /**
     * 天气
     */
    private String weather;

    /**
     * 气温
     */
    private String temperature;
    /**
     * 企业ID
     */
    private String companyId;

    /**
     * 项目ID
     */
    private String projectId;

    /**
     * 分部分项ID
     */
    private String subProjectId;

    /**
     * 版本号
     */
    private String revision;

    /**
     * 创建人ID
     */
    private String createdBy;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 更新人ID
     */
    private String updatedBy;

    /**
     * 修改时间
     */
    private String updatedTime;

    /**
     * 创建人名称
     */
    private String createdByName;

    /**
     * 分部分项名称
     */
    private String subProjectName;

    /**
     * 接收人数据集合
     */
    private List<WeeklyReceiverEntity> receiverList;

    /**
     * 姓名
     */
    private String userName;

    /**
     * userID
     */
    private String userId;

    private String projectName;

    /**
     * The read and unread counts are held as strings rather than numbers.
     */
    private String readCount;

    private String unReadCount;

    private List<UserInfoData> readUsers;

    private List<UserInfoData> unReadUsers;

    private List<FileEntity> fileList;

    /**
     * Maps the type code to its label: "0" gives 周报 (weekly report), "1" gives 月报 (monthly report)
     * and "2" gives 施工日志 (construction log).
     */
    public String weeklyType(){
        String str = "";
        if(type!=null){
            // Integer.parseInt throws NumberFormatException when type is not a decimal integer,
            // such as an empty string, because only null is screened out before this.
            switch (Integer.parseInt(type)){
                case 0:
                    str = "周报";
                    break;
                case 1:
                    str = "月报";
                    break;
                case 2:
                    str = "施工日志";
                    break;
            }
        }
        // A null type or any code other than 0, 1 or 2 falls through to the empty string.
        return str;
    }
}
