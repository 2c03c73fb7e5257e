/*
 * onCreateView sets up the three lists with empty adapters and starts the type and banner loads
 * once per view. onStart looks up the grid each time the panel starts again. Only a successful
 * lookup that carries an aoiId triggers the offer and station loads, which read the new mAoiId.
 * Each request's failure goes to the fragment's onFail, which toasts the exception message.
 * Work-type taps read mAoiId at tap time, so before a grid is found they pass "".
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.bumptech.glide.Glide;
import com.xy.sijiabox.api.BroBottomBannerApi;
import com.xy.sijiabox.api.BroBottomCenterApi;
import com.xy.sijiabox.api.BroBottomStationApi;
import com.xy.sijiabox.api.BroBottomTypeApi;
import com.xy.sijiabox.api.GetInGridApi;
import com.xy.sijiabox.bean.BroBottomStationAdapter;
import com.xy.sijiabox.bean.BroBottomWorkEntity;
import com.xy.sijiabox.bean.DisContentEntity;
import com.xy.sijiabox.bean.InGridEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.SkillTrainActivity;
import com.xy.sijiabox.ui.activity.WorkFromActivity;
import com.xy.sijiabox.ui.adapter.BroBottomCenterAdaper;
import com.xy.sijiabox.ui.adapter.BroBottomTrainAdapter;
import com.xy.sijiabox.ui.adapter.BroBottomWorkAdapter;
import com.xy.sijiabox.ui.adapter.ImageTitleNumAdapter;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel of the home tab (BrotherFragment, R.id.second): the grid services around the user.
 * A banner (laddie/bannerList) heads it. The grid is found from the stored location
 * (ft/GridInfo/getGridByPoi); for it the panel shows
 * the matched offers (laddie/matchingOne) and the nearby stations (agentPoint/xgListPage). Below
 * are the work types (dictionary "4", each opening WorkFromActivity for the grid at that tab) and
 * the skill-training types (dictionary "5", each opening SkillTrainActivity at that tab).
 */
public class BrotherBottomFragment extends Fragment implements OnHttpListener {
    private Banner mBannerStation, mBannerTop;
    private BroBottomCenterAdaper mCenterAdapter;
    private BroBottomWorkAdapter mWorkAdapter;
    private BroBottomTrainAdapter mTrainAdapter;
    /**
     * The grid of the stored location, "" until it is known.
     */
    private String mAoiId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the container adds the view itself.
        View view = inflater.inflate(R.layout.fragment_brother_bottom, container, false);
        mBannerStation = view.findViewById(R.id.banner_station);
        mBannerTop = view.findViewById(R.id.banner_top);

        RecyclerView rvCenter = view.findViewById(R.id.rv_center);
        // The offers scroll sideways in a single row.
        rvCenter.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Starts empty; loadCenter fills it once a grid is known.
        mCenterAdapter = new BroBottomCenterAdaper(null);
        rvCenter.setAdapter(mCenterAdapter);

        RecyclerView rvWork = view.findViewById(R.id.rv_work);
        // Four types per row.
        rvWork.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mWorkAdapter = new BroBottomWorkAdapter(null);
        rvWork.setAdapter(mWorkAdapter);
        // For example, the third type, position 2, opens with "3". Both extras are strings, not
        // ints. mAoiId is read at tap time, so it is still "" until loadGrid succeeds.
        mWorkAdapter.setOnItemClickListener((adapter, v, position) -> startActivity(new Intent(getActivity(), WorkFromActivity.class)
                .putExtra("aoiId", mAoiId)
                .putExtra("position", String.valueOf(position + 1))));

        RecyclerView rvTrain = view.findViewById(R.id.rv_train);
        rvTrain.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mTrainAdapter = new BroBottomTrainAdapter(null);
        rvTrain.setAdapter(mTrainAdapter);
        // Both screens put a "全部" tab first, so the type at position is their tab position + 1.
        mTrainAdapter.setOnItemClickListener((adapter, v, position) -> startActivity(new Intent(getActivity(), SkillTrainActivity.class)
                .putExtra("position", String.valueOf(position + 1))));

        // Both type lists load once per view, unlike the grid data, which reloads on every
        // onStart.
        loadTypes("4", mWorkAdapter);
        loadTypes("5", mTrainAdapter);
        loadBanner();
        return view;
    }

    /**
     * The banner at the top of the panel (laddie/bannerList, banner type "1"): one image a page.
     */
    private void loadBanner() {
        // Banner type "1" picks the top banner's set from the server.
        EasyHttp.get(this).api(new BroBottomBannerApi().setBannerType("1"))
                .request(new HttpCallback<HttpData<List<DisContentEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<DisContentEntity>> data) {
                        // Returns before touching the banner on a non-200 code, null data or an
                        // empty list. The banner is made visible only below, where it has at least
                        // one image.
                        if (data.getCode() != 200 || data.getData() == null || data.getData().isEmpty()) {
                            return;
                        }
                        mBannerTop.setAdapter(new BannerImageAdapter<DisContentEntity>(data.getData()) {
                            @Override
                            public void onBindView(BannerImageHolder holder, DisContentEntity banner, int position, int size) {
                                // Calling into() on the holder's image view replaces any earlier
                                // load on that recycled view.
                                Glide.with(holder.imageView).load(banner.getImgUrl()).into(holder.imageView);
                            }
                        });
                        mBannerTop.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        loadGrid();
    }

    /**
     * Fills either type grid from the dictionary named by dictType. The parameter type accepts
     * both the work and the training adapter because both hold BroBottomWorkEntity. On a non-200
     * code the list keeps what it had.
     */
    private void loadTypes(String dictType, com.chad.library.adapter.base.BaseQuickAdapter<BroBottomWorkEntity, ?> adapter) {
        EasyHttp.get(this).api(new BroBottomTypeApi().setDictType(dictType))
                .request(new HttpCallback<HttpData<List<BroBottomWorkEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<BroBottomWorkEntity>> data) {
                        if (data.getCode() == 200) {
                            adapter.setList(data.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Forwards to the fragment's onFail, which toasts e.getMessage().
                        super.onFail(e);
                    }
                });
    }

    private void loadGrid() {
        // Latitude and longitude are the values last saved in preferences; no location fix is
        // taken here.
        EasyHttp.get(this).api(new GetInGridApi()
                .setLat(PreferencesManager.getInstance().getLat())
                .setLng(PreferencesManager.getInstance().getLng()))
                .request(new HttpCallback<HttpData<InGridEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<InGridEntity> data) {
                        // Without a 200 code, data and an aoiId, mAoiId keeps its old value and no
                        // follow-up requests are sent, so the offers and stations stay as last
                        // shown.
                        if (data.getCode() == 200 && data.getData() != null && data.getData().getAoiId() != null) {
                            mAoiId = data.getData().getAoiId();
                            // Both loads start only after mAoiId is set, since each sends it as
                            // its grid. They run side by side and may finish in either order.
                            loadCenter();
                            loadStations();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void loadCenter() {
        EasyHttp.get(this).api(new BroBottomCenterApi().setAoiId(mAoiId))
                .request(new HttpCallback<HttpData<List<String>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<String>> data) {
                        if (data.getCode() == 200) {
                            mCenterAdapter.setList(data.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void loadStations() {
        EasyHttp.get(this).api(new BroBottomStationApi().setAoiId(mAoiId))
                .request(new HttpCallback<HttpData<List<BroBottomStationAdapter>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<BroBottomStationAdapter>> data) {
                        if (data.getCode() == 200) {
                            // A null list becomes an empty one, so the adapter always gets a list.
                            List<BroBottomStationAdapter> stations = data.getData() == null ? new ArrayList<>() : data.getData();
                            mBannerStation.setAdapter(new ImageTitleNumAdapter(stations, getActivity()));
                            // With no stations the banner is hidden. Each reply builds a new
                            // adapter, so a new grid fully replaces the old stations.
                            mBannerStation.setVisibility(stations.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
}
