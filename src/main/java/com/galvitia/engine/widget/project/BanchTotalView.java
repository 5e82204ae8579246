/*
 * Shows one sub-task row with its name, unit and an editable quantity, and checks the quantity
 * against the task's figures. One of setEditData, setShowRealData or setShowUpdateData must run
 * before any text change, because the text watcher reads entity.getTotal(). The watcher rejects
 * amounts above the total; any other change calls listener.progressEdit so a host can re-read
 * getProgress. The getEditData, getRealData and getApprovalData methods each copy the typed amount
 * into the shared entity in a different field, with different checks.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;

public class BanchTotalView extends LinearLayout {

    Context context;

    /**
     * 任务名称
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * 计量单位
     */
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * 总量
     */
    @BindView(R.id.et_total)
    EditText etTotal;

    ProjectChildProgressEntity entity;

    OnClickListener listener;


    public BanchTotalView(Context context) {
        super(context);
        init(context);
    }

    public BanchTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BanchTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_project_banch_total, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The fields marked @BindView are filled here. This must happen before the watcher below
        // is attached to etTotal.
        ButterKnife.bind(view);

        etTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double currentProgress = StringUtil.strToDouble(etTotal.getText().toString());
                double total = StringUtil.strToDouble(entity.getTotal());
                // The comparison is strict. With a total of "10", typing 12 shows a toast and
                // clears the field, while 10 is accepted. Clearing the field fires this watcher
                // again with empty text.
                if (currentProgress > total) {
                    MyToast.normalWithoutIconSquare("总量不能大于任务总量，请重新输入");
                    etTotal.setText("");
                } else {
                    if (listener != null) {
                        listener.progressEdit();
                    }
                }
            }
        });
    }


    public void setEditData(ProjectChildProgressEntity entity) {
        this.entity = entity;
        tvName.setText(StringUtil.textString(entity.getName()));
        tvUnit.setText(StringUtil.textString(entity.getUnit()));
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        public void removeView(View view);

        public void progressEdit();
    }

    /**
     * The typed text is stored as current progress without any range or empty check. If no entity
     * was set, a blank one is created and kept.
     */
    public ProjectChildProgressEntity getEditData() {
        if (entity == null) {
            entity = new ProjectChildProgressEntity();
        }
        String total = etTotal.getText().toString();
        entity.setCurrentProgress(StringUtil.strToDoubleStr(total));
        return entity;
    }

    public ProjectChildProgressEntity getRealData() {
        if (entity == null) {
            entity = new ProjectChildProgressEntity();
        }
        String total = etTotal.getText().toString();
        double typedAmount = StringUtil.strToDouble(total);
        // On failure a toast is shown and null is returned, so callers must null-check. The raw
        // text, not a normalised number, becomes the actual progress.
        if (StringUtil.isEmpty(total)) {
            MyToast.normalWithoutIconSquare("请输入实际完成量");
            return null;
        }

        if (typedAmount > StringUtil.strToDouble(entity.getTotal())) {
            MyToast.normalWithoutIconSquare("实际完成量不能大于总量");
            return null;
        }
        entity.setActualProgress(total);
        return entity;
    }

    public ProjectChildProgressEntity getApprovalData() {
        if (entity == null) {
            entity = new ProjectChildProgressEntity();
        }
        String total = etTotal.getText().toString();
        double typedAmount = StringUtil.strToDouble(total);
        if (StringUtil.isEmpty(total)) {
            MyToast.normalWithoutIconSquare("请输入实际完成量");
            return null;
        }

        // Here the limit is the entity's current progress, not its total. The stored value is
        // re-formatted through doubleToStr.
        if (typedAmount > StringUtil.strToDouble(entity.getCurrentProgress())) {
            MyToast.normalWithoutIconSquare("实际完成量不能大于总量");
            return null;
        }

        entity.setActualProgress(StringUtil.doubleToStr(typedAmount));
        return entity;
    }

    public double getProgress() {
        double total = StringUtil.strToDouble(etTotal.getText().toString());
        // Gives the typed amount as a percentage of the total; for example, 5 typed against a
        // total of 20 gives 25.0. A total of zero gives Infinity, or NaN when the typed amount is
        // also zero.
        return (total * 100) / StringUtil.strToDouble(entity.getTotal());
    }

    public void setShowRealData(ProjectChildProgressEntity entity) {
        // The entity is assigned before setText, because setText fires the text watcher, which
        // reads the entity.
        this.entity = entity;
        // Disabling the field turns the row into a read-only display of the stored actual
        // progress.
        etTotal.setEnabled(false);
        etTotal.setText(StringUtil.strToDoubleStr(entity.getActualProgress()));
        tvName.setText(StringUtil.textString(entity.getName()));
        tvUnit.setText(StringUtil.textString(entity.getUnit()));
    }

    public void setShowUpdateData(ProjectChildProgressEntity entity) {
        this.entity = entity;
        etTotal.setEnabled(false);
        etTotal.setText(StringUtil.strToDoubleStr(entity.getCurrentProgress()));
        tvName.setText(StringUtil.textString(entity.getName()));
        tvUnit.setText(StringUtil.textString(entity.getUnit()));
    }
}
