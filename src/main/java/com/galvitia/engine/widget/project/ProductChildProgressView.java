/*
 * Builds one editable row for a child project's progress item with name, total and unit fields and
 * a delete icon. The set methods choose a mode before display: full edit, name and unit only,
 * read-only, approval, or follow-up, and each hides the delete icon. A row left as inflated keeps
 * the icon, whose tap goes to listener.removeView. The two getters read the fields back and return
 * null when any of the three is empty.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;

/**
 * 子项目的进度添加
 */
public class ProductChildProgressView extends LinearLayout {

    Context context;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    OnClickListener listener;
    /**
     * Entry bound by every set method except setProgressAddData; getProjectChildProgress writes
     * into it, so edits land in the caller's object.
     */
    ProjectChildProgressEntity entity;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public ProductChildProgressView(Context context) {
        super(context);
        init(context);
    }

    public ProductChildProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductChildProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_project_child_progress, this); //父容器必须先存在，如果未显示调用addView(view)方法，会放在最后添加。
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Binding the inflated view, which is this widget, fills the three inputs and the delete
        // icon and hooks onViewClicked to it.
        ButterKnife.bind(view);
    }

    /**
     * Always builds a new entity, for rows added from scratch; checks name, then total, then unit
     * and returns null at the first empty one. Text is not trimmed, so a single space counts as
     * filled.
     */
    public ProjectChildProgressEntity getProjectChildAddProgress() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String total = etTotal.getText().toString();
        if (TextUtils.isEmpty(total)) {
            return null;
        }

        String unit = etUnit.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            return null;
        }

        ProjectChildProgressEntity entity = new ProjectChildProgressEntity();
        entity.setName(name);
        entity.setTotal(total);
        entity.setUnit(unit);
        return entity;
    }

    /**
     * Unlike the add getter, this updates the bound entity in place and creates one only if none
     * was set; that new entity stays in the field even when a check below then returns null.
     */
    public ProjectChildProgressEntity getProjectChildProgress() {
        if(entity == null){
            entity = new ProjectChildProgressEntity();
        }
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String total = etTotal.getText().toString();
        if (TextUtils.isEmpty(total)) {
            return null;
        }

        String unit = etUnit.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            return null;
        }

        entity.setName(name);
        entity.setTotal(total);
        entity.setUnit(unit);
        return entity;
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        // Without a listener the delete tap does nothing; with one, the host gets this row to
        // remove.
        if (listener != null) {
            listener.removeView(this);
        }
    }

    /**
     * 设置编辑
     *
     * @param entity
     */
    public void setEidtData(ProjectChildProgressEntity entity) {
        // Full edit mode: all three fields are enabled and filled from the entry, and the icon is
        // hidden so the row cannot be deleted.
        this.entity = entity;
        ivDelete.setVisibility(GONE);
        etName.setEnabled(true);
        etName.setText(StringUtil.textString(entity.getName()));
        etUnit.setEnabled(true);
        etUnit.setText(StringUtil.textString(entity.getUnit()));
        etTotal.setEnabled(true);
        etTotal.setText(StringUtil.textString(entity.getTotal()));
    }

    /**
     * 单独设置名称和单位编辑
     *
     * @param entity
     */
    public void setEidtNameUnitData(ProjectChildProgressEntity entity, String subProjectId, String subProjectProgressId) {
        // Like setEidtData, but total stays read-only; the two id arguments are not read here.
        this.entity = entity;
        ivDelete.setVisibility(GONE);
        etName.setEnabled(true);
        etName.setText(StringUtil.textString(entity.getName()));
        etUnit.setEnabled(true);
        etUnit.setText(StringUtil.textString(entity.getUnit()));
        etTotal.setEnabled(false);
        etTotal.setText(StringUtil.textString(entity.getTotal()));
    }

    /**
     * 只显示  不编辑
     *
     * @param entity
     */
    public void setShowData(ProjectChildProgressEntity entity) {
        // Read-only mode: all three fields are disabled but still show the entry's values, so the
        // getters can still read them.
        this.entity = entity;
        ivDelete.setVisibility(GONE);
        etUnit.setEnabled(false);
        etUnit.setText(StringUtil.textString(entity.getUnit()));
        etTotal.setEnabled(false);
        etTotal.setText(StringUtil.textString(entity.getTotal()));
        etName.setEnabled(false);
        etName.setText(StringUtil.textString(entity.getName()));
    }

    /**
     * 审批
     *
     * @param entity
     */
    public void setApprovalData(ProjectChildProgressEntity entity) {
        // Enables and fills only the name; total, unit and their enabled state stay as they were
        // before this call.
        this.entity = entity;
        etName.setEnabled(true);
        ivDelete.setVisibility(GONE);
        etName.setText(StringUtil.textString(entity.getName()));
    }

    /**
     * 进度足迹跟进
     *
     * @param entity
     */
    public void setProgressAddData(ProjectChildProgressEntity entity) {
        // Does not store the entry, so a later getProjectChildProgress works on whatever entity
        // was bound before, or on a new one.
        ivDelete.setVisibility(GONE);
        etName.setText(StringUtil.textString(entity.getName()));
    }

    /**
     * Host callbacks; removeView receives this row so the host can take it out of its container.
     */
    public interface OnClickListener {
        void removeView(View editPurchaseView);

        void progressEdit();
    }
}
