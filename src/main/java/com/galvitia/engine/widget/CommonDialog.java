/*
 * Wraps a view supplied by the caller in a dialog with a transparent background and a width of
 * four fifths of the screen. The constructors only store the view and the cancel flag; onCreate
 * applies them the first time the dialog is shown. setCanceled can change the flag afterwards.
 */
package com.galvitia.engine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.galvitia.engine.R;

public class CommonDialog extends Dialog {

    /**
     * Defaults to true, so the two-argument constructor gives a dialog that back and outside taps
     * can close.
     */
    boolean isCancel = true;

    Context context;
    View contentView;

    public CommonDialog(Context context, View contentView) {
        super(context, R.style.CustomDialog);
        this.contentView = contentView;
        this.context = context;
    }

    public CommonDialog(Context context, View contentView, boolean isCancel) {
        super(context, R.style.CustomDialog);
        this.contentView = contentView;
        this.isCancel = isCancel;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //点击空白和物理返回键，选择是否允许关闭
        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);


        // 设置到布局的大小

        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // The line above casts the context to Activity, so this dialog needs an Activity context.
        WindowManager.LayoutParams p =getWindow().getAttributes();  //获取对话框当前的参数值
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080*4/5 =
        // 864 px.
        p.width = d.getWidth()*4/5;    //宽度
        getWindow().setAttributes(p);     //设置生效

    }

    public void show() {
        super.show();
    }


    /**
     * 根据需求动态修改是否允许物理键关闭
     * @param isCancel
     */
    public void setCanceled(boolean isCancel) {
        // Applies the flag at once, so it works both before and after the first show.
        this.isCancel = isCancel;
        //点击空白和物理返回键，选择是否允许关闭
        setCanceledOnTouchOutside(isCancel);
        // The value is stored so that onCreate reapplies it on first show.
        setCancelable(isCancel);
    }
}
