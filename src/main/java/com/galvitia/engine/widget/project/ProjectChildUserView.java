/*
 * Row for one person in a sub-process, showing a name, an optional divider and a share, either as
 * read-only text with a percent sign or in an edit field. Each of the three init methods picks a
 * mode: initDetail and initApproveUserScale show the edit field, and initUserScale shows the text.
 * Each getter must follow its own init. getData builds a new record from the user kept by
 * initDetail, while getApproveData updates the record kept by initApproveUserScale in place.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.UserScaleData;
import com.galvitia.engine.model.data.user.UserInfoData;

/**
 * Description: 子工序中人员编辑
 */

public class ProjectChildUserView extends LinearLayout {

    Context context;
    TextView tvName;
    TextView tvCount;
    ClearEditText etCount;
    UserInfoData data;
    UserScaleData scaleData;
    View line;

    public ProjectChildUserView(Context context) {
        super(context);
        init(context);
    }

    public ProjectChildUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectChildUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_project_child_user, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        etCount = view.findViewById(R.id.et_count);
        tvName = view.findViewById(R.id.tv_name);
        tvCount = view.findViewById(R.id.tv_count);
        line = view.findViewById(R.id.line);
    }

    /**
     * Editable mode for a new share; keeps the user so getData can fill in the id and name.
     */
    public void initDetail(UserInfoData data, boolean isShowLine) {
        tvCount.setVisibility(GONE);
        etCount.setVisibility(VISIBLE);
        if (isShowLine) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
        tvName.setText(StringUtil.textString(data.getName()));
        this.data = data;

    }

    /**
     * Read-only mode: shows the proportion through strToDoubleStr followed by "%". It keeps
     * neither record, so neither getter has data after this call alone.
     */
    public void initUserScale(UserScaleData detailData, boolean isShowLine) {
        tvCount.setVisibility(VISIBLE);
        etCount.setVisibility(GONE);
        if (isShowLine) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
        tvName.setText(StringUtil.textString(detailData.getUserName()));
        tvCount.setText(StringUtil.strToDoubleStr(detailData.getProportion()) + "%");
    }

    /**
     * Editable mode filled with the existing proportion; keeps the record so getApproveData can
     * update it.
     */
    public void initApproveUserScale(UserScaleData detailData, boolean isShowLine) {

        this.scaleData = detailData;

        tvCount.setVisibility(GONE);
        etCount.setVisibility(VISIBLE);
        if (isShowLine) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
        tvName.setText(StringUtil.textString(detailData.getUserName()));
        etCount.setText(StringUtil.strToDoubleStr(detailData.getProportion()));
    }

    /**
     * Returns null when the field is empty, so callers can tell rows without a share. Otherwise it
     * builds a fresh record with the trimmed share and the logged-in user's id as creator.
     */
    public UserScaleData getData() {

        String number = etCount.getText().toString();
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        UserScaleData userScaleData = new UserScaleData();
        userScaleData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        userScaleData.setProportion(number.trim());
        userScaleData.setUserId(data.getId());
        userScaleData.setUserName(data.getName());
        return userScaleData;
    }

    /**
     * Unlike getData, this keeps the text untrimmed and returns the stored object. The next lines
     * set the user id, progress id and name to their own values, so only the creator and
     * proportion change.
     */
    public UserScaleData getApproveData() {

        String number = etCount.getText().toString();
        if (TextUtils.isEmpty(number)) {
            return null;
        }

        scaleData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        scaleData.setProportion(number);
        scaleData.setUserId(scaleData.getUserId());
        scaleData.setSubProjectProgressId(scaleData.getSubProjectProgressId());
        scaleData.setUserName(scaleData.getUserName());
        return scaleData;
    }
}
