/*
 * Shows a paged list of skill-training records for the career type passed in the fragment
 * arguments under typeId, ten records per page, with pull to refresh, load more and a call button
 * on each row. Refresh resets the page to 1 and replaces the list, while load more increments the
 * page and appends. Every load goes through InitData, whose callback updates the adapter and ends
 * the refresh or load-more animation. A failed load rolls the page number back, so the same page
 * is requested again next time.
 */
package com.xy.sijiabox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.SkillTrainListApi;
import com.xy.sijiabox.bean.SkillTrainFragmentEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.SkillTrainFragmentAdapter;
import com.xy.sijiabox.util.IntentUtils;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SkillTrainFragment extends Fragment implements OnHttpListener {

    /**
     * The call button reads phone numbers from this list, so it must stay the same list the
     * adapter shows, or row positions would point at the wrong record.
     */
    private List<SkillTrainFragmentEntity.RecordsDTO> mSkillTrainList = new ArrayList<>();
    private SkillTrainFragmentAdapter mSkillTrainAdapter;

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmart;

    /**
     * 1-based number of the last page requested; load more raises it before the request, and
     * finishFailed lowers it again if that request fails.
     */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skilltrain_fragment_layout, null);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mSmart = view.findViewById(R.id.mSmart);

        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                InitData();
            }
        });
        mSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                InitData();
            }
        });

        // The adapter starts empty; rows arrive only through setList after a request succeeds.
        mSkillTrainAdapter = new SkillTrainFragmentAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mSkillTrainAdapter);

        // Only ll_call child clicks are reported, and the row position is used directly as an
        // index into mSkillTrainList.
        mSkillTrainAdapter.addChildClickViewIds(R.id.ll_call);
        mSkillTrainAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (view.getId() == R.id.ll_call) {
                    IntentUtils.callPhone(getActivity(),mSkillTrainList.get(position).getContractPhone());
                }
            }
        });

        // The first page is fetched as soon as the view is built, without showing the refresh
        // animation.
        InitData();

        return view;
    }

    private void InitData() {
        // Page number and size are sent as strings, and the career type is read from the arguments
        // on every request, so the arguments must hold typeId.
        EasyHttp.get(this).api(new SkillTrainListApi().setPageNum(mPage+"").setPageSize("10").setCareerType(getArguments().getString("typeId"))).request(new HttpCallback<HttpData<SkillTrainFragmentEntity>>(this) {
            @Override
            public void onSucceed(HttpData<SkillTrainFragmentEntity> result) {
                // Only code 200 counts as success; any other code shows the server message and
                // ends loading as failed. Example: with page 3 shown, pulling up sets mPage to 4,
                // and a non-200 reply brings it back to 3.
                if (result.getCode() == 200) {
                    if (mPage > 1){
                        mSkillTrainList.addAll(result.getData().getRecords());
                        mSmart.finishLoadMore();
                    } else {
                        // Page 1 replaces the list object itself, so the adapter and the click
                        // handler both move on to the new list.
                        mSkillTrainList = result.getData().getRecords();
                        mSmart.finishRefresh();
                    }

                    mSkillTrainAdapter.setList(mSkillTrainList);
                    mSkillTrainAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showShortToast(result.getMessage());
                    finishFailed();
                }

            }

            @Override
            public void onFail(Exception e) {
                // Network or parse errors arrive here, and the exception's message is shown to the
                // user.
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());
                finishFailed();
            }
        });
    }

    /**
     * The page increment is undone only for load more; a failed refresh stays on page 1 and leaves
     * the old rows on screen.
     */
    private void finishFailed() {
        if (mPage > 1) {
            mPage--;
            mSmart.finishLoadMore(false);
        } else {
            mSmart.finishRefresh(false);
        }
    }

    /**
     * Left empty because results are handled by the callback created in InitData; the fragment
     * implements OnHttpListener so it can be passed to HttpCallback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
