/*
 * Edits the team's industry. The record from the intent shows its current industry, and a
 * bottom-sheet list of industry dictionary entries lets the user pick a new one. What gets saved
 * is the text in the label. The picked DictionaryData is kept only so the list reopens with that
 * entry handed back to the adapter. Before the record goes to the presenter's companyEdit, saving
 * stamps it with the logged-in user's id as creator and that user's company id as record id.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.MySelectorAdapter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.TeamVerifyView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;

import java.util.List;

/**
 * 编辑行业
 */
public class TeamVerifyEditInvolvedActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {

    @BindView(R.id.et_name)
    TextView etName;
    TeamEntity detail;
    /**
     * Industry choices from DataHelper, loaded once in initView and handed to the picker each time
     * it opens.
     */
    List<DictionaryData> typeList;
    /**
     * Entry passed to the picker as the current choice; null when the record has no industry or
     * its text matches no entry.
     */
    DictionaryData involved;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_edit_involved;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
        typeList = DataHelper.listInvolvedType();
        detail = (TeamEntity) IntentUtil.getInstance().getSerializableExtra(activity);
        etName.setText(StringUtil.textString(detail.getInvolved()));
        if (!StringUtil.isEmpty(detail.getInvolved())) {
            // An index of -1 means the stored text matched no entry; involved then stays null and
            // the picker gets no current choice.
            int index = mPresenter.getTypePostion(detail.getInvolved(), typeList);
            if (index != -1) {
                involved = typeList.get(index);
            }
        }
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toastError("请输入新的行业名称");
                    return;
                } else {
                    detail.setInvolved(name);
                    // Creator and record ids come from the login info rather than the incoming
                    // record, so they reflect the current session's user and company.
                    detail.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    detail.setId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    mPresenter.companyEdit(detail);
                }
            }
        });
    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this, this);
    }

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {

    }

    @Override
    public void getUserInfo(UserInfoData bean) {

    }

    @Override
    public void getArea(List<AreaData> bean) {

    }

    @OnClick(R.id.im_select)
    public void onClick() {
        // Tag 0 marks the industry field, the only case in which confirming also updates involved.
        initDialog("所属行业", etName, 0, typeList, involved);
    }

    /**
     * Holds the dialog built by the latest initDialog call; the confirm and cancel listeners read
     * this field to dismiss it, and it is assigned before show, so it is set by the time either
     * can fire.
     */
    CommonBOTTOMDialog diolog2;

    private void initDialog(String title, TextView textview, int tag, List<DictionaryData> pickerItemst, DictionaryData type) {
        MySelectorAdapter selectorAdapter = new MySelectorAdapter();
        // 创建对话框
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
                // With nothing selected, confirm only closes the dialog and leaves the label
                // unchanged.
                if (selectorAdapter.getTitle() != null) {
                    textview.setText(selectorAdapter.getTitle().getName());
                    if (tag == 0) {
                        involved = selectorAdapter.getTitle();
                    }
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
            }
        });
        diolog2 = new CommonBOTTOMDialog(activity, view, false);
        recyclerView.setAdapter(selectorAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the item list together with the current choice, so after a
        // confirmed pick the next opening is given that entry.
        selectorAdapter.initData(getApplicationContext(), pickerItemst, type);
        diolog2.show();
    }
}
