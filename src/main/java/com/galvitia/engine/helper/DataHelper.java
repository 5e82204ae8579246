/*
 * Builds fixed option lists for pickers and dictionary choices, masks and shortens display
 * strings, checks whether the logged-in user appears in an approval's approver or copy lists, and
 * turns a message type key into an Intent for the screen that shows it. The static list builders
 * make a new list from literals on every call, so a caller can change what it gets without
 * affecting later calls. The instance methods that check approvals read the current user's id from
 * MyApplication's login info each time they run, so they rely on that login info being present.
 * The two intent builders cover largely the same type keys. They differ in how the target screen
 * is attached and in what they return for empty or unknown types.
 */
package com.galvitia.engine.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.manage.contracts.MsgContractPaymentDetailActivity;
import com.galvitia.engine.activity.manage.contractslabor.MsgLaborContractPaymentDetailActivity;
import com.galvitia.engine.activity.manage.progress.ProgressDetailActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseDetailActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseOrderNoActivity;
import com.galvitia.engine.activity.manage.purchase.PurchasePassBackActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseVerify2Activity;
import com.galvitia.engine.activity.manage.report.ReportDetailAllActivity;
import com.galvitia.engine.activity.manage.safemananger.ProblemDealRecoardActivity;
import com.galvitia.engine.activity.manage.stock.StockSureInActivity;
import com.galvitia.engine.activity.msg.approval.ApprovalAllMsgActivity;
import com.galvitia.engine.activity.msg.approval.BusinesstripsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CarApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CashRevertApprovalActivity;
import com.galvitia.engine.activity.msg.approval.CommonApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GoodsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GoodsBackApprovalActivity;
import com.galvitia.engine.activity.msg.approval.GooutApprovalActivity;
import com.galvitia.engine.activity.msg.approval.LeaveApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OfficialsealsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.OverWorkApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PersonquitsApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ProgressForecastApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ReClockInApprovalActivity;
import com.galvitia.engine.activity.msg.approval.TemporaryWorkersApprovalActivity;
import com.galvitia.engine.activity.platform.clockin.ClockInActivity;
import com.galvitia.engine.activity.platform.clouddocument.SecondCloudFolderActivity;
import com.galvitia.engine.activity.platform.wage.WageDetailActivity;
import com.galvitia.engine.activity.vip.VipPayActivity;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.MessageEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The only state it holds is the shared instance; the option lists come from literals and nothing
 * is cached between calls.
 */
public class DataHelper {

    /**
     * Created by getInstance on first use and kept for the rest of the process.
     */
    private static DataHelper instance;

    /**
     * Returns the same object on every call after the first; the static list builders can be
     * called without it.
     */
    public static DataHelper getInstance() {
        if (null == instance) {
            instance = new DataHelper();
        }
        return instance;
    }

    /**
     * A prompt entry with an empty type comes first, then three attendance types typed "0" to "2".
     * The type is therefore the position minus one: the entry at position 2 has type "1". Callers
     * can read an empty type as nothing chosen.
     */
    public static List<PickerItem> listStaffCheckType() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setText("请选择考勤类型");
        item.setType("");
        pickerItems.add(item);
        PickerItem item2 = new PickerItem();
        item2.setText("月出勤天数");
        item2.setType("0");
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem();
        item3.setText("工作日");
        item3.setType("1");
        pickerItems.add(item3);
        PickerItem item4 = new PickerItem();
        item4.setText("月休天数");
        item4.setType("2");
        pickerItems.add(item4);
        return pickerItems;
    }

    /**
     * The same three attendance types as listStaffCheckType without the prompt entry, so position
     * and type agree: position 1 has type "1". Every entry gets false as its third constructor
     * argument.
     */
    public static List<PickerItem> listStaffCheckType2() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item2 = new PickerItem("月出勤天数", "0", false);
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem("工作日", "1", false);
        pickerItems.add(item3);
        PickerItem item4 = new PickerItem("月休天数", "2", false);
        pickerItems.add(item4);
        return pickerItems;
    }

    /**
     * Nine industry categories with ids "0" to "8" in list order, so each id is its position as a
     * string.
     */
    public static List<DictionaryData> listInvolvedType() {
        List<DictionaryData> list = new ArrayList<>();
        DictionaryData data1 = new DictionaryData();
        data1.setName("弱电行业");
        data1.setId("0");
        list.add(data1);

        DictionaryData data2 = new DictionaryData();
        data2.setName("消防行业");
        data2.setId("1");
        list.add(data2);

        DictionaryData data3 = new DictionaryData();
        data3.setName("强电行业");
        data3.setId("2");
        list.add(data3);

        DictionaryData data4 = new DictionaryData();
        data4.setName("机电安装");
        data4.setId("3");
        list.add(data4);

        DictionaryData data5 = new DictionaryData();
        data5.setName("装修行业");
        data5.setId("4");
        list.add(data5);

        DictionaryData data6 = new DictionaryData();
        data6.setName("市政环保");
        data6.setId("5");
        list.add(data6);

        DictionaryData data7 = new DictionaryData();
        data7.setName("建筑工程");
        data7.setId("6");
        list.add(data7);

        DictionaryData data8 = new DictionaryData();
        data8.setName("路桥工程");
        data8.setId("7");
        list.add(data8);

        DictionaryData data9 = new DictionaryData();
        data9.setName("其他");
        data9.setId("8");
        list.add(data9);

        return list;
    }

    /**
     * Two visa kinds, typed "0" and "1" in that order.
     */
    public static List<PickerItem> listVisaType() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item2 = new PickerItem("内部签证", "0", false);
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem("外部签证", "1", false);
        pickerItems.add(item3);

        return pickerItems;
    }

    /**
     * Seven weekday entries typed "1" for Monday through "7" for Sunday, so the type is a
     * one-based day number, not a zero-based index. The third argument is true for the first five
     * days and false for the last two.
     */
    public static List<PickerItem> listWeek() {
        List<PickerItem> list = new ArrayList<>();
        list.add(new PickerItem("星期一", "1", true));
        list.add(new PickerItem("星期二", "2", true));
        list.add(new PickerItem("星期三", "3", true));
        list.add(new PickerItem("星期四", "4", true));
        list.add(new PickerItem("星期五", "5", true));
        list.add(new PickerItem("星期六", "6", false));
        list.add(new PickerItem("星期日", "7", false));
        return list;
    }

    /**
     * The same days, types and flags as listWeek, with one-character labels, so a type chosen from
     * either list means the same day.
     */
    public static List<PickerItem> listWeek2() {
        List<PickerItem> list = new ArrayList<>();
        list.add(new PickerItem("一", "1", true));
        list.add(new PickerItem("二", "2", true));
        list.add(new PickerItem("三", "3", true));
        list.add(new PickerItem("四", "4", true));
        list.add(new PickerItem("五", "5", true));
        list.add(new PickerItem("六", "6", false));
        list.add(new PickerItem("日", "7", false));
        return list;
    }


    /**
     * A prompt entry with an empty type, then the two clock-in methods typed "0" and "1", so the
     * type is the position minus one.
     */
    public static List<PickerItem> listStaffClockType() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setText("请选择打卡类型");
        item.setType("");
        pickerItems.add(item);
        PickerItem item2 = new PickerItem();
        item2.setText("手机打卡");
        item2.setType("0");
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem();
        item3.setText("拍照打卡");
        item3.setType("1");
        pickerItems.add(item3);
        return pickerItems;
    }

    /**
     * The two clock-in methods without the prompt entry; the type equals the position.
     */
    public static List<PickerItem> listStaffClockType2() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item2 = new PickerItem("手机打卡", "0", false);
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem("拍照打卡", "1", false);
        pickerItems.add(item3);
        return pickerItems;
    }

    /**
     * A prompt entry with an empty type, then individual and supervisor attendance typed "0" and
     * "1".
     */
    public static List<PickerItem> listStaffCheckUserType() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setText("请选择负责考勤人员");
        item.setType("");
        pickerItems.add(item);
        PickerItem item2 = new PickerItem();
        item2.setText("个人考勤");
        item2.setType("0");
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem();
        item3.setText("负责人考勤");
        item3.setType("1");
        pickerItems.add(item3);
        return pickerItems;
    }

    /**
     * The same two attendance options without the prompt entry, typed by position.
     */
    public static List<PickerItem> listStaffCheckUserType2() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item2 = new PickerItem("个人考勤", "0", false);
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem("负责人考勤", "1", false);
        pickerItems.add(item3);
        return pickerItems;
    }

    /**
     * The text holds the distance value and the type holds the position, so a caller must read the
     * text to get the distance. For example, type "9" is "1000" and type "10" jumps to "2000".
     * Steps are 100 apart up to 1000, then 1000 apart up to 3000.
     */
    public static List<PickerItem> listAttendaceDistance() {
        List<PickerItem> list = new ArrayList<>();
        list.add(new PickerItem("100", "0", false));
        list.add(new PickerItem("200", "1", false));
        list.add(new PickerItem("300", "2", false));
        list.add(new PickerItem("400", "3", false));
        list.add(new PickerItem("500", "4", false));
        list.add(new PickerItem("600", "5", false));
        list.add(new PickerItem("700", "6", false));
        list.add(new PickerItem("800", "7", false));
        list.add(new PickerItem("900", "8", false));
        list.add(new PickerItem("1000", "9", false));
        list.add(new PickerItem("2000", "10", false));
        list.add(new PickerItem("3000", "11", false));
        return list;
    }

    /**
     * Here the type is the count itself, "2" or "4", not a position as in the other pickers.
     */
    public static List<PickerItem> listCountDaka() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item2 = new PickerItem("2次", "2", false);
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem("4次", "4", false);
        pickerItems.add(item3);
        return pickerItems;
    }


    /**
     * A prompt entry with an empty type, then the two settlement options typed "0" and "1".
     */
    public static List<PickerItem> listPayState() {
        List<PickerItem> pickerItems = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setText("请选择结算次数");
        item.setType("");
        pickerItems.add(item);
        PickerItem item2 = new PickerItem();
        item2.setText("多次结清");
        item2.setType("0");
        pickerItems.add(item2);
        PickerItem item3 = new PickerItem();
        item3.setText("本次结清");
        item3.setType("1");
        pickerItems.add(item3);
        return pickerItems;
    }

    /**
     * Id "1" is listed before id "0", so list position and id do not match. Callers must use
     * getId, not the selected index.
     */
    public static List<DictionaryData> listOverWorkPayType() {
        List<DictionaryData> list = new ArrayList<>();

        DictionaryData data2 = new DictionaryData();
        data2.setName("申请调休");
        data2.setId("1");
        list.add(data2);

        DictionaryData data1 = new DictionaryData();
        data1.setName("申请加班费");
        data1.setId("0");
        list.add(data1);

        return list;
    }

    /**
     * Same reversed order as listOverWorkPayType: position 0 holds id "1" and position 1 holds id
     * "0".
     */
    public static List<DictionaryData> listJieSuanMethod() {
        List<DictionaryData> list = new ArrayList<>();

        DictionaryData data2 = new DictionaryData();
        data2.setName("本次结算");
        data2.setId("1");
        list.add(data2);

        DictionaryData data1 = new DictionaryData();
        data1.setName("多次结算");
        data1.setId("0");
        list.add(data1);

        return list;
    }

    /**
     * Two stock-out kinds with ids "0" and "1" in list order.
     */
    public static List<DictionaryData> listChukuType() {
        List<DictionaryData> list = new ArrayList<>();

        DictionaryData data1 = new DictionaryData();
        data1.setName("调拨出库");
        data1.setId("0");
        list.add(data1);

        DictionaryData data2 = new DictionaryData();
        data2.setName("盘点出库");
        data2.setId("1");
        list.add(data2);

        return list;
    }

    /**
     * 工作消息
     */
    public List<MessageEntity> listMessage() {
        // Each entry takes the current time, formatted by DateUtil.formatPattern10 when the list
        // is built, so every call shows a fresh date rather than a stored one. The fourth
        // constructor argument is 1 for the first entry and 0 for the other two. The third entry
        // has an empty content string.
        List<MessageEntity> messageList = new ArrayList<>();
        MessageEntity entity1 = new MessageEntity(R.mipmap.update,
                "系统升级", "新功能升级", 1,
                DateUtil.formatPattern10(new Date()));
        messageList.add(entity1);

        MessageEntity entity2 = new MessageEntity(R.mipmap.ti_yan,
                "新手体验", "快来体验吧", 0,
                DateUtil.formatPattern10(new Date()));
        messageList.add(entity2);

        MessageEntity entity3 = new MessageEntity(R.mipmap.work_msg,
                "工作消息", "", 0,
                DateUtil.formatPattern10(new Date()));
        messageList.add(entity3);

        return messageList;
    }

    /**
     * Keeps the first three and last four characters with four asterisks between them:
     * "13812345678" gives "138****5678". An empty value, or one of seven characters or fewer,
     * returns an empty string rather than the input. Exactly four asterisks are inserted whatever
     * the hidden length, so "12345678" gives "123****5678".
     */
    public String getMobile(String mobile) {
        if (!StringUtil.isEmpty(mobile) && mobile.length() > 7)
            return mobile.substring(0, 3) +
                    "****" + mobile.substring(mobile.length() - 4, mobile.length());
        return "";
    }


    /**
     * Only the exact string "1" gives the private-car label. Every other value, including an empty
     * one, falls through to the company-car label.
     */
    public String getCarType(String state) {
        if (!StringUtil.isEmpty(state) && "1".equals(state)) {
            return "私车";
        }
        return "公车";
    }

    /**
     * 是否显示价格
     */
    public boolean isShowPirce(String aid,
                               String ccIds,
                               List<ApproveEntity> approveList,
                               List<CopyerEntity> ccList) {
        // The checks below return true on the first match, in this order: aid, ccIds, approvers,
        // copy recipients. The method returns false only when none of them match.
        String id = MyApplication.getApplication().getLoginInfo().getId();
        if (id.equals(aid)) {
            return true;
        }

        // ccIds is compared as one whole string, so this succeeds only when it holds exactly the
        // current id.
        if (id.equals(ccIds)) {
            return true;
        }

        // A null approver or copy list is skipped rather than scanned. Passing null for both
        // leaves only the aid and ccIds checks.
        if (null != approveList) {
            for (ApproveEntity entity : approveList) {
                if (id.equals(entity.getApproveId())) {
                    return true;
                }
            }
        }

        if (null != ccList) {
            for (CopyerEntity entity : ccList) {
                if (id.equals(entity.getCcId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 当前用户是否为结果为"0"的审批人
     */
    public boolean isApprovalBottom(List<ApproveEntity> approveList) {
        // Only the first approver entry carrying the current user's id decides the answer: true
        // when its result is "0", false otherwise. Later entries for the same user are never
        // examined. A null list or no matching entry gives false.
        String id = MyApplication.getApplication().getLoginInfo().getId();
        if (null != approveList) {
            for (ApproveEntity entity : approveList) {
                if (id.equals(entity.getApproveId())) {
                    if ("0".equals(entity.getResult())) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 当前用户作为审批人是否已同意
     * "1":同意
     */
    public boolean isApprovalerAgree(List<ApproveEntity> approveList) {
        // Uses the same first-match rule as isApprovalBottom but tests for result "1". A user
        // listed twice is judged by the earlier entry only.
        String id = MyApplication.getApplication().getLoginInfo().getId();
        if (null != approveList) {
            for (ApproveEntity entity : approveList) {
                if (id.equals(entity.getApproveId())) {
                    if ("1".equals(entity.getResult())) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否同意
     * "1":同意
     */
    public boolean isApprovalerAgree2(List<ApprovalData2> approvalList) {
        // Walks the entries in order. The first entry whose approval type reads "1" ends the scan
        // with false, even when a matching approver entry comes after it. A null list or no match
        // also gives false.
        String id = MyApplication.getApplication().getLoginInfo().getId();
        if (null != approvalList) {
            for (ApprovalData2 entity : approvalList) {
                if (StringUtil.textString(entity.getApprovalType()).equals("1")) {
                    return false;
                }
                // Each entry reached must have a non-null level type and at least one user,
                // because the first user's id is the one compared. Only "shenpi" entries take
                // part, and the matched entry returns true only when its approval state is "1".
                if (entity.getLevelType().equals("shenpi") && id.equals(entity.getUserList().get(0).getId())) {
                    if ("1".equals(entity.getApprovalState())) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Maps a message type key to an Intent for its detail or approval screen. It either names the
     * Activity class directly or sets a ComponentName built from the app's package name, and
     * returns null when there is nothing to open.
     */
    public Intent getComponentIntent(Context context, String msgType) {
        // The package name is used only for the ComponentName targets. The intent starts as an
        // empty Intent so that component-based cases can add extras to it and receive their
        // component after the switch.
        String pkgName = AppHelper.getPackageName(context);
        Intent intent = new Intent();
        ComponentName ctCom = null;
        // msgType must not be null, because switching on a String calls its hashCode. Each case
        // either records a ComponentName for the starting intent or replaces intent with an
        // explicit one built from the context.
        switch (msgType) {
            case "yongzhang":
                // Component cases leave intent as the starting empty Intent; the component is
                // attached after the switch.
                ctCom = new ComponentName(pkgName, OfficialsealsApprovalActivity.class.getName());
                break;
            case "caigou":
            case "baojia":
                ctCom = new ComponentName(pkgName, PurchaseApprovalActivity.class.getName());
                break;
            case "caigouhuichuan":
                // Explicit cases leave ctCom null, so the final setComponent step skips them.
                intent = new Intent(context, PurchaseDetailActivity.class);
                break;
            case "daihuichuan":
                intent = new Intent(context, PurchasePassBackActivity.class);
                break;
            case "jindugengxin":
                intent = new Intent(context, ProgressDetailActivity.class);
                break;
            case "diaobo":
                intent = new Intent(context, StockSureInActivity.class);
                break;
            case "fukuan":
                ctCom = new ComponentName(pkgName, PaymentApprovalActivity.class.getName());
                break;
            case "wuliaoguihuan":
                intent = new Intent(context, GoodsBackApprovalActivity.class);
                break;

            case "beiyongjinguihuan":
                intent = new Intent(context, CashRevertApprovalActivity.class);
                break;

            // Closes MainActivity if it is on the stack, then returns null, so the caller gets
            // nothing to start.
            case "yaoqing":
                if (ActivityManager.getInstance().isInStack(MainActivity.class)) {
                    ActivityManager.getInstance().finishActivity(MainActivity.class);
                }
                intent = null;
                break;

            //加班审批
            case "jiaban":
                ctCom = new ComponentName(pkgName, OverWorkApprovalActivity.class.getName());
                break;

            //用工审批
            case "yonggong":
                intent = new Intent(context, TemporaryWorkersApprovalActivity.class);
                break;

            case "lizhi":
                ctCom = new ComponentName(pkgName, PersonquitsApprovalActivity.class.getName());
                break;

            case "waichu":
                ctCom = new ComponentName(pkgName, GooutApprovalActivity.class.getName());
                break;

            case "qingjia":
                ctCom = new ComponentName(pkgName, LeaveApprovalActivity.class.getName());
                break;

            case "buka":
                ctCom = new ComponentName(pkgName, ReClockInApprovalActivity.class.getName());
                break;

            case "chuchai":
                ctCom = new ComponentName(pkgName, BusinesstripsApprovalActivity.class.getName());
                break;

            case "baoxiao":
                ctCom = new ComponentName(pkgName, ExpensesApprovalActivity.class.getName());
                break;

            case "xianchanghedui":
                ctCom = new ComponentName(pkgName, PurchaseVerify2Activity.class.getName());
                break;

            case "hetongshoukuan":
                intent = new Intent(context, MsgContractPaymentDetailActivity.class);
                break;

            case "laowuhetong":
                intent = new Intent(context, MsgLaborContractPaymentDetailActivity.class);
                break;

            case "tongyong":
                intent = new Intent(context, CommonApprovalActivity.class);
                break;

            case "wuliaolingyong":
                ctCom = new ComponentName(pkgName, GoodsApprovalActivity.class.getName());
                break;

            case "beiyongjin":
                ctCom = new ComponentName(pkgName, CashApprovalActivity.class.getName());
                break;

            case "mokuaikaitong":
                intent = new Intent(context, ApprovalAllMsgActivity.class);
                MsgDetailData data = new MsgDetailData();
                data.setTitle("模块开通");
                intent.putExtra("open_activity", data);
                break;

            case "yaoqingfankui":
                // The extra is put on the starting empty intent, and the component is added after
                // the switch. This reaches the same screen as mokuaikaitong, but through a
                // ComponentName.
                ctCom = new ComponentName(pkgName, ApprovalAllMsgActivity.class.getName());
                MsgDetailData data1 = new MsgDetailData();
                data1.setTitle("人员邀请通知");
                intent.putExtra("open_activity", data1);
                break;

            case "report":
                intent = new Intent(context, ReportDetailAllActivity.class);
                break;

            case "vip":
                intent = new Intent(context, VipPayActivity.class);
                break;

            case "cheliang":
                ctCom = new ComponentName(pkgName, CarApprovalActivity.class.getName());
                break;

            case "daka":
                ctCom = new ComponentName(pkgName, ClockInActivity.class.getName());
                break;

            case "huodanhao":
                ctCom = new ComponentName(pkgName, PurchaseOrderNoActivity.class.getName());
                break;

            // Gives an empty intent with no class or component when MainActivity is on the stack,
            // and null otherwise. Callers must expect an intent that has no target.
            case "yaoqingqueren":
                if (ActivityManager.getInstance().isInStack(MainActivity.class)) {
                    intent = new Intent();
                } else {
                    intent = null;
                }
                break;

            case "anquanwenti":
                intent = new Intent(context, ProblemDealRecoardActivity.class);
                break;

            case "yunwendang":
                intent = new Intent(context, SecondCloudFolderActivity.class);
                break;

            case "gongzitiao":
                intent = new Intent(context, WageDetailActivity.class);
                break;

            case "subjindugengxin":
                intent = new Intent(context, ProgressForecastApprovalActivity.class);
                break;

            // Any key not listed returns null instead of an intent.
            default:
                intent = null;
                break;
        }

        // Both values must be non-null. A null intent covers yaoqing, yaoqingqueren when
        // MainActivity is off the stack, and unknown keys. A null ctCom means an explicit intent
        // already carries its class.
        if (null != intent && null != ctCom) {
            intent.setComponent(ctCom);
        }

        return intent;
    }

    /**
     * Resolves the same kind of type keys, but only to explicit class intents, with no
     * ComponentName step.
     */
    public Intent getMsgIntent(Context context, String msgType) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the switch.
        if (TextUtils.isEmpty(msgType)) {
            return null;
        }

        // Starts null and, since the switch has no default case, stays null for any key not
        // listed. That includes daihuichuan, which getComponentIntent handles but this switch does
        // not.
        Intent intent = null;
        switch (msgType) {
            case "yongzhang":
                intent = new Intent(context, OfficialsealsApprovalActivity.class);
                break;
            case "caigou":
            case "baojia":
                intent = new Intent(context, PurchaseApprovalActivity.class);
                break;
            case "caigouhuichuan":
                intent = new Intent(context, PurchaseDetailActivity.class);
                break;
            case "jindugengxin":
                intent = new Intent(context, ProgressDetailActivity.class);
                break;
            case "diaobo":
                intent = new Intent(context, StockSureInActivity.class);
                break;
            case "fukuan":
                intent = new Intent(context, PaymentApprovalActivity.class);
                break;
            case "wuliaoguihuan":
                intent = new Intent(context, GoodsBackApprovalActivity.class);
                break;

            case "beiyongjinguihuan":
                intent = new Intent(context, CashRevertApprovalActivity.class);
                break;

            // Only closes MainActivity when it is on the stack. intent stays null, so the caller
            // gets null here just as from getComponentIntent.
            case "yaoqing":
                if (ActivityManager.getInstance().isInStack(MainActivity.class)) {
                    ActivityManager.getInstance().finishActivity(MainActivity.class);
                }
                break;

            //加班审批
            case "jiaban":
                intent = new Intent(context, OverWorkApprovalActivity.class);
                break;

            //用工审批
            case "yonggong":
                intent = new Intent(context, TemporaryWorkersApprovalActivity.class);
                break;

            case "lizhi":
                intent = new Intent(context, PersonquitsApprovalActivity.class);
                break;

            case "waichu":
                intent = new Intent(context, GooutApprovalActivity.class);
                break;

            case "qingjia":
                intent = new Intent(context, LeaveApprovalActivity.class);
                break;

            case "buka":
                intent = new Intent(context, ReClockInApprovalActivity.class);
                break;

            case "chuchai":
                intent = new Intent(context, BusinesstripsApprovalActivity.class);
                break;

            case "baoxiao":
                intent = new Intent(context, ExpensesApprovalActivity.class);
                break;

            case "xianchanghedui":
                intent = new Intent(context, PurchaseVerify2Activity.class);
                break;

            case "hetongshoukuan":
                intent = new Intent(context, MsgContractPaymentDetailActivity.class);
                break;

            case "laowuhetong":
                intent = new Intent(context, MsgLaborContractPaymentDetailActivity.class);
                break;

            case "tongyong":
                intent = new Intent(context, CommonApprovalActivity.class);
                break;

            case "wuliaolingyong":
                intent = new Intent(context, GoodsApprovalActivity.class);
                break;

            case "beiyongjin":
                intent = new Intent(context, CashApprovalActivity.class);
                break;

            case "mokuaikaitong":
                // This case and yaoqingfankui attach a MsgDetailData under "open_activity" whose
                // only set field is its title. The other cases add no extras.
                intent = new Intent(context, ApprovalAllMsgActivity.class);
                MsgDetailData data = new MsgDetailData();
                data.setTitle("模块开通");
                intent.putExtra("open_activity", data);
                break;

            case "yaoqingfankui":
                intent = new Intent(context, ApprovalAllMsgActivity.class);
                MsgDetailData data1 = new MsgDetailData();
                data1.setTitle("人员邀请通知");
                intent.putExtra("open_activity", data1);
                break;

            case "report":
                intent = new Intent(context, ReportDetailAllActivity.class);
                break;

            case "vip":
                intent = new Intent(context, VipPayActivity.class);
                break;

            case "cheliang":
                intent = new Intent(context, CarApprovalActivity.class);
                break;

            case "daka":
                intent = new Intent(context, ClockInActivity.class);
                break;

            case "yaoqingqueren":
                // The intent has no target, and it stays null when MainActivity is not on the
                // stack.
                if (ActivityManager.getInstance().isInStack(MainActivity.class)) {
                    intent = new Intent();
                }
                break;

            case "huodanhao":
                intent = new Intent(context, PurchaseOrderNoActivity.class);
                break;

            case "anquanwenti":
                intent = new Intent(context, ProblemDealRecoardActivity.class);
                break;

            case "yunwendang":
                intent = new Intent(context, SecondCloudFolderActivity.class);
                break;

            case "gongzitiao":
                intent = new Intent(context, WageDetailActivity.class);
                break;

            case "subjindugengxin":
                intent = new Intent(context, ProgressForecastApprovalActivity.class);
                break;
        }

        return intent;
    }

    /**
     * Keeps the last two characters: "张三丰" gives "三丰". A name of two characters or fewer is
     * returned unchanged, and null or empty gives an empty string.
     */
    public static String getShortName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (name.length() > 2) {
            return name.substring(name.length() - 2, name.length());
        }

        return name;
    }

    /**
     * Codes 0 to 9 each map to a one-character status label, for example 1 to "迟" and 7 to "休".
     * Negative or larger codes fall through to an empty string.
     */
    public String getClockStateStr(int state) {
        switch (state) {
            case 0:
                return "常";
            case 1:
                return "迟";
            case 2:
                return "早";
            case 3:
                return "缺";
            case 4:
                return "旷";
            case 5:
                return "假";
            case 6:
                return "外";
            case 7:
                return "休";
            case 8:
                return "出";
            case 9:
                return "差";
        }

        return "";
    }

}
