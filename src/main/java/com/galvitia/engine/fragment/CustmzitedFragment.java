/*
 * Shows one commodity's detail page. The commodity id given to newInstance is read back in
 * onCreate, and initData asks the presenter to fetch it. The presenter answers through
 * recordDetail3, which turns the semicolon-separated image string into one CustmzitedDetailView
 * per image inside llContent and fills in the name and try-out labels. The fragment implements the
 * shared CustMizedView callbacks, but only recordDetail3 does any work here.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CustMizedPresenter;
import com.galvitia.engine.view.CustMizedView;
import com.galvitia.engine.widget.custmzied.CustmzitedDetailView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CustmzitedFragment extends BaseFragment<CustMizedPresenter> implements CustMizedView {


    /**
     * Bundle key for the commodity id; onCreate reads the same "bean" literal, so both must change
     * together.
     */
    private static final String ARGUMENT_LIST = "bean";

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_develop_name)
    TextView tvDevelopName;
    @BindView(R.id.tv_try_time)
    TextView tvTryTime;

    /**
     * FileEntity wrappers built from the split image string; recordDetail3 appends to this list
     * and then renders every entry it holds.
     */
    private ArrayList<FileEntity> imgUrl = new ArrayList<>();
    /**
     * Commodity id from the arguments; when StringUtil.isEmpty reports it empty, initData sends no
     * request.
     */
    private String detailId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment is created through newInstance, so the arguments exist and
        // carry the id under "bean".
        detailId = getArguments().getString("bean");
    }

    /**
     * Storing the id in the arguments Bundle lets it survive the system re-creating the fragment,
     * unlike a constructor parameter.
     */
    public static CustmzitedFragment newInstance(String commodityId) {
        CustmzitedFragment fragment = new CustmzitedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_LIST, commodityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // The response comes back asynchronously through recordDetail3; the request is issued
        // before super.initData runs.
        if (!StringUtil.isEmpty(detailId))
            mPresenter.recordCommodity(detailId);
        super.initData();
    }

    /**
     * 获取适配器
     */
    public QuickAdapter getAdapter() {
        // Binds one FileEntity image per row with Glide. A null URL shows mk_default through
        // fallback, and a failed load shows it through error.
        return new QuickAdapter<FileEntity, QuickHolder>(R.layout.layout_customized_detail) {

            @Override
            protected void bindViewHolder(QuickHolder helper, FileEntity item, int postion) {
                ImageView imageView = helper.getView(R.id.iv_detail);

                RequestOptions requestOptions = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default)
                        ;

                String imageUrl=item.getUrl();
                Glide.with(activity).load(imageUrl)
                        .apply(requestOptions)
                        .into(imageView);

            }

            @Override
            protected void onItemClick(FileEntity item, int postion) {
            }
        };
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_custed;
    }

    @Override
    public void initView() {

    }

    @Override
    protected CustMizedPresenter createPresenter() {
        return new CustMizedPresenter(activity, this);
    }

    @Override
    public void recordDetail(CustomizedtBean bean) {

    }

    @Override
    public void recordDetail2(Ticketing bean) {

    }

    @Override
    public void recordDetail3(DeilBean bean) {
        // Example: "a.png;b.png" gives two entries, and "a.png;" gives one because split drops
        // trailing empty strings; an empty string gives one entry with an empty URL.
        String[] pics = bean.getCommodty().getImageUrl().split(";");
        for (int i = 0; i < pics.length; i++) {
            FileEntity image = new FileEntity();
            image.setUrl(pics[i]);

            imgUrl.add(image);
        }
        // Clearing the container first stops a repeated callback from stacking views on top of the
        // old ones. Each entry in imgUrl then gets its own detail view, in list order.
        llContent.removeAllViews();
        for (int i = 0; i < imgUrl.size(); i++) {

            CustmzitedDetailView custmzitedDetailView = new CustmzitedDetailView(activity);

            custmzitedDetailView.setData(imgUrl.get(i));
            llContent.addView(custmzitedDetailView);
        }
        // The try-out value gets a 天 (days) suffix, so a try-out text of "7" is shown as "7天".
        tvTryTime.setText(String.format("%s天", StringUtil.textString(bean.getCommodty().getTryOut())));
        tvDevelopName.setText(StringUtil.textString(bean.getCommodty().getName()));
    }

    @Override
    public void recordDetail4(USEBean bean) {

    }

    @Override
    public void recordDetail5(BaseResult result) {

    }

    @Override
    public void recordDetail6(USEBean bean) {

    }

    @Override
    public void recordDetail7(List<CommentBean> list) {

    }

    @Override
    public void recordDetail8(List<DeilBean.Vo> dataList) {

    }

    @Override
    public void recordDetail9(DeilBean.Vo currentVipData) {

    }
}
