/*
 * Shows one scanned parcel's details at the bottom of the screen, above an optional list of parcel
 * records with a select-all checkbox. The Builder supplies the title, the adapter and the button
 * listener. onCreate stretches the window across the bottom, binds views, and initView wires the
 * buttons, attaches the adapter and records the list's layout height. setExpressInfo can then be
 * called repeatedly to refill the views, sizing the list from that recorded height. Both buttons
 * report to one listener with code 1 for left or 2 for right, and the dialog never dismisses
 * itself.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.weight.MyLinearLayoutManager;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.bean.ParcelRecordsBean;
import com.xy.sijiabox.util.PostManage;

import java.util.List;

public class SignScanResultDialog extends Dialog {
	private final Context mContext;
	private OnBtnClickListener mOnBtnClickListener;
	private String mTitle;
	/**
	 * Mirrors the select-all checkbox and is public so callers can read it when a button fires. It
	 * is reset to false whenever new parcel data arrives.
	 */
	public boolean hebingSelect;
	public BaseRecyclerAdapter getAdapter() {
		return mAdapter;
	}
	
	/**
	 * Must be set through the Builder before the dialog is shown, because initView attaches it to
	 * the list and the checkbox handler iterates its data.
	 */
	private BaseRecyclerAdapter mAdapter;
	/**
	 * Captured once in initView, before setExpressInfo overwrites the list height. Later calls
	 * therefore size rows from the layout's original height rather than from the last computed
	 * one.
	 */
	private int mListHeight;
	@BindView(R.id.tv_title) TextView mTitleView;
	@BindView(R.id.iv_express_icon) ImageView ivExpressIcon;
	@BindView(R.id.tv_express_name) TextView tvExpressName;
	@BindView(R.id.tv_express_number) TextView tvExpressNumber;
	@BindView(R.id.tv_express_phone) TextView tvExpressPhone;
	@BindView(R.id.tv_take_code) TextView tvTakeCode;
	@BindView(R.id.rv_list) RecyclerView rvList;
	@BindView(R.id.tv_btn_left) TextView tvBtnLeft;
	@BindView(R.id.tv_btn_right) TextView tvBtnRight;
	@BindView(R.id.ll_root_view) LinearLayout llRootView;
	@BindView(R.id.hebing_name) TextView tvHeBingName;
	@BindView(R.id.hebing_name_select) CheckBox hebingCheck;
	@BindView(R.id.hebing_layout) RelativeLayout layout;
	@BindView(R.id.tag_view)
	LinearLayout tag_view;
	@BindView(R.id.mobile_rl) RelativeLayout mobile_rl;
	@BindView(R.id.position_rl) RelativeLayout position_rl;
	private SignScanResultDialog(@NonNull Context context) {
		super(context, R.style.CustomDialog);
		this.mContext = context;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_layout_sign_result);
		ButterKnife.bind(this);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display d = windowManager.getDefaultDisplay();
		lp.x = 0;
		lp.y = 0;
		// Bottom gravity with zero offsets anchors the window flush to the bottom edge.
		lp.gravity = Gravity.BOTTOM;
		lp.width = d.getWidth();//设置宽度充满屏幕
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		initView();
	}
	
	public void setExpressInfo(ExpressBean expressData, List<ParcelRecordsBean> list){
		// With null parcel data the previous parcel's fields stay on screen, but the list section
		// below is still updated.
		if(expressData!=null){
			Glide.with(mContext).load(expressData.getImage()).into(ivExpressIcon);
			PostManage.shareInstance().setParceTag(tag_view,expressData.getTagInfo());
			tvExpressName.setText(expressData.getName());
			tvExpressNumber.setText(expressData.getNumber());
			tvExpressPhone.setText(expressData.getPhone());
			tvTakeCode.setText(expressData.getTakeCode());
			hebingSelect = false;
			// If the box was checked, this change fires the checkbox listener, which unchecks
			// every record still in the adapter before the new list replaces it.
			hebingCheck.setChecked(false);
		}
		
		if(list!=null&&!list.isEmpty()){
			LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)rvList.getLayoutParams();
			// Treats the list's original layout height as two rows. For example, 200px gives 100px
			// per row: 1 parcel → 100px, 3 parcels → capped at 200px.
			int itemHight = mListHeight/2;
			layoutParams.height = itemHight*list.size();
			if(layoutParams.height>itemHight*2){
				layoutParams.height = itemHight*2;
			}
			rvList.setLayoutParams(layoutParams);
			// Items are replaced only for a non-empty list. The empty branch hides the views but
			// leaves the old items in the adapter.
			mAdapter.setItems(list);
			rvList.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			// The summary joins the stored nickName preference, which defaults to an empty string,
			// with the record count.
			tvHeBingName.setText(PostApplication.getApp().getAppPreferencesUtil().getValue("nickName","")+"还有"+list.size()+"个包裹在库");
		}else{
			rvList.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Stores the code as the button's tag, so a listener can read it through view.getTag(). The
	 * code passed to onBtnClick for this button is still the fixed 2.
	 */
	public void setTextRight(String title,int code){
		tvBtnRight.setTag(code);
		tvBtnRight.setText(title);
	}
	
	private void initView() {
		if(TextUtils.isEmpty(mTitle)){
			mTitleView.setVisibility(View.GONE);
		}else{
			mTitleView.setText(mTitle);
			mTitleView.setVisibility(View.VISIBLE);
		}
		// Each callback passes the button itself plus 1 for left or 2 for right.
		tvBtnLeft.setOnClickListener(view -> mOnBtnClickListener.onBtnClick(this,tvBtnLeft,1));
		tvBtnRight.setOnClickListener(view -> mOnBtnClickListener.onBtnClick(this,tvBtnRight,2));
		MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		rvList.setLayoutManager(linearLayoutManager);
		rvList.setAdapter(mAdapter);
		// Recorded after the list's layout params are in place and before any setExpressInfo call,
		// which later changes that height.
		mListHeight = rvList.getLayoutParams().height;
		// Toggling the box sets the checked state of every record in the adapter's current data
		// and redraws the list. Records supplied later keep their own states.
		hebingCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
			hebingSelect  =isChecked;
			List<ParcelRecordsBean> dateList = mAdapter.getDataList();
			for (ParcelRecordsBean b:dateList){
				b.setChecked(hebingSelect);
			}
			mAdapter.notifyDataSetChanged();
		});
	}
	
	/**
	 * true hides the phone and position rows, false shows them. The null checks make a call before
	 * binding, or after unbind, a no-op.
	 */
	public void hide(boolean state){
		if(mobile_rl!=null){
			mobile_rl.setVisibility(state?View.GONE:View.VISIBLE);
		}
		if(position_rl!=null){
			position_rl.setVisibility(state?View.GONE:View.VISIBLE);
		}
	}
	
	@Override public void show() {
		super.show();
	}
	
	/**
	 * Follows the same pattern as the other dialog's Builder: one dialog is created up front,
	 * configured directly, and returned by create.
	 */
	public static class Builder {
		SignScanResultDialog mDialog;
		
		public Builder(Context context) {
			mDialog = new SignScanResultDialog(context);
		}
		
		public SignScanResultDialog.Builder setTitle(String msg) {
			mDialog.mTitle = msg;
			return this;
		}
		
		public SignScanResultDialog.Builder setAdapter(BaseRecyclerAdapter mAdapter) {
			mDialog.mAdapter = mAdapter;
			return this;
		}
		
		public SignScanResultDialog.Builder setCanceledOnTouchOutside(boolean cancel) {
			mDialog.setCanceledOnTouchOutside(cancel);
			return this;
		}
		
		public SignScanResultDialog.Builder setCancelable(boolean cancel) {
			mDialog.setCancelable(cancel);
			return this;
		}
		
		public SignScanResultDialog.Builder setOnBtnClickListener(OnBtnClickListener listener) {
			mDialog.mOnBtnClickListener = listener;
			return this;
		}
		
		public SignScanResultDialog create() {
			return mDialog;
		}
	}
	
	public interface OnBtnClickListener {
		void onBtnClick(Dialog dialog, View view,int code);
	}
}
