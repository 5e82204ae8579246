/*
 * Lets the user edit an attendance rule made of a sign-in count, picked from a list, and four
 * HH:mm times: morning start and end, and afternoon start and end. initView reads the starting
 * values through IntentUtil, shows them in the labels, and marks the matching count item as
 * selected. onClick opens either a single-select list dialog for the count or a
 * CalendarPopupWindow for one time label, and each choice is written straight back into its label.
 * Saving validates the labels, packs them into a RuleTimeData, posts it on the default EventBus
 * and closes the screen, so the labels are the only working state.
 */
package com.galvitia.engine.activity.platform.rules;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.RuleTimeData;
import com.galvitia.engine.presenter.AttentRulesPresenter;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentRulesTimeActivity extends BaseTopBarActivity<AttentRulesPresenter> {
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.img_yuandian)
    ImageView imgYuandian;
    @BindView(R.id.tv_am_start_time)
    TextView tvAmStartTime;
    @BindView(R.id.ll_am_in_time)
    LinearLayout llAmInTime;
    @BindView(R.id.img_yuandian2)
    ImageView imgYuandian2;
    @BindView(R.id.tv_am_end_time)
    TextView tvAmEndTime;
    @BindView(R.id.ll_am_end_time)
    LinearLayout llAmEndTime;
    @BindView(R.id.img_yuandian3)
    ImageView imgYuandian3;
    @BindView(R.id.tv_pm_start_time)
    TextView tvPmStartTime;
    @BindView(R.id.ll_pm_start_time)
    LinearLayout llPmStartTime;
    @BindView(R.id.img_yuandian4)
    ImageView imgYuandian4;
    @BindView(R.id.tv_pm_end_time)
    TextView tvPmEndTime;
    @BindView(R.id.ll_pm_end_time)
    LinearLayout llPmEndTime;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Starting values read in initView. After that the TextViews hold the edited values, and
     * checkData reads only the TextViews, never these fields.
     */
    String start1 = "";
    String start2 = "";
    String end1 = "";
    String end2 = "";
    String checkCount = "";
    /**
     * Options for the count picker, shared by initView, the dialog and checkData; selection flags
     * set on these objects persist across dialog openings.
     */
    List<PickerItem> countList;
    /**
     * The count dialog currently open, kept so the item click handler can dismiss it; each call to
     * initRecyclerView_common replaces it.
     */
    private MaterialDialog diolog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("考勤管理");
        btnBottom.setText("保存");
        DataHelper.getInstance();
        countList = DataHelper.listCountDaka();
        // The five starting values are fetched by key; the time labels show them as given, even
        // when empty.
        checkCount = IntentUtil.getInstance().getString("checkCount", activity);
        start1 = IntentUtil.getInstance().getString("start1", activity);
        start2 = IntentUtil.getInstance().getString("start2", activity);
        end1 = IntentUtil.getInstance().getString("end1", activity);
        end2 = IntentUtil.getInstance().getString("end2", activity);
        // The suffix is added only when a count exists; with an empty count the label keeps
        // whatever text the layout gives it.
        if (!TextUtils.isEmpty(checkCount)) {
            tvSignCount.setText(checkCount + "次");
        }
        tvAmStartTime.setText(start1);
        tvAmEndTime.setText(end1);
        tvPmStartTime.setText(start2);
        tvPmEndTime.setText(end2);
        // Compares against the raw count, not the suffixed label text. Every item whose text
        // matches is pre-selected so the dialog highlights it, and with no match nothing is
        // selected.
        for (PickerItem item : countList) {
            if (item.getText().equals(checkCount)) {
                item.setSelect(true);
            }
        }
    }

    @Override
    protected AttentRulesPresenter createPresenter() {
        return new AttentRulesPresenter(this);
    }

    /**
     * All clickable labels share this handler, dispatched by view id. Each time label opens a
     * fresh picker seeded with its current text and the HH:mm pattern, and the listener keeps only
     * the time part of the pick, ignoring year and date.
     */
    @OnClick({R.id.tv_sign_count, R.id.tv_am_start_time, R.id.tv_am_end_time, R.id.tv_pm_start_time, R.id.tv_pm_end_time
            , R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_count:
                initRecyclerView_common(countList, tvSignCount, "打卡次数");
                break;
            case R.id.tv_am_start_time:
                new CalendarPopupWindow(this).builder().setTime(tvAmStartTime.getText().toString(), "HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvAmStartTime.setText(time);
                    }
                }).show();
                break;
            case R.id.tv_am_end_time:
                new CalendarPopupWindow(this).builder().setTime(tvAmEndTime.getText().toString(), "HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvAmEndTime.setText(time);
                    }
                }).show();
                break;
            case R.id.tv_pm_start_time:
                new CalendarPopupWindow(this).builder().setTime(tvPmStartTime.getText().toString(), "HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvPmStartTime.setText(time);
                    }
                }).show();
                break;
            case R.id.tv_pm_end_time:
                new CalendarPopupWindow(this).builder().setTime(tvPmEndTime.getText().toString(), "HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvPmEndTime.setText(time);
                    }
                }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    /**
     * Reads every value from the labels, not the fields. Each empty label stops the save with a
     * toast before anything is posted, checked in this order: count, morning start, afternoon end,
     * morning end, afternoon start.
     */
    private void checkData() {
        String checkCount = tvSignCount.getText().toString();
        if (TextUtils.isEmpty(checkCount)) {
            toastError("请选择签到次数");
            return;
        }
        String checkCountValue = "";
        // Maps the label text back to an item's value. When several items share that text the last
        // one wins; with no match the value stays empty and is still sent.
        for (PickerItem ite : countList) {
            if (ite.getText().equals(checkCount)) {
                checkCountValue = ite.getValue();
            }
        }
        String sign1 = tvAmStartTime.getText().toString();
        if (TextUtils.isEmpty(sign1)) {
            toastError("请选择上午签到时间");
            return;
        }
        String signout2 = tvPmEndTime.getText().toString();
        if (TextUtils.isEmpty(signout2)) {
            toastError("请选择下午签退时间");
            return;
        }
        String signout1 = tvAmEndTime.getText().toString();
        if (TextUtils.isEmpty(signout1)) {
            toastError("请选择上午签退时间");
            return;
        }
        String sign2 = tvPmStartTime.getText().toString();
        if (TextUtils.isEmpty(sign2)) {
            toastError("请选择下午签到时间");
            return;
        }
        // Mapping: morning start goes to start1, afternoon start to start2, morning end to end1
        // and afternoon end to end2; for example 08:30 in the morning start label becomes start1.
        RuleTimeData ruleTimeData = new RuleTimeData();
        ruleTimeData.setCheckCount(checkCountValue);
        ruleTimeData.setStart1(sign1);
        ruleTimeData.setStart2(sign2);
        ruleTimeData.setEnd1(signout1);
        ruleTimeData.setEnd2(signout2);
        // Any subscriber on the default bus receives the rule. The screen then finishes, so the
        // edit leaves this activity only through this event.
        EventBus.getDefault().post(ruleTimeData);
        finish();
    }

    /**
     * Shows a single-select list dialog over the given items, titled with title; choosing an item
     * writes its text into textview and closes the dialog. The same item objects are bound each
     * time, so the selection survives reopening.
     */
    private void initRecyclerView_common(final List<PickerItem> pickerItemst, final TextView textview, String title) {
        QuickAdapter<PickerItem, QuickHolder> adapter;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_select, null);
        TextView textView = view.findViewById(R.id.text_view);
        textView.setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The dialog is shown first; the adapter is attached and filled further down, once the
        // view is already on screen.
        diolog = new MaterialDialog.Builder(this).customView(view, false).show();
        adapter = new QuickAdapter<PickerItem, QuickHolder>(R.layout.recycler_dialogitem_text_common) {
            @Override
            protected void bindViewHolder(QuickHolder helper, PickerItem item, int postion) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvName2 = helper.getView(R.id.tv_name2);
                tvName.setText(item.getText());
                Resources resources = AttentRulesTimeActivity.this.getResources();
                // A selected item gets blue015 text and a visible tv_name2; every other item gets
                // black19 text and has tv_name2 gone.
                tvName.setTextColor(item.isSelect() ? resources.getColor(R.color.blue015)
                        : resources.getColor(R.color.black19));
                tvName2.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onItemClick(PickerItem item, int postion) {
                // The clicked item is set first, so !item.isSelect() is false and every item with
                // different text is cleared. Items sharing the clicked text keep their flag.
                // Example: picking the second of three distinct items deselects the first and
                // third.
                item.setSelect(true);
                for (PickerItem ite : pickerItemst) {
                    if (!ite.getText().equals(item.getText())) {
                        ite.setSelect(!item.isSelect());
                    }
                }
                textview.setText(item.getText());
                diolog.dismiss();
            }

        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(adapter);
        // Loads the shared list into the adapter, which renders the current selection flags.
        adapter.replaceData(pickerItemst);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_attent_rules_time;
    }
}
