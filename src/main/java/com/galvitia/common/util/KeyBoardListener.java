/*
 * Resizes the activity's content view when the soft keyboard shows or hides. A global layout
 * listener compares the visible window height with the root view height and sets the child's
 * layout height to match. It is set up through assistActivity. The content frame must already have
 * a child, so the call belongs after the layout is set. usableHeightPrevious makes the resize run
 * only when the visible height changes.
 */
package com.galvitia.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
  * 自动调节    上推解决输入框被软键盘挡住  （特殊化）
  */

public class KeyBoardListener {
 
    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    private boolean isFullScreen=false;
    /**
     * Starts at 0, so the first layout pass always goes through a resize.
     */
    private int usableHeightPrevious;//上次计算的可用高度
 
    /**
     * 导航栏高度
     */
    private int navBarHeight;
 
    /**
     * 是否有底部导航栏
     */
    private boolean hasNavbar;
 
    private KeyBoardListener(Activity activity, boolean isStatusBarLucent) {
 
        isFullScreen=isStatusBarLucent;
 
        // The navigation bar's presence and height are read once here and are not refreshed
        // afterwards.
        hasNavbar= StatusBarUtil.hasNavigationBarShow(activity);
        navBarHeight=StatusBarUtil.getNavigationBarHeight2(activity);
 
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The registered listener keeps a reference to this instance, which is why assistActivity
        // can drop the object it creates.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The content frame is a FrameLayout, so its child's params can be cast to
        // FrameLayout.LayoutParams. Changing their height and requesting a layout resizes the
        // child.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
 
    }
 
    public static void assistActivity(Activity activity, boolean isFullScreen) {
        new KeyBoardListener(activity, isFullScreen);
    }
 
 
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            // If more than a quarter of the root height is hidden, the keyboard counts as shown.
            // Example: a root of 2000 with 1200 usable gives a difference of 800, which is over
            // 500, so the height becomes 1200.
            int heightDifference = rootViewHeight - usableHeightNow;
            if (heightDifference > (rootViewHeight / 4)) {// 大于1/4视为键盘弹出
                // keyboard probably just became visible
                if (isFullScreen){
                    frameLayoutParams.height = rootViewHeight - heightDifference;

                }else {
                    frameLayoutParams.height = rootViewHeight - heightDifference;
                }
 
            } else {// 键盘收起
                // keyboard probably just became hidden
                if (isFullScreen){
                    if (hasNavbar){
                        // With a translucent status bar and a nav bar, the height is the root
                        // minus the nav bar plus the status-bar top. Example: 2000 - 100 + 60 =
                        // 1960.
                        frameLayoutParams.height = rootViewHeight-navBarHeight+computeUsableHeightTop();
                    }else {
                        frameLayoutParams.height = rootViewHeight;
                    }
                    
                }else{
                    if (hasNavbar){
                        frameLayoutParams.height = rootViewHeight-navBarHeight;
                    }else {
                        frameLayoutParams.height =rootViewHeight;
                    }
                }
            }
            // The new height is applied first, and then the visible height is recorded so that
            // unchanged passes are skipped.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
 
    private int computeUsableHeight() {
        Rect rect = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(rect);
        // In full-screen mode the height is measured from the top of the screen, so it includes
        // the area under the status bar. Otherwise only the visible frame's height is used.
        if (isFullScreen){
            return (rect.bottom);
        }else {
            return (rect.bottom - rect.top);
        }
 
    }
    private int computeUsableHeightTop() {
        Rect rect = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(rect);
        return  rect.top;
    }
 
}
