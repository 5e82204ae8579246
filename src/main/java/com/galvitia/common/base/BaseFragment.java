package com.galvitia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.toasty.Toasty;
import com.galvitia.engine.widget.NoDataView;

/**
 * Base of the fragments: inflates getLayoutView(), binds the views, creates the presenter, then
 * runs initView() and initData() in that order.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    /**
     * The hosting screen, set when the fragment is attached.
     */
    protected BaseActivity activity;

    protected P mPresenter;

    private Unbinder unbinder;

    /**
     * The view made the first time. The tab screens set their pager adapter again whenever a count
     * arrives (ProjectManageActivity, ProjectChooseActivity), which re-creates the pages' views: the
     * page keeps its view, its list and its data instead of loading again (that load would post the
     * count again, without end).
     */
    private View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        View view = inflater.inflate(getLayoutView(), container, false);
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutView();

    protected abstract P createPresenter();

    protected abstract void initView();

    /**
     * Loads the first data; runs right after initView.
     */
    protected void initData() {
    }

    public void toastError(String msg) {
        if (getContext() != null) {
            Toasty.error(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toastShow(String msg) {
        if (getContext() != null) {
            Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * See BaseActivity.controlView: empty first page shows the empty view, otherwise the list.
     */
    public void controlView(int size, int page, SwipeRefreshLayout swipeRefresh, NoDataView noDataView, ScrollListener listener) {
        if (activity != null) {
            activity.controlView(size, page, swipeRefresh, noDataView, listener);
        }
    }
}
