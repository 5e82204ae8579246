/*
 * Shows one image thumbnail with a delete button, built by inflating a layout into this
 * LinearLayout. The owner fills it with setData or setOneData, which store the list, index and
 * URL, load the image and decide whether delete is visible. The owner then calls setViewListener
 * to attach click handlers that read those stored fields at click time. Tapping the image opens a
 * viewer activity with the whole list and the index. Tapping delete asks the listener from
 * setListener to remove this view, after a confirm dialog when the URL contains "http".
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.FileScanActivity;
import com.galvitia.engine.helper.GlideHelper;
import com.galvitia.engine.model.entity.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示控件
 */
public class ImageShowView extends LinearLayout {

    Context context;
    String url;
    /**
     * Receives removeView(this) from the delete handler; while null, delete taps remove nothing.
     */
    FileShowView.OnClickListener listener;

    /**
     * List and index handed to the viewer activity on an image tap, set by setData or setOneData.
     */
    List<FileEntity> fileList;
    int position;

    ImageView ivDelete;
    ImageView ivImage;

    public ImageShowView(Context context) {
        super(context);
        init(context);
    }

    public ImageShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as root attaches the layout's children to this view and returns this, so
        // the findViewById calls below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_show, this);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ivImage = view.findViewById(R.id.iv_image);
        ivDelete = view.findViewById(R.id.iv_delete);


    }

    public void setListener(FileShowView.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The handlers read fileList, position and url when clicked, not when attached, so setData or
     * setOneData must run before the first tap; a later call to either changes what the next tap
     * uses.
     */
    public void setViewListener(BaseActivity activity){
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index travels as a string, e.g. position 3 becomes "3", beside the list cast
                // to Serializable, which requires the list's runtime class to implement it.
                IntentUtil.getInstance().putString(position + "")
                        .putSerializable((Serializable) fileList)
                        .goActivity(activity, FileScanActivity.class);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //线上图片删除前需确认 本地图片直接移除
                if(url.contains("http")){
                    // 提醒框
                    new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("您是否删除此图片吗?")
                            .positiveText("删除")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.colorLightBlack))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (listener != null) {
                                        listener.removeView(ImageShowView.this);
                                    }
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            })
                            .show();
                }else {
                    if(listener!=null) {
                        listener.removeView(ImageShowView.this);
                    }
                }

            }
        });
    }


    public void setData(List<FileEntity> fileList,int position,int type){
        url = fileList.get(position).getFileUrl();
        this.fileList = fileList;
        this.position = position;

        // Types 0 and 2 show the delete button and type 1 hides it, each loading the image; any
        // other value neither loads the image nor changes the button.
        switch (type){
            case 0:
            case 2:
                ivDelete.setVisibility(VISIBLE);
                GlideHelper.loadImageAllUrl(context, url , ivImage);
                break;
            case 1:
                ivDelete.setVisibility(GONE);
                GlideHelper.loadImageAllUrl(context, url , ivImage);
                break;
        }
    }


    /**
     * Wraps a single URL in a one-element list at index 0, so the viewer and delete handlers work
     * as after setData; type follows the same rule.
     */
    public void setOneData(String url,int type){
        FileEntity entity = new FileEntity();
        entity.setUrl(url);
        fileList = new ArrayList<>();
        fileList.add(entity);
        this.url = url;
        position = 0;

        switch (type){
            case 0:
            case 2:
                ivDelete.setVisibility(VISIBLE);
                GlideHelper.loadImageAllUrl(context, url , ivImage);
                break;
            case 1:
                ivDelete.setVisibility(GONE);
                GlideHelper.loadImageAllUrl(context, url , ivImage);
                break;
        }
    }




    public interface OnClickListener {
        void removeView(View view);
    }


}
