/*
 * Abstract base for the app's screens that fixes their startup order and shares helpers with
 * subclasses. onCreate registers the activity with ActivityCollector, sets the layout from
 * getLayoutId(), binds ButterKnife views, applies ImmersionBar, creates and attaches the
 * presenter/view pair, and then calls initViews, initListeners and initData in that order.
 * onDestroy undoes the registration and detaches the presenter. Every start of another activity
 * passes through the overridden startActivityForResult, where startActivitySelfCheck drops quick
 * repeat jumps to the same target. A ProgressDialogHandler made by initProgressDialog is driven by
 * show and dismiss messages and is dropped after dismissal.
 */
package com.xy.sijiabox.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.ui.weight.ProgressCancelListener;
import com.xy.sijiabox.ui.weight.dialog.ProgressDialogHandler;

/**
 * V is the view type that the presenter P accepts in attachView, so createView() must return a
 * view that this presenter can attach.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    public View mNoDataView;
    public View mErrorView;
    public P mPresenter;

    public P getPresenter() {
        return mPresenter;
    }

    public V mView;

    public abstract P createPresenter();

    public abstract V createView();

    /*
     获取布局id
     */
    public abstract int getLayoutId();

    /*
    初始化view
     */
    public abstract void initViews();

    /*
    绑定监听
     */
    public abstract void initListeners();

    /*
     数据初始化操作
     */
    public abstract void initData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        ActivityCollector.addActivity(this, this.getClass());
        // If a launcher MAIN intent opens this activity while its task already holds other
        // activities, it finishes at once so the existing stack is shown and no second copy is
        // built. It returns before any setup, but it has already been added to ActivityCollector,
        // and onDestroy removes it again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(getLayoutId());
        inputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        ButterKnife.bind(this);

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // A presenter or view assigned by a subclass before super.onCreate is kept; the factory
        // methods are called only for fields that are still null.
        if (mPresenter == null)
            mPresenter = createPresenter();
        if (mView == null)
            mView = createView();

        // attachView runs only when both parts exist, so a screen whose createPresenter() returns
        // null simply has no presenter.
        if (mPresenter != null && mView != null)
            mPresenter.attachView(mView);

        // Both views are inflated with no parent, so subclasses can attach them to any container,
        // for example as an adapter's empty or error view.
        mNoDataView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mErrorView = LayoutInflater.from(this).inflate(R.layout.error_view, null);
        // The three hooks run after binding and presenter attachment, so subclasses can use bound
        // views and mPresenter in all of them.
        initViews();
        initListeners();
        initData();
    }

    /**
     * Subclasses override this to return false when they skip the ImmersionBar setup, which leaves
     * mImmersionBar null.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish(), while the window and its focused view still
        // exist. If nothing has focus, the call does nothing.
        hideSoftKeyBoard();
    }

    public InputMethodManager inputMethodManager;

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if ((localView != null) && (inputMethodManager != null))
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 2);
    }

    public void finishActivity(AppCompatActivity activity, String key) {

    }


    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }


    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }


    /**
     * The bundle travels as a nested extra under the key "bundle", so the target must read it with
     * getBundleExtra("bundle"). A null bundle adds no extra at all.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }


    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    private String mActivityJumpTag;
    private long mActivityJumpTime;

    /**
     * Activity's startActivity calls also route here with request code -1, so the double-jump
     * check covers every start helper in this class.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }


    /**
     * Intents with neither a component nor an action always pass. For a same-class jump at uptime
     * 1000 and again at 1300, the check is 1000 < 800, which is false, so the second jump is
     * blocked.
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        String tag;
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }
        // 同一目标在500毫秒内重复跳转时拦截
        boolean result = !tag.equals(mActivityJumpTag) || mActivityJumpTime < (SystemClock.uptimeMillis() - 500);
        // The tag and time are stored even when a jump is blocked. Taps at 1000, 1300 and 1700 are
        // therefore all blocked after the first, because each one is compared with the tap just
        // before it.
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private ProgressDialogHandler mProgressDialogHandler;


    public void initProgressDialog(ProgressCancelListener progressCancelListener, boolean canceledOnTouchOutside, String msg) {
        mProgressDialogHandler = new ProgressDialogHandler(mContext, progressCancelListener, canceledOnTouchOutside, msg);
    }


    /**
     * This only posts to the handler, so it does nothing until initProgressDialog has been called.
     */
    public void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }


    /**
     * The handler is cleared after dismissal, so a later show needs a fresh initProgressDialog
     * call first.
     */
    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            mProgressDialogHandler = null;
        }
    }
}
