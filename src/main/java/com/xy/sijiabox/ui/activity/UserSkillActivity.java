/*
 * Shows a skill-tag picker split into three tabs, each a two-column grid, plus a free-text field,
 * and saves the user's choices. initData calls GetSkill, which sorts the fetched tags into mList,
 * mList2 and mList3 (or into the text field) and then opens the first tab. The click listeners set
 * up in initViews change only each entry's status (1 selected, 0 not). AddSkill reads those
 * statuses and the text field when the confirm text is clicked. The three lists are the shared
 * state between loading, selecting and saving.
 */
package com.xy.sijiabox.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.UserSkillApi;
import com.xy.sijiabox.bean.ResultEntity;
import com.xy.sijiabox.bean.UserSkillEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.net.RequestServer;
import com.xy.sijiabox.ui.adapter.UserSkill2Adapter;
import com.xy.sijiabox.ui.adapter.UserSkill3Adapter;
import com.xy.sijiabox.ui.adapter.UserSkillAdapter;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 技能标签
 */
public class UserSkillActivity extends BaseActivity implements View.OnClickListener,
        OnHttpListener {


    /**
     * Each bound field is assigned by UserSkillActivity_ViewBinding from the layout id named in
     * its annotation.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    @BindView(R.id.et_Skill)
    EditText mEtSkill;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerView3;

    /**
     * The three tab headers: each has a row, a label and an underline, and onClick links them to
     * mRecyclerView, mRecyclerView2 and mRecyclerView3 in that order.
     */
    @BindView(R.id.ll_1)
    LinearLayout mLL1;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.ll_2)
    LinearLayout mLL2;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.ll_3)
    LinearLayout mLL3;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.line3)
    View mLine3;

    /**
     * No presenter or view object is created for this screen; it talks to the network directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_skill;
    }


    /**
     * Adapters for the three grids; each displays the matching list mList, mList2 or mList3.
     */
    UserSkillAdapter userSkillAdapter;
    UserSkill2Adapter userSkillAdapter2;
    UserSkill3Adapter userSkillAdapter3;

    @Override
    public void initViews() {
        // ImmersionBar places the status bar over the toolbar with dark icons, and keyboardEnable
        // lets the layout react when the keyboard opens over the text field.
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f).init();
        // The back icon closes the screen without saving; only the confirm text triggers AddSkill.
        mToolbar.setBackgroundColor(Color.parseColor("#FFD2AD"));
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setTextColor(Color.parseColor("#000000"));
        mTvTitle.setText("我的个签");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(Color.parseColor("#000000"));
        mTvConfirm.setText("完成");

        // All three grids start empty and get their data only when GetSkill succeeds.
        userSkillAdapter = new UserSkillAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(userSkillAdapter);

        userSkillAdapter2 = new UserSkill2Adapter(null);
        mRecyclerView2.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView2.setAdapter(userSkillAdapter2);

        userSkillAdapter3 = new UserSkill3Adapter(null);
        mRecyclerView3.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView3.setAdapter(userSkillAdapter3);

        userSkillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Counts how many entries of mList are selected, so the click can be checked
                // against the limit of five.
                int NUM = 0;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getStatus() == 1) {
                        NUM++;
                    }
                }
                // Below the limit any click toggles. For example, with 4 selected a click on an
                // unselected entry makes 5, and a click on a selected one makes 3.
                if (NUM < 5) {
                    if (mList.get(position).getStatus() == 0) {
                        mList.get(position).setStatus(1);
                    } else {
                        mList.get(position).setStatus(0);
                    }
                    // The adapter is given the same list again and told to redraw everything,
                    // since only a status field changed.
                    userSkillAdapter.setList(mList);
                    userSkillAdapter.notifyDataSetChanged();
                } else {
                    // At 5 selected only deselecting is allowed; a click on an unselected entry
                    // just shows the limit toast.
                    if (mList.get(position).getStatus() == 0) {
                        ToastUtil.showShortToast("最多选择5个技能");
                    } else {
                        mList.get(position).setStatus(0);
                        userSkillAdapter.setList(mList);
                        userSkillAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        userSkillAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same five-item rule for mList2, counted only within that list, so tabs one and
                // two can each hold 5 selected and AddSkill would send up to 10 entries from them.
                int NUM = 0;
                for (int i = 0; i < mList2.size(); i++) {
                    if (mList2.get(i).getStatus() == 1) {
                        NUM++;
                    }
                }
                if (NUM < 5) {
                    if (mList2.get(position).getStatus() == 0) {
                        mList2.get(position).setStatus(1);
                    } else {
                        mList2.get(position).setStatus(0);
                    }
                    userSkillAdapter2.setList(mList2);
                    userSkillAdapter2.notifyDataSetChanged();
                } else {
                    if (mList2.get(position).getStatus() == 0) {
                        ToastUtil.showShortToast("最多选择5个技能");
                    } else {
                        mList2.get(position).setStatus(0);
                        userSkillAdapter2.setList(mList2);
                        userSkillAdapter2.notifyDataSetChanged();
                    }
                }
            }
        });

        userSkillAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //单选
                for (int i = 0; i < mList3.size(); i++) {
                    mList3.get(i).setStatus(0);
                }
                // Single choice: all statuses are cleared and the clicked entry is set. Clicking
                // the entry that is already chosen keeps it chosen, so once something is picked
                // this tab always has exactly one.
                mList3.get(position).setStatus(1);
                userSkillAdapter3.setList(mList3);
                userSkillAdapter3.notifyDataSetChanged();

            }
        });


    }

    /**
     * Filled by GetSkill, changed by the item click listeners, read by AddSkill. GetSkill appends
     * to them without clearing first.
     */
    List<UserSkillEntity> mList = new ArrayList<>();
    List<UserSkillEntity> mList2 = new ArrayList<>();
    List<UserSkillEntity> mList3 = new ArrayList<>();

    @Override
    public void initData() {
        // The tag list is fetched once here; nothing else on this screen reloads it.
        GetSkill();


    }


    @Override
    public void initListeners() {

    }


    @Override
    public void onClick(View view) {
        // Handles the three tab rows and the confirm text; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_1:
                // Every tab is reset first, so exactly one grid is visible and one label
                // highlighted after the click.
                dStatus();
                mRecyclerView.setVisibility(View.VISIBLE);
                mTv1.setTextColor(Color.parseColor("#FF7A15"));
                mTv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mLine1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_2:
                dStatus();
                mRecyclerView2.setVisibility(View.VISIBLE);
                mTv2.setTextColor(Color.parseColor("#FF7A15"));
                mTv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mLine2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_3:
                dStatus();
                mRecyclerView3.setVisibility(View.VISIBLE);
                mTv3.setTextColor(Color.parseColor("#FF7A15"));
                mTv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mLine3.setVisibility(View.VISIBLE);
                break;

            case R.id.mTvConfirm:
                // Saves the current selection; the screen stays open and the result is reported by
                // toast.
                AddSkill();

                break;
        }
    }

    /**
     * Puts all three tabs into their unselected look and hides every grid; the callers then
     * highlight the one that was chosen.
     */
    private void dStatus() {
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView3.setVisibility(View.GONE);
        // INVISIBLE keeps each underline's space, so the tab row keeps its height when the
        // highlight moves.
        mLine1.setVisibility(View.INVISIBLE);
        mLine2.setVisibility(View.INVISIBLE);
        mLine3.setVisibility(View.INVISIBLE);
        mTv1.setTextColor(Color.parseColor("#000000"));
        mTv2.setTextColor(Color.parseColor("#000000"));
        mTv3.setTextColor(Color.parseColor("#000000"));
        mTv1.setTypeface(Typeface.DEFAULT);
        mTv2.setTypeface(Typeface.DEFAULT);
        mTv3.setTypeface(Typeface.DEFAULT);
    }


    /**
     * Left empty; the request in GetSkill handles its own result in its own callback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Generic load-failure toast used when a request on this listener fails.
        ToastUtil.showShortToast("加载失败，请稍后重试");
    }


    /**
     * Requests the user's tags and routes each one by tagId and dictType. The HttpCallback is
     * built with this activity as its listener.
     */
    private void GetSkill() {
        EasyHttp.get(this)
                .api(new UserSkillApi())
                .request(new HttpCallback<HttpData<List<UserSkillEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<UserSkillEntity>> result) {
                        // The status is read from the response body, so a delivered response can
                        // still fail here and show the server's message.
                        if (result.getCode() == 200) {
                            // With null or empty data nothing is filled and no tab is opened.
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    // An entry with tagId 0 is the user's own text; it goes into
                                    // the text field, and a later one overwrites an earlier one.
                                    if (result.getData().get(i).getTagId() == 0) {
                                        mEtSkill.setText(result.getData().get(i).getTagValue());
                                    } else {
                                        // dictType "1" goes to the third tab and "2" to the
                                        // second. Any other value, for example "3", goes to the
                                        // first tab. The order within each list follows the
                                        // response.
                                        if (result.getData().get(i).getDictType().equals("1")) {
                                            mList3.add(result.getData().get(i));
                                        } else if (result.getData().get(i).getDictType().equals("2")) {
                                            mList2.add(result.getData().get(i));
                                        } else {
                                            mList.add(result.getData().get(i));
                                        }
                                    }
                                }

                                // All three grids are refreshed together once sorting is done.
                                userSkillAdapter.setList(mList);
                                userSkillAdapter.notifyDataSetChanged();
                                userSkillAdapter2.setList(mList2);
                                userSkillAdapter2.notifyDataSetChanged();
                                userSkillAdapter3.setList(mList3);
                                userSkillAdapter3.notifyDataSetChanged();
                                // The first tab is shown directly, without dStatus, so the other
                                // grids and labels keep the look set in the layout.
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mTv1.setTextColor(Color.parseColor("#FF7A15"));
                                mTv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                mLine1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-200 body: the server's message is shown and no list is touched.
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Defers to HttpCallback's own failure handling.
                        super.onFail(e);
                    }
                });

    }

    /**
     * Builds a JSON array from the text field and every selected entry, then posts it to the
     * save-tag path with OkHttp. For example, text "abc" plus one selected entry with tagId 7 and
     * tagValue "x" gives [{"tagValue":"abc"},{"tagId":7,"tagValue":"x"}].
     */
    private void AddSkill() {
        try {
            JSONArray jsonArray = new JSONArray();
            // The free-text entry is sent trimmed, without a tagId, and only when it is not blank
            // after trimming.
            if (!mEtSkill.getText().toString().trim().equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tagValue", mEtSkill.getText().toString().trim());
                jsonArray.put(jsonObject);
            }
            // Selected entries follow in tab order: first mList, then mList2, then mList3, each in
            // list order. With nothing selected and no text, an empty array is still posted.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getStatus() == 1) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tagId", mList.get(i).getTagId());
                    jsonObject.put("tagValue", mList.get(i).getTagValue());
                    jsonArray.put(jsonObject);
                }
            }
            for (int i = 0; i < mList2.size(); i++) {
                if (mList2.get(i).getStatus() == 1) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tagId", mList2.get(i).getTagId());
                    jsonObject.put("tagValue", mList2.get(i).getTagValue());
                    jsonArray.put(jsonObject);
                }
            }
            for (int i = 0; i < mList3.size(); i++) {
                if (mList3.get(i).getStatus() == 1) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tagId", mList3.get(i).getTagId());
                    jsonObject.put("tagValue", mList3.get(i).getTagValue());
                    jsonArray.put(jsonObject);
                }
            }


            // The array is sent as the raw JSON request body.
            String jsonString = jsonArray.toString();
            okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=UTF-8"), jsonString);
            // The URL is the RequestServer host and path plus the save-tag path. The token saved
            // under "app_token" goes in the Authorization header, next to two fixed channel
            // headers.
            Request request = new Request.Builder()
                    .url(new RequestServer().getHost() + new RequestServer().getPath() + "sys/user/saveTag")
                    .addHeader("Authorization", PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", null))
                    .addHeader("X-AUTH-CHANNEL", "APP")
                    .addHeader("X-AUTH-SYSTEM-CODE", "APP_XY_DP")
                    .post(body)
                    .build();//创建一个Request
            // A new OkHttpClient is built for each save, and the call is queued to run off the
            // main thread.
            OkHttpClient client = new OkHttpClient();

            // new call
            Call call = client.newCall(request);
            // 请求加入调度
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp calls back on its own thread, so the toast is posted to the UI
                    // thread.
                    runOnUiThread(() -> ToastUtil.showShortToast("保存失败，请检查网络后重试"));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read as a string once and parsed by Gson into ResultEntity.
                    ResponseBody responseBody = response.body();
                    Gson gson = new Gson();
                    ResultEntity t = gson.fromJson(responseBody.string(), ResultEntity.class);
                    // A status of 200 in the body counts as success. Any other value shows the
                    // server's message, on the main thread (this callback runs on OkHttp's).
                    runOnUiThread(() -> {
                    if (t.getStatus() == 200) {
                        ToastUtil.showShortToast("操作成功");
                    } else {
                        ToastUtil.showShortToast(t.getMessage());
                    }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
