/*
 * Empty-state panel inflated from view_no_data and set up through chained setText and setImage
 * calls that return this. The setText overloads set the message and show or hide the go-to button.
 * Only the three- and four-argument forms store a target activity class, and only the
 * four-argument form stores projectId. Tapping the go-to button starts that class through
 * IntentUtil, adding projectId as a "projectId" extra when it is not empty. setListener reveals a
 * separate refresh button that calls back into the caller.
 */
package com.galvitia.engine.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;

/**
 * @desc 空界面
 */

public class NoDataView extends LinearLayout {
    @BindView(R.id.button_refrsh)
    Button buttonRefrsh;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_goto)
    TextView btnGoto;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    Context context;
    Class<? extends Activity> _class;
    /**
     * Starts empty, so the go-to tap sends no extra until the four-argument setText supplies one.
     */
    String projectId = "";

    public NoDataView(Context context) {
        super(context);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_no_data, this);
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        ButterKnife.bind(contentView);
    }

    /**
     * Shows the button but leaves _class as it was, so a tap starts nothing unless an earlier
     * overload stored a class.
     */
    public NoDataView setText(String message, String btnString) {
        tvNoData.setText(StringUtil.textString(message));
        btnGoto.setVisibility(VISIBLE);
        btnGoto.setText(StringUtil.textString(btnString));
        return this;
    }

    public NoDataView setText(String message, String btnString, Class<? extends Activity> clazz) {
        this._class = clazz;
        tvNoData.setText(message);
        tvNoData.setVisibility(VISIBLE);
        btnGoto.setVisibility(VISIBLE);
        btnGoto.setText(StringUtil.textString(btnString));
        return this;
    }

    public NoDataView setText(String message, String btnString, Class<? extends Activity> clazz, String projectId) {
        this._class = clazz;
        this.projectId = projectId;
        tvNoData.setText(message);
        tvNoData.setVisibility(VISIBLE);
        btnGoto.setVisibility(VISIBLE);
        btnGoto.setText(StringUtil.textString(btnString));
        return this;
    }

    /**
     * Hides the go-to button; any stored class and projectId stay in place.
     */
    public NoDataView setText(String message) {
        btnGoto.setVisibility(GONE);
        tvNoData.setText(StringUtil.textString(message));
        return this;
    }

    /**
     * An id of 0 is ignored, so the layout's own icon stays. Any other drawable is set as the
     * icon's background, not its image source.
     */
    public NoDataView setImage(int iocn) {
        if (iocn != 0) {
            ivIcon.setBackground(context.getResources().getDrawable(iocn));
        }
        return this;
    }

    /**
     * The refresh button stays hidden until this runs. The click handler checks the captured
     * parameter, not the field, so passing null still shows the button but taps do nothing.
     */
    public void setListener(final OnClickListener listener) {
        this.listener = listener;
        buttonRefrsh.setVisibility(VISIBLE);
        buttonRefrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.refresh();
                }
            }
        });
    }

    private OnClickListener listener;

    /**
     * Nested callback type. Inside this class its name hides View.OnClickListener, which is why
     * setListener spells out the framework type in full.
     */
    public interface OnClickListener {
        void refresh();
    }

    @OnClick(R.id.btn_goto)
    public void onViewClicked() {
        if (_class != null) {
            if (!StringUtil.isEmpty(projectId)) {
                IntentUtil.getInstance().putString("projectId", projectId).goActivity(context, _class);
            } else {
                IntentUtil.getInstance().goActivity(context, _class);
            }
        }
    }
}
