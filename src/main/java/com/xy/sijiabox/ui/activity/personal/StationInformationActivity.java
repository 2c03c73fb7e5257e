/*
 * Shows the station's details and switches between read-only and editable forms. On entry it sets
 * a mode from the "type" extra, hooks the title's right button and requests the agent point info.
 * The first returned record fills the four text fields. The mode lives in two places that must
 * agree: the edit flag, toggled by the right button, and the type string that setType applies.
 * setType enables or disables the same cached list of eight input views.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.agent.AgentBean;
import com.xy.sijiabox.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StationInformationActivity extends BaseActivity {

    @BindView(R.id.post_station_name_edit)
    EditText post_station_name_edit;//  驿站名称
    @BindView(R.id.post_station_location_edit)
    EditText post_station_location_edit;//  门店地址
    @BindView(R.id.post_station_userName_edit)
    EditText post_station_userName_edit;//  姓名
    @BindView(R.id.post_station_userMobile_edit)
    EditText post_station_userMobile_edit;//  手机号码
    @BindView(R.id.post_station_type_name)
    TextView post_station_type_name;//  驿站类型
    @BindView(R.id.post_station_city_name)
    TextView post_station_city_name;//  所在城市
    @BindView(R.id.post_began_text)
    TextView post_began_text;//  营业开始时间
    @BindView(R.id.post_end_text)
    TextView post_end_text;//  营业结束时间


    @BindView(R.id.post_station_type)
    RelativeLayout post_station_type;//  驿站类型
    @BindView(R.id.post_station_city)
    RelativeLayout post_station_city;//  所在城市
    @BindView(R.id.post_station_beganTime)
    RelativeLayout post_station_beganTime;//  营业开始时间
    @BindView(R.id.post_station_endTime)
    RelativeLayout post_station_endTime;//  营业结束时间


    @BindView(R.id.post_city_arrow_img)
    ImageView post_city_arrow_img;
    @BindView(R.id.post_station_arrow_img)
    ImageView post_station_arrow_img;
    @BindView(R.id.post_beganTime_arrow_img)
    ImageView post_beganTime_arrow_img;
    @BindView(R.id.post_endTime_arrow_img)
    ImageView post_endTime_arrow_img;


    /**
     * Flipped by the right button. requestInfo reads it so that a reply arriving after the user
     * toggled keeps the current mode.
     */
    public boolean edit = false;

    public String type;
    /**
     * Built once by getViewList and reused. Its contents are fixed at the first call.
     */
    public List<View> ViewList;

    /**
     * Only STATAION_TYPE_SHOW disables the inputs. Every other value, including STATAION_TYPE_EDIT
     * and null, enables them.
     */
    public final static String STATAION_TYPE_SHOW = "STATAION_TYPE_SHOW";   //    展示信息
    public final static String STATAION_TYPE_EDIT_SHOW = "STATAION_TYPE_EDIT_SHOW";     //    编辑信息
    public final static String STATAION_TYPE_EDIT = "STATAION_TYPE_EDIT";

    public static void startActivity(Activity activity, String type){
        Intent intent = new Intent(activity,StationInformationActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        initTitle("驿站信息","编辑");
        // The extra may be absent. A null type takes the enable branch in setType.
        setType(getIntent().getStringExtra("type"));
        setUpRightBtn();
        requestInfo();
    }

    public void setType (String type){
        this.type = type;

        // Calling equals on the constant keeps a null type from throwing.
        if (STATAION_TYPE_SHOW.equals(type)){
            enableAction(getViewList(),false);
        }else {
            enableAction(getViewList(),true);
        }

    }

    public void enableAction(List<View> viewList, boolean isEnable){
        // Only the enabled state changes. Text and listeners are left as they are.
        for (View v : viewList) {
            v.setEnabled(isEnable);
        }
    }

    public List<View> getViewList(){
        // The first call must come after the views are bound. Otherwise nulls would be cached and
        // enableAction would throw when it calls setEnabled.
        if (ViewList == null){
            ViewList = new ArrayList<>();
            ViewList.add(post_station_userName_edit);
            ViewList.add(post_station_location_edit);
            ViewList.add(post_station_name_edit);
            ViewList.add(post_station_userMobile_edit);
            ViewList.add(post_station_type);
            ViewList.add(post_station_city);
            ViewList.add(post_station_beganTime);
            ViewList.add(post_station_endTime);
        }
        return ViewList;
    }
    public AgentBean model;
    @Override
    public int getContentViewResId() {
        return R.layout.activity_station_edit;
    }

    @Override
    public void initEvents() {
        // The four selector rows share one listener class, which sorts clicks by view id.
        setListeners(post_station_type);
        setListeners(post_station_city);
        setListeners(post_station_beganTime);
        setListeners(post_station_endTime);
    }

    /**
     * Gson parses the text form of the response data. Only the first AgentBean is kept and shown. An
     * empty list, null or failure leaves model unchanged and the mode as it was.
     */
    public void requestInfo(){
        mApiImpl.requestAgentPointInfo(new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> data) {

                if (data.isSucceed()){
                    // Only the text form of data reaches Gson, so data's string conversion must
                    // produce a JSON array for any record to be found.
                    List<AgentBean> modelList = new Gson().fromJson(String.valueOf(data.getData()),new TypeToken<List<AgentBean>>(){}.getType());
                    if (modelList != null && modelList.size()>0){
                        model = modelList.get(0);
                        post_station_name_edit.setText(model.getPointName());
                        post_station_location_edit.setText(model.getAddress());
                        post_station_userName_edit.setText(model.getContractName());
                        post_station_userMobile_edit.setText(model.getContractPhone());
                        // The mode is re-applied after filling the fields so that the inputs match
                        // the edit flag at the moment the reply arrives.
                        setType(edit ? StationInformationActivity.STATAION_TYPE_EDIT_SHOW : StationInformationActivity.STATAION_TYPE_SHOW);
                        // Registers a new listener on the right title, replacing the one set in
                        // initView.
                        setUpRightBtn();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void setUpRightBtn() {
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, starting from false a tap sets true, shows "取消" and enables the
                // inputs. The next tap returns to "编辑" and read-only.
                edit = !edit;
                if (edit){
                    mRightTitle.setText("取消");
                    setType(StationInformationActivity.STATAION_TYPE_EDIT_SHOW);
                }else {
                    mRightTitle.setText("编辑");
                    setType(StationInformationActivity.STATAION_TYPE_SHOW);
                }
            }
        });
    }

    private void setListeners(View view) {
        view.setOnClickListener(new OnClick());
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }
        }
    }

}
