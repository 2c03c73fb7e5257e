/*
 * Screen where the user picks which express brands their station carries, shown as a four-column
 * grid of selectable brand tiles. On start it loads the full brand list and the station's current
 * brands through the PostManage singleton, then UI() ticks each tile whose code the station
 * already has. Tapping a tile flips its selection, and the confirm button posts the codes of all
 * selected tiles for the first station of the logged-in user, closing the screen once the server
 * reports success.
 */
package com.xy.sijiabox.ui.activity.personal.expressmanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.ui.adapter.persion.expressadd.ExpressAddAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressAddActivity extends BaseActivity {

    @BindView(R.id.rv_expartiate)
    LRecyclerView rv_expartiate;

    @BindView(R.id.rv_confirm)
    Button rv_confirm;

    ExpressAddAdapter addAdapter;

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ExpressAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initTitle("快递品牌管理");
        // The adapter must exist before initEvents runs, because the item click listener is
        // attached to this field there.
        this.addAdapter = new ExpressAddAdapter(this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(addAdapter);
        rv_expartiate.setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(50)
                .setColor(Color.parseColor("#f9f9f9"))
                .build();

        // Four tiles per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_expartiate.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both off, since the whole brand list is shown at once.
        rv_expartiate.setPullRefreshEnabled(false);
        rv_expartiate.setLoadMoreEnabled(false);
        rv_expartiate.addItemDecoration(divider);
        rv_expartiate.setAdapter(mLRecyclerViewAdapter);

        // Loading starts as soon as the views are built; the grid stays empty until UI() fills it
        // from the callbacks.
        request();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_express_add;
    }

    @Override
    public void initEvents() {

        rv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first station id of the user is updated, so the array must hold at
                // least one entry.
                String station = PostApplication.getApp().getUserInfo().getStationIds()[0];
                List<String> carriersStr = new ArrayList<>();
                // Beans with a null code are skipped even when selected. For example, two selected
                // beans with codes A and B give the JSON body ["A","B"].
                for (ExpressBean express : addAdapter.getDataList()){
                    if (express.getCode() != null){
                        if (express.isSelect()){
                            carriersStr.add(express.getCode());
                        }
                    }
                }

                mApiImpl.requestsExpressUpdate(station, new Gson().toJson(carriersStr), new ApiCallback<MiddleResponse<Object>>() {
                    @Override
                    public void onSuccess(MiddleResponse<Object> model) {
                        // The screen closes only on a succeeded response. On failure it shows the
                        // server message, or the generic server_error text when that message is
                        // empty.
                        if (model.isSucceed()){
                            ToastUtils.showToast("保存成功");
                            finish();
                        }else {
                            if (!model.message().isEmpty()) {
                                ToastUtils.showToast(model.message());
                            }else {
                                ToastUtils.showToast(getString(R.string.server_error));
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });

            }
        });

        this.addAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View holder, int position) {
                // The RadioButton is updated directly so the tile shows the new state without
                // redrawing the whole grid.
                RadioButton express_button = (RadioButton) holder.findViewById(R.id.express_button);

                // The click position is one higher than the data index, so position 1 selects the
                // first bean.
                ExpressBean bean = addAdapter.getItem(position - 1);
                bean.setSelect(!bean.isSelect());
                express_button.setChecked(bean.isSelect());
            }
        });
    }

    /**
     * Loads the full brand list only when PostManage has none cached, then always loads the
     * station's brands before calling UI(), because UI() reads both lists. If loading the
     * station's brands fails, confirm is disabled so a half-loaded selection cannot be saved.
     */
    public void request(){
        if (PostManage.shareInstance().getExpressAllList() == null) {
            PostManage.shareInstance().allExpressCodes(new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    // A null result from the full-list request ends the chain silently: no station
                    // brands are loaded and UI() is not called.
                    if (model != null){
                        PostManage.shareInstance().userExpressCodes(new ApiCallback() {
                            @Override
                            public void onSuccess(Object model) {
                                UI();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToast(msg);
                                rv_confirm.setEnabled(false);
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showToast(msg);
                }
            });
        }else {
            PostManage.shareInstance().userExpressCodes(new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    UI();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showToast(msg);
                    rv_confirm.setEnabled(false);
                }
            });
        }

    }

    /**
     * Builds the grid from the cached full list and marks each entry selected only when its code
     * appears among the station's delivery codes. displayArr holds the same bean objects as the
     * cached list, so the selection flags are written onto the shared beans.
     */
    public void UI(){
        List<String> stationArr = new ArrayList<>();
        List<ExpressBean> displayArr = new ArrayList<>();
        for (ExpressBean express : PostManage.shareInstance().getExpressDeliveryArr()){
            if (express.getCode() != null){
                stationArr.add(express.getCode());
            }
        }

        for (ExpressBean express : PostManage.shareInstance().getExpressAllList()){
            displayArr.add(express);
        }

        for (ExpressBean express : displayArr){
            if (stationArr.contains(express.getCode())){
                express.setSelect(true);
            }else {
                express.setSelect(false);
            }
        }

        // The whole list is replaced and redrawn, so calling this again simply resets the
        // selection to match the station's data.
        addAdapter.setItems(displayArr);
        addAdapter.notifyDataSetChanged();
    }
}
