/*
 * Shows a paged list of approval and notification messages, with search, pull-to-refresh and
 * load-more. Each fetch goes through ApprovalPresenter.listAllMsg(promoter, page, lastDate), and
 * the results come back through listData. listData stores the last row's date as the cursor for
 * the next page, then replaces or appends the adapter data. The fields promoter, page and lastDate
 * are shared by the search watcher, the scroll listener and the join callback. Each of these
 * resets or advances them before it calls the presenter. Tapping a card sends the user to a detail
 * screen chosen by the message type string, or shows a plain dialog; invitation cards can also
 * start a team join through MsgPresenter.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contracts.MsgContractPaymentDetailActivity;
import com.galvitia.engine.activity.manage.contractslabor.MsgLaborContractPaymentDetailActivity;
import com.galvitia.engine.activity.manage.progress.ProgressDetailActivity;
import com.galvitia.engine.activity.manage.purchase.PurchasePassBackActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseVerify2Activity;
import com.galvitia.engine.activity.manage.report.ReportDetailAllActivity;
import com.galvitia.engine.activity.manage.safemananger.ProblemDealRecoardActivity;
import com.galvitia.engine.activity.manage.stock.StockSureInActivity;
import com.galvitia.engine.activity.platform.clockin.ClockInActivity;
import com.galvitia.engine.activity.platform.clouddocument.SecondCloudFolderActivity;
import com.galvitia.engine.activity.platform.wage.WageDetailActivity;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.msg.MsgHomeData;
import com.galvitia.engine.model.data.msg.MsgToDealData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.CloudDocumentView;
import com.galvitia.engine.view.MsgView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部消息页面
 */
public class ApprovalAllMsgActivity extends BaseTopBarActivity<ApprovalPresenter> implements ApprovalView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    /**
     * Raw-typed adapter holding ApprovalDetailData rows; listData replaces its data for page 1 and
     * appends for later pages.
     */
    QuickAdapter mAdapter;
    /**
     * Holds the most recently shown notice dialog; the dialog's confirm listener reads this field
     * when it is clicked, not when it is created.
     */
    private CommonDialog diolog;
    /**
     * Current search text, sent as the first argument of every listAllMsg call; an empty string
     * means no filter.
     */
    String promoter = "";
    /**
     * Paging cursor: the getRiqi value of the last row received. It is reset to an empty string
     * whenever page goes back to 1.
     */
    String lastDate = "";
    /**
     * Built in initRecyclerView; the search watcher, listData and onViewClick all use it, so they
     * rely on initRecyclerView having run first.
     */
    RecyclerViewHelper viewHelper;
    /**
     * Kept as a field so listData can pass it to controlView together with the row count and the
     * page number.
     */
    private ScrollListener listener;
    /**
     * One-based page number; 1 means the adapter data is replaced rather than appended.
     */
    int page = 1;

    /**
     * The recycler setup comes before the search watcher, because the watcher calls
     * viewHelper.setRefreshing on every keystroke.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("全部消息");
        initRecyclerView();
        addTextChangedListener();
    }

    /**
     * Each text change restarts the search from page 1, so a user typing a three-letter name sends
     * three separate page-1 requests.
     */
    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Both branches give the same result as cs.toString(): an empty field becomes an
                // empty string and clears the filter.
                if (cs.length() <= 0) {
                    promoter = "";
                } else {
                    promoter = cs.toString();
                }
                // The cursor and page must be reset together; otherwise the new filter would be
                // applied starting from the old list's last date.
                page = 1;
                lastDate = "";
                // Shows the refresh spinner; listData stops it through viewHelper.loadingComplete
                // when the response arrives.
                viewHelper.setRefreshing(true);
                mPresenter.listAllMsg(promoter, page, lastDate);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Loads the first page with whatever promoter holds, which is an empty string unless text has
     * already been entered.
     */
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        mPresenter.listAllMsg(promoter, page, lastDate);
    }

    /**
     * Passes this activity both as the context and as the ApprovalView, so the presenter's
     * listData results come back to this class.
     */
    @Override
    protected ApprovalPresenter createPresenter() {
        return new ApprovalPresenter(this, this);
    }

    /**
     * Reuses the layout named fragment_approval_my; the views bound above, such as the search box
     * and the two no-data views, come from it.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_approval_my;
    }

    /**
     * Connects the adapter, the swipe layout and the scroll callbacks through RecyclerViewHelper;
     * the helper starts with the refreshing state turned on.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        // The refresh and load-more callbacks share the same page and lastDate fields with the
        // search watcher and listData.
        listener = new ScrollListener() {
            // A pull-to-refresh clears the date cursor and asks again for page 1 with the current
            // search text.
            @Override
            public void onRefresh() {

                //刷新当前第一页
                page = 1;
                lastDate = "";
                mPresenter.listAllMsg(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Advances the page while keeping lastDate. For example, after page 1 ends with a
                // row whose riqi is R, this call requests page 2 with R as the cursor, and
                // listData appends the result.
                page++;
                mPresenter.listAllMsg(promoter, page, lastDate);
            }
        };
        // setLoadMoreWrapper receives the same adapter instance that listData later fills.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }


    /**
     * Builds the card adapter. Each bind resets the shared views first, then lets the type string
     * decide the icon, labels, state badge and click actions.
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // Recycled holders may have had the title row hidden by a notification-style type,
                // so each bind shows it again before the type switch runs.
                helper.setVisibility(true, R.id.rl_content, R.id.view_split1, R.id.title);
                TextView tvReadState = helper.getView(R.id.tv_read_state);
                // The unread marker appears only for status "0". Contract, labor contract, module,
                // daka and gongzitiao types never show it, and neither does any type containing
                // "yaoqing", which covers yaoqingqueren and yaoqingfankui as well.
                if (StringUtil.textString(item.getStatus()).equals("0")) {

                    /**
                     * 合同回款和老务合同扫描没有未读状态
                     * 打卡提醒和工资条也没有未读状态
                     */
                    if (item.getType().equals("hetongshoukuan") || item.getType().equals("laowuhetong") ||
                            item.getType().equals("mokuaikaitong") || item.getType().equals("daka") || item.getType().equals("gongzitiao")
                            || item.getType().contains("yaoqing")) {
                        tvReadState.setVisibility(View.GONE);
                    } else {
                        tvReadState.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvReadState.setVisibility(View.GONE);
                }
                // The icon URL is the configured base plus the type string plus ".png"; when
                // loading fails, the mk_default mipmap is shown instead.
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                RequestOptions options = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                Glide.with(activity).load(Config.Common.URL_Msg_Icon + item.getType() + ".png")
                        .apply(options).into(ivIcon);
                // The date header is visible only when isFirst is "0". The text is still set below
                // either way.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.tv_data);
                // createdTime is parsed as yyyy-MM-dd HH:mm:ss. A time from today shows the fixed
                // label, other times this year show MM/dd HH:mm, and times from other years show
                // yyyy/MM/dd HH:mm.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                }

                // Result "0" gets the highlighted title style: white text on the bg_msg_dsp
                // background, a blue005 hint and the longer hint text. Any other result gets dark
                // text on the tra00 background.
                if ("0".equals(StringUtil.textString(item.getResult()))) {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.blue005));
                    helper.setText(R.id.tv_lookmore, "点击卡片查看详情");
                    helper.setBackgroundResource(R.id.tv_title, R.drawable.bg_msg_dsp);
                } else {
                    helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.black19));
                    helper.setTextColor(R.id.tv_lookmore, getResources().getColor(R.color.black1D1));
                    helper.setText(R.id.tv_lookmore, "查看详情");
                    helper.setBackgroundResource(R.id.tv_title, R.color.tra00);
                }

                // This title may be replaced by a fixed label further down for the
                // notification-style types. The content JSON on the next line is parsed on every
                // bind, and the switches below read it.
                helper.setText(R.id.tv_title, item.getTitle());
                //获取content字段
                CommonContent content = GsonUtil.fromJson(item.getContent(), CommonContent.class);
                // Every path through the two switches below sets this badge's visibility
                // explicitly, so recycled holders do not keep an old badge.
                ImageView ivState = helper.getView(R.id.iv_state);
                // Only the approval-style types listed here can show a result badge; all other
                // types hide it in the default branch.
                switch (item.getType()) {
                    case "fukuan":
                    case "waichu":
                    case "yonggong":
                    case "tongyong":
                    case "baojia":
                    case "wuliaolingyong":
                    case "qingjia":
                    case "yongzhang":
                    case "caigou":
                    case "cheliang":
                    case "chuchai":
                    case "jiaban":
                    case "beiyongjin":
                    case "beiyongjinguihuan":
                    case "wuliaoguihuan":
                    case "baoxiao":
                    case "lizhi":
                    case "buka":
                    case "jindugengxin":
                    case "subjindugengxin":
                    case "beiyong":
                    case "xianchanghedui":

                        ivState.setVisibility(View.VISIBLE);
                        // Result "1" is refined by the content fields. For example, with confirm
                        // "1", content result "1" and a refundType other than "0" or "1", the code
                        // falls through to the yifukuan image.
                        if ("1".equals(StringUtil.textString(item.getResult()))) {
                            // Confirm "0" together with content result "1" picks weifukuan. When
                            // content result is anything other than "1", the badge is agree,
                            // whatever confirm holds.
                            if ("0".equals(StringUtil.textString(content.getConfirm())) && StringUtil.textString(content.getResult()).equals("1")) {
                                ivState.setImageResource(R.mipmap.weifukuan);
                            } else if ("1".equals(StringUtil.textString(content.getConfirm())) && StringUtil.textString(content.getResult()).equals("1")) {
                                if ("1".equals(StringUtil.textString(content.getRefundType()))) {
                                    ivState.setImageResource(R.mipmap.quanbutuikuan);
                                } else if ("0".equals(StringUtil.textString(content.getRefundType()))) {
                                    ivState.setImageResource(R.mipmap.bufentuikuan);
                                } else {
                                    ivState.setImageResource(R.mipmap.yifukuan);
                                }
                            } else {
                                ivState.setImageResource(R.mipmap.agree);
                            }
                        } else if ("2".equals(StringUtil.textString(item.getResult()))) {
                            ivState.setImageResource(R.mipmap.disagree);
                        } else if ("3".equals(StringUtil.textString(item.getResult()))) {
                            ivState.setImageResource(R.mipmap.cancel);
                        } else if ("4".equals(StringUtil.textString(item.getResult()))) {
                            ivState.setImageResource(R.mipmap.zuo_fei);
                        } else {
                            ivState.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        ivState.setVisibility(View.GONE);
                        break;
                }
                // tv_lookmore is made visible and tv_join hidden on every bind; only the
                // invitation and module cases below change them again.
                TextView tvType = helper.getView(R.id.tv_type);
                TextView tvJoin = helper.getView(R.id.tv_join);
                TextView tvLookmore = helper.getView(R.id.tv_lookmore);
                tvLookmore.setVisibility(View.VISIBLE);
                tvJoin.setVisibility(View.GONE);
                // Sets the type label and detail lines. Notification-style cases overwrite the
                // title with their label and hide the title row, while approval cases keep the
                // item title and fill tv_1, and sometimes tv_2, from item or content fields.
                switch (item.getType()) {
                    case "fukuan":
                        tvType.setText("付款通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;
                    // Like diaobo, daka, yunwendang, anquanwenti, gongzitiao, report, laowuhetong,
                    // the invitation group and mokuaikaitong, this case shows the item title in
                    // tv_1 and hides both tv_2 and the title row.
                    case "hetongshoukuan":
                        tvType.setText("合同回款提醒");
                        helper.setText(R.id.tv_title, "合同回款提醒");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "jiaban":
                        tvType.setText("加班通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;
                    case "waichu":
                        tvType.setText("外出通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        helper.setText(R.id.tv_2, "结束时间：" + StringUtil.textString(content.getEnd()));
                        break;
                    case "diaobo":
                        tvType.setText("调拨通知");
                        helper.setText(R.id.tv_title, "调拨通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "daka":
                        tvType.setText("打卡提醒");
                        helper.setText(R.id.tv_title, "打卡提醒");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "yunwendang":
                        tvType.setText("云文档通知");
                        helper.setText(R.id.tv_title, "云文档通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "anquanwenti":
                        tvType.setText("安全问题通知");
                        helper.setText(R.id.tv_title, "安全问题通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    // The three types share one label, and each shows the content type and the
                    // project name on two lines.
                    case "xianchanghedui":
                    case "baojia":
                    case "caigou":
                        tvType.setText("采购通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_2, "采购类型：" + StringUtil.textString(content.getType()))
                                .setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        break;
                    // Runs after the badge switch, whose default branch hid the badge for this
                    // type. State "1" shows it again with the guoqi mipmap; onViewClick only opens
                    // the wage detail for state "0".
                    case "gongzitiao":
                        if (content.getState().equals("1")) {
                            ivState.setVisibility(View.VISIBLE);
                            ivState.setImageResource(R.mipmap.guoqi);
                        } else {
                            ivState.setVisibility(View.GONE);
                        }
                        tvType.setText("工资条通知");
                        helper.setText(R.id.tv_title, "工资条通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "report":
                        tvType.setText("工作汇报通知");
                        helper.setText(R.id.tv_title, "工作汇报通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "buka":
                        tvType.setText("补卡通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "补卡时间：" + StringUtil.textString(content.getClockTime()))
                                .setText(R.id.tv_2, "补卡事由：" + StringUtil.textString(content.getReason()));
                        break;
                    case "laowuhetong":
                        tvType.setText("合同付款提醒");
                        helper.setText(R.id.tv_title, "合同付款提醒");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);
                        break;
                    case "lizhi":
                        tvType.setText("离职通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "离职时间：" + StringUtil.textString(content.getQuitDate()));
                        break;
                    // Invitation cards hide the detail hint. Only the plain yaoqing type can show
                    // the join button.
                    case "yaoqing":
                    case "yaoqingqueren":
                    case "yaoqingfankui":
                        tvLookmore.setVisibility(View.GONE);
                        // The join button appears when the logged-in user has no company id, or
                        // when that id differs from the card's company id. For example, an empty
                        // id always shows it.
                        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
                        if ("yaoqing".equalsIgnoreCase(item.getType())) {
                            if (TextUtils.isEmpty(companyId) || !companyId.equals(item.getCompanyId())) {
                                tvJoin.setVisibility(View.VISIBLE);
                            } else {
                                tvJoin.setVisibility(View.GONE);
                            }
                        } else {
                            tvJoin.setVisibility(View.GONE);
                        }

                        tvType.setText("邀请通知");
                        helper.setText(R.id.tv_title, "邀请通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);

                        break;

                    // Hides the detail hint; a tap on this type shows the title in the notice
                    // dialog instead of opening a detail screen.
                    case "mokuaikaitong":
                        tvLookmore.setVisibility(View.GONE);
                        tvType.setText("模块开通通知");
                        helper.setText(R.id.tv_title, "模块开通通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setVisibility(false, R.id.title);

                        break;
                    case "wuliaolingyong":
                        tvType.setText("物料领用通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "wuliaoguihuan":
                        tvType.setText("物料归还通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "yongzhang":
                        tvType.setText("用章通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "事由：" + StringUtil.textString(content.getReason()));
                        break;
                    case "qingjia":
                        tvType.setText("请假通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "开始时间：" + StringUtil.textString(content.getStart()));
                        break;
                    case "cheliang":
                        tvType.setText("车辆通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "车辆信息：" + StringUtil.textString(content.getVehicleName()) + "  " + StringUtil.textString(content.getCarNumber()));
                        break;
                    case "beiyongjinguihuan":
                        tvType.setText("备用金归还通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "归还金额：" + StringUtil.textString(content.getReturnAmount()) + "元");
                        break;
                    case "baoxiao":
                        tvType.setText("报销通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "报销金额：" + StringUtil.textString(content.getAmount()) + "元");
                        break;
                    case "beiyong":
                    case "beiyongjin":
                        tvType.setText("备用金通知");
                        helper.setVisibility(true, R.id.tv_2);
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2, "申请金额：" + StringUtil.textString(content.getAmount()) + "元");
                        break;
                    case "jindugengxin":
                    case "subjindugengxin":
                        tvType.setText("进度通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "更新时间：" + StringUtil.textString(content.getRecordDate()));

                        break;
                    case "chuchai":
                        tvType.setText("出差通知");
                        helper.setVisibility(false, R.id.tv_2);
                        helper.setText(R.id.tv_1, "出差地点：" + StringUtil.textString(content.getDestination()));
                        break;

                    case "tongyong":
                        tvType.setText("通用审批通知");
                        helper.setText(R.id.tv_1, "申请内容：" + StringUtil.textString(content.getDetails()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    case "yonggong":
                        tvType.setText("用工通知");
                        helper.setText(R.id.tv_1, "所属项目：" + StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                    default:
                        tvType.setText("通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false, R.id.tv_2);
                        break;
                }


                // The whole card is the click target; the adapter's onItemClick below is left
                // empty. When isDueTo reports true, jumpWindows is called with the login info, and
                // the message is not opened.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (new MainPresenter(activity).isDueTo()) {
                            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                        } else {
                            onViewClick(item);
                        }

                    }
                });
                // The join button applies the same isDueTo check before it starts the join flow
                // for this message id.
                helper.getView(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (new MainPresenter(activity).isDueTo()) {
                            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                        } else {
                            initJoin(item.getId());
                        }
                    }
                });
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }

    /**
     * When the user already has a company id, only an information dialog naming that company is
     * shown; joining happens only from the confirm dialog in the else branch.
     */
    public void initJoin(String joinId) {
        if (!TextUtils.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
            new MaterialDialog.Builder(activity)
                    .title("团队邀请通知")
                    .content("您已经加入了" + MyApplication.getApplication().getLoginInfo().getCompanyName() + ",请到'我的'页面中退出该团队后，再加入此团队")
                    .positiveText("知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            new MaterialDialog.Builder(activity)
                    .title("团队邀请通知")
                    .content("您确定要加入该团队吗？")
                    .positiveText("立即加入")
                    .negativeText("忽略")
                    .positiveColor(getResources().getColor(R.color.red))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // The join request goes through a separate MsgPresenter. Only its
                            // listMsg callback is used, and it ignores the list it receives and
                            // reloads page 1 of this screen with the current search text.
                            new MsgPresenter(activity, new MsgView() {
                                @Override
                                public void listMsg(List<MsgDetailData> list) {
                                    page = 1;
                                    lastDate = "";
                                    mPresenter.listAllMsg(promoter, page, lastDate);
                                }

                                @Override
                                public void listMsgHome(List<MsgHomeData> list) {

                                }

                                @Override
                                public void msgTodoDeal(MsgToDealData deal) {

                                }
                            }).joinTeam(joinId);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })

                    .show();
        }
    }

    /**
     * Routes a tapped card by its type; a missing or empty type does nothing.
     */
    protected void onViewClick(ApprovalDetailData item) {
        if (TextUtils.isEmpty(item.getType())) {
            return;
        }

        //content
        CommonContent content = GsonUtil.fromJson(item.getContent(), CommonContent.class);
        // Most cases set status "1" on the bound item and refresh the list, so the unread marker
        // disappears right away. They then open the detail screen with the contentId as a string
        // extra. daka, gongzitiao, daihuichuan and the dialog types leave status unchanged.
        switch (item.getType()) {
            case "jindugengxin":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance()
                        .putString(item.getContentId()).goActivity(activity, ProgressDetailActivity.class);
                break;
            case "subjindugengxin":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance()
                        .putString(item.getContentId()).goActivity(activity, ProgressForecastApprovalActivity.class);
                break;
            case "qingjia":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, LeaveApprovalActivity.class);
                break;
            case "waichu":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, GooutApprovalActivity.class);
                break;
            case "cheliang":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, CarApprovalActivity.class);
                break;
            case "baojia":
            case "caigou":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                // These two types, like xianchanghedui, also pass the type string under the
                // NOTIF_PUSH_TYPE key, so the shared purchase approval screen receives the type.
                IntentUtil.getInstance().putString(item.getContentId()).putString(Config.IntentKey.NOTIF_PUSH_TYPE, item.getType()).goActivity(activity, PurchaseApprovalActivity.class);
                break;
            case "chuchai":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, BusinesstripsApprovalActivity.class);
                break;
            case "anquanwenti":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, ProblemDealRecoardActivity.class);
                break;
            case "jiaban":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, OverWorkApprovalActivity.class);
                break;
            // Opens the clock-in screen with no extras and leaves the item's status as it is.
            case "daka":
                IntentUtil.getInstance().goActivity(activity, ClockInActivity.class);
                break;
            case "fukuan":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, PaymentApprovalActivity.class);
                break;
            case "tongyong":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, CommonApprovalActivity.class);
                break;
            case "yonggong":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, TemporaryWorkersApprovalActivity.class);
                break;
            // A state of "0" opens the wage detail, with a true flag put before the contentId. Any
            // other state only shows an error toast.
            case "gongzitiao":
                if (content.getState().equals("0")) {
                    IntentUtil.getInstance().putBoolean(true).putString(item.getContentId()).goActivity(activity, WageDetailActivity.class);
                } else {
                    toastError("该工资条已失效");
                }
                break;
            case "beiyongjin":
            case "beiyong":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, CashApprovalActivity.class);
                break;
            case "beiyongjinguihuan":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, CashRevertApprovalActivity.class);
                break;
            case "buka":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, ReClockInApprovalActivity.class);
                break;
            case "xianchanghedui":
                item.setStatus("1");
                // Stage "5" always goes to the purchase approval screen. Otherwise
                // PurchaseVerify2Activity opens only when the logged-in user id equals the
                // content's checkUser and the result is not "4".
                viewHelper.notifyDataSetChanged();
                //审核节点
                if ("5".equals(content.getStage())) {
                    IntentUtil.getInstance().putString(item.getContentId()).putString(Config.IntentKey.NOTIF_PUSH_TYPE, item.getType()).goActivity(activity, PurchaseApprovalActivity.class);
                } else {

                    // For example, stage "3", a matching checkUser and result "1" open
                    // PurchaseVerify2Activity, while the same values with result "4" open
                    // PurchaseApprovalActivity.
                    if (!MyApplication.getApplication().getLoginInfo().getId().equals(content.getCheckUser()) || "4".equals(item.getResult())) {
                        IntentUtil.getInstance().putString(item.getContentId()).putString(Config.IntentKey.NOTIF_PUSH_TYPE, item.getType()).goActivity(activity, PurchaseApprovalActivity.class);
                    } else {
                        IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, PurchaseVerify2Activity.class);
                    }
                }
                break;
            case "yongzhang":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, OfficialsealsApprovalActivity.class);
                break;
            case "baoxiao":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, ExpensesApprovalActivity.class);
                break;
            case "lizhi":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, PersonquitsApprovalActivity.class);
                break;
            case "diaobo":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, StockSureInActivity.class);
                break;
            case "wuliaolingyong":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, GoodsApprovalActivity.class);
                break;
            case "wuliaoguihuan":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, GoodsBackApprovalActivity.class);
                break;
            case "report":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, ReportDetailAllActivity.class);
                break;
            case "hetongshoukuan":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, MsgContractPaymentDetailActivity.class);
                break;
            case "laowuhetong":
                item.setStatus("1");
                viewHelper.notifyDataSetChanged();
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, MsgLaborContractPaymentDetailActivity.class);
                break;
            // Opens with the contentId and does not mark the item read.
            case "daihuichuan":
                IntentUtil.getInstance().putString(item.getContentId()).goActivity(activity, PurchasePassBackActivity.class);
                break;
            // Asks the cloud document presenter whether the file still exists before navigating.
            // Of all the overridden callbacks, only isExist is acted on; the rest are left empty.
            case "yunwendang":
                new CloudDocumentPresenter(activity, new CloudDocumentView() {
                    @Override
                    public void cloudHomeData(CloudDocumentHomeData data) {
                    }

                    @Override
                    public void cloudListData(List<CloudDocumentBeanData> dataList) {

                    }

                    @Override
                    public void downLoadUrl(String downLoadUrl, int position, String fileId) {

                    }

                    @Override
                    public void deleteSuccess() {

                    }

                    @Override
                    public void downLoadUrls(List<CloudDocumentBeanData> downloadList) {

                    }

                    @Override
                    public void availableSize(Integer availableSize) {

                    }

                    @Override
                    public void fileUpload(String id, String upUrl) {

                    }

                    @Override
                    public void isExist(boolean isExist) {
                        // The item is marked read only after the existence reply arrives, and that
                        // happens whether or not the file still exists.
                        item.setStatus("1");
                        viewHelper.notifyDataSetChanged();
                        if (isExist) {
                            // The folder screen receives a CloudDocumentBeanData built from the
                            // content's parentId and parentName, and the message id under the
                            // "msgId" key.
                            CloudDocumentBeanData documentBeanData = new CloudDocumentBeanData();
                            documentBeanData.setId(content.getParentId());
                            documentBeanData.setName(content.getParentName());
                            IntentUtil.getInstance().putString("msgId", item.getContentId()).putSerializable(documentBeanData).goActivity(activity, SecondCloudFolderActivity.class);
                        } else {
                            activity.toastError("该文件已不存在！");
                        }

                    }

                    @Override
                    public void fileUploadMore(List<FileData> fileEntityList) {

                    }

                    @Override
                    public void fileRecord(List<StaffData> list) {

                    }

                    @Override
                    public void upToken(String upToken, FileEntity fileEntity, int position) {

                    }

                    @Override
                    public void listData(List<ApprovalDetailData> list) {

                    }

                }).fileIsDelete(item.getContentId());
                break;
            /**
             * 其他类型都弹出通知弹窗
             */
            case "jieshou":
            // The listed types, and any type not matched above, show the message title in the
            // shared notice dialog and leave status unchanged.
            case "cuiban":
            case "mokuaikaitong":
            case "yaoqing":
            case "yaoqingqueren":
            case "yaoqingfankui":
            default:
                showCommonDialog(item.getTitle());
                break;
        }
    }

    /**
     * Presenter callback for every listAllMsg request; it first ends the refresh or load-more
     * indicator.
     */
    @Override
    public void listData(List<ApprovalDetailData> list) {
        viewHelper.loadingComplete();
        // A null response is treated as an empty page, so controlView still gets a count of zero.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The cursor moves only when rows arrive. An empty later page keeps the previous lastDate,
        // so the next load-more sends the same cursor again.
        if (list.size() > 0) {
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        // Passes the row count and page to the base class's controlView together with the swipe
        // layout, the first no-data view and the scroll listener.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the data, which clears the results of an earlier search or refresh;
        // higher pages append.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Inflates the shared dialog layout with a fixed heading and the given message. Only the
     * confirm button gets a listener; the cancel view gets none.
     */
    public void showCommonDialog(String mes) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_common_dialog, null);
        TextView tvCallTitle = view.findViewById(R.id.tv_call_title);
        TextView tvCallNumber = view.findViewById(R.id.tv_call_number);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvCallTitle.setText("通知内容");
        tvCallNumber.setText(mes);
        // The dismiss call reads the diolog field when clicked, so it closes whichever dialog was
        // created last.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        // The field is assigned after the listener is attached, and before any click can happen.
        diolog = new CommonDialog(activity, view, false);
        diolog.show();
    }

    /**
     * ApprovalView callbacks for comments; this screen does not act on them.
     */
    @Override
    public void commentSuccess() {

    }

    @Override
    public void listComment(List<CommentEntity> list) {

    }
}
