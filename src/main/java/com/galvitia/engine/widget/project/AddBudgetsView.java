/*
 * Renders one budget row for a cost category: an icon and title chosen from the category key, an
 * amount field whose text is reformatted on every edit, and at most one attachment. The owner
 * fills the row with setPurchaseData and setData, and handles file pick and delete requests
 * through OnClickListener. A picked file appears only after the owner passes it to setEnclosure.
 * getPurchase writes the typed amount and the current attachment back into the same
 * ProjectBudgetExpendData it was given and returns that object.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.widget.FileShowView;

import java.util.List;

public class AddBudgetsView extends LinearLayout {

    Context context;

    /**
     * Row index passed back in chooseFile and deleteFile so the owner knows which row asked; it is
     * set only through setData.
     */
    int detailCount;

    ProjectBudgetExpendData detailData;
    ImageView btnDelete;

    ClearEditText etAmount;
    ImageView btnEnclosure;
    LinearLayout llEnclosure;
    TextView tvEnclosure;
    TextView tvPaytypeTitle;
    ImageView ivIcon;
    /**
     * Current attachment. It starts as an empty entity and becomes null once the user removes the
     * file; getPurchase turns null into empty enclosure fields.
     */
    FileEntity fileEntity = new FileEntity();
    String count;

    public AddBudgetsView(Context context) {
        super(context);
        init(context);
    }

    public AddBudgetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddBudgetsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_budgets, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvPaytypeTitle = view.findViewById(R.id.tv_paytype_title);
        etAmount = view.findViewById(R.id.et_amount);
        btnEnclosure = view.findViewById(R.id.btn_enclosure);
        llEnclosure = view.findViewById(R.id.ll_enclosure);
        tvEnclosure = view.findViewById(R.id.tv_enclosure);
        btnDelete = view.findViewById(R.id.btn_enclosure_delete);
        ivIcon = view.findViewById(R.id.iv_icon);
        // The attach button only forwards the request with this row's index; the chosen file is
        // shown only once setEnclosure is called with it.
        btnEnclosure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.chooseFile(AddBudgetsView.this, detailCount);
                }
            }
        });
        // The watcher and the 16-character limit cover every later change to the field, including
        // the setText call in setPurchaseData.
        etAmount.addTextChangedListener(getWatcher());
        EditTextUtil.setEditTextLengthLimit(etAmount, 16);

    }

    private TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Prefixes a leading dot with 0, keeps two decimals and caps the amount
            @Override
            public void afterTextChanged(Editable s) {
                // The text is re-read from the field rather than taken from the Editable. Each
                // setText below runs this method again with the new text before the current call
                // goes on.
                String s1 = StringUtil.textString(etAmount.getText().toString());
                String s2 = "";
                // A leading dot gets a zero in front: ".5" (length 2) becomes "0.5" directly,
                // while ".567" (length 4) goes through strToDoubleStr as "0.567". Either way the
                // cursor moves to the end of the text.
                if (s1.startsWith(".")) {
                    if (s1.length() > 3) {
                        s2 = StringUtil.strToDoubleStr("0" + s1);
                    } else {
                        s2 = "0" + s1;
                    }
                    etAmount.setText(s2);
                    etAmount.setSelection(etAmount.getText().toString().trim().length());
                } else {
                    // Without a leading dot, only text with exactly one dot and more than two
                    // fraction digits, such as "12.345", is passed through strToDoubleStr. Shorter
                    // fractions like "12.3" are left as typed.
                    String[] split = s1.split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() > 2) {
                            s2 = StringUtil.strToDoubleStr(etAmount.getText().toString());
                            etAmount.setText(s2);
                            etAmount.setSelection(s2.length());
                        }
                    }
                }
                // This runs after the decimal handling on whatever text the field now holds. Any
                // value above 9999999999999.99 is replaced by that cap.
                if (Double.valueOf(StringUtil.strToDouble(etAmount.getText().toString())) > 9999999999999.99) {
                    etAmount.setText("9999999999999.99");
                }
            }
        };
    }

    /**
     * Must run before getPurchase, which writes into detailData. Each of the three named keys
     * picks its own icon, and any other key gets the fourth; the key also fills the title and the
     * hint. A null amount leaves the field's text as it was, and a null or empty enclosure only
     * shows the attach button.
     */
    public void setPurchaseData(String dataKey, ProjectBudgetExpendData data, String count) {
        detailData = data;
        this.count = count;
        if (StringUtil.textString(dataKey).equals("人工费")) {
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_rgfy));
        } else if (StringUtil.textString(dataKey).equals("材料费")) {
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_clfy));
        } else if (StringUtil.textString(dataKey).equals("机械使用费")) {
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_jxsyfy));
        } else {
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_qtfy));
        }
        tvPaytypeTitle.setText(StringUtil.textString(dataKey));
        etAmount.setHint(String.format("请输入%s总预算", StringUtil.textString(dataKey)));
        if(null!=data.getAmount()){
            etAmount.setText(data.getAmount());
        }
        if (data.getEnclosure() != null && !data.getEnclosure().equals("")) {
            fileEntity = new FileEntity();
            fileEntity.setEnclosure(data.getEnclosure());
            fileEntity.setEnclosureUrl(data.getEnclosureUrl());
            // Old file views are cleared first, so the row shows at most one attachment, and the
            // attach button stays hidden while that attachment is shown.
            llEnclosure.removeAllViews();
            FileShowView fileView = new FileShowView(context);
            fileView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 2);
            fileView.setListener(new FileShowView.OnClickListener() {
                @Override
                public void downloadView(View view, FileEntity file, List<FileEntity> fileList) {

                }

                @Override
                public void removeView(View view) {
                    // Removing the file nulls fileEntity, so getPurchase later saves empty
                    // enclosure fields. It also brings the attach button back and tells the owner
                    // which row lost its file.
                    fileEntity = null;
                    llEnclosure.removeAllViews();
                    btnEnclosure.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.deleteFile(AddBudgetsView.this, detailCount);
                    }
                }
            });
            // The cast needs the view's context to be a BaseActivity.
            fileView.setViewListener((BaseActivity) context);
            llEnclosure.addView(fileView);
            btnEnclosure.setVisibility(GONE);
        } else {
            btnEnclosure.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a newly chosen file the same way setPurchaseData shows a stored one and replaces any
     * current attachment. The file reaches detailData only when getPurchase runs.
     */
    public void setEnclosure(FileEntity entity) {
        fileEntity = entity;
        llEnclosure.removeAllViews();
        FileShowView fileView = new FileShowView(context);
        fileView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 2);
        fileView.setListener(new FileShowView.OnClickListener() {
            @Override
            public void downloadView(View view, FileEntity file, List<FileEntity> fileList) {

            }

            @Override
            public void removeView(View view) {
                fileEntity = null;
                llEnclosure.removeAllViews();
                btnEnclosure.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.deleteFile(AddBudgetsView.this, detailCount);
                }
            }
        });
        fileView.setViewListener((BaseActivity) context);
        llEnclosure.addView(fileView);
        btnEnclosure.setVisibility(GONE);
    }

    /**
     * chooseFile and deleteFile receive this view and its detailCount.
     */
    public interface OnClickListener {
        void removeView(View view, TypeSetData data);

        void chooseFile(View view, int count);

        void deleteFile(View view, int count);
    }

    OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setViewListener(BaseActivity activity) {
    }

    public void setData(int detailCount) {
        this.detailCount = detailCount;
    }

    /**
     * Copies the amount text, which may be empty, and the current attachment into detailData, then
     * returns that same object. A null fileEntity clears both enclosure fields.
     */
    public ProjectBudgetExpendData getPurchase() {
        String amount = etAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            amount = "";
        }
        detailData.setAmount(amount);
        if (fileEntity != null) {
            detailData.setEnclosure(fileEntity.getEnclosure());
            detailData.setEnclosureUrl(fileEntity.getEnclosureUrl());
        } else {
            detailData.setEnclosure("");
            detailData.setEnclosureUrl("");
        }

        return detailData;
    }

}
