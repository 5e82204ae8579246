/*
 * Gives the image picker library its image loading, screen styling, toast and progress-dialog
 * behaviour, and returns false from each of the four intercept hooks so none of those events is
 * handled here. displayImage feeds thumbnails and previews to Glide; getUiConfig builds a fresh
 * theme config whose UI provider changes only the grid item background; tip and overMaxCountTip
 * show short toasts; showProgressDialog hands back a dialog the caller later dismisses. The class
 * keeps no fields, so its methods can be called in any order.
 */
package com.galvitia.engine.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import java.util.ArrayList;

public class OpenImagePickerPresenter implements IPickerPresenter {
    /**
     * In RGB_565 mode the image is decoded in that format and resized to reqWidth (Glide's
     * single-int override sets width and height, so asRGB565 true with reqWidth 200 gives a
     * 200×200 target); otherwise it is decoded as ARGB_8888 at original size and reqWidth is
     * ignored. The view must be an ImageView or the cast throws ClassCastException.
     */
    @Override
    public void displayImage(View view, ImageItem imageItem, int reqWidth, boolean asRGB565) {
        // The content Uri wins when set; the file path is only a fallback for items without one.
        Object data = imageItem.getUri() != null ? imageItem.getUri() : imageItem.path;
        //使用Glide框架，加载目录封面图和资源图，可以自己换成其他框架
        Glide.with(view.getContext()).load(data).apply(new RequestOptions().format(asRGB565 ? DecodeFormat
                .PREFER_RGB_565 :
                DecodeFormat
                        .PREFER_ARGB_8888))
                .override(!asRGB565 ? Target.SIZE_ORIGINAL : reqWidth)
                .into((ImageView) view);
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        // A new config is built on every call, so changes made by one caller never carry over to
        // the next.
        PickerUiConfig uiConfig = new PickerUiConfig();
        uiConfig.setThemeColor(Color.parseColor("#09C768"));
        uiConfig.setShowStatusBar(true);
        uiConfig.setStatusBarColor(Color.parseColor("#F5F5F5"));
        // The picker, single-crop and preview screens all get the same black background.
        uiConfig.setPickerBackgroundColor(Color.BLACK);
        uiConfig.setSingleCropBackgroundColor(Color.BLACK);
        uiConfig.setPreviewBackgroundColor(Color.BLACK);
        //设置目录弹窗方向
        uiConfig.setFolderListOpenDirection(2);
        //设置目录弹窗最大显示距离顶部距离
        uiConfig.setFolderListOpenMaxMargin(0);
        uiConfig.setCropViewBackgroundColor(Color.BLACK);
        // With a context the margin set to 0 above is replaced by 100 dp converted to pixels; a
        // null context keeps 0.
        if (context != null) {
            uiConfig.setFolderListOpenMaxMargin(PViewSizeUtils.dp(context, 100));
        }
        //uiProvider:自定义的ui提供者，可以屏蔽pickerview提供的所有UI，直接提供自定义View和自定义事件
        uiConfig.setPickerUiProvider(new PickerUiProvider() {
            // This override, like the bottom bar, folder, preview and crop ones, just returns the
            // default view from super.
            @Override
            public PickerControllerView getTitleBar(Context context) {
                //这里可以提供自定义的顶部标题栏
                return super.getTitleBar(context);
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                //这里可以提供自定义的底部标题栏
                return super.getBottomBar(context);
            }

            @Override
            public PickerItemView getItemView(Context context) {
                //这里可以提供自定义的Item控件View
                WXItemView itemView = (WXItemView) super.getItemView(context);
                itemView.setBackgroundColor(Color.parseColor("#303030"));
                return itemView;
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                //这里可以提供自定义的文件夹Item控件View
                return super.getFolderItemView(context);
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                //这里可以提供自定义的，适用于从预览界面进入的，PreviewView的设置界面
                return super.getPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                //这里可以提供自定义的适用于裁剪界面的控制View
                return super.getSingleCropControllerView(context);
            }
        });
        return uiConfig;
    }

    @Override
    public void tip(Context context, String tip) {
        // A null context drops the message without showing anything.
        if (context == null) return;
        // The application context is used, so the toast holds no reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        // Builds the limit message around the count (maxCount 9 puts 9 in the text) and goes
        // through tip, so a null context is ignored here too.
        tip(context, "最多选择" + maxCount + "个文件");
    }

    @Override
    public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene) {
        // Title is null; the crop scene gets the cropping message and every other scene the
        // loading message, returned as a DialogInterface for the caller to dismiss.
        return ProgressDialog.show(activity, null,
                scene == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public boolean interceptCameraClick(final Activity activity, final ICameraExecutor cameraExecutor) {
        // False leaves the camera click unhandled here.
        return false;
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem imageItem, ArrayList<ImageItem> selectedList, ArrayList<ImageItem> allList, BaseSelectConfig selectConfig, PickerItemAdapter adapter, boolean isAddClick, IReloadExecutor reloadExecutor) {
        // False leaves the item click unhandled here.
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> result, BaseSelectConfig config) {
        //result 是选取的最终结果
        return false;
    }

    @Override
    public boolean interceptPickerCancel(final Activity activity, ArrayList<ImageItem> selectedList) {
        // False leaves the cancel unhandled here.
        return false;
    }
}
