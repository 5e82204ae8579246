/*
 * Drives the message screens by fetching the user's to-do counts and the message home list,
 * marking messages read, and accepting a team invitation. Responses go to the MsgView. Accepting
 * an invitation reloads the user profile into MyApplication, and marking all messages read reloads
 * the home list. Two lookups need no network: getMsgIntent maps a message type string to the
 * Intent for its detail screen, using the presenter's activity as context, and getMsgTypeImage
 * maps a type to its icon resource. Most requests read the user id from the login info held by
 * MyApplication, so a user must be logged in before they are called.
 */
package com.galvitia.engine.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.msg.MsgDetailActivity;
import com.galvitia.engine.activity.msg.sort.MsgAnQUanGuanLiActivity;
import com.galvitia.engine.activity.msg.sort.MsgAtMeActivity;
import com.galvitia.engine.activity.msg.sort.MsgBusinesstripsActivity;
import com.galvitia.engine.activity.msg.sort.MsgCaigouHuichuanActivity;
import com.galvitia.engine.activity.msg.sort.MsgCarActivity;
import com.galvitia.engine.activity.msg.sort.MsgCashActivity;
import com.galvitia.engine.activity.msg.sort.MsgCashBackActivity;
import com.galvitia.engine.activity.msg.sort.MsgContractActivity;
import com.galvitia.engine.activity.msg.sort.MsgCuibanActivity;
import com.galvitia.engine.activity.msg.sort.MsgDiaoboActivity;
import com.galvitia.engine.activity.msg.sort.MsgExpensessActivity;
import com.galvitia.engine.activity.msg.sort.MsgGoodsActivity;
import com.galvitia.engine.activity.msg.sort.MsgGoodsBackActivity;
import com.galvitia.engine.activity.msg.sort.MsgGooutActivity;
import com.galvitia.engine.activity.msg.sort.MsgJindugengxinActivity;
import com.galvitia.engine.activity.msg.sort.MsgJoinActivity;
import com.galvitia.engine.activity.msg.sort.MsgLaborContractActivity;
import com.galvitia.engine.activity.msg.sort.MsgLeaveActivity;
import com.galvitia.engine.activity.msg.sort.MsgMokuaiKaitongActivity;
import com.galvitia.engine.activity.msg.sort.MsgOfficialsealsActivity;
import com.galvitia.engine.activity.msg.sort.MsgOverWorkActivity;
import com.galvitia.engine.activity.msg.sort.MsgPaymentActivity;
import com.galvitia.engine.activity.msg.sort.MsgPurchaseActivity;
import com.galvitia.engine.activity.msg.sort.MsgReClockActivity;
import com.galvitia.engine.activity.msg.sort.MsgReportListActivity;
import com.galvitia.engine.activity.msg.sort.MsgTemporaryWorkersActivity;
import com.galvitia.engine.activity.msg.sort.MsgYunWenDangActivity;
import com.galvitia.engine.activity.msg.sort.PersonquitsWorkActivity;
import com.galvitia.engine.activity.msg.sort.WageMsgListActivity;
import com.galvitia.engine.activity.platform.clockin.ClockInActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.msg.MsgHomeData;
import com.galvitia.engine.model.data.msg.MsgToDealData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.view.MsgView;

import java.util.ArrayList;

public class MsgPresenter extends BasePresenter<MsgView> {

    /**
     * getMsgIntent uses the activity field as the Intent context, and the request callbacks call
     * mView, so screens that use those need a constructor that passes them in.
     */
    public MsgPresenter(BaseActivity activity, MsgView view) {
        super(activity, view);
    }

    public MsgPresenter(BaseActivity activity) {
        super(activity);
    }

    public MsgPresenter() {

    }

    public void listMsgTodoDeal() {
        // The user id is read from the stored login info when the call is made, not when the
        // presenter is built.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.listMsgTodoDeal(userId).
                compose(RxSchedulerHelper.<BaseDataBean<MsgToDealData>>io_main()).
                safeSubscribe(new BaseObserver<BaseDataBean<MsgToDealData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<MsgToDealData> result) {
                        // Whether the check passes or fails, msgTodoDeal is called, with an empty
                        // MsgToDealData on failure, so the view can reset its counts instead of
                        // keeping stale ones.
                        if (checkResult(result)) {
                            mView.msgTodoDeal(result.getData());
                        } else {
                            mView.msgTodoDeal(new MsgToDealData());
                        }

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                        // On an error the view also gets an empty MsgToDealData, the same as on a
                        // failed check.
                        mView.msgTodoDeal(new MsgToDealData());
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }


    public void joinTeam(String msgId) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.joinTeam(userId, msgId).compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // Only after the server accepts the join does it show a toast and reload
                        // the user profile, so the stored login info changes only on success.
                        if (checkResult(result)) {
                            MyToast.normalWithoutIconSquare("操作成功");
                            // userInfo shows its own loading indicator while this request's
                            // indicator is hidden in doOnCompleted.
                            userInfo();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    public void userInfo() {
        showLoading();
        apiService.userInfo().compose(RxSchedulerHelper.<BaseDataBean<UserInfoData>>io_main()).
                safeSubscribe(new BaseObserver<BaseDataBean<UserInfoData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<UserInfoData> result) {
                        if (checkResult(result)) {
                            UserInfoData data = result.getData();
                            // Replaces the login info held by MyApplication; later calls that read
                            // getLoginInfo().getId(), here and in other presenters, use the new
                            // data.
                            MyApplication.getApplication().setLoginInfo(data);
                            // Passes an empty list to listMsg after the profile is stored; no
                            // message list is fetched here.
                            mView.listMsg(new ArrayList<>());
                        }

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    public void readMsg(String msgId) {
        apiService.readMsg(msgId).compose(RxSchedulerHelper.<BaseResult>io_main()).
                safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // The check runs only for its own effects; the view is not told the
                        // outcome.
                        checkResult(result);

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    public void readMsgByContentId(String contentType, String contentId) {
        // The logged-in user's id is sent along with the content type and id, so messages are
        // marked read for that user only.
        apiService.readMsgByContentId(contentType, contentId,
                MyApplication.getApplication().getLoginInfo().getId()).compose(RxSchedulerHelper.<BaseResult>io_main()).
                safeSubscribe(new BaseObserver<BaseResult>() {
                    // The response is ignored, so the view is never told whether marking read
                    // worked.
                    @Override
                    public void doOnNext(BaseResult result) {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    public void readAllMsg() {
        apiService.readAllMsg(
                MyApplication.getApplication().getLoginInfo().getId()).compose(RxSchedulerHelper.<BaseResult>io_main()).
                safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // The home list is reloaded on any response without checking it, so the
                        // view refreshes even if the server rejected the request.
                        listMsgHome();
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    public void listMsgHome() {
        apiService.listMsgHome().compose(RxSchedulerHelper.<BaseArrayBean<MsgHomeData>>io_main()).
                safeSubscribe(new BaseObserver<BaseArrayBean<MsgHomeData>>() {
                    @Override
                    public void doOnNext(BaseArrayBean<MsgHomeData> result) {
                        if (checkResult(result)) {
                            mView.listMsgHome(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // On an error the home list is left as it was on the view.
                        hideLoading();
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();

                    }
                });
    }

    /**
     * Returns null for a null or empty type, so callers must check the result before starting an
     * activity. Each known type opens its own screen, and some types share one: "yaoqing",
     * "yaoqingqueren" and "yaoqingfankui" all open MsgJoinActivity, and "baojia" and "caigou" both
     * open MsgPurchaseActivity. Any other type, for example "xianchanghedui", falls to the default
     * and opens MsgDetailActivity.
     */
    public Intent getMsgIntent(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        Intent intent = new Intent();
        switch (type) {
            case "report":
                intent = new Intent(activity, MsgReportListActivity.class);
                break;
            case "daka":
                intent = new Intent(activity, ClockInActivity.class);
                break;
            case "buka":
                intent = new Intent(activity, MsgReClockActivity.class);
                break;
            // Has no body and falls through, so "gaozhiquanti" opens ConstructionActivity with the
            // same extra as "xinshouzhinan".
            case "gaozhiquanti":

            case "xinshouzhinan":
                intent = new Intent(activity, ConstructionActivity.class);
                // Only these two types set the "boolean" extra; no other Intent built here carries
                // extras.
                intent.putExtra("boolean", true);
                break;
            case "yaoqingqueren":
            case "yaoqing":
            case "yaoqingfankui":
                intent = new Intent(activity, MsgJoinActivity.class);
                break;
            case "jindugengxin":
                intent = new Intent(activity, MsgJindugengxinActivity.class);
                break;
            case "cuiban":
                intent = new Intent(activity, MsgCuibanActivity.class);
                break;
            case "diaobo":
                intent = new Intent(activity, MsgDiaoboActivity.class);
                break;
            case "waichu":
                intent = new Intent(activity, MsgGooutActivity.class);
                break;
            case "baoxiao":
                intent = new Intent(activity, MsgExpensessActivity.class);
                break;
            case "jiaban":
                intent = new Intent(activity, MsgOverWorkActivity.class);
                break;
            case "qingjia":
                intent = new Intent(activity, MsgLeaveActivity.class);
                break;
            case "beiyong":
            case "beiyongjin":
                intent = new Intent(activity, MsgCashActivity.class);
                break;
            case "yonggong":
                intent = new Intent(activity, MsgTemporaryWorkersActivity.class);
                break;
            case "laowuhetong":
                intent = new Intent(activity, MsgLaborContractActivity.class);
                break;
            case "beiyongjinguihuan":
                intent = new Intent(activity, MsgCashBackActivity.class);
                break;
            case "baojia":
            case "caigou":
                intent = new Intent(activity, MsgPurchaseActivity.class);
                break;
            case "fukuan":
                intent = new Intent(activity, MsgPaymentActivity.class);
                break;
            case "wuliaoguihuan":
                intent = new Intent(activity, MsgGoodsBackActivity.class);
                break;
            case "daihuichuan":
                intent = new Intent(activity, MsgCaigouHuichuanActivity.class);
                break;
            case "yongzhang":
                intent = new Intent(activity, MsgOfficialsealsActivity.class);
                break;
            case "jieshou":
                intent = new Intent(activity, MsgAtMeActivity.class);
                break;
            case "anquanwenti":
                intent = new Intent(activity, MsgAnQUanGuanLiActivity.class);
                break;
            case "yunwendang":
                intent = new Intent(activity, MsgYunWenDangActivity.class);
                break;
            case "chuchai":
                intent = new Intent(activity, MsgBusinesstripsActivity.class);
                break;
            case "lizhi":
                intent = new Intent(activity, PersonquitsWorkActivity.class);
                break;
            case "gongzitiao":
                intent = new Intent(activity, WageMsgListActivity.class);
                break;
            case "mokuaikaitong":
                intent = new Intent(activity, MsgMokuaiKaitongActivity.class);
                break;
            case "cheliang":
                intent = new Intent(activity, MsgCarActivity.class);
                break;
            case "wuliaolingyong":
                intent = new Intent(activity, MsgGoodsActivity.class);
                break;
            case "hetongshoukuan":
                intent = new Intent(activity, MsgContractActivity.class);
                break;

            // Every type not listed above, including types that getMsgTypeImage knows, opens the
            // generic detail screen rather than returning null.
            default:
                intent = new Intent(activity, MsgDetailActivity.class);
                break;
        }
        return intent;
    }

    /**
     * Switching on a String throws NullPointerException for null, so msgType must not be null. An
     * empty string reaches the default icon. Several types share an icon: "laowuhetong" and
     * "hetongshoukuan" both give msg_he_tong_fu_kuan. The keys are matched on their own and need
     * not match getMsgIntent: "xianchanghedui" has an icon here but no case there.
     */
    public int getMsgTypeImage(String msgType) {
        switch (msgType) {
            case "report":
                return R.mipmap.msg_gongzuohuibao;
            case "daka":
                return R.mipmap.msg_daka;
            case "buka":
                return R.mipmap.msg_bu_ka;
            case "yaoqing":
            case "yaoqingqueren":
            case "yaoqingfankui":
                return R.mipmap.msg_yao_qing;
            case "jindugengxin":
                return R.mipmap.msg_jin_du_geng_xin;
            case "cuiban":
                return R.mipmap.msg_cui_ban;
            case "caigou":
            case "baojia":
                return R.mipmap.msg_cai_gou;
            case "diaobo":
                return R.mipmap.msg_diaobo;
            case "waichu":
                return R.mipmap.msg_waichu;
            case "baoxiao":
                return R.mipmap.msg_bao_xiao;
            case "jiaban":
                return R.mipmap.msg_jia_ban;
            case "qingjia":
                return R.mipmap.msg_qing_jia;
            case "beiyong":
            case "beiyongjin":
                return R.mipmap.msg_bei_yong;
            case "yonggong":
                return R.mipmap.msg_linshigongyonggong;
            case "laowuhetong":
            case "hetongshoukuan":
                return R.mipmap.msg_he_tong_fu_kuan;
            case "beiyongjinguihuan":
                return R.mipmap.msg_beiyongjinguihuan;
            case "fukuan":
                return R.mipmap.msg_fu_kuan;
            case "wuliaoguihuan":
                return R.mipmap.msg_wuliaoguihuan;
            case "xianchanghedui":
                return R.mipmap.msg_xian_chang_he_dui;

            // The key here is "caigouhuichuan", while getMsgIntent routes "daihuichuan"; each
            // string is matched only by the switch that lists it.
            case "caigouhuichuan":
                return R.mipmap.msg_hui_chuan;

            case "yongzhang":
                return R.mipmap.msg_yong_zhang;

            case "jieshou":
                return R.mipmap.msg_at_me;

            case "anquanwenti":
                return R.mipmap.msg_anquanguanli;

            case "yunwendang":
                return R.mipmap.msg_yunwendang;
            case "chuchai":
                return R.mipmap.msg_chuchai;
            case "lizhi":

                return R.mipmap.msg_lizhi;
            case "gongzitiao":
                return R.mipmap.msg_gongzitiao;
            case "cheliang":
                return R.mipmap.msg_che_liang;
            case "wuliaolingyong":
                return R.mipmap.msg_wu_liao;
            // Unknown types, including "gaozhiquanti", "xinshouzhinan" and "mokuaikaitong", which
            // have no case here, get the msg_gonggao icon.
            default:
                return R.mipmap.msg_gonggao;
        }
    }

}
