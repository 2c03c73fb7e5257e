/*
 * Shows a centred dialog with a close icon, a join button and a list of ranking entries fetched
 * from the server. The list request is sent while the dialog view is being built, and its result
 * replaces the adapter's list. The join button starts the authentication screen and then closes
 * the dialog. The fragment also serves as the EasyHttp listener, so request failures forwarded to
 * it are shown as toasts.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetArounSaleApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.bean.GridRankEntity;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.AuthenticationActivity;
import com.xy.sijiabox.ui.adapter.JoinRankAdapter;
import com.xy.sijiabox.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class JoinRankDialogFragment extends DialogFragment implements View.OnClickListener,OnHttpListener {
     private Context mContext;
     ImageView mImgClose;
     TextView mTvJoin;
     RecyclerView mRecylerView;
     JoinRankAdapter mAdapter;
     /**
      * Starts empty so the adapter has a list before the request returns; a successful reply swaps
      * in the server's list rather than adding to this one.
      */
     List<GridRankEntity> mList=new ArrayList<>();
     private String attestation_status="";


     public JoinRankDialogFragment() {
     }

     /**
      * A context passed here is lost when the system recreates the fragment through the
      * no-argument constructor.
      */
     public JoinRankDialogFragment(Context context) {
          mContext=context;
     }


     @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) {
          // Falls back to the activity when no context was given, and that context is then used
          // for inflation, the layout manager and the join intent.
          if (mContext == null) {
               mContext = getActivity();
          }
          Dialog widget_house_dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
          View contentView = LayoutInflater.from(mContext).inflate(R.layout.joinrank_dialogfragment_layout, null);
          initWeight( contentView);
          widget_house_dialog.setContentView(contentView);
          widget_house_dialog.setCanceledOnTouchOutside(true);
          Window window = widget_house_dialog.getWindow();
          WindowManager.LayoutParams params = window.getAttributes();
          widget_house_dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
          params.gravity = Gravity.CENTER;  //dialog居中
          params.width = WindowManager.LayoutParams.MATCH_PARENT;  //dialog为占屏幕宽度
          params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //dialog为占内容高度
          window.setAttributes(params);
          return widget_house_dialog;
     }

     private void initWeight(View view) {
          mImgClose=view.findViewById(R.id.img_close);
          mTvJoin=view.findViewById(R.id.m_TvJoin);
          mRecylerView=view.findViewById(R.id.mRecyclerView);
          mImgClose.setOnClickListener(this);
          mTvJoin.setOnClickListener(this);
          mAdapter=new JoinRankAdapter(mList);
          mRecylerView.setLayoutManager(new LinearLayoutManager(mContext));
          mRecylerView.setAdapter(mAdapter);
          // Fetching starts during view setup, so a new request is made each time the dialog is
          // created.
          InitData();

     }

     private void InitData() {
          GetRequest getRequest = EasyHttp.get(this);
          getRequest.api(new GetArounSaleApi());
          // Built with this fragment as its listener, so errors forwarded by super.onFail reach
          // the toast in this fragment's onFail.
          getRequest.request(new HttpCallback<HttpData<List<GridRankEntity>>>(this){
               @Override
               public void onSucceed(HttpData<List<GridRankEntity>> result) {
                    // The data is taken as is, with no check of the reply code, and the whole list
                    // is redrawn.
                    mList=result.getData();
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
               }
               @Override
               public void onFail(Exception e) {
                    // Forwards the error to this fragment's onFail, which toasts the message while
                    // a context is held.
                    super.onFail(e);
               }
          });


     }

     /**
      * Required by OnHttpListener; the list request handles success in its own callback without
      * calling super.
      */
     @Override
     public void onSucceed(Object result) {

     }

     @Override
     public void onClick(View v) {
          switch (v.getId()){
               case R.id.img_close:
                    this.dismiss();
                    break;
               case R.id.m_TvJoin:
                    startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                    this.dismiss();
                    break;
          }
     }

     @Override
     public void onFail(Exception e) {
          // The context can be null on a fragment built with the no-argument constructor until
          // onCreateDialog fills it, hence the check before the toast.
          if (mContext != null) {
               Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
          }
     }
     private void GetUserInfo() {
          GetRequest getRequest = EasyHttp.get(this);
          getRequest.api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()));
          getRequest.request(new HttpCallback<HttpData<NewUserBeanEntity>>(this)  {
               @Override
               public void onSucceed(HttpData<NewUserBeanEntity> result) {
                    if (result.getCode() == 200) {
                         UserEntity userEntity = new UserEntity();
                         userEntity.setApp_user_id(result.getData().getUserSystemId());
                         userEntity.setPhone(result.getData().getUserLoginAccount());
                         userEntity.setId(result.getData().getAccountId()+"");
                         PostApplication.saveAsPerson(userEntity);
                         PreferencesManager.getInstance().setUserPhone(result.getData().getMobile());
                         attestation_status = result.getData().getSfIdFlag();
                         if (!attestation_status.equals("1")) {
                              mTvJoin.setVisibility(View.VISIBLE);
                         } else {
                              mTvJoin.setVisibility(View.GONE);
                         }
                    }
               }

               @Override
               public void onFail(Exception e) {
                    super.onFail(e);
               }
          });
     }
}
