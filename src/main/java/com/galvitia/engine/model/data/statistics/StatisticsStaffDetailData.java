/*
 * Carries one staff member's attendance summary for a month, as shown in a single-person detail
 * popup: scalar counts and totals sit beside per-category record lists, with AttendanceData for
 * punch-based categories and OverLeaveWorkData for leave, overtime, trips and outings. Lombok
 * @Data generates getters, setters, equals, hashCode and toString for every field, and the class
 * holds no logic. Keeping a count consistent with its list, such as laterCount with chidaoList, is
 * left to whoever fills the object. Counts use mixed types: some are String, others int or double.
 */
package com.galvitia.engine.model.data.statistics;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.clockin.AttendanceData;
import com.galvitia.engine.model.data.clockin.OverLeaveWorkData;

import java.util.List;

import lombok.Data;

/**
 * 考勤统计-员工汇总-单人-弹出数据
 *
 */
@Data
public class StatisticsStaffDetailData extends BaseBean {

    /**
     * 用户Id
     */
    private String userId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 部门
     */
    private String position;
    /**
     * 排班
     */
    private String shiqin;
    /**
     * 统计月
     */
    private String workMonth;
    /**
     * 迟到次数
     */
    private String laterCount;
    /**
     * 次数
     */
    private String earlyCount;
    /**
     * 次数
     */
    private String waiqin;
    /**
     * 应出勤
     */
    private int yingqin;
    /**
     * 缺卡
     */
    private String queka;
    /**
     * 请假
     */
    private double qingjia;
    /**
     * 加班
     */
    private double jiaban;
    /**
     * 旷工天数
     */
    private double kuanggong;
    /**
     * 外出（小时）
     */
    private double waichu;
    /**
     * 出差（小时）
     */
    private double chuchai;
    /**
     * 规则
     */
    private String rulesName;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 状态名称
     */
    private String state;

    /**
     * 早退
     */
    private List<AttendanceData> zaotuiList;
    /**
     * 旷工
     */
    private List<AttendanceData> kuanggongList;
    /**
     * 迟到
     */
    private List<AttendanceData> chidaoList;
    /**
     * 出勤
     */
    private List<AttendanceData> chuqinList;
    /**
     * 缺卡
     */
    private List<AttendanceData> quekaList;
    /**
     * 外勤
     */
    private List<AttendanceData> waiqinList;
    /**
     * 外出
     */
    private List<OverLeaveWorkData> waichuList;
    /**
     * 出差
     */
    private List<OverLeaveWorkData> chuchaiList;
    /**
     * 加班
     */
    private List<OverLeaveWorkData> overtimeList;
    /**
     * 请假
     */
    private List<OverLeaveWorkData> leaveList;

    /**
     * These four slot strings start as null here, unlike the same-named fields in
     * StatisticsStateData, which default start1 to "0" and end2 to "2", so code copying between
     * the two must set them explicitly.
     */
    private String start1;
    private String start2;
    private String end1;
    private String end2;
    /**
     * 实到 , 应到
     */
    private int shidao;
    /**
     * Pairs with shidao, following the Javadoc above it; as a primitive int it reads 0 when never
     * set, not null.
     */
    private int yingdao;



}
