/*
 * Shows a list of staff handed over through the intent, in either approver mode or copy mode, and
 * lets the user remove entries that are flagged as deletable. initView reads the extras and sets
 * the title. It builds the adapter through initRecyclerViewCopyer and fills it from staffDataList.
 * The adapter's bind step and delete handler both read that same list and the isApprover string. A
 * removal shrinks the shared list and rewrites the count text. It then posts an EventBusEntityNew
 * with code 11 that describes the removed person, and rebinds the adapter.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 审批页面
 */
public class StaffShenpiActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.recycler_view)
    RecyclerView rvCopyer;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in initRecyclerViewCopyer, so it is null until that method has run.
     */
    QuickAdapter mCopyAdapter;
    /**
     * Replaced in initView by the list from the intent; the delete handler removes from this same
     * instance, and the bind step reads its size to decide connectors.
     */
    List<StaffData> staffDataList = new ArrayList<>();
    String purchaseType = "";
    String title = "";
    /**
     * Compared against "approver" and "copy"; any other value leaves the count text unset and both
     * connector views untouched.
     */
    String isApprover = "";
    /**
     * Copied into the delete event only in approver mode, while startPlace is copied in both
     * modes.
     */
    private String approvalLevel = "";
    private String startPlace = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_shenpi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Extras are read before anything is bound because the adapter callbacks and the title
        // depend on them.
        isApprover = IntentUtil.getInstance().getString(this);
        staffDataList = (List<StaffData>) IntentUtil.getInstance().getSerializableExtra(this);
        purchaseType = (String) IntentUtil.getInstance().getSerializableExtra("purchaseType", this);
        title = (String) IntentUtil.getInstance().getSerializableExtra("title", this);
        approvalLevel = IntentUtil.getInstance().getString("position", activity);
        startPlace = IntentUtil.getInstance().getString("startPlace", activity);
        setTitle(title);
        // The list is fixed for the life of the screen, so pull-to-refresh is turned off.
        swipeRefresh.setEnabled(false);
        // Must run before replaceData below, since that call uses the adapter this method creates.
        initRecyclerViewCopyer();
        mCopyAdapter.replaceData(staffDataList);
        // Without a list there is nothing to count, so the description text is left as it is.
        if (staffDataList == null) {
            return;
        }
        // The count text uses the list size; for three approvers the format receives 3.
        if (StringUtil.textString(isApprover).equals("approver")) {
            tvDes.setText(String.format("%s人依次审批", staffDataList.size()));
        }else if (StringUtil.textString(isApprover).equals("copy")) {
            tvDes.setText(String.format("抄送%s人", staffDataList.size()));
        }
    }

    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_person_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvIcon = helper.getView(R.id.iv_icon);
                // A connector is shown only when postion < size - 1, so the last entry never gets
                // one; with 3 entries, positions 0 and 1 show it and position 2 hides it. Approver
                // mode uses the jiantou view and copy mode uses the jiahao view.
                if (StringUtil.textString(isApprover).equals("approver")) {
                    helper.setVisibility(false, R.id.ll_zhixiang_jiahao);
                    helper.setVisibility(staffDataList.size() - 1 > postion, R.id.ll_zhixiang_jiantou);
                }else if (StringUtil.textString(isApprover).equals("copy")) {
                    helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                    helper.setVisibility(staffDataList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                }
                ImageView ivDelete = helper.getView(R.id.iv_delete);
                // Entries with isAdd get their icon background from
                // FileUtil.getMipmapImage(getIconUrl()) and never show the delete icon.
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    tvIcon.setBackground(getResources().getDrawable(FileUtil.getMipmapImage(item.getIconUrl())));
                } else {
                    // In both modes the delete icon of a regular entry follows isDel, and the icon
                    // gets the bg_staff_head background.
                    if (StringUtil.textString(isApprover).equals("approver")) {
                        if (item.isDel()) {
                            ivDelete.setVisibility(View.VISIBLE);
                        } else {
                            ivDelete.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (item.isDel()) {
                            ivDelete.setVisibility(View.VISIBLE);
                        } else {
                            ivDelete.setVisibility(View.INVISIBLE);
                        }
                    }
                    tvIcon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                // The icon view is a TextView that shows DataHelper's short form of the name over
                // its background.
                tvIcon.setText(DataHelper.getShortName(item.getName()));
                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal uses the item captured at bind time, so it removes by equality
                        // rather than by position.
                        staffDataList.remove(item);

                        // Code 11 marks a removal; usePlace is 1 for approver and 0 for copy, and
                        // only approver mode carries approvalLevel.
                        EventBusEntityNew eben = new EventBusEntityNew(11);
                        eben.setPurchaseType(purchaseType);
                        eben.setStaffData(item);
                        eben.setStartPlace(startPlace);
                        if (StringUtil.textString(isApprover).equals("approver")) {
                            eben.setUsePlace(1); //审批人
                            eben.setApprovalLevel(approvalLevel);
                            tvDes.setText(String.format("%s人依次审批", staffDataList.size()));
                        } else if (StringUtil.textString(isApprover).equals("copy")) {
                            eben.setUsePlace(0);//抄送人
                            tvDes.setText(String.format("抄送%s人", staffDataList.size()));
                        }

                        // Posted before the rebind, so subscribers receive the removed staff while
                        // the list already reflects the removal.
                        EventBus.getDefault().post(eben);

                        // Rebinding with the shortened list recomputes the connectors, so the new
                        // last entry loses its connector.
                        mCopyAdapter.replaceData(staffDataList);


                    }
                });


            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
            }
        };

        RecyclerViewHelper.builder().openLoadAnimation()
                .setRecyclerViewStyle(activity,
                        rvCopyer, 6)
                .setRecyclerViewAdapter(mCopyAdapter);
    }

    /**
     * No presenter is created; this screen makes no requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
