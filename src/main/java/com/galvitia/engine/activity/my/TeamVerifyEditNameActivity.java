/*
 * Edits the company name. The incoming record's name fills a field capped at 100 characters, the
 * keyboard is raised shortly after the screen opens, and a clear button empties the field. Saving
 * rejects an empty name. Otherwise it writes the name, the logged-in user's id as creator and the
 * user's company id as record id into the record, and sends it to the presenter's companyEdit.
 */
package com.galvitia.engine.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.TeamVerifyView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 编辑公司名称
 */
public class TeamVerifyEditNameActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {

    @BindView(R.id.et_name)
    EditText etName;
    TeamEntity detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_edit_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
        detail = (TeamEntity) IntentUtil.getInstance().getSerializableExtra(activity);
        etName.setText(StringUtil.textString(detail.getName()));
        EditTextUtil.setEditTextLengthLimit(etName,100);
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString();
                // Only emptiness is checked, so a name made only of spaces passes.
                if (TextUtils.isEmpty(name)) {
                    toastError("请输入新的公司名称");
                    return;
                } else {
                    detail.setName(name);
                    detail.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    detail.setId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    mPresenter.companyEdit(detail);
                }
            }
        });
        // Called after the field is filled, so focus and the keyboard land on the existing name.
        showInput(etName);
    }

    /**
     * Focuses the field, then 200 ms later, on the Timer's own thread, asks the input method to
     * show the keyboard.
     */
    public void showInput(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the one-shot Timer, so its thread finishes after
                // this single keyboard request.
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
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

    @OnClick(R.id.iv_clear)
    public void onClick() {
        // Clearing leaves an empty field, which save rejects until a name is typed.
        etName.setText("");
    }

    @Override
    public void getArea(List<AreaData> bean) {

    }
}
