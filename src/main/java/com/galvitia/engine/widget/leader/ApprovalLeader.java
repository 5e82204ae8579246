/*
 * Inflates view_approver_leader and fills its llContent container with one ApprovalViewEntey2 row
 * per ApprovalData2 passed to setApprovalList. Each call replaces the rows that were there before.
 */
package com.galvitia.engine.widget.leader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalData2;

import java.util.ArrayList;
import java.util.List;

public class ApprovalLeader extends LinearLayout {
    @BindView(R.id.ll_content)
   LinearLayout llContent;
    Context context;
    public List<ApprovalData2> approvalList;
    public ApprovalLeader(Context context) {
        super(context);
        init(context);
    }

    public ApprovalLeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApprovalLeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_approver_leader, this);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        // inflate returned this view, so ll_content is bound on this view.
        ButterKnife.bind(view);
        // Created once here and only cleared and refilled afterwards.
        approvalList = new ArrayList<>();
    }

    public void setApprovalList(List<ApprovalData2> list){
        // Existing rows and entries are cleared first, so each call shows only the new list. list
        // must be non-null, since addAll is called on it.
        llContent.removeAllViews();
        approvalList.clear();
        approvalList.addAll(list);
        for (int i = 0; i < approvalList.size(); i++) {
            ApprovalViewEntey2 approvalEntey = new ApprovalViewEntey2(context);
            // Each row receives its index and the total count along with its data.
            approvalEntey.setApprovalEntity(approvalList.get(i), i, approvalList.size());
            llContent.addView(approvalEntey);
        }
    }
}
