/*
 * Base class for the MVP fragments. onCreateView inflates the subclass layout, binds its views
 * with ButterKnife, and creates and attaches the presenter and MVP view. It then calls initViews
 * and initListeners. The presenter and view are created once per fragment instance, so after
 * onDestroyView detaches and unbinds, the next onCreateView reattaches the same presenter. The
 * class also holds the shared context and input method manager, and provides placeholder empty and
 * error views, activity launch helpers that pass a Bundle under the "bundle" key, keyboard hiding
 * on pause, and a progress dialog driven by messages to a ProgressDialogHandler.
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.ui.weight.ProgressCancelListener;
import com.xy.sijiabox.ui.weight.dialog.ProgressDialogHandler;

/**
 * MVP架构Fragment基类
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {
    /**
     * Created by createView only while still null, so it lives as long as the fragment instance
     * rather than one view.
     */
    public V view;
    public P mPresenter;
    /**
     * Assigned in onCreateView and released in onDestroyView; it stays null until the first view
     * is created.
     */
    private Unbinder unbinder;
    public InputMethodManager inputMethodManager;

    /**
     * The host activity captured in onCreateView; it is null before then, so the launch and dialog
     * helpers need a created view.
     */
    public Context mContext;
    /**
     * Both are inflated with no parent on every onCreateView, so neither shows until it is added
     * to a layout.
     */
    public View mErrorView;
    public View mNoDataView;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initViews runs, so subclasses can use their bound fields there.
        unbinder = ButterKnife.bind(this, v);
        mContext = getActivity();
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);


        // The null checks keep an existing presenter and view across view recreation instead of
        // building new ones.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        // Attaching only when both exist lets a subclass return null from either factory and skip
        // the MVP wiring.
        if (mPresenter != null && view != null)
            mPresenter.attachView(view);
        mNoDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        mErrorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, null);
        // These run last, after binding, the context and the presenter attach are all in place.
        initViews();
        initListeners();
        return v;
    }

    protected ImmersionBar mImmersionBar;

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Applies the bar with keyboard handling enabled and KitKat navigation bar tinting turned
        // off.
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    protected void initImmersionBar2() {
        // Only creates the builder without calling init, so nothing is applied until the caller
        // configures mImmersionBar and calls init.
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open keyboard whenever the fragment leaves the foreground.
        hideSoftKeyBoard();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached but kept, and onCreateView attaches it again for the next
        // view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Fragment跳转是否返回数据
     */

    public void startActivity(Class<?> tarActivity) {
        startActivity(new Intent(mContext, tarActivity));
    }

    public void startActivityForResult(Class<?> tarActivity, int requestCode) {
        startActivityForResult(new Intent(mContext, tarActivity), requestCode);
    }

    public void startActivity(Class<?> tarActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, tarActivity);
        // A null bundle adds no extra, so the target finds nothing under "bundle".
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> tarActivity, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, tarActivity);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getActivity().getCurrentFocus();
        // The manager is fetched again if it was never set.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // With no focused view there is no window token, so nothing is hidden.
        if (localView != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private ProgressDialogHandler mProgressDialogHandler;

    /**
     * 初始化ProgressDialog
     *
     * @param mProgressCancelListener 取消监听回调
     * @param cancelable              是否支持取消
     * @param message                 提示语
     */
    public void initProgressDialog(ProgressCancelListener mProgressCancelListener, boolean cancelable, String message) {
        // Each call replaces the handler. It must run before showProgressDialog, or show does
        // nothing.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, mProgressCancelListener, cancelable, message);
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 消息1：显示
            mProgressDialogHandler.obtainMessage(1)
                    .sendToTarget();
        }
    }

    /**
     * 取消ProgressDialog
     */
    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 消息2：取消
            mProgressDialogHandler.obtainMessage(2)
                    .sendToTarget();
            // The handler is dropped after dismissing, so a later show needs a new
            // initProgressDialog and a second dismiss does nothing.
            mProgressDialogHandler = null;
        }
    }

    /**
     * description 布局Id
     *
     * @return 布局Id
     */
    public abstract int getLayoutId();

    /**
     * description presenter
     *
     * @return presenter
     */
    public abstract P createPresenter();

    /**
     * description view
     *
     * @return view
     */
    public abstract V createView();

    /**
     * description 初始化views
     */
    public abstract void initViews();

    /**
     * Called right after initViews, so listeners can be set on views prepared there.
     */
    public abstract void initListeners();


}
