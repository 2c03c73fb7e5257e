package com.xy.sijiabox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.activity.GridWebActivity;
import com.xy.sijiabox.ui.weight.MyStatusBarUtil;

/**
 * The grid-life tab (格子人生): the grid H5 app full screen, under a spacer as tall as the status
 * bar. The page gets the user from, and opens grid detail sheets through, the same "android"
 * bridge as GridWebActivity. The back button steps back through the page history.
 */
public class GridFragment extends Fragment {
    WebView webView;
    ImageView backImage;
    View viewStatusHeight;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
        ViewGroup.LayoutParams params = viewStatusHeight.getLayoutParams();
        params.height = MyStatusBarUtil.getStatusBarHeight(getActivity());
        viewStatusHeight.setLayoutParams(params);
        backImage.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        GridWebActivity.initWebView(getActivity(), webView);
        webView.loadUrl(GridWebActivity.pageUrl(null));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
