/*
 * Shows a comment box pinned to the bottom of the screen, with @-mention support. The caller
 * constructs it, may set a project id and a listener, then calls builder(...) and show(). builder
 * inflates the layout, restores the draft text, attaches the mention watcher and creates the
 * dialog. When the watcher reports an @, goActivity opens a staff chooser, and addContent inserts
 * a chosen name and id through the same watcher. Send passes the trimmed text and the watcher's
 * mention list to the listener; cancelling passes the raw text back instead.
 */
package com.galvitia.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.widget.attext.ImpeccableAtTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class CommentPopupWindow {

    private Context context;

    //弹出框上的控件

    private Dialog dialog;
    /**
     * Set only in the constructor; builder reads its width so the layout is at least as wide as
     * the screen.
     */
    private Display display;

    EditText etContent;
    TextView tvFor;


    //回调
    OnCommentListener listener;

    String commentCash = "";
    /**
     * Filled from the watcher at send time, so it reflects the mentions left in the final text.
     */
    List<StaffData> callUsers;
    String projectId;

    /**
     * Stays null until builder runs initEditText, so addContent and the send button both need
     * builder to have run first.
     */
    private ImpeccableAtTextWatcher atwatcher = null;

    public CommentPopupWindow(Context context) {
        this.context = context;
        //获取手机屏幕的大小
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    /**
     * The draft is set with setText before initEditText adds the watcher, so the restored text is
     * not reported to the watcher as typing.
     */
    public CommentPopupWindow builder(String commentCash) {
        // 获取自定义Dialog页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_comment, (ViewGroup) null);
        // 设置自定义Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        etContent = view.findViewById(R.id.et_content);
        tvFor = view.findViewById(R.id.tv_for);
        etContent.setText(commentCash);
        // Caps the input at 500 characters.
        EditTextUtil.setEditTextLengthLimit(etContent, 500);  //设置长度限制

        tvFor.setText("@");

        //发送
        view.findViewById(R.id.btn_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, send does nothing and the dialog stays open.
                if (null != listener) {
                    String strContent = etContent.getText().toString().trim();

                    // Input made only of spaces trims to empty, so it is rejected with a toast and
                    // the dialog stays open.
                    if (TextUtils.isEmpty(strContent)) {
                        MyToast.normalWithoutIconSquare("请输入评论内容");
                        return;
                    }

                    callUsers = atwatcher.getCallUsers();

                    listener.getComment(strContent, callUsers);

                    dismiss();
                }
            }
        });

        tvFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an @ at the end of the text, not at the cursor.
                etContent.append("@");
            }
        });

        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a 100 ms delay, so the focus and keyboard request runs after builder
                // has returned, normally after show() has been called.
                showSoftInputFromWindow(etContent);
            }
        }, 100);

        initEditText(etContent);

        // 定义Dialog布局和参数
        initDialog(view);
        return this;
    }

    private void initEditText(EditText text) {
        ImpeccableAtTextWatcher.AtListener atListener = new ImpeccableAtTextWatcher.AtListener() {
            @Override
            public void triggerAt() {
                // Every @ the watcher reports opens a chooser screen through goActivity.
                goActivity();
            }
        };
        // Mentions inserted by the watcher are drawn in the primary color.
        atwatcher = new ImpeccableAtTextWatcher(text, context.getResources().getColor(
                R.color.colorPrimary), atListener);
        text.addTextChangedListener(atwatcher);
    }


    private void goActivity() {
        List<String> values = new ArrayList<>();
        values.add(MyApplication.getApplication().getLoginInfo().getId());
        // A null or empty project id opens the department-wide staff chooser. Otherwise the
        // project chooser opens and receives the id. Both calls pass false as the boolean extra.
        if (TextUtils.isEmpty(projectId)) {
            IntentUtil.getInstance()
                    .putBoolean(false)
                    .goActivity(context, StaffChooseWithDeptActivity.class);
        } else {
            IntentUtil.getInstance()
                    .putBoolean(false)
                    .putString(projectId)
                    .goActivity(context, StaffProjectChooseActivity.class);
        }
    }

    public CommentPopupWindow setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }


    /**
     * Inserts through the watcher, so it must follow builder; the mention then appears in the list
     * sent on confirm.
     */
    public CommentPopupWindow addContent(String name, String id) {

        atwatcher.insertTextForAt(name, id);

        return this;
    }

    private void initDialog(View view) {
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        // dismiss() does not fire the cancel listener. A successful send therefore reaches only
        // getComment, never cancleComment as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                String content = etContent.getText().toString();
                if (null != listener) {
                    listener.cancleComment(content);
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // START|BOTTOM with x and y at 0 pins the window to the bottom-left corner. With the
            // screen-wide minimum width, it spans the bottom edge.
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM); //可以设置显示的位置
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Requires builder to have created the dialog.
     */
    public CommentPopupWindow show() {
        dialog.show();
        return this;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnCommentListener {
        /**
         * 点击确定后回调
         */
        void getComment(String content, List<StaffData> callUsers);

        /**
         * Receives the untrimmed text so the caller can keep it as a draft.
         */
        void cancleComment(String content);
    }

    public CommentPopupWindow setListener(OnCommentListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Makes the view focusable before requesting focus, because requestFocus has no effect on a
     * view that cannot take focus. It then asks the input method to show with no extra flags.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
