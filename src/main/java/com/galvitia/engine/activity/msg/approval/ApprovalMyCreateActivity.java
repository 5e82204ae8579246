/*
 * Shows a paged list of approval items fetched through ApprovalPresenter.listMyCreate, filtered by
 * the text typed into the search box. Three sources start a request: initData, each text change,
 * and the scroll listener's refresh and load-more callbacks. Each one sets the shared fields
 * promoter, page and lastDate before calling the presenter. The presenter answers through
 * listData, which stores the last row's getRiqi value as the cursor for the next page, then
 * replaces the adapter's data when page is 1 and appends it otherwise. Each row shows an icon, a
 * date, a result badge and type-specific text, and tapping a row opens the screen that
 * getMsgIntent returns for that row's type.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds views with ButterKnife and gets its presenter from createPresenter. The ApprovalView
 * callbacks listData, commentSuccess and listComment are how the presenter hands results back.
 */
public class ApprovalMyCreateActivity extends BaseTopBarActivity<ApprovalPresenter> implements ApprovalView {

    /**
     * promoter is the search filter, and an empty string means no filter; lastDate is the paging
     * cursor. Every first-page request clears lastDate, and listData updates it after each
     * non-empty page.
     */
    String promoter = "",lastDate = "";
    /**
     * listData reads page to choose between replacing and appending rows, so page has to hold the
     * requested page number before each listMyCreate call.
     */
    int page = 1;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView     viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2    viewNoData2;

    /**
     * Kept as a field because listData passes it to controlView along with the result count.
     */
    private ScrollListener listener;
    RecyclerViewHelper viewHelper;
    /**
     * Declared as a raw type; getAdapter fills in its item type as ApprovalDetailData.
     */
    QuickAdapter mAdapter;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我发起");
        // Must run before addTextChangedListener, because the text watcher uses viewHelper, which
        // initRecyclerView creates.
        initRecyclerView();
        addTextChangedListener();
    }

    @Override
    protected void initData(Intent data) {
        super.initData(data);
        // Loading starts from the first page with no cursor, so listData replaces whatever the
        // adapter held.
        page = 1;lastDate = "";
        mPresenter.listMyCreate(promoter,page,lastDate);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change to the text sends a new first-page request with the current text.
                // Clearing the box sets promoter back to an empty string, which removes the
                // filter.
                if(charSequence.length()<=0){
                    promoter = "";
                }else{
                    promoter = charSequence.toString();
                }
                page = 1;lastDate = "";
                // Turns on the refresh spinner; listData stops it through loadingComplete when the
                // result arrives.
                viewHelper.setRefreshing(true);
                mPresenter.listMyCreate(promoter,page,lastDate);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected ApprovalPresenter createPresenter() {
        return new ApprovalPresenter(this,this);
    }

    private void initRecyclerView(){
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with an empty cursor, matching the reset in
                // initData and the text watcher.
                page = 1;lastDate = "";
                mPresenter.listMyCreate(promoter,page,lastDate);
            }
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Increments page before the request and keeps lastDate from the previous listData
                // call. With page above 1, listData appends the new rows. For example, after the
                // first page the request goes out with page 2 and that page's last getRiqi value.
                page++;
                mPresenter.listMyCreate(promoter,page,lastDate);
            }
        };
        // Attaches the swipe layout, the adapter's load-more wrapper and the scroll listener to
        // the RecyclerView, and shows the refresh spinner from the start.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter(){
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                // Rows are recycled, so each bind makes these views visible again; the
                // "anquanwenti" case hides R.id.title and would otherwise leave it hidden on a
                // reused row.
                helper.setVisibility(true, R.id.rl_content,R.id.view_split1,R.id.title);
                helper.setVisibility(false,R.id.tv_read_state);

                ImageView iv = helper.getView(R.id.iv_icon);
                RequestOptions options = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                // The icon URL is the configured prefix plus the item type plus ".png", so type
                // "baoxiao" loads URL_Msg_Icon + "baoxiao.png". A null model or a failed load
                // shows mk_default instead.
                Glide.with(activity)
                        .load(Config.Common.URL_Msg_Icon + item.getType() + ".png")
                        .apply(options)
                        .into(iv);

                // The date view is shown only when getIsFirst is "0"; its text is still set below
                // in every case.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"),R.id.tv_data);

                // createdTime is parsed with the pattern yyyy-MM-dd HH:mm:ss. A time from this
                // year that is today shows the fixed "today" label, another time this year shows
                // as MM/dd HH:mm, and a time from an earlier year shows as yyyy/MM/dd HH:mm.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))){
                    helper.setText(R.id.tv_data,
                            DateUtil.isToday(StringUtil.textString(item.getCreatedTime()))? "今天":
                            DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                }else{
                    helper.setText(R.id.tv_data,DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                }
                // A result of "0" gets the highlighted title background and a longer prompt; every
                // other result, including null, gets the plain colours. Both branches set all four
                // properties so that recycled rows don't keep the old style.
                if ("0".equals(item.getResult())) {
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

                // Must come before the type switch, because the "anquanwenti" case overwrites this
                // title.
                helper.setText(R.id.tv_title, item.getTitle());
                // The item's content field is a JSON string and is parsed again on every bind. Its
                // fields feed the badge and the second-line text below.
                CommonContent content = GsonUtil.fromJson(item.getContent(),CommonContent.class);
                ImageView iv_state = helper.getView(R.id.iv_state);

                // Reset to visible on every bind, because the final else branch sets it to GONE
                // for results without a badge.
                iv_state.setVisibility(View.VISIBLE);
                // A result of "1" picks a badge from the parsed content. confirm "0" with content
                // result "1" gives weifukuan. confirm "1" with content result "1" gives a badge
                // chosen by refundType, "1", "0" or any other value. All other combinations give
                // agree.
                if("1".equals(item.getResult())){
                    if("0".equals(StringUtil.textString(content.getConfirm()))&& StringUtil.textString(content.getResult()).equals("1")){
                        iv_state.setImageResource(R.mipmap.weifukuan);
                    }else if("1".equals(StringUtil.textString(content.getConfirm()))&& StringUtil.textString(content.getResult()).equals("1")){
                        if("1".equals(StringUtil.textString(content.getRefundType()))){
                            iv_state.setImageResource(R.mipmap.quanbutuikuan);
                        }else if("0".equals(StringUtil.textString(content.getRefundType()))){
                            iv_state.setImageResource(R.mipmap.bufentuikuan);
                        }else {
                            iv_state.setImageResource(R.mipmap.yifukuan);
                        }
                    }else {
                        iv_state.setImageResource(R.mipmap.agree);
                    }
                }else if("2".equals(item.getResult())){
                    iv_state.setImageResource(R.mipmap.disagree);
                }else if("3".equals(item.getResult())){
                    iv_state.setImageResource(R.mipmap.cancel);
                }else if("4".equals(item.getResult())){
                    iv_state.setImageResource(R.mipmap.zuo_fei);
                } else {
                    // Results other than "1" to "4", such as "0" or null, show no badge.
                    iv_state.setVisibility(View.GONE);
                }

                TextView tv_type = helper.getView(R.id.tv_type);
                // Each case sets the type label and the text of tv_1, and sets tv_2 visible or
                // hidden itself, since a recycled row may have either state from its last item.
                switch (item.getType()){
                    case "baoxiao":
                        tv_type.setText("报销通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_2,"报销金额："+ StringUtil.textString(content.getAmount())+"元")
                                .setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()));
                        break;
                    case "caigou":
                    // "caigou" and "baojia" share one label and layout, and show the content's
                    // type value on the second line.
                    case "baojia":
                        tv_type.setText("采购通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_2,"采购类型："+ StringUtil.textString(content.getType()))
                                .setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()));
                        break;
                    case "beiyong":
                    // "beiyong" and "beiyongjin" share the same label and show the requested
                    // amount.
                    case "beiyongjin":
                        tv_type.setText("备用金通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2,"申请金额："+ StringUtil.textString(content.getAmount())+"元");
                        break;
                    case "yonggong":
                        tv_type.setText("用工通知");
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false,R.id.tv_2);
                        break;
                    case "wuliaolingyong":
                        tv_type.setText("物料领用通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()));
                        // The setVisibility(true) above is overridden here, so this type ends with
                        // tv_2 hidden.
                        helper.setVisibility(false,R.id.tv_2);
                        break;
                    case "fukuan":
                        tv_type.setText("付款通知");
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()));
                        break;
                    case "wuliaoguihuan":
                        tv_type.setText("物料归还通知");
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false,R.id.tv_2);
                        break;
                    case "jiaban":
                        tv_type.setText("加班通知");
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setText(R.id.tv_1,"开始时间："+ StringUtil.textString(content.getStart()));
                        break;
                    case "qingjia":
                        tv_type.setText("请假通知");
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setText(R.id.tv_1,"开始时间："+ StringUtil.textString(content.getStart()));
                        break;
                    case "chuchai":
                        tv_type.setText("出差通知");
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setText(R.id.tv_1,"出差地点："+ StringUtil.textString(content.getDestination()));
                        break;
                    case "waichu":
                        tv_type.setText("外出通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_1,"开始时间："+ StringUtil.textString(content.getStart()))
                                .setText(R.id.tv_2,"结束时间："+ StringUtil.textString(content.getEnd()));
                        break;
                    case "cheliang":
                        tv_type.setText("车辆通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2,"车辆信息："+ StringUtil.textString(content.getVehicleName())+"  "+StringUtil.textString(content.getCarNumber()));
                        break;
                    case "buka":
                        tv_type.setText("补卡通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_1,"补卡时间："+ StringUtil.textString(content.getClockTime()))
                                .setText(R.id.tv_2,"补卡事由："+ StringUtil.textString(content.getReason()));
                        break;
                    case "beiyongjinguihuan":
                        tv_type.setText("备用金归还通知");
                        helper.setVisibility(true,R.id.tv_2);
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()))
                                .setText(R.id.tv_2,"归还金额："+ StringUtil.textString(content.getReturnAmount())+"元");
                        break;
                    case "lizhi":
                        tv_type.setText("离职通知");
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setText(R.id.tv_1,"离职时间："+ StringUtil.textString(content.getQuitDate()));
                        break;
                    case "tongyong":
                        tv_type.setText("通用审批通知");
                        helper.setText(R.id.tv_1,"申请内容："+ StringUtil.textString(content.getDetails()));
                        helper.setVisibility(false,R.id.tv_2);
                        break;
                    case "anquanwenti":
                        tv_type.setText("安全问题通知");
                        // Replaces the title set before the switch with the fixed label, moves the
                        // item's title into tv_1 and hides the R.id.title view, which the start of
                        // the next bind shows again.
                        helper.setText(R.id.tv_title,"安全问题通知");
                        helper.setText(R.id.tv_1, StringUtil.textString(item.getTitle()));
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setVisibility(false,R.id.title);
                        break;
                    case "yongzhang":
                        tv_type.setText("用章通知");
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setText(R.id.tv_1,"事由："+ StringUtil.textString(content.getReason()));
                        break;
                    case "jindugengxin":
                    // Both progress types show the content's recordDate as the update time.
                    case "subjindugengxin":
                        tv_type.setText("进度通知");
                        helper.setVisibility(false,R.id.tv_2);
                        helper.setText(R.id.tv_1,"更新时间："+ StringUtil.textString(content.getRecordDate()));
                        break;
                    // Types not listed above get a generic label and the project name.
                    default:
                        tv_type.setText("通知");
                        helper.setText(R.id.tv_1,"所属项目："+ StringUtil.textString(item.getProjectName()));
                        helper.setVisibility(false,R.id.tv_2);
                        break;
                }
                // Clicks are handled on ll_item here, not through onItemClick, which is empty.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When isDueTo returns true, the click goes to jumpWindows with the
                        // current login info, and the item is not opened.
                        if (new MainPresenter(activity).isDueTo()) {
                            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
                            return;
                        }
                        onViewClick(item);
                    }
                });
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {
            }
        };
    }

    protected void onViewClick(ApprovalDetailData data) {
        // getMsgIntent chooses the target screen from the item type. A null result means the type
        // has no detail screen, and the click does nothing.
        Intent intent= mPresenter.getMsgIntent(data.getType());
        if(intent!=null){
            // The target screen reads the content id from the extra named "String".
            intent.putExtra("String",data.getContentId());
            activity.startActivity(intent);
        }
    }

    @Override
    public void listData(List<ApprovalDetailData> list) {
        // Stops the refresh and load-more indicators before the result is processed, including
        // when the list is empty or null.
        viewHelper.loadingComplete();
        // A null result is handled as an empty page, so the code below can call size() and pass
        // the adapter a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        if(list.size()>0) {
            // The last row's getRiqi becomes the cursor for the next load-more. An empty page
            // leaves the previous cursor in place.
            lastDate = list.get(list.size()-1).getRiqi();
        }
        // Passes the result count and current page to the base class together with the no-data
        // view and the scroll listener.
        controlView(list.size(),page,swipeRefresh,viewNoData,listener);
        // Page 1 replaces all rows, so a new search or refresh drops earlier results; later pages
        // are appended after the existing rows.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * Required by ApprovalView; this screen doesn't post comments, so nothing happens here.
     */
    @Override
    public void commentSuccess() {

    }

    @Override
    protected int getLayoutView() {
        // This activity uses the layout named fragment_approval_my.
        return R.layout.fragment_approval_my;
    }

    /**
     * Required by ApprovalView; this screen doesn't show comments, so the result is ignored.
     */
    @Override
    public void listComment(List<CommentEntity> list) {

    }

}
