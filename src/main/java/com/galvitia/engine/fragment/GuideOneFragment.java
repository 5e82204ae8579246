/*
 * Builds one guide page from its own layout, sets its image in code and, on the button tap, sends
 * the host to MainActivity through IntentUtil.goActivityKill. The host comes from setActivity when
 * that was called, or else from getActivity(). Butter Knife binds the click in onCreateView and
 * unbinds in onDestroyView, so the handler is attached only while the view exists.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;

/**
 * 引导页第一页：图片 start1，"跳过"按钮直接进入首页
 */
public class GuideOneFragment extends Fragment {

    /**
     * Key that newInstance stores the name under in the arguments Bundle, which is kept when the
     * fragment is recreated.
     */
    private static final String ARGUMENT_NAME = "name";

    /**
     * Set only through setActivity and not restored after the system recreates the fragment, which
     * is why onClick falls back to getActivity().
     */
    private BaseActivity activity;
    private Unbinder unbinder;

    public static GuideOneFragment newInstance(String name) {
        GuideOneFragment fragment = new GuideOneFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The guide screen that hosts this page; the skip button closes it on the way to MainActivity.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_one, container, false);
        ImageView ivGuide = view.findViewById(R.id.iv_guide);
        ivGuide.setImageResource(R.mipmap.start1);
        // Binding after inflation attaches the button_tiaoguo click to this view; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 跳过：same as GuideActivity.goActivity, MainActivity opens and the guide leaves the stack.
     */
    @OnClick(R.id.button_tiaoguo)
    public void onClick() {
        // Prefers the stored host; otherwise casts the attached activity, which throws
        // ClassCastException if it is not a BaseActivity and gives null when the fragment is
        // detached.
        BaseActivity host = activity != null ? activity : (BaseActivity) getActivity();
        // With no stored host and no attached activity, the tap does nothing.
        if (host != null) {
            IntentUtil.getInstance().goActivityKill(host, MainActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking and then clearing unbinder keeps a repeated call from unbinding twice, which
        // Butter Knife rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
