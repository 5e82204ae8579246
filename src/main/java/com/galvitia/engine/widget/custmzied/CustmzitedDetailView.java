/*
 * Loads the image at a FileEntity's URL with Glide as a bitmap and shows it in one ImageView,
 * resizing that ImageView to a fixed width while keeping the bitmap's aspect ratio. Each
 * constructor inflates the layout into this view and binds ivDetail. That binding must be done
 * before setData is called, because setData's Glide callback sets both the layout params and the
 * bitmap on ivDetail.
 */
package com.galvitia.engine.widget.custmzied;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.widget.fooatbutton.UiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class CustmzitedDetailView extends LinearLayout {
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    private Context context;

    public CustmzitedDetailView(Context context) {
        super(context);
        this.init(context);
    }

    public CustmzitedDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public CustmzitedDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context c) {
        this.context = c;
        // Inflating with this as the root attaches the layout and returns this view, so
        // ButterKnife.bind fills ivDetail on this instance through
        // CustmzitedDetailView_ViewBinding.
        View view = LayoutInflater.from(c).inflate(R.layout.layout_customized_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }


    public void setData(FileEntity detailData) {
        // SIZE_ORIGINAL decodes the bitmap at its full source size, so h and w below are its real
        // pixel dimensions. PREFER_RGB_565 asks for two bytes per pixel instead of four.
        final RequestOptions options = new RequestOptions()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565)
                .fallback(R.mipmap.mk_default)
                .fitCenter()
                .error(R.mipmap.mk_default);
        Glide.with(context)
                .asBitmap()
                .load(detailData.getUrl())
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int h = resource.getHeight();
                        int w = resource.getWidth();
                        // scale the image to the screen width minus margins, keeping its aspect ratio
                        LinearLayout.LayoutParams plp = (LayoutParams) ivDetail.getLayoutParams();
                        plp.width = UiUtils.getWidth(context) - 14 * 2;
                        // The height keeps the ratio using integer arithmetic. If getWidth returns
                        // 1080, plp.width is 1052, and a 600x400 bitmap gives 1052*400/600 = 701.
                        plp.height = plp.width * h / w;
                        ivDetail.setLayoutParams(plp);
                        ivDetail.setImageBitmap(resource);
                    }
                });

    }
}
