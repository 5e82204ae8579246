/*
 * Keeps the current user's permission marks as a list of strings and checks them. The constructor
 * restores the list saved under "powerList". setPermissionList rebuilds it from server data,
 * taking each item's mark, and saves it. clearPermission empties the list and the saved value.
 * isPermission tests exact string membership. Its View overload shows or hides a view from that
 * test and returns the singleton so calls can be chained. The constants are the mark strings
 * callers pass in.
 */
package com.galvitia.engine.helper;

import android.view.View;

import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.model.data.PermissionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限帮助类
 */
public class PermissionHelper {

    /* --------------------------定义所有功能权限-------------------------- */
    //项目授权
    public static final String Workbench_Project_Read = "workbench:project:read";//项目查看
    /**
     * Marks are compared as whole strings, so each constant must match the server's mark exactly,
     * including case and colons.
     */
    public static final String Workbench_Project_Update = "workbench:project:update";//项目编辑
    public static final String Workbench_Project_Subproject = "workbench:project:subproject";//展示子项目
    public static final String Workbench_Contract_Read = "workbench:contract:read";//合同查看
    public static final String Workbench_Income_Read = "workbench:income:read";//回款查看
    public static final String Workbench_Project_Create = "workbench:project:create";//创建项目

    //员工管理权限标记
    public static final String Workbench_Users_Create = "workbench:users:create";//创建员工
    public static final String Workbench_Users_Read = "workbench:users:read";//查看员工
    public static final String Workbench_Users_Update = "workbench:users:update";//编辑员工
    /**
     * Differs from Workbench_Users_Update only by "user" versus "users"; the two are separate
     * permissions to isPermission.
     */
    public static final String Workbench_User_Update = "workbench:user:update";//员工编辑
    public static final String Workbench_Users_Allot = "workbench:users:allot";//员工调派
    public static final String Workbench_Users_Quit = "workbench:users:quit";//员工离职

    public static final String Workbench_Payment_Read = "workbench:payment:read";//工资条权限

    public static final String Workbench_Attendance_Read = "workbench:attendance:read";//考勤统计
    public static final String Workbench_Inoutstock_Read = "workbench:inoutstock:read";//要货退货单查看
    public static final String Workbench_Inoutstock_Check = "workbench:inoutstock:check";//要货退货审批

    public static final String Workbench_Travel_Read = "workbench:travel:read"; //查看出差记录
    public static final String Workbench_Official_Read = "workbench:official:read";//查看公出记录
    public static final String Workbench_Imprest_Read = "workbench:imprest:read";//备用金记录
    public static final String Workbench_Leave_Read = "workbench:leave:read";//查看请假记录
    public static final String Workbench_Overtime_Read = "workbench:overtime:read";//查看加班记录
    public static final String Workbench_Dimission_Read = "workbench:dimission:read";//查看离职记录
    public static final String Workbench_Expenses_Read = "workbench:expenses:read";//报销记录

    //车辆记录
    public static final String Workbench_Vehiclerecord_Read = "workbench:vehiclerecord:read"; //车辆使用记录查看
    public static final String Workbench_Vehicleerror_Update = "workbench:vehicleerror:update"; //车辆异常编辑
    public static final String Workbench_Vehicle_Read = "workbench:vehicle:read"; //车辆查看
    public static final String Workbench_Vehicle_Create = "workbench:vehicle:create"; //车辆创建
    public static final String Workbench_Vehicle_Delete = "workbench:vehicle:delete"; //车辆删除

    /**
     * Written in the same "workbench:" prefix form as the other marks in this group.
     */
    public static final String Workbench_Recard_Read = "workbench:recard:read";

    //仓储管理
    public static final String Workbench_Stock_Read = "workbench:stock:read"; //仓库权限查看
    public static final String Workbench_Stock_Allocation = "workbench:stock:allocation"; //仓储调拨
    public static final String Workbench_Depot_Create = "workbench:depot:create"; //新增仓库权

    public static final String Workbench_Depot_Read = "workbench:depot:read"; //仓库权查看
    public static final String Workbench_Depot_Update = "workbench:depot:update"; //仓库权编辑

    public static final String Workbench_Egress_Read = "workbench:egress:read";

    /* --------------------------项目相关的权限定义-------------------------- */

    public static final String Project_Project_Read = "project:project:read"; //项目查看
    public static final String Project_Project_Update = "project:project:update"; //项目编辑
    public static final String Project_Local_Read = "project:local:read"; //现场管理

    public static final String Project_Local_Custom = "project:local:custom"; //现场管理-自定义
    /**
     * The value is "project:project:contract", with no ":read"; matching goes by this string, not
     * by the constant's name.
     */
    public static final String Project_Project_Contract_Read = "project:project:contract"; //子项目查看
    public static final String Project_Contract_Read = "project:contract:read"; //分合同查看
    public static final String Project_Contract_Create = "project:contract:create"; //分合同创建
    public static final String Project_Contract_Update = "project:contract:update"; //分合同编辑

    public static final String Project_Invoice_Read = "project:invoice:read"; //发票查看
    public static final String Project_Invoice_Create = "project:invoice:create"; //发票创建

    public static final String Project_Weekly_Read = "project:weekly:read"; //周报查看
    public static final String Project_Progress_Read = "project:progress:read"; //项目进度查看
    public static final String Project_Progress_Create = "project:progress:create"; //项目进度填报
    public static final String Project_Progress_Update = "project:progress:update"; //项目进度修改
    public static final String Project_Progress_Approval = "project:progress:approval"; //项目进度审核

    public static final String Project_Materiel_Read = "project:materiel:read"; //物料清单查看
    public static final String Project_Temporary_Read = "project:temporary:read"; //临设清单查看
    public static final String Project_Inoutstock_Read = "project:inoutstock:read"; //要/退货单查看
    public static final String Project_Inoutstock_Check = "project:inoutstock:check"; //要/退货单审批

    public static final String Project_Income_Read = "project:income:read"; //回款提醒查看
    public static final String Project_Report_Read = "project:report:read"; //工地月报查看

    public static final String Project_Stock_Read = "project:stock:read"; //仓库权查看
    public static final String Project_Stock_Allocation = "project:stock:allocation"; //仓储调拨
    public static final String Project_User_Update = "project:user:update"; //员工编辑

    //分合同管理--立即要回款
    public static final String Project_Contractpayment_Create = "project:contractpayment:create"; //创建临时回款
    public static final String Project_Contractpayment_Update = "project:contractpayment:update"; //修改临时回款
    public static final String Project_Contractpayment_Delete = "project:contractpayment:delete"; //删除临时回款
    public static final String Project_Contractpayment_Back = "project:contractpayment:back"; //临时回款撤废

    public static final String Project_Visa_Create = "project:visa:create"; //签证创建新增
    /**
     * MenuHelper.addDefaultItem also uses this mark for its "add app" entry.
     */
    public static final String Project_Visa_Read = "project:visa:read"; //签证查看

    public static final String Project_Vehicle_Read = "project:vehicle:read"; //车辆查看

    public static final String Project_Depothead_Read = "project:depothead:read"; //单据查看
    public static final String Project_Depothead_Create = "project:depothead:create"; //创建单据
    public static final String Project_Depothead_Custom = "project:depothead:custom"; //自定义按钮权限---此时为退货

    public static final String Project_Company_Read = "project:company:read"; //分公司


    /**
     * Public, so every new instance loads the saved list again; getInstance reuses one object.
     */
    public PermissionHelper() {
        initPermissionList();
    }

    /**
     * Created on the first getInstance call; the View overload of isPermission returns this field.
     */
    private static PermissionHelper instance;

    /**
     * 单例
     *
     * @return
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * 功能权限的列表数据
     */
    private List<String> permissionList = new ArrayList<>();

    /**
     * 初始化为不为空的数据
     */
    private void initPermissionList() {
        // Reads the same key that setPermissionList and clearPermission write.
        String powerJson = (String) SPUtil.getParam("powerList", "");
        List<String> stringList = GsonUtil.toList(powerJson, String.class);
        // A null or empty parse result keeps the initial empty ArrayList, so the field is set
        // after construction.
        if (stringList != null && stringList.size() > 0) {
            permissionList = stringList;
        }
    }

    /* ----------------------------设置数据-------------------------- */

    /**
     * 设置权限列表数据
     */
    public void setPermissionList(List<PermissionData> permissionsList) {
        // The list is reset before the null check, so null or empty input clears the in-memory
        // marks but leaves the saved value alone; the old marks load again on the next start.
        permissionList = new ArrayList<>();
        if (permissionsList == null || permissionsList.size() == 0) return;
        for (PermissionData data : permissionsList) {
            // Marks are kept in input order and duplicates are not removed; contains treats a
            // duplicate like a single entry.
            permissionList.add(data.getMark());
        }

        //保存数据到本地
        SPUtil.saveParam("powerList", GsonUtil.toJson(permissionList));
    }

    /**
     * 清空所有权限
     */
    public void clearPermission() {
        permissionList = new ArrayList<>();
        // Clears storage too, so a restart does not bring back the old marks.
        SPUtil.saveParam("powerList", "");
    }

    /**
     * 是否有功能列表
     */
    public boolean hasPermissionList() {
        // True once at least one mark is held, for example after a non-empty setPermissionList.
        return permissionList != null && permissionList.size() != 0;
    }

    /* ------------------------获取功能接口----------------------- */

    /**
     * 是否存在该功能权限
     *
     * @param power 权限标记
     * @return 是否存在
     */
    public boolean isPermission(String power) {
        // Exact, case-sensitive List.contains, scanning the list in order;
        // "Workbench:project:read" would not match "workbench:project:read".
        return permissionList.contains(power);
    }

    /**
     * 根据 权限判断View是否显示隐藏
     *
     * @param permissionStr 权限标记
     * @param view          View
     */
    public PermissionHelper isPermission(String permissionStr, View view) {
        // GONE rather than INVISIBLE, so a hidden view gives up its layout space; the return
        // allows getInstance().isPermission(a, v1).isPermission(b, v2).
        view.setVisibility(isPermission(permissionStr) ? View.VISIBLE : View.GONE);
        return instance;
    }

}
