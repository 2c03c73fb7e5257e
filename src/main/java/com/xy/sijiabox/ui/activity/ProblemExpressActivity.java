/*
 * Hosts a ParcelCenterFragment that lists parcels for one home-screen category, selected by the
 * "jump_type" extra. initView reads the extra, picks the title, adds the fragment to fl_container
 * and sets the fragment's postScanStatus from a fixed table that maps each category to a scan-list
 * type. Every call to initResume resets the fragment to page one and fetches again, so the list is
 * refreshed.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.fragment.ParcelCenterFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:问题快递详情
 */
public class ProblemExpressActivity extends BaseActivity {
    private ParcelCenterFragment parcelCenterFragment;
    private String mHomeType;

    /**
     * homeType should be one of "jump_type0" to "jump_type4"; those are the only values initView
     * maps to a title and a scan type.
     */
    public static void startActivity(Activity activity, String homeType){
        Intent intent = new Intent(activity, ProblemExpressActivity.class);
        intent.putExtra("jump_type", homeType);
        activity.startActivity(intent);
    }

    @Override
    protected void initResume() {
        super.initResume();
        // The page index is reset before getData(1) so that the reload starts from the first page.
        // This depends on initView having already created parcelCenterFragment.
        parcelCenterFragment.mPageIndex = 1;
        parcelCenterFragment.getData(1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_problem_express;
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), Color.WHITE);
        mHomeType = getIntent().getStringExtra("jump_type");
        // A switch on a String dereferences it, so a missing extra throws NullPointerException
        // here. A value not in the list leaves the title unset.
        switch (mHomeType){
            case "jump_type0"://今日入库
                initTitle(R.string.today_storage);
                break;
            case "jump_type1"://今日出库
                initTitle(R.string.today_receipt);
                break;
            case "jump_type2"://未领快递
                initTitle(R.string.not_receipt);
                break;
            case "jump_type3"://滞留快递
                initTitle(R.string.delayed_express);
                break;
            case "jump_type4"://问题快递
                initTitle(R.string.problem_express);
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        parcelCenterFragment = ParcelCenterFragment.newInstance(mHomeType);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, parcelCenterFragment);
        // commit only schedules the transaction, so the fragment is not yet attached when
        // postScanStatus is assigned below.
        fragmentTransaction.commit();
        Map<String, Integer> fragmentTypeMap = new HashMap<>();
        // key=首页type, value=扫描列表type
        fragmentTypeMap.put("jump_type0", 101); //今日入库
        fragmentTypeMap.put("jump_type1", 102); //今日出库
        fragmentTypeMap.put("jump_type2", -1); //未领快递
        fragmentTypeMap.put("jump_type3", 4); //滞留快递
        fragmentTypeMap.put("jump_type4", 6); //问题快递
        // Example: "jump_type3" looks up 4, and "jump_type2" looks up -1.
        parcelCenterFragment.postScanStatus = fragmentTypeMap.get(mHomeType);

    }

    @Override
    public void initEvents() {

    }
}
