/*
 * Displays one message passed in as a serializable extra: its title, creation time, a type label
 * and its HTML body in a WebView. After displaying it, the screen asks MsgPresenter to mark it
 * read, except for the "yaoqing" and "0" types.
 */
package com.galvitia.engine.activity.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.presenter.MsgPresenter;

public class MsgDetailActivity extends BaseTopBarActivity<MsgPresenter> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.web_view)
    WebView webView;


    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("消息");

       // Without a detail the screen stays empty and no read call is made.
       detail= (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
       if (detail == null) return;

       tvTitle.setText(StringUtil.textString(detail.getTitle()));
       tvTime.setText(StringUtil.textString(detail.getCreatedTime()));
       tvType.setText(getType());

        // The content is loaded as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "UTF-8", null);


        // "0" and "yaoqing" share one label and both skip readMsg.
        if ("yaoqing".equals(detail.getType()) || "0".equals(detail.getType())) return;
        mPresenter.readMsg(detail.getId());

    }

    /**
     * Maps a numeric code and its word key to one label, e.g. "2" and "cheliang" both give "车辆".
     * "5" has only a numeric form, and the last two cases have only word keys. An unknown value
     * gives "", and the isEmpty check keeps a null type out of the switch.
     */
    private String getType() {
        if (TextUtils.isEmpty(detail.getType())) return "";
        switch (detail.getType()) {
            case "0":
            case "yaoqing":
                return "人员邀请";
            case "1":
            case "baoxiao":
                return "报销";
            case "2":
            case "cheliang":
                return "车辆";
            case "3":
            case "caigou":
                return "采购";
            case "4":
            case "buka":
                return "补卡";
            case "5":
                return "备用金";

            case "jindugengxin":
                return "进度更新";
            case "caigouhuichuan":
                return "采购回传";
        }
        return "";
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_detail;
    }

   /**
    * Assigned in initView and read by getType, which therefore runs only after the null check.
    */
   MsgDetailData detail;
}
