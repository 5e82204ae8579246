/*
 * Shows a count header and one row per comment, each with the user name, a short form of the name,
 * the comment time and HTML content. Every constructor calls init, which inflates and binds the
 * layout, so the bound fields are ready before setData is called. setData is the only entry point:
 * it writes the count, clears the old rows and rebuilds them. getContentData builds each row's
 * content and colours the mention of every tagged user.
 */
package com.galvitia.engine.widget.comment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;

import java.util.List;

public class CommentView extends LinearLayout {

    Context context;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    public CommentView(Context context) {
        super(context);
        init(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Inflating with this view as root returns this view, so the annotated fields are bound to
        // children of the inflated layout.
        ButterKnife.bind(view);
    }

    public void setData(List<CommentEntity> data) {
        // A null list is shown as a count of 0; three comments give "（3）" with full-width
        // brackets.
        tvCount.setText(String.format("（%s）", data == null ? 0 : data.size()));
        // Clearing first means a repeated call replaces the rows instead of appending to them.
        llContent.removeAllViews();

        // With no comments only the count header is updated, and the content area stays empty.
        if (data == null || data.size() == 0) return;

        int i = 0;
        for (CommentEntity item : data) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_comment, null);
            TextView tvComment = contentView.findViewById(R.id.tv_name);
            // The icon view is a TextView that shows the shortened user name rather than an image.
            TextView ivComment = contentView.findViewById(R.id.iv_icon);
            tvComment.setText(StringUtil.textString(item.getUserName()));
            ivComment.setText(DataHelper.getShortName(StringUtil.textString(item.getUserName())));
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            tvContent.setText(Html.fromHtml(getContentData(item)));

            TextView tvTime = contentView.findViewById(R.id.tv_time);
            tvTime.setText(StringUtil.textString(item.getCommentTime()));
            View viewSpace = contentView.findViewById(R.id.view_space);
            // Only the last row hides its spacer, so no gap follows the final comment; with three
            // comments the row at i == 2 hides it.
            if (i == data.size() - 1) {
                viewSpace.setVisibility(GONE);
            }
            llContent.addView(contentView);
            i++;
        }
    }

    /**
     * 评论内容添加@部分
     *
     * @param item
     * @return
     */
    private String getContentData(CommentEntity item) {
        // Returns the comment text with every "@name" of a tagged user wrapped in a coloured font
        // tag, ready for Html.fromHtml.
        String contentStr = item.getContent();

        if (TextUtils.isEmpty(contentStr))
            return "";

        // Without tagged users the raw text is returned unchanged, though the caller still parses
        // it as HTML.
        if (item.getSignUsers() == null || item.getSignUsers().size() == 0) {
            return contentStr;
        }

        String startStr = "<font color='#0069B7'>";
        String endStr = "</font>";

        for (StaffData userPerson : item.getSignUsers()) {
            if (contentStr.contains("@" + userPerson.getName())) {
                // replace swaps every occurrence of the mention, not just the first, and adds a
                // space before the tag. For example, "hi @Ann" becomes "hi  <font …>@Ann</font>".
                contentStr = contentStr.replace("@" + userPerson.getName(), " " + startStr + "@" + userPerson.getName() + endStr);
            }
        }

        return contentStr;
    }
}
