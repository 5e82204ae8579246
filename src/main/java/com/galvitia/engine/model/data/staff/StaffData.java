/*
 * Holds one staff member's profile, company, attendance, role and selection data as a Lombok bean,
 * plus an optional AtRange giving a start offset and length.
 */
package com.galvitia.engine.model.data.staff;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.project.ProjectItemData;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates getters, setters, equals, hashCode and toString here; after the no-arg
 * constructor every String and List field is null.
 */
@Data
@NoArgsConstructor
public class StaffData extends BaseBean {

    private String id;                          // id
    private String name;                        // 姓名
    private String phone;                       // 手机号
    private String password;                    // 密码
    private String entryTime;                   // 入职时间
    private String companyId;                   // 公司id
    private String state;                       // 在职状态
    private String companyPosition;             // 所属公司
    private String attendanceRuleId;            // 考勤规则id
    private String createdBy;                   // 创建人
    private String createdTime;                 // 创建时间
    private String updatedBy;                   // 修改人
    private String updatedTime;                 // 修改时间
    private String projectId;                   // 项目id
    private String position;                    // 职位
    private String captcha;                     // 验证码
    private String companyName;                 // 公司名称
    private String deptId;                      // 部门id
    private String eventType;                   // 事件类型
    private String purchaseType;                // 采购类型
    private String attendanceState;             // 考勤状态
    private String userName;                    // 用户名
    /**
     * For boolean fields named with an is prefix, Lombok generates isSelect() and setSelect(...),
     * not isIsSelect().
     */
    private boolean isSelect;
    private List<ProjectItemData> projectList;  //项目列表
    private boolean isAdd = false;              // 是否添加（选择）
    private boolean isAll = false;              // 是否全部
    /**
     * In both constructors del starts true, while isAdd and isAll start false.
     */
    private boolean del = true;                 // 是否可用
    private String iconUrl;                     // 头像
    private String ruleName;                    // 考勤规则名称
    private String deptName;                    // 部门名称
    private List<String> roleNames;             // 角色名称
    private List<String> roleIds;               // 角色id
    private List<StaffData> userList;           //用户列表返回

    /**
     * Only the three-argument constructor sets this field, so it is null after the no-arg
     * constructor.
     */
    public AtRange range;                       //范围

    /**
     * Sets id through the generated setter, then builds a new range from the given offsets.
     */
    public StaffData(String id, int from, int length) {
        setId(id);
        this.range = new AtRange();
        this.range.from = from;
        this.range.length = length;
    }

    public static class AtRange {
        public int from;
        public int length;

        public int getStart() {
            return from;
        }

        public int getEnd() {
            // Adds length to from with no bounds or overflow check, so from 3 and length 4 gives
            // an end of 7.
            return getStart() + length;
        }
    }
}
