/*
 * Shows one attachment row for a file taken from a list, with an icon, a name and optional delete,
 * download and browse buttons. Each data setter stores the list and this row's position, picks the
 * icon and sets button visibility from type. setViewListener wires the taps: look or row taps open
 * FileScanActivity with the whole list and the position, while delete and download go to the
 * owner's OnClickListener. Taps read the stored fields when they fire, so setters and
 * setViewListener may be called in either order, but a setter must run before the first tap.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.FileScanActivity;
import com.galvitia.engine.helper.GlideHelper;
import com.galvitia.engine.model.entity.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileShowView extends LinearLayout {

    Context              context;
    String               url, name;
    /**
     * Index of this row's file in fileList; it is sent as a string to FileScanActivity and picks
     * the file for download.
     */
    int                  position;
    /**
     * Handed whole to the viewer; the taps cast it to Serializable, so it must be serializable, as
     * ArrayList is.
     */
    List<FileEntity>     fileList;
    ImageView            ivIcon;
    TextView             tvName;
    RelativeLayout       rlFileItem;
    TextView             tvLook;                  //查看详情
    TextView             tvDelete;
    TextView             tvLiulan;                 //付款采购合同的浏览按钮
    TextView             tvDownload;
    FileShowView.OnClickListener listener;

    public FileShowView(Context context) {
        super(context);
        init(context);
    }

    public FileShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors run this to look up the child views; a data setter then fills them.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_file_show, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        tvName = view.findViewById(R.id.tv_name);
        tvLook = view.findViewById(R.id.tv_look);
        rlFileItem = view.findViewById(R.id.rl_file_item);
        tvDownload = view.findViewById(R.id.tv_download);
        tvDelete = view.findViewById(R.id.tv_delete);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvLiulan = view.findViewById(R.id.tv_liulan);

    }


    public void setListener(FileShowView.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void removeView(View view);

        /**
         * Receives the row, the file at position and the whole list, so the owner can run the
         * download itself.
         */
        void downloadView(View view, FileEntity fileEntity, List<FileEntity> fileList);
    }

    /**
     * No button responds until this is called. The look button and the row itself open the same
     * viewer.
     */
    public void setViewListener(final BaseActivity activity) {

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.removeView(FileShowView.this);
                }
            }
        });
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position goes as a string, so position 2 is sent as "2", together with the
                // full list.
                IntentUtil.getInstance().putString("" + position).putSerializable((Serializable) fileList).goActivity(activity, FileScanActivity.class);
            }
        });
        rlFileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.getInstance().putString("" + position).putSerializable((Serializable) fileList).goActivity(activity, FileScanActivity.class);
            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reads the entry from the list at tap time, using the stored position.
                    listener.downloadView(FileShowView.this, fileList.get(position), fileList);
                }
            }
        });
    }

    /**
     * 网络文件
     *
     * @param fileList
     * @param position
     * @param type     0、2 普通文件删除    1 预览不要删除
     */
    public void setData(List<FileEntity> fileList, int position, int type) {
        // url and name come from the entry at position, which must be within the list's range.
        url = fileList.get(position).getFileUrl();
        name = fileList.get(position).getFileName();
        this.fileList = fileList;
        this.position = position;
        // The download button stays hidden in this mode.
        tvDownload.setVisibility(GONE);
        // type 1 hides delete for preview, and 0 and 2 show it; any other value leaves delete as
        // it was. Images, judged from the URL, load through GlideHelper, and other files get the
        // generic attachment icon.
        switch (type) {
            case 1:
                tvDelete.setVisibility(GONE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
            case 2:
            case 0:
                tvDelete.setVisibility(VISIBLE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
        }
    }

    /**
     * 网络文件，可以下载
     *
     * @param fileList
     * @param position
     * @param type     0、2 普通文件删除    1 预览不要删除
     */
    public void setDataDownload(List<FileEntity> fileList, int position, int type) {
        url = fileList.get(position).getFileUrl();
        name = fileList.get(position).getFileName();
        this.fileList = fileList;
        this.position = position;

        // Same as setData except that the download button is shown, so a tap can reach
        // downloadView.
        tvDownload.setVisibility(VISIBLE);
        switch (type) {
            case 1:
                tvDelete.setVisibility(GONE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
            case 2:
            case 0:
                tvDelete.setVisibility(VISIBLE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
        }
    }

    /**
     * 网络文件
     *
     * @param url
     * @param type 0、2 普通文件删除    1 预览不要删除
     */
    public void setOneData(String name, String url, int type) {
        // Wraps the single name and url in a new one-element list at position 0, so the viewer and
        // download taps work as they do for list data. The entry is filled through setName and
        // setUrl.
        FileEntity fileEntity = new FileEntity();
        fileEntity.setName(name);
        fileEntity.setUrl(url);
        fileList = new ArrayList<>();
        fileList.add(fileEntity);
        this.url = url;
        this.name = name;
        this.position = 0;
        tvDownload.setVisibility(GONE);
        switch (type) {
            case 1:
                tvDelete.setVisibility(GONE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
            case 2:
            case 0:
                tvDelete.setVisibility(VISIBLE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
        }
    }

    /**
     * 付款采购单，设置查看的按钮显示
     */
    public void setBtnLiulanShow(){
        // Only shows the browse button; no tap handler is attached to it.
        tvLiulan.setVisibility(VISIBLE);
    }

    /**
     * 付款采购单设置数据
     *
     * @param fileList
     * @param position
     * @param type     0、2 普通文件删除    1 预览不要删除
     */
    public void setPaymentPurchaseContractData(List<FileEntity> fileList, int position, int type) {
        // Hides the icon and shows the browse button. The rest matches setData, including the
        // hidden download button and the same type rule for delete.
        ivIcon.setVisibility(GONE);
        tvLiulan.setVisibility(VISIBLE);
        url = fileList.get(position).getFileUrl();
        name = fileList.get(position).getFileName();
        this.fileList = fileList;
        this.position = position;
        tvDownload.setVisibility(GONE);
        switch (type) {
            case 1:
                tvDelete.setVisibility(GONE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
            case 2:
            case 0:
                tvDelete.setVisibility(VISIBLE);
                if (AppHelper.isImage(url)) {
                    GlideHelper.loadImageAllUrl(context, url, ivIcon);
                    tvName.setText(name);
                } else {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fujian_file);
                    tvName.setText(name);
                }
                break;
        }
    }
}
