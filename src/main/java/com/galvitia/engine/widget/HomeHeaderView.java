/*
 * Builds the home screen header: a project label that opens ProjectChooseActivity, an image
 * banner, and a message strip. Construction inflates the layout and shows the saved project name.
 * The owner then passes banner entries to initBanner and messages to initMsg; each hides its part
 * when given null or an empty list. initMsg reports an invitation message that carries a company
 * id to the JoinLisenter, so setLisenter must be called before initMsg for that callback to fire.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.activity.manage.project.ProjectChooseActivity;
import com.galvitia.engine.activity.msg.MsgDetailActivity;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends LinearLayout {

    Context context;
    HomeMsgView msgView;
    TextView tvProject, tvProjectName;
    Banner banner;
    /**
     * Optional; initMsg skips the join callback when it is null.
     */
    JoinLisenter lisenter;

    public HomeHeaderView(Context context) {
        super(context);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Called by every constructor. It returns the inflated view, which is this header, since
     * inflate was given this as root.
     */
    public View init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_header, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        msgView = view.findViewById(R.id.view_msg);
        banner = view.findViewById(R.id.banner);
        tvProject = view.findViewById(R.id.tv_project);
        tvProjectName = view.findViewById(R.id.tv_home_header_name);

        // Shows the last saved project name, if any, before the user picks another.
        setProjectName();
        tvProject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().goActivity(context, ProjectChooseActivity.class);
            }
        });
        return view;
    }

    public void initBanner(final List<BannerData> bannerList) {
        if (bannerList == null || bannerList.size() == 0) {
            banner.setVisibility(GONE);
            return;
        }
        banner.setVisibility(VISIBLE);
        // Only each entry's value reaches the adapter, as an image URL. The list keeps
        // bannerList's order, so a click position indexes straight back into bannerList.
        List<String> datas = new ArrayList<>();
        for (BannerData data : bannerList) {
            datas.add(data.getValue());
        }
        banner.setAdapter(new BannerImageAdapter<String>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each image is loaded with Glide and clipped to rounded corners of radius 30
                // pixels.
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(null)
                .setIndicator(new CircleIndicator(context));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Taps do nothing for an entry with an empty url; otherwise the url and the
                // entry's name are passed to WebViewActivity.
                BannerData bannerData = bannerList.get(position);
                if (!StringUtil.isEmpty(bannerData.getUrl())) {
                    IntentUtil.getInstance()
                            .putString(bannerData.getUrl())
                            .putString(Config.IntentKey.NAME, bannerData.getName())
                            .goActivity(context, WebViewActivity.class);
                }
            }
        });
    }

    public void initMsg(List<MsgDetailData> list) {
        // Ends up as the last message whose type equals yaoqing ignoring case, because later
        // matches overwrite earlier ones.
        MsgDetailData joinBean = null;
        if (list == null || list.size() == 0) {
            msgView.setVisibility(GONE);
            return;
        }
        msgView.setVisibility(VISIBLE);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // A fresh row is inflated for each message without a parent, then filled with its
            // content and creation time.
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_view, null);
            MsgDetailData bean = list.get(i);
            if ("yaoqing".equalsIgnoreCase(bean.getType())) {
                joinBean = bean;
            }
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getContent());
            ((TextView) view.findViewById(R.id.tv_clock_in)).setText(bean.getCreatedTime());
            views.add(view);
            // The handler captures this iteration's bean, so each row opens MsgDetailActivity with
            // its own message.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.getInstance()
                            .putSerializable(bean)
                            .goActivity(context, MsgDetailActivity.class);
                }
            });
        }
        // The rows go to HomeMsgView in the same order as the list.
        msgView.setViews(views);
        //判断有没有被邀请的公司消息提示
        if (joinBean != null && !TextUtils.isEmpty(joinBean.getCompanyId())) {
            if (lisenter != null) {
                lisenter.joinData(joinBean);
            }
        }
    }

    /**
     * GONE removes the label from layout, so it takes no space when hidden.
     */
    public void setProjectChooseShow(boolean isShow) {
        tvProject.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * The project is stored under the saved account name followed by "project". When nothing is
     * stored, the label keeps its current text.
     */
    public void setProjectName() {
        String account = (String) SPUtil.getParam("user_acount", "");
        ProjectItemData bean = (ProjectItemData) SPUtil.getBaseBean(account + "project", ProjectItemData.class);
        if (bean != null) {
            tvProjectName.setText(StringUtil.textString(bean.getName()));
        }
    }

    public void setLisenter(JoinLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public interface JoinLisenter {
        void joinData(MsgDetailData bean);
    }
}
