/*
 * Shows one commodity passed in the intent under the key "commodity" and lets the user rate it
 * with stars and write up to 1000 characters. The rating listener keeps the latest value in
 * starNum. The top-right submit button packs the text, the star value, the logged-in user id and
 * the commodity id into a CommentBean and hands it to CustMizedPresenter.comment. The presenter's
 * answer arrives through recordDetail2; the other CustMizedView callbacks do nothing here.
 */
package com.galvitia.engine.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.presenter.CustMizedPresenter;
import com.galvitia.engine.view.CustMizedView;
import com.galvitia.engine.view.RoundImageView;
import com.galvitia.engine.widget.ratingbar.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommentInformationActivity extends BaseTopBarActivity<CustMizedPresenter> implements CustMizedView {

    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.star)
    RatingBar star;

    /**
     * Commodity detail read from the intent in initView; the submit handler reads its commodity
     * id, so it must be non-null before the button is set up.
     */
    DeilBean detail;

    /**
     * Latest rating from the star bar; stays 0 if the user never touches the stars, so a comment
     * sent without rating carries a star value built from 0.0.
     */
    float starNum = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_comment_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("评价信息");

        detail = (DeilBean) IntentUtil.getInstance().getSerializableExtra("commodity", this);
        // Without the intent data nothing else is set up: no image, texts, rating listener or
        // submit button, so the user can only go back.
        if (null == detail) {
            toastError("数据错误，请返回重试！");
            return;
        }

        EditTextUtil.setEditTextLengthLimit(et_content, 1000);

        RequestOptions options = new RequestOptions()
                .fallback(R.mipmap.mk_default)
                .error(R.mipmap.mk_default);
        String url = detail.getCommodty().getUrl();
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(ivIcon);

        title.setText(detail.getCommodty().getCommodityName());
        tvContent.setText(detail.getCommodty().getDes());

        star.setClickable(true);
        star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                starNum = ratingCount;
            }
        });

        setTopRightButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentBean commentBean = new CommentBean();
                commentBean.setComment(et_content.getText().toString());
                commentBean.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                commentBean.setCommodityId(detail.getCommodty().getId());
                // starNum is a float, so it is turned into text first, e.g. a rating of 4 becomes
                // "4.0", and the converted result is then made a string again for the bean.
                commentBean.setStar("" + StringUtil.str2Int("" + starNum));

                mPresenter.comment(commentBean);

            }
        });
    }

    @Override
    protected CustMizedPresenter createPresenter() {
        return new CustMizedPresenter(this, this);
    }

    @Override
    public void recordDetail(CustomizedtBean response) {

    }

    @Override
    public void recordDetail2(Ticketing response) {

        Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();


        // The server message is shown whether or not the comment succeeded; only a true data flag
        // closes the screen, otherwise the user stays and can resubmit.
        if (response.getData()) {

            finish();


        }
    }

    @Override
    public void recordDetail3(DeilBean response) {

    }

    @Override
    public void recordDetail4(USEBean response) {

    }

    @Override
    public void recordDetail5(BaseResult response) {

    }

    @Override
    public void recordDetail6(USEBean response) {

    }

    @Override
    public void recordDetail7(List<CommentBean> commentBeanList) {

    }

    @Override
    public void recordDetail8(List<DeilBean.Vo> orderData) {

    }

    @Override
    public void recordDetail9(DeilBean.Vo currentVipData) {

    }

}
