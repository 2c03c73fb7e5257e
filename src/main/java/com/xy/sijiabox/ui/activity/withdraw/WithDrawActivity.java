/*
 * Lets the user request a withdrawal from the wallet balance. On start it fetches the list of
 * banks into list and shows the balance held by the application. Tapping the bank field opens a
 * dialog built from that list, and picking a row stores the chosen bank in bankCode. The confirm
 * button runs submit, which checks each field in turn, stops at the first failure with a toast,
 * and posts the form as JSON; a succeeded reply closes the screen. The amount field is trimmed to
 * two decimals as the user types.
 */
package com.xy.sijiabox.ui.activity.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.dialog.CustomListDialog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.withdraw.WithdrawBankBean;
import com.xy.sijiabox.ui.adapter.withdraw.BankListAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.watcher.PhoneNumberTextWatcher;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawActivity extends BaseActivity {

	/**
	 * Opens this screen from the given activity without any extras.
	 */
	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity,WithDrawActivity.class));
	}
	
	@BindView(R.id.all_btn)
	TextView all_btn;
	@BindView(R.id.now_money)
	TextView now_money;
	@BindView(R.id.post_withdraw_bankName_select)
	TextView post_withdraw_bankName_select;
	@BindView(R.id.post_withdraw_money_edit)
	EditText post_withdraw_money_edit;
	@BindView(R.id.post_withdraw_phone_edit)
	EditText post_withdraw_phone_edit;
	@BindView(R.id.post_drawwith_openBankName_edit)
	EditText post_drawwith_openBankName_edit;
	@BindView(R.id.post_drawwith_bankNum_edit)
	EditText post_drawwith_bankNum_edit;
	@BindView(R.id.post_drawwith_openName_edit)
	EditText post_drawwith_openName_edit;
	@BindView(R.id.post_confirm)
	Button post_confirm;
	/**
	 * Built on the first bank tap after list has loaded, then reused for later taps.
	 */
	private CustomListDialog brandDialog;	
	/**
	 * Banks parsed from the server reply; stays null until a succeeded load, which the bank tap
	 * checks for.
	 */
	private List<WithdrawBankBean> list;
	/**
	 * The bank picked in the dialog; submit refuses the form while this is null.
	 */
	private WithdrawBankBean bankCode;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_withdraw_appaly;
	}

	@Override
	public void initView() {
		requestBankLisk();
		// The balance is read once here for display; submit reads it again for its comparison.
		now_money.setText(PostApplication.getApp().getWalletInfo().getBalance()+"元");
		initTitle("申请提现");
	}
	
	public void requestBankLisk(){
		mApiImpl.requestAccountUserBankEnum(new ApiCallback<MiddleResponse<Object>>() {
			
			@Override
			public void onSuccess(MiddleResponse<Object> t) {
				if (t.isSucceed()) {
					Gson gson=new Gson();
					// The data arrives untyped, so it is turned into a string and parsed again by
					// Gson as a bank list; a reply not marked succeeded leaves list unchanged.
					List<WithdrawBankBean> bankList= gson.fromJson(String.valueOf(t.getData()),new TypeToken<List<WithdrawBankBean>>(){}.getType());
					list=bankList;
				}
			}
			
			@Override
			public void onError(int code, String msg) {
				ToastUtils.showToast(msg);
			}
		});
	}

	@Override
	public void initEvents() {
		post_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				submit();
			}
		});
		
		// Formatting of the bank number is left to this watcher; submit strips spaces from the
		// number before sending it.
		post_drawwith_bankNum_edit.addTextChangedListener(new PhoneNumberTextWatcher(post_drawwith_bankNum_edit){

		});
		
		post_withdraw_bankName_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// With no bank list yet, the tap only re-requests it, and the user must tap again
				// once it has arrived.
				if (list == null) {
					requestBankLisk();
					return;
				}
				// showBrandDialog already shows the new dialog, so the isShowing check below only
				// acts on later taps.
				if (brandDialog == null) {
					showBrandDialog();
				}
				if (!brandDialog.isShowing()) {
					brandDialog.show();
				}
			}
		});

		all_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fills the amount field with the whole balance.
				post_withdraw_money_edit.setText(PostApplication.getApp().getWalletInfo().getBalance());
			}
		});
		post_withdraw_money_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(final Editable editable) {
				String s = editable.toString();
				int posDot = s.indexOf(".");
				// Because posDot must be above 0, a leading dot is not trimmed. For "1.234" posDot
				// is 1 and three digits follow, so the character at index 4 is deleted, giving
				// "1.23"; the deletion calls this method again, which then finds two decimals and
				// stops.
				if (posDot > 0) {
					if (s.length() - posDot - 1 > 2) {
						editable.delete(posDot + 3, posDot + 4);
					}
				}
			}
		});
	}

	/**
	 * Accepts a whole number not starting with 0 with up to two decimals, a lone 0, or one digit
	 * with one or two decimals: "12.5" and "0.05" match, while "012" and "1.234" do not.
	 */
	String Money = "(^[1-9](\\d+)?(\\.\\d{1,2})?$)|(^0$)|(^\\d\\.\\d{1,2}$)";
	/**
	 * True only for a non-empty amount that matches Money and is above zero, so "0" passes the
	 * pattern but is refused here.
	 */
	private boolean ifCanChargeMoney() {
		if (TextUtils.isEmpty(post_withdraw_money_edit.getText().toString())) {
			return false;
		}
		final String money = post_withdraw_money_edit.getText().toString();
		if (!money.matches(Money)) {//支持两位小数
			return false;
		}
		if (Double.parseDouble(money) <= 0) {
			return false;
		}
		return true;
	}


	/**
	 * Builds a dialog that cannot be cancelled by touching outside or by back, listing the loaded
	 * banks. Choosing a row closes it, writes the bank name in black on the bank field and stores
	 * that bank in bankCode.
	 */
	public void showBrandDialog() {
		final CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
		builder.setTitle("请选择");
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelable(false);
		BankListAdapter adapter = new BankListAdapter(this, list);
		adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				brandDialog.dismiss();
				post_withdraw_bankName_select.setText(list.get(position).getName());
				post_withdraw_bankName_select.setTextColor(0xFF000000);
				bankCode=list.get(position);
			}
		});
		builder.setAdapter(adapter);
		brandDialog = builder.create();
		brandDialog.changeFrame(6, 0);
		brandDialog.show();
	}
	
	/**
	 * Checks run in a fixed order and the first failure ends with a toast: amount present and well
	 * formed, bank chosen, then phone, branch, card number and owner non-empty, amount not above
	 * balance, and finally phone format.
	 */
	public void submit(){
		final String money=post_withdraw_money_edit.getText().toString();
		final String phone=post_withdraw_phone_edit.getText().toString();
		final String openBankName=post_drawwith_openBankName_edit.getText().toString();
		final String bankNum=post_drawwith_bankNum_edit.getText().toString();
		final String owerName=post_drawwith_openName_edit.getText().toString();
		if (money==null || money.isEmpty()) {
			ToastUtils.showToast("提现金额不能为空");
			return;
		}
		if (!ifCanChargeMoney()) {
			ToastUtils.showToast("请输入正确的提现金额");
			return;
		}
		if (bankCode==null) {
			ToastUtils.showToast("付款银行不能为空");
			return;
		}
		if (phone==null || phone.isEmpty()) {
			ToastUtils.showToast("银行预留手机号不能为空");
			return;
		}
		if (openBankName==null || openBankName.isEmpty()) {
			ToastUtils.showToast("开户支行名称不能为空");
			return;
		}
		if (bankNum==null || bankNum.isEmpty()) {
			ToastUtils.showToast("银行卡号不能为空");
			return;
		}
		if (owerName==null || owerName.isEmpty()) {
			ToastUtils.showToast("开户人不能为空");
			return;
		}
		BigDecimal totalAllMoney = new BigDecimal(PostApplication.getApp().getWalletInfo().getBalance());
		BigDecimal tundeMonery = new BigDecimal(money);
		BigDecimal b1 = new BigDecimal("100");
		// compareTo gives -1 only when the balance is smaller, so an amount equal to the whole
		// balance is allowed.
		if (totalAllMoney.compareTo(tundeMonery) ==-1){
			ToastUtils.showToast("提现金额不能大于总金额");
			return;
		}
		if (!JudgeUtil.checkPhone(phone)) {
			ToastUtils.showToast("请输入正确的手机号码");
			return;
		}
		Map<Object, Object> param = new HashMap<>();
		// The amount is sent multiplied by 100: "12.34" becomes 1234.00.
		param.put("amount", tundeMonery.multiply(b1));
		param.put("bankName", bankCode.getName());
		param.put("bankCode", bankCode.getCode());
		param.put("phone", phone);
		param.put("openBankName", openBankName);
		param.put("openName", owerName);
		// Spaces are removed from the card number before sending.
		param.put("bankCard", bankNum.replace(" ",""));
		param.put("accountId", PostApplication.getApp().getUserInfo().getAccountId());
		param.put("userSystemId", PostApplication.getApp().getUserInfo().getUserSystemId());
		Gson gson = new Gson();
		String json=gson.toJson(param);
		mApiImpl.requestAccountUserWithdrawal(json, new ApiCallback<MiddleResponse<Object>>() {
			@Override
			public void onSuccess(MiddleResponse<Object> t) {
				// A reply not marked succeeded keeps the screen open and shows the server's
				// message.
				if (t.isSucceed()) {
					ToastUtils.showToast("操作成功");
					WithDrawActivity.this.finish();
				}else{
					ToastUtils.showToast(t.message());
				}
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtils.showToast(msg);
			}
		});
	}
	
}
