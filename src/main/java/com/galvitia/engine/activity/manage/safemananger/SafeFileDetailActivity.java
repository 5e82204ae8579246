/*
 * Shows the details of one safety file. initView reads the record id from the incoming intent and
 * sets up an edit button that opens SafeFileAddActivity with that same id. initData asks the
 * presenter for the record only when the id is non-empty. The presenter then calls safeFileDetail,
 * which fills the text fields and rebuilds the attachment views. The list, problem, record and
 * refresh callbacks are left empty here.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.SafeManangerPresenter;
import com.galvitia.engine.view.SafeManangerView;
import com.galvitia.engine.widget.FileShowView;

import java.util.List;

public class SafeFileDetailActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_description)
    TextView tvFileDescription;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_file_remark)
    TextView tvFileRemark;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    String detailId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id comes from the intent extras through IntentUtil and may be empty; initData relies
        // on this field having been set here before it runs.
        detailId = IntentUtil.getInstance().getString
                (this);

        setTitle("文件详情");
        // The edit button passes the same detailId forward, so the edit screen works on the record
        // shown here.
        setTopRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转编辑文件页
                IntentUtil.getInstance()
                        .putString(detailId)
                        .goActivity(activity, SafeFileAddActivity.class);

            }
        });
    }

    @Override
    protected void initData(Intent data) {
        super.initData(data);

        // With an empty id no request is sent, and the fields keep their layout defaults.
        if (!StringUtil.isEmpty(detailId)) {
            mPresenter.safeFileDetail(detailId);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_safe_file_detail;
    }

    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }

    @Override
    public void listSafeFile(List<SafeFileData> data) {

    }

    @Override
    public void listSafeProblem(List<SafeProblemData> data) {

    }

    @Override
    public void safeFileDetail(SafeFileData data) {
        // Each value passes through StringUtil.textString before display, rather than being handed
        // to setText directly.
        tvFileName.setText(StringUtil.textString(data.getName()));
        tvFileDescription.setText(StringUtil.textString(data.getDescription()));
        tvFileRemark.setText(StringUtil.textString(data.getRemark()));
        tvStaffName.setText(StringUtil.textString(data.getUserName()));
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));
        showFile(data.getFileList());
    }

    /**
     * Returns early on a null or empty list without clearing llFuJian, so any attachment views
     * already shown stay on screen.
     */
    private void showFile(List<FileEntity> files) {
        if (files == null || files.size() == 0) {
            return;
        }
        // Clearing first means a repeated safeFileDetail callback replaces the attachments instead
        // of appending duplicates.
        llFuJian.removeAllViews();

        for (int i = 0; i < files.size(); i++) {
            FileShowView fileShowView = new FileShowView(SafeFileDetailActivity.this);
            // Each view gets the whole list plus its own index, so three files produce three views
            // with indexes 0, 1 and 2.
            fileShowView.setData(files, i, 1);
            fileShowView.setViewListener(activity);
            llFuJian.addView(fileShowView);
        }

    }

    @Override
    public void problemDetail(SafeProblemData data) {

    }

    @Override
    public void recordDetail(SafeProblemData data) {

    }

    @Override
    public void refresh() {

    }
}
