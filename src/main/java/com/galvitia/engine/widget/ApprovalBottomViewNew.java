package com.galvitia.engine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.List;

/**
 * Action bar at the bottom of an approval detail screen. Which buttons show depends on the
 * logged-in user, the record's creator and result, and the approval chain:
 * <ul>
 * <li>评论 (comment, with @-mentions) always;</li>
 * <li>while the record is in approval (result "0"): 催办 (remind) and 撤销 (withdraw) for its
 * creator; 转交 (hand over), 拒绝 and 同意 for the approver whose turn it is;</li>
 * <li>once agreed (result "1"): 作废 (void) for a holder of the module's permission, 再次发起
 * (create a copy) for the creator;</li>
 * <li>once refused or withdrawn ("2", "3"): 重新发起 (edit and resubmit) for the creator;</li>
 * <li>once voided ("4"): 再次发起 for the creator.</li>
 * </ul>
 * The buttons only collect the user's input; the screen does the work in its OnClickListener.
 * Call onDestroy from the screen's onDestroy.
 */
public class ApprovalBottomViewNew extends LinearLayout {

    private static final String RESULT_IN_APPROVAL = "0";
    private static final String RESULT_AGREED = "1";
    private static final String RESULT_REFUSED = "2";
    private static final String RESULT_WITHDRAWN = "3";
    private static final String RESULT_VOIDED = "4";

    /** What the next person picked in a staff chooser is for. */
    private static final int CHOOSE_NONE = 0;
    private static final int CHOOSE_COMMENT_AT = 1;
    private static final int CHOOSE_TRANSFER = 2;

    Context context;
    View llComment, llCuiban, llTransfer, llZuofei, llChexiao, llRecreate, llCreateAgain, tvRefuse, tvAgree;

    OnClickListener listener;

    String projectId = "";
    String recordId = "";
    List<ApprovalData2> approvalList;
    /** Non-null only for an imprest request, whose approver confirms the amount granted. */
    String cashAmount;

    CommentPopupWindow commentPopupWindow;
    /** Comment text kept when the comment input is closed without sending. */
    String commentCash = "";
    int chooseType = CHOOSE_NONE;

    CommonBOTTOMDialog approvalDialog;
    CommonDialog confirmDialog;

    public ApprovalBottomViewNew(Context context) {
        super(context);
        init(context);
    }

    public ApprovalBottomViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApprovalBottomViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_approval_bottom_new, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        llComment = view.findViewById(R.id.ll_comment);
        llCuiban = view.findViewById(R.id.ll_cuiban);
        llTransfer = view.findViewById(R.id.ll_transfer);
        llZuofei = view.findViewById(R.id.ll_zuofei);
        llChexiao = view.findViewById(R.id.ll_chexiao);
        llRecreate = view.findViewById(R.id.ll_recreate);
        llCreateAgain = view.findViewById(R.id.ll_create_again);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        tvAgree = view.findViewById(R.id.tv_agree);
        hideAll();

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComment();
            }
        });
        llCuiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cuiban();
                }
            }
        });
        llTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTransferStaff();
            }
        });
        llZuofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm("确定作废该审批吗？", new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.zuofei();
                        }
                    }
                });
            }
        });
        llChexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm("确定撤销该审批吗？", new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                });
            }
        });
        llRecreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.reCreate();
                }
            }
        });
        llCreateAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.createAgain();
                }
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApprovalDialog(true);
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApprovalDialog(false);
            }
        });
    }

    private void hideAll() {
        llCuiban.setVisibility(GONE);
        llTransfer.setVisibility(GONE);
        llZuofei.setVisibility(GONE);
        llChexiao.setVisibility(GONE);
        llRecreate.setVisibility(GONE);
        llCreateAgain.setVisibility(GONE);
        tvRefuse.setVisibility(GONE);
        tvAgree.setVisibility(GONE);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private static String myId() {
        return MyApplication.getApplication().getLoginInfo().getId();
    }

    /**
     * True when the step now waiting in the chain is assigned to the logged-in user.
     */
    private static boolean isCurrentApprover(List<ApprovalData2> list) {
        if (list == null) {
            return false;
        }
        String me = myId();
        for (ApprovalData2 data : list) {
            if (data == null || !data.isCurrentApproval() || !"shenpi".equals(data.getLevelType())) {
                continue;
            }
            List<StaffData> users = data.getUserList();
            if (users != null && users.size() > 0 && users.get(0) != null
                    && me != null && me.equals(users.get(0).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param reCreateAllowed  whether 重新发起 can be offered
     * @param createAgainAllowed whether 再次发起 can be offered
     */
    private void showButtons(boolean isCreator, boolean isApprover, String result, boolean isManager,
                             boolean reCreateAllowed, boolean createAgainAllowed) {
        hideAll();
        llComment.setVisibility(VISIBLE);
        String state = StringUtil.textString(result);
        if (RESULT_IN_APPROVAL.equals(state)) {
            if (isCreator) {
                llCuiban.setVisibility(VISIBLE);
                llChexiao.setVisibility(VISIBLE);
            }
            if (isApprover) {
                llTransfer.setVisibility(VISIBLE);
                tvRefuse.setVisibility(VISIBLE);
                tvAgree.setVisibility(VISIBLE);
            }
        } else if (RESULT_AGREED.equals(state)) {
            if (isManager) {
                llZuofei.setVisibility(VISIBLE);
            }
            if (isCreator && createAgainAllowed) {
                llCreateAgain.setVisibility(VISIBLE);
            }
        } else if (RESULT_REFUSED.equals(state) || RESULT_WITHDRAWN.equals(state)) {
            if (isCreator && reCreateAllowed) {
                llRecreate.setVisibility(VISIBLE);
            }
        } else if (RESULT_VOIDED.equals(state)) {
            if (isCreator && createAgainAllowed) {
                llCreateAgain.setVisibility(VISIBLE);
            }
        }
        setVisibility(VISIBLE);
    }

    /**
     * Shows the buttons for this record, as described on the class.
     *
     * @param createdBy id of the record's creator
     * @param result    record result: "0" in approval, "1" agreed, "2" refused, "3" withdrawn,
     *                  "4" voided
     * @param isManager whether the user holds the module's management permission (allows 作废)
     */
    public ApprovalBottomViewNew setButtonShow(List<ApprovalData2> list, String createdBy, String result, boolean isManager) {
        showButtons(StringUtil.textString(createdBy).equals(myId()), isCurrentApprover(list), result, isManager,
                true, true);
        return this;
    }

    /**
     * As setButtonShow, for records that cannot be created again as a copy (a re-clock-in, an
     * imprest return): no 再次发起.
     */
    public ApprovalBottomViewNew setButtonShowBuka(List<ApprovalData2> list, String createdBy, String result, boolean isManager) {
        showButtons(StringUtil.textString(createdBy).equals(myId()), isCurrentApprover(list), result, isManager,
                true, false);
        return this;
    }

    /**
     * As setButtonShow, for records that cannot be submitted again at all: neither 重新发起 nor
     * 再次发起.
     */
    public ApprovalBottomViewNew setButtonShowNoRecreat(List<ApprovalData2> list, String createdBy, String result, boolean isManager) {
        showButtons(StringUtil.textString(createdBy).equals(myId()), isCurrentApprover(list), result, isManager,
                false, false);
        return this;
    }

    /**
     * As setButtonShow for a purchase; the purchase's own current approver also counts as the
     * approver whose turn it is.
     */
    public ApprovalBottomViewNew setPurchaseButtonShow(List<ApprovalData2> list, PurchaseDetailData detail, boolean isAdmin) {
        String me = myId();
        boolean isApprover = isCurrentApprover(list)
                || (me != null && me.equals(detail.getCurrentApproveUser()));
        showButtons(StringUtil.textString(detail.getCreatedBy()).equals(me), isApprover, detail.getResult(), isAdmin,
                true, true);
        return this;
    }

    /**
     * @param projectId project of the record, "" for none; mentions and hand-overs then choose
     *                  among the project's staff instead of the whole company
     * @param id        id of the record
     */
    public void setCommonData(String projectId, String id, List<ApprovalData2> list) {
        this.projectId = StringUtil.textString(projectId);
        this.recordId = StringUtil.textString(id);
        this.approvalList = list;
        this.cashAmount = null;
    }

    /**
     * As setCommonData for an imprest request: approving asks for the amount granted, starting
     * from amount, and hands it over as the third value of approval.
     */
    public void setCashData(String projectId, String id, String amount, List<ApprovalData2> list) {
        setCommonData(projectId, id, list);
        this.cashAmount = StringUtil.textString(amount);
    }

    private void listenForStaff(int type) {
        chooseType = type;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void showComment() {
        listenForStaff(CHOOSE_COMMENT_AT);
        commentPopupWindow = new CommentPopupWindow(context)
                .builder(commentCash)
                .setProjectId(projectId)
                .setListener(new CommentPopupWindow.OnCommentListener() {
                    @Override
                    public void getComment(String content, List<StaffData> callUsers) {
                        commentCash = "";
                        chooseType = CHOOSE_NONE;
                        if (listener != null) {
                            listener.comment(content, callUsers);
                        }
                    }

                    @Override
                    public void cancleComment(String content) {
                        commentCash = content;
                        chooseType = CHOOSE_NONE;
                    }
                })
                .show();
    }

    private void chooseTransferStaff() {
        listenForStaff(CHOOSE_TRANSFER);
        if (TextUtils.isEmpty(projectId)) {
            // The chooser reads its mode from the default string; "transfer" is none of the modes
            // it treats specially (such as "approver"), so a plain single pick results.
            IntentUtil.getInstance()
                    .putBoolean(false)
                    .putBoolean("transfer", true)
                    .putString("recordId", recordId)
                    .putString("transfer")
                    .goActivity(context, StaffChooseWithDeptActivity.class);
        } else {
            IntentUtil.getInstance()
                    .putBoolean(false)
                    .putBoolean("transfer", true)
                    .putString("recordId", recordId)
                    .putString("isApprover", "transfer")
                    .putString(projectId)
                    .goActivity(context, StaffProjectChooseActivity.class);
        }
    }

    /**
     * A person picked in a staff chooser: a mention while the comment input is open, or the new
     * approver after 转交.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffChosen(StaffData staff) {
        if (staff == null) {
            return;
        }
        if (chooseType == CHOOSE_COMMENT_AT && commentPopupWindow != null) {
            commentPopupWindow.addContent(StringUtil.textString(staff.getName()), staff.getId());
        } else if (chooseType == CHOOSE_TRANSFER) {
            chooseType = CHOOSE_NONE;
            final String staffId = staff.getId();
            showConfirm(String.format("确定转交给%s审批吗？", StringUtil.textString(staff.getName())), new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.transfer(staffId);
                    }
                }
            });
        }
    }

    private void showConfirm(String content, final Runnable onConfirm) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_approval_confirm, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                onConfirm.run();
            }
        });
        confirmDialog = new CommonDialog(context, view, true);
        confirmDialog.show();
    }

    /**
     * Opinion input for 同意 or 拒绝. A refusal needs a reason. For an imprest request, agreeing also
     * needs the amount granted, above zero.
     */
    private void showApprovalDialog(final boolean agree) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_approval_opinion, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final EditText etOpinion = view.findViewById(R.id.et_opinion);
        View llMoney = view.findViewById(R.id.ll_money);
        final EditText etMoney = view.findViewById(R.id.et_money);
        EditTextUtil.setEditTextLengthLimit(etOpinion, 200);

        final boolean askMoney = agree && cashAmount != null;
        tvTitle.setText(agree ? "同意" : "拒绝");
        etOpinion.setHint(agree ? "请输入审批意见（选填）" : "请输入拒绝理由");
        llMoney.setVisibility(askMoney ? VISIBLE : GONE);
        if (askMoney) {
            etMoney.setText(cashAmount);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String opinion = etOpinion.getText().toString().trim();
                if (!agree && TextUtils.isEmpty(opinion)) {
                    MyToast.normalWithoutIconSquare("请输入拒绝理由");
                    return;
                }
                String money = "";
                if (askMoney) {
                    money = etMoney.getText().toString().trim();
                    if (!isPositiveAmount(money)) {
                        MyToast.normalWithoutIconSquare("请输入正确的批准金额");
                        return;
                    }
                }
                approvalDialog.dismiss();
                if (listener != null) {
                    listener.approval(agree ? RESULT_AGREED : RESULT_REFUSED, opinion, money);
                }
            }
        });
        approvalDialog = new CommonBOTTOMDialog(context, view, false);
        approvalDialog.show();
    }

    private static boolean isPositiveAmount(String money) {
        if (TextUtils.isEmpty(money)) {
            return false;
        }
        try {
            return new BigDecimal(money).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Stops listening for staff choosers and closes any dialog this bar opened.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        chooseType = CHOOSE_NONE;
        if (approvalDialog != null && approvalDialog.isShowing()) {
            approvalDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public interface OnClickListener {
        /** Send a comment mentioning callUsers. */
        void comment(String content, List<StaffData> callUsers);

        /** Remind the current approver. */
        void cuiban();

        /** Hand the current step over to the person with this id. */
        void transfer(String staffId);

        /** Void the agreed record. */
        void zuofei();

        /** Edit and resubmit the refused or withdrawn record. */
        void reCreate();

        /** Start a new record copied from this one. */
        void createAgain();

        /**
         * Agree or refuse.
         *
         * @param result "1" agree, "2" refuse
         * @param reason the opinion typed in ("" when none)
         * @param money  for an imprest request being agreed, the amount granted; otherwise ""
         */
        void approval(String result, String reason, String money);

        /** Withdraw the record (its creator, while it is in approval). */
        void cancel();
    }
}
