/*
 * onCreateView only looks up the four counter views. onStart sends one request for the counters
 * each time the panel starts, and a 200 reply with data writes the four numbers as text. Any other
 * reply leaves the previous figures. A failed request toasts the exception message through the
 * fragment's onFail.
 */
package com.xy.sijiabox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BroTopMsgApi;
import com.xy.sijiabox.bean.BroTopMessageEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.util.ToastUtil;

/**
 * Top panel of the home tab (BrotherFragment, R.id.first): the coverage counters of the grid
 * network (agentPoint/xgIndexGrid) - grids covered, active grids, stations and smart cabinets.
 * They reload each time the panel is shown again.
 */
public class BrotherTopFragment extends Fragment implements OnHttpListener {
    private TextView mTvAllCover, mTvActiveGrid, mTvStation, mTvCabinet;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brother_top, container, false);
        mTvAllCover = view.findViewById(R.id.tv_all_cover);
        mTvActiveGrid = view.findViewById(R.id.tv_active_grid);
        mTvStation = view.findViewById(R.id.tv_station_count);
        mTvCabinet = view.findViewById(R.id.tv_cabinet_count);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called from onStart, so it runs after the view exists and again on each restart;
        // onCreateView only finds views.
        initData();
    }

    private void initData() {
        EasyHttp.get(this).api(new BroTopMsgApi()).request(new HttpCallback<HttpData<BroTopMessageEntity>>(this) {
            @Override
            public void onSucceed(HttpData<BroTopMessageEntity> data) {
                // A non-200 code or null data changes nothing, so the counters keep their last
                // values.
                if (data.getCode() == 200 && data.getData() != null) {
                    // String.valueOf turns each count into text, so a number is never handed to
                    // setText as a resource id.
                    mTvAllCover.setText(String.valueOf(data.getData().getAllCover()));
                    mTvActiveGrid.setText(String.valueOf(data.getData().getActiveGrid()));
                    mTvStation.setText(String.valueOf(data.getData().getStation()));
                    mTvCabinet.setText(String.valueOf(data.getData().getCabinet()));
                }
            }

            @Override
            public void onFail(Exception e) {
                // Forwards to the fragment's onFail for the toast.
                super.onFail(e);
            }
        });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Shows the exception's own message text.
        ToastUtil.showShortToast(e.getMessage());
    }
}
