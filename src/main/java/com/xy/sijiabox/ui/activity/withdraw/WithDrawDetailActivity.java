/*
 * Shows one withdrawal record, fetched by the id passed in the launching intent. A missing id
 * closes the screen at once; otherwise a loading indicator covers the request, and a succeeded
 * reply fills in the card, the amount and the expected arrival time. The confirm button only
 * closes the screen.
 */
package com.xy.sijiabox.ui.activity.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.withdraw.BalanceBean;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

import java.math.BigDecimal;

public class WithDrawDetailActivity extends BaseActivity {
	

	/**
	 * Puts the record id under the "id" extra, which initView reads back.
	 */
	public static void startActivity(BaseActivity mActivity,String id){
		Intent intent=new Intent(mActivity,WithDrawDetailActivity.class);
		intent.putExtra("id", id);
		mActivity.startActivity(intent);
	}
	@BindView(R.id.post_confirm)
	Button post_confirm;
	private BalanceBean model;

	@BindView(R.id.with_card)
	TextView with_card;
	@BindView(R.id.with_money)
	TextView with_money;
	@BindView(R.id.with_yuji)
	TextView with_yuji;
	@BindView(R.id.with_yuji_line)
	View with_yuji_line;
	@BindView(R.id.with_finish)
	LinearLayout with_finish;

	@Override
	public void initView() {
		initTitle("提现详情");
		String id=getIntent().getStringExtra("id");
		if (id!=null) {
			showLoading();
			mApiImpl.requestAccountUserWithdrawalInfo(id, new ApiCallback<MiddleResponse<BalanceBean>>() {
				
				@Override
				public void onSuccess(MiddleResponse<BalanceBean> response) {
					dismissLoading();
					if (response.isSucceed()) {
						model=response.getData();
						// Status 1 shows the completed row and its line; any other status leaves
						// them as the layout sets them.
						if (model.getStatus() == 1){//已到账 显示
							with_finish.setVisibility(View.VISIBLE);
							with_yuji_line.setVisibility(View.VISIBLE);

						}
						// Shows the last four characters of the card number followed by the bank
						// name.
						with_card.setText(model.getBankCard().substring(model.getBankCard().length()-4,model.getBankCard().length()) +" " + model.getBankName());
						BigDecimal totalAllMoney = model.getAmount();
						BigDecimal tundeMonery = new BigDecimal("100");
						// The stored amount is divided by 100 for display: 1234 becomes 12.34.
						totalAllMoney = totalAllMoney.divide(tundeMonery);
						with_money.setText(totalAllMoney+"元");
						with_yuji.setText("预计"+model.getExpectTime()+"到账");
					}else {
						ToastUtils.showToast(response.message());
					}
				}
				
				@Override
				public void onError(int code, String msg) {
					dismissLoading();
					ToastUtils.showToast(msg);
					
				}
			});
		}else {
			ToastUtils.showToast("详情id为空");
			finish();
		}
		
	}

	@Override
	public void initEvents() {
		post_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_withdraw_detail;
	}

}
