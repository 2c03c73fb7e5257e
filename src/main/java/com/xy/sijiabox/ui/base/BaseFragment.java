/*
 * Base for the app's fragments. onCreateView inflates the layout from getContentViewResId, binds
 * its views with ButterKnife, creates an ApiImpl, then calls initView, initEvents and initData in
 * that order. The final lifecycle overrides forward to the initResume and onFragmentDestroyView
 * hooks. mActivity is set on attach and cleared on detach, and the bindings are released in
 * onDestroy.
 */
package com.xy.sijiabox.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tools.weight.MyLinearLayoutManager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.net.impl.ApiImpl;

public abstract class BaseFragment extends Fragment implements InitListener {
    protected final String TAG = BaseFragment.class.getSimpleName();

    protected View mContentView;

    private Unbinder mUnBinder;
    public BaseActivity mActivity;
    public ApiImpl mApiImpl;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to BaseActivity, so a fragment attached to any other activity throws
        // ClassCastException here.
        this.mActivity = (BaseActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.mContentView = inflater.inflate(this.getContentViewResId(), container, false);
        this.mUnBinder = ButterKnife.bind(this, this.mContentView);
        mApiImpl = new ApiImpl();
        // initView
        this.initView();
        // initEvents
        this.initEvents();
        // initData
        this.initData(savedInstanceState);
        return this.mContentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        initResume();

    }

    @Override
    public final void onDestroyView() {
        onFragmentDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bindings are released here rather than in onDestroyView, so bound view fields stay
        // set until the fragment itself is destroyed.
        mUnBinder.unbind();
        this.mContentView = null;
    }

    @Override
    public void onDetach() {
        this.mActivity = null;
        super.onDetach();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initResume() {
    }

    protected void onFragmentDestroyView() {
    }

    /**
     * Same list setup as BaseActivity's method: a vertical layout, style 22 for refresh and
     * load-more, and empty footer hints.
     */
    protected void setRecyclerBasicParam(BaseActivity context, LRecyclerView recyclerView) {
        MyLinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.mipmap.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.f9, R.color.f9, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.f9, R.color.f9, android.R.color.white);
        recyclerView.setFooterViewHint("", "", "");

    }

}
