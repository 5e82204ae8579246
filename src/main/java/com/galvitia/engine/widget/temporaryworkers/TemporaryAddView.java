/*
 * A form row for one labor type: it shows the type name, region and date range of a YonggongData,
 * lets the user edit worker count and unit price, lets them pick a start and end date in a
 * MeritsPopupWindow, and can ask its owner to remove it. setData must run before getData or a tap
 * on the date range, because both read detailData. getData returns a fresh YonggongData that joins
 * the edited count and price with the other fields of the bound object, including any range picked
 * in the popup. The delete tap only forwards this row to the listener given to setListener, and
 * that listener does the removing.
 */
package com.galvitia.engine.widget.temporaryworkers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.YonggongData;
import com.galvitia.engine.widget.calendar.MeritsPopupWindow;

public class TemporaryAddView extends LinearLayout {
    Context context;
    private TextView tvName;
    private TextView tvArea;
    private ClearEditText etPrice;
    private ClearEditText etCount;
    private TextView tvDelete;
    private TextView tvTitle;
    /**
     * The object passed to setData. The date popup writes start and end straight into it, so the
     * caller's instance changes too.
     */
    YonggongData detailData;
    TextView tvStartTime;
    /**
     * Set by setListener and null until then; while it is null, delete taps do nothing.
     */
    OnClickListener listener;

    public TemporaryAddView(Context context) {
        super(context);
        init(context);
    }

    public TemporaryAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemporaryAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With this as root, the inflated layout is attached to this view and the call returns
        // this, so the lookups below search the row itself.
        View _view = LayoutInflater.from(context).inflate(R.layout.recycler_item_add_temporary, this);
        _view.layout(0, 0, _view.getMeasuredWidth(), _view.getMeasuredHeight());
        tvTitle = _view.findViewById(R.id.tv_text);
        tvDelete = _view.findViewById(R.id.tv_delete);
        tvName = _view.findViewById(R.id.tv_type_name);
        tvArea = _view.findViewById(R.id.tv_area);
        tvStartTime = _view.findViewById(R.id.tv_start_time);
        etCount = _view.findViewById(R.id.et_count);
        etPrice = _view.findViewById(R.id.et_price);


        // Caps both fields at 8 characters through EditTextUtil.
        EditTextUtil.setEditTextLengthLimit(etPrice, 8);
        EditTextUtil.setEditTextLengthLimit(etCount, 8);


        // Normalizes the price text after each edit. With a leading dot, '.5' becomes '0.5', and
        // longer input such as '.123' is passed as '0.123' to StringUtil.strToDoubleStr. Otherwise
        // the text is rewritten only when it splits into exactly two parts around a dot and the
        // fraction has more than two digits, as in '12.345'. Input such as '12.' splits into one
        // part and is left alone. Each setText runs this watcher again, and the rewritten text no
        // longer starts with a dot.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String orgin_txt = StringUtil.textString(etPrice.getText().toString());
                if (orgin_txt.startsWith(".")) {
                    if (orgin_txt.length() > 3) {
                        orgin_txt = StringUtil.strToDoubleStr("0" + orgin_txt);
                    } else {
                        orgin_txt = "0" + orgin_txt;
                    }
                    etPrice.setText(orgin_txt);
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // continued typing.
                    etPrice.setSelection(etPrice.getText().toString().trim().length());
                } else {
                    String[] tempStr = orgin_txt.split("\\.");
                    if (tempStr == null || tempStr.length != 2) {
                        return;
                    }
                    if (tempStr[1].length() > 2) {
                        String result = StringUtil.strToDoubleStr(etPrice.getText().toString());
                        etPrice.setText(result);
                        etPrice.setSelection(result.length());
                    }
                }
            }
        });
        // Applies the same normalization as the price field, here to the worker count.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String orgin_txt = StringUtil.textString(etCount.getText().toString());
                if (orgin_txt.startsWith(".")) {
                    if (orgin_txt.length() > 3) {
                        orgin_txt = StringUtil.strToDoubleStr("0" + orgin_txt);
                    } else {
                        orgin_txt = "0" + orgin_txt;
                    }
                    etCount.setText(orgin_txt);
                    etCount.setSelection(etCount.getText().toString().trim().length());
                } else {
                    String[] tempStr = orgin_txt.split("\\.");
                    if (tempStr == null || tempStr.length != 2) {
                        return;
                    }
                    if (tempStr[1].length() > 2) {
                        String result = StringUtil.strToDoubleStr(etCount.getText().toString());
                        etCount.setText(result);
                        etCount.setSelection(result.length());
                    }
                }
            }
        });


        tvStartTime.setOnClickListener(v -> {
            new MeritsPopupWindow(context).builder()
                    .setTime(StringUtil.textString(detailData.getStart()),
                            StringUtil.textString(detailData.getEnd()))
                    .setListener(new MeritsPopupWindow.OnMeritsListener() {
                        @Override
                        public void getTime(String start_time, String end_time) {
                            // Updates the bound object before rebuilding the label, so getData
                            // later returns the picked range.
                            detailData.setEnd(end_time);
                            detailData.setStart(start_time);
                            tvStartTime.setText(String.format("%s至%s", detailData.getStart(), detailData.getEnd()));
                        }
                    }).show();
        });
        tvDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.removeView(TemporaryAddView.this);
            }
        });
    }

    public void setData(YonggongData data) {
        detailData = data;
        tvName.setText(StringUtil.textString(data.getType()));
        tvArea.setText(StringUtil.textString(detailData.getRegion()));
        tvStartTime.setText(StringUtil.textString(detailData.getStart()));
        // The plain start text set above stays only when both start and end are empty. Otherwise
        // the label becomes 'start至end', with an empty side left blank.
        if (!StringUtil.isEmpty(detailData.getStart()) || !StringUtil.isEmpty(detailData.getEnd())) {
            tvStartTime.setText(String.format("%s至%s", StringUtil.textString(detailData.getStart()),
                    StringUtil.textString(detailData.getEnd())));
        }
        etCount.setText(StringUtil.textString(detailData.getLaborerSum()));
        etPrice.setText(StringUtil.textString(detailData.getUnitPrice()));
    }


    public void setCount(int i) {
        // Numbers the row title: setCount(2) gives 用工类型（2）.
        tvTitle.setText(String.format("用工类型（%s）", i));
    }

    public YonggongData getData() {
        YonggongData data = new YonggongData();
        // Count and price come from the edit fields, trimmed. Every other field is copied from
        // detailData.
        data.setLaborerSum(StringUtil.textString(etCount.getText().toString().trim()));
        data.setUnitPrice(StringUtil.textString(etPrice.getText().toString().trim()));
        data.setRegion(detailData.getRegion());
        data.setLimitedPrice(detailData.getLimitedPrice());
        data.setStart(detailData.getStart());
        data.setEnd(detailData.getEnd());
        data.setLaborCostsId(detailData.getLaborCostsId());
        data.setType(detailData.getType());
        return data;
    }


    public void setListener(OnClickListener l) {
        listener = l;
    }


    public interface OnClickListener {
        /**
         * Called with the row whose delete label was tapped.
         */
        void removeView(View view);
    }

    /**
     * Delete callback typed to this row: removeView passes on the row that asked to be removed,
     * which is always this TemporaryAddView.
     */
    public interface OnDeleteListener extends OnClickListener {
        void onDelete(TemporaryAddView item);

        @Override
        default void removeView(View view) {
            onDelete((TemporaryAddView) view);
        }
    }

}
