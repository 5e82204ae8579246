/*
 * Shows the company's attendance rule groups as a list and lets the user pick one. initData asks
 * the presenter for the groups. The presenter answers through listRuleGroup, which fills the
 * adapter. Tapping a row posts that StaffGroupData on the default EventBus and closes the screen.
 * The bottom button opens AttentRulesAddActivity instead of choosing a group, and ruleGroupDetail
 * belongs to the view contract but does nothing here.
 */
package com.galvitia.engine.activity.platform.rules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.presenter.AttentRulesPresenter;
import com.galvitia.engine.view.AttentRulesView;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤组选择
 */
public class AttentRulesChooseActivity extends BaseTopBarActivity<AttentRulesPresenter> implements AttentRulesView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("考勤组选择");

        btnBottom.setText("添加考勤组");

        initRecyclerView();
    }

    /**
     * Only requests the list. The result comes back through listRuleGroup, because this activity
     * is passed to the presenter as its view in createPresenter.
     */
    protected void initData(Intent intent) {
        super.initData(intent);

        mPresenter.listCompanyRuleGroup();
    }

    @Override
    protected AttentRulesPresenter createPresenter() {
        return new AttentRulesPresenter(this,this);
    }


    /**
     * mAdapter is assigned here, and listRuleGroup dereferences it without a check. The decoration
     * adds a 1dp gap, converted to pixels for this screen's density.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        viewHelper = RecyclerViewHelper.builder().openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffGroupData, QuickHolder>(R.layout.recycler_item_staff_group) {
            protected void bindViewHolder(QuickHolder helper, final StaffGroupData item, final int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
            }

            @Override
            protected void onItemClick(StaffGroupData item, int postion) {

                // The chosen group reaches whatever is subscribed to StaffGroupData on the default
                // bus. Finishing right after returns the user to the screen that opened this one.
                EventBus.getDefault().post(item);
                finish();
            }
        };
    }

    @Override
    public void listRuleGroup(List<StaffGroupData> groupList) {
        // A null result is ignored, so the rows already shown stay as they were.
        if(groupList != null){
            mAdapter.replaceData(groupList);
        }
    }

    @Override
    public void ruleGroupDetail(StaffGroupData detail) {
    }

    @OnClick(R.id.btn_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                IntentUtil.getInstance().goActivity(this, AttentRulesAddActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_group_choose;
    }
}
