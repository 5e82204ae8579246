/*
 * Shows a long promotional image with one bottom button whose action depends on the logged-in
 * user's VIP type. initView decodes the image, reads the VIP type and sets tag. onViewClicked
 * later reads tag to choose between asking VipPresenter for the grant and going to MainActivity.
 * The back key is consumed, so this screen offers only the button as a way forward. The
 * getAccounts callback required by VipView is left empty here.
 */
package com.galvitia.engine.activity.vip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.model.data.PublicAccountsData;
import com.galvitia.engine.presenter.VipPresenter;
import com.galvitia.engine.view.VipView;
import com.galvitia.engine.widget.LongImageView;

/**
 * 立即领取界面
 */
public class ImmediateClaimActivity extends BaseNoTopBarActivity<VipPresenter> implements VipView{

    @BindView(R.id.longiv)
    LongImageView longiv;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_immediate_claim;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        // The whole drawable is decoded into one Bitmap before being handed to the long image
        // view.
        Bitmap longbitmap = BitmapFactory.decodeResource(
                getResources(), R.mipmap.img_long);
        longiv.setBitmap(longbitmap);

        /** 如果已开通，按钮变为  进入仝友知工程 */
        String type  = MyApplication.getApplication().getLoginInfo().getVipType();
        // Only the exact string "2" counts as already opened; a null, empty or other type falls to
        // tag 0 and the claim label.
        if(!StringUtil.isEmpty(type) && type.equals("2")){
            tag = 1;
            btnBottom.setText("进入仝友知工程");
        }else{
            tag = 0;
            btnBottom.setText("立即领取权益");
        }




    }

    @Override
    public void getAccounts(PublicAccountsData data) {

    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter(this,this);
    }
    /**
     * 0 means the click asks the presenter for the grant, 1 means it opens the main screen;
     * initView always sets one of these before a click can arrive.
     */
    int tag = 0;//0 立即开通   1 进入仝友知工程
    @OnClick({R.id.btn_bottom})
    public void onViewClicked() {
        // The flag is saved before the switch, so it is stored on both paths.
        SPUtil.saveParam("IsToasted",true);
        switch (tag){
            case 0:
                // What happens after the request is decided by VipPresenter, not by this activity.
                mPresenter.getForever();
                break;
            case 1:
                IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the back press, so super never gets to close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
