/*
 * Base for the app's activities. onCreate runs a fixed sequence: initContentViewBefore, internal
 * setup, setContentView with the subclass's layout id, then initView, initEvents and initData.
 * Setup stores the activity, creates an ApiImpl and registers any handlers from genEventHandlers
 * with the default EventBus. onDestroy unregisters those handlers, closes the loading dialog,
 * calls onExit and finally releases the ButterKnife bindings. Subclasses also get toolbar setup
 * through initTitle and initToolbar, a reusable loading dialog, keyboard helpers, LRecyclerView
 * setup, and a permission request that can send the user to system settings.
 */
package com.xy.sijiabox.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tools.imageloader.ImageLoader;
import com.tools.imageloader.glide.ImageConfigImpl;
import com.tools.utils.LoadingUtils;
import com.tools.utils.PermissionUtil;
import com.tools.weight.MyLinearLayoutManager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.net.impl.ApiImpl;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements InitListener {
    /**
     * Kept after registration so onDestroy unregisters exactly the instances that initBase
     * registered.
     */
    private EventHandler[] eventHandlers;

    protected BaseActivity mActivity;

    private Unbinder mUnBinder;
    private Dialog mLoadingDialog;
    /**
     * Paging values offered to subclasses: the page number starts at 1 and the page size is 10.
     * Nothing in this class changes them.
     */
    protected int mPageNum = 1;
    protected int mPageSize = 10;
    protected ApiImpl mApiImpl;


    /**
     * Order matters here. initBase runs before the layout, so mApiImpl and the event handlers
     * exist during initView. Bound views exist only after setContentView, so initView, initEvents
     * and initData can use them, but initContentViewBefore cannot.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContentViewBefore
        initContentViewBefore();
        // init
        initBase();
        // setContentView
        setContentView(getContentViewResId());
        // initView
        initView();
        // initEvents
        initEvents();
        // initData
        initData(savedInstanceState);
    }

    /**
     * Final, so subclasses hook in through initResume, which runs after the framework's own
     * resume.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        initResume();
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            this.mUnBinder = ButterKnife.bind(this);
        }
    }

    /**
     * A null array from genEventHandlers means nothing is registered.
     */
    private void initBase() {
        this.mActivity = this;
        mApiImpl = new ApiImpl();
        eventHandlers = genEventHandlers();
        if (eventHandlers != null) {
            for (EventHandler eventHandler : eventHandlers) {
                EventBus.getDefault().register(eventHandler);
            }
        }
    }

    /**
     * Nullable because a layout may lack these views. initToolbar returns early when tool_bar is
     * missing, and mTitle is null-checked before use.
     */
    @Nullable
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @Nullable
    @BindView(R.id.tv_title)
    TextView mTitle;
    @Nullable
    @BindView(R.id.tv_title_right)
    public TextView mRightTitle;

    protected void initContentViewBefore() {
    }

    /**
     * Each initTitle overload calls initToolbar with menu -1, so no menu is inflated. All of them
     * except initTitle(int, int) use the back-arrow icon.
     */
    protected void initTitle(@StringRes int id) {
        initToolbar(getString(id), R.mipmap.ic_nav_back, -1);
    }

    protected void initTitle(String title) {
        initToolbar(title, R.mipmap.ic_nav_back, -1);
    }

    protected void initTitle(int id, int icon) {
        initToolbar(getString(id), icon, -1);
    }

    protected void initTitle(String title, String rightTitle) {
        initToolbar(title, R.mipmap.ic_nav_back, -1, rightTitle);
    }

    protected void initToolbar(String title, int icon,
                               int menu) {
        initToolbar(title, icon, menu, null);
    }

    /**
     * -1 works as "none" for both menu and icon: no menu is inflated and the navigation icon is
     * cleared. Callers that pass a rightTitle need tv_title_right in their layout, because
     * mRightTitle is written whenever rightTitle is non-null.
     */
    protected void initToolbar(String title, int icon,
                               int menu, String rightTitle) {
        if (mToolbar == null) return;
        setSupportActionBar(mToolbar);
        if (menu != -1) {
            mToolbar.inflateMenu(menu);
            // Every menu item tap is passed to onToolBarMenuItemClick.
            mToolbar.setOnMenuItemClickListener(item -> {
                onToolBarMenuItemClick(item);
                return true;
            });
        }
        // Turns off the action bar's own title and shows only custom views, so the visible title
        // is the text put into tv_title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        if (icon != -1) {
            mToolbar.setNavigationIcon(icon);
            // Tapping the navigation icon first hides the keyboard for that view, then calls
            // onNavBack, which by default finishes the activity.
            mToolbar.setNavigationOnClickListener(v -> {
                hideIMM(v);
                onNavBack();
            });
        } else {
            mToolbar.setNavigationIcon(null);
        }
        if (mTitle != null) {
            mTitle.setText(title);
        }

        if (rightTitle != null) {
            mRightTitle.setText(rightTitle);
        }
    }


    /**
     * Hides the keyboard using the given view's window token; a null view or a missing input
     * method service does nothing. hideKeyboard takes the same steps.
     */
    protected void hideIMM(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hides the keyboard for whichever view currently has focus. Nothing happens when no view is
     * focused or the input method is not active. HIDE_NOT_ALWAYS leaves the keyboard up if the
     * user opened it explicitly.
     */
    protected void hintKeyBoard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (manager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returning -1 means no options menu. onCreateOptionsMenu inflates any other returned id.
     */
    @MenuRes
    protected int setToolBarMenu() {
        return -1;
    }

    protected void onNavBack() {
        finish();
    }

    protected void onToolBarMenuItemClick(MenuItem item) {
    }


    protected void setText(TextView textView, int resId) {
        textView.setText(mActivity.getString(resId));
    }

    protected void setText(TextView textView, String strText) {
        // String.valueOf turns a null argument into the literal text "null", not an empty field.
        textView.setText(String.valueOf(strText));
    }

    protected void setEditText(EditText textView, int resId) {
        textView.setText(mActivity.getString(resId));
    }

    protected void setEditText(EditText textView, String strText) {
        textView.setText(String.valueOf(strText));
    }


    /**
     * Loads headUrl into imageView through the shared ImageLoader, using a Glide config that holds
     * only the view and the URL.
     */
    protected void setCircleImageByUrl(ImageView imageView, String headUrl) {
        ImageLoader.getInstance().loadImage(this, ImageConfigImpl
                .builder()
                .imageView(imageView)
                .url(headUrl)
                .build());
    }

    /**
     * Calls setVisibility only when the state actually differs.
     */
    protected void setViewOfVisibility(View view, int status) {
        if (view.getVisibility() != status)
            view.setVisibility(status);
    }

    /**
     * Gives the list a vertical MyLinearLayoutManager, refresh and load-more style 22, the refresh
     * arrow image, and matching header and footer colours. All three footer hints are empty
     * strings. BaseFragment has an identical method.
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

    /*************** 公共功能 ***********************/

    public void showLoading() {
        // A finishing activity gets no dialog. Otherwise one dialog is created on first use and
        // reused. Because touches outside and the back key cannot cancel it, dismissLoading must
        // be called to close it.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingUtils.getWaitingProgressDialogMatch(mActivity);
        }
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Keeps the dialog object after closing it, so the next showLoading reuses it.
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void hideKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Focus is requested before the input method is asked to show, since the keyboard attaches to
     * the focused view.
     */
    public void showKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm != null) {
                v.requestFocus();
                imm.showSoftInput(v, 0);
            }
        }
    }

    protected void requestCommonPermission(final BaseActivity mActivity,
                                           RxErrorHandler rxErrorHandler,
                                           PermissionUtil.SimpleRequestPermission callback,
                                           String... permissions) {
        // Asks through XXPermissions; the callback hears only when every permission is granted, and a
        // permanent refusal leads to the app's settings page.
        XXPermissions.with(mActivity).permission(permissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // A partial grant, where all is false, reaches neither the callback nor the
                // settings dialog.
                if (all && callback != null) {
                    callback.onRequestPermissionSuccess();
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // A denial that can still be asked again produces no response here.
                if (never) {
                    showDelDialog(mActivity);
                }
            }
        });
    }

    /**
     * Only the two buttons can close this dialog. The positive button opens this app's details
     * screen in system settings, using a package: URI built from the context's package name.
     */
    protected void showDelDialog(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.progress);
        builder.setTitle(R.string.sweet_tips);
        builder.setIcon(R.mipmap.default_icon);
        builder.setMessage(R.string.tips_open_permissions);
        builder.setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * setToolBarMenu is called twice, so it must return the same id on both calls.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (setToolBarMenu() != -1)
            getMenuInflater().inflate(setToolBarMenu(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every selected item, including the home button, goes to onToolBarMenuItemClick. The return
     * value still comes from the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onToolBarMenuItemClick(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is dismissed first so it is not left showing on a destroyed window. Handlers are
     * unregistered and onExit runs before the framework's destroy, and bindings are released last.
     */
    @Override
    protected final void onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (eventHandlers != null) {
            for (EventHandler eventHandler : eventHandlers) {
                EventBus.getDefault().unregister(eventHandler);
            }
        }
        onExit();
        super.onDestroy();
        if (mUnBinder != null)
            mUnBinder.unbind();
    }

    public void onExit() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initResume() {
    }

    /**
     * Called once, from initBase before the layout is set. Return handlers to register with the
     * default EventBus, or null for none.
     */
    public EventHandler[] genEventHandlers() {
        return null;
    }

    /**
     * Subclasses implement onEvent for one event type T. Instances come from genEventHandlers and
     * stay registered from onCreate until onDestroy.
     */
    public static abstract class EventHandler<T> {
        @Subscribe
        public abstract void onEvent(T event);
    }

}
