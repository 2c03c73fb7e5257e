/*
 * Grid tab that stacks two child fragments in a ViewDragLayout under a search box with a drop-down
 * of suggestions. onCreateView sets a transparent status bar with dark text, builds the views and
 * registers with EventBus once. The bar style is applied again whenever the fragment becomes
 * visible through onHiddenChanged or setUserVisibleHint. Tapping the search button posts the
 * trimmed text through EasyHttp, and the returned area names refill mSearchList, which BSearchEdit
 * shows as its drop-down. A tapped entry is only shown as a toast, request failures arrive in
 * onFail as a toast, and onDestroy unregisters from EventBus.
 */
package com.xy.sijiabox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bryant.editlibrary.BSearchEdit;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BrotherTopSearchListApi;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.ui.weight.ViewDragLayout;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrotherFragment extends Fragment implements OnHttpListener {
    TextView mTvTopSearch;
    EditText mEtSearchWg;

    ViewDragLayout draglayout;
    BrotherTopFragment mBroTopFragment;
    BrotherBottomFragment mBroBottomFragment;

    BSearchEdit bSearchEdit;//搜索框
    /**
     * Handed to BSearchEdit once in initWeight and then cleared and refilled in place, never
     * replaced.
     */
    private ArrayList<String> mSearchList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brother_fragment_layout, null);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
        initWeight(view);
        // The guard avoids the exception EventBus throws on a second register when the view is
        // created again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can be called before the fragment is attached, when there is no
            // activity to style.
            if (getActivity() != null) {

                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
        }
    }

    private void initWeight(@NonNull View view) {
        mEtSearchWg = view.findViewById(R.id.et_search_wg);
        mTvTopSearch = view.findViewById(R.id.tv_top_search);
        draglayout = view.findViewById(R.id.draglayout);
        initMoreContext();
        bSearchEdit = new BSearchEdit(getActivity(), mEtSearchWg, 500);
        bSearchEdit.build();
        // mSearchList is filled by the search button (tv_top_search) from ft/GridInfo/address/tip.
        bSearchEdit.setSearchList(mSearchList);
        bSearchEdit.setTextClickListener(new BSearchEdit.TextClickListener() {
            @Override
            public void onTextClick(int position, String value) {
                ToastUtil.showShortToast(value);

            }
        });
        mTvTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are trimmed, so "  abc " is searched as "abc".
                searchTip(mEtSearchWg.getText().toString().trim());
            }
        });
    }

    // The grids whose name or address holds the typed text become the drop-down's entries; the
    // text is set again so that the drop-down shows the new list.
    private void searchTip(String address) {
        EasyHttp.post(this).api(new BrotherTopSearchListApi().setAddress(address))
                .request(new HttpCallback<HttpData<List<SelectCityEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<SelectCityEntity>> data) {
                        // A code other than 200 or a missing list only shows the server message
                        // and leaves the previous suggestions in place.
                        if (data.getCode() != 200 || data.getData() == null) {
                            ToastUtil.showShortToast(data.getMessage());
                            return;
                        }
                        mSearchList.clear();
                        for (SelectCityEntity tip : data.getData()) {
                            mSearchList.add(tip.getAoiName());
                        }
                        mEtSearchWg.setText(address);
                        // Puts the cursor at the end of the text that was set again.
                        mEtSearchWg.setSelection(address.length());
                    }
                });
    }


    //初始化更多内容
    private void initMoreContext() {
        // New child instances are created on every onCreateView and held for the current view.
        mBroTopFragment = new BrotherTopFragment();
        mBroBottomFragment = new BrotherBottomFragment();
        // Puts new child fragments into R.id.first and R.id.second each time the view is created,
        // replacing any restored ones. Both containers must exist in brother_fragment_layout.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.first, mBroTopFragment)
                .replace(R.id.second, mBroBottomFragment)
                .commit();
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView. EventBus rejects classes with no @Subscribe
        // method, so the empty onEventMainThread must stay.
        EventBus.getDefault().unregister(this);
    }

    //主线程更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity eventMessageEntity) {
    }
}
