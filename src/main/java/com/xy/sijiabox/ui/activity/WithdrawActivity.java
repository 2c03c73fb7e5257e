/*
 * Runs a withdrawal screen. Each time the screen resumes it fetches the user's bank cards and
 * balance over EasyHttp, shows the first card and the balance converted from cents, and limits the
 * amount field to the balance and to two decimals. A bottom popup changes the chosen card through
 * bank_id and mPosition. Submit checks the amount and then fetches user info; that reply triggers
 * a POST of the amount in cents for the card at mPosition and opens a result screen. An EventBus
 * subscription, registered in initImmersionBar and removed in onDestroy, finishes the screen when
 * a "close" message arrives.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetBankListApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.GetUserMoneyApi;
import com.xy.sijiabox.api.UserWithDrawalApi;
import com.xy.sijiabox.api.WithdrawContract;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.NewBankListEntity;
import com.xy.sijiabox.bean.NewTXEntity;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.NewUserMoneyEntity;
import com.xy.sijiabox.bean.WithdrawEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.SelectBankAdapter;
import com.xy.sijiabox.ui.weight.dialog.TXDialogFragment;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the contract view and as the OnHttpListener that every HttpCallback below receives as
 * `this`, so the activity's own onSucceed and onFail are the shared listener hooks.
 */
public class WithdrawActivity extends BaseActivity<WithdrawContract.View, WithdrawContract.Presenter> implements WithdrawContract.View, View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvBank_name)
    TextView mTvBank_name;
    @BindView(R.id.mTvCard_no)
    TextView mTvCard_no;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    @BindView(R.id.mEtAmount)
    EditText mEtAmount;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_banktips)
    TextView tv_banktips;
    @BindView(R.id.ll_s_bank)
    LinearLayout ll_s_bank;

    private PopupWindow selectPopupWindow;
    /**
     * Balance in yuan, rounded to two places, from GetUserMoney or bank_apply_withdraw. It caps
     * the amount field and fills it for "all". Because it starts at 0.0, any positive amount typed
     * before the balance arrives is reset to "0.0".
     */
    private Double amount = 0.00;
    /**
     * Id of the chosen card, kept as a string so it can be compared with `getId() + ""` when the
     * popup marks the selected row.
     */
    private String bank_id = "0";
    private String rule_text = "";
    /**
     * Replaced on each successful card fetch. While it is empty, submit stops with a toast before
     * any request is sent.
     */
    private List<NewBankListEntity> bankList = new ArrayList<>();

    /**
     * Index into bankList of the card GetUserInfo will use. Each card fetch resets it to 0, so
     * returning to the screen (for example from AddBankActivity) falls back to the first card.
     */
    private int mPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_withdraw;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or
        // EventBus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("申请提现");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("提现规则");
    }

    @Override
    public WithdrawContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public WithdrawContract.View createView() {
        return this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        //dialog
        new TXDialogFragment(this).show(getSupportFragmentManager(), "tx");
    }

    @Override
    public void initListeners() {
        // Each setText inside this watcher runs the watcher again on the shortened text, so every
        // correction settles after one extra pass.
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence temp = s;
                // The integer part is capped at nine digits. For example, "1234567890.5" has the
                // dot at index 10, which is over 9, so it becomes "123456789" + ".5".
                if (temp.toString().contains(".")) {// 小数点之前最多输入9位
                    int lengthBefore = temp.toString().indexOf(".");
                    if (lengthBefore > 9) {
                        temp = temp.toString().subSequence(0, 9) + temp.toString().substring(temp.toString().indexOf("."));
                        mEtAmount.setText(temp);
                        mEtAmount.setSelection(9);
                    }
                } else {
                    // Without a dot the whole text is the integer part. For example, "1234567890"
                    // is cut to "123456789" with the cursor at 9.
                    if (temp.toString().length() > 9) {
                        temp = temp.toString().subSequence(0, 9);
                        mEtAmount.setText(temp);
                        mEtAmount.setSelection(9);
                    }
                }
                if (temp.toString().contains(".")) {// 小数点后最多两位
                    // Counts the digits after the dot. For "12.345" this is 6 - 1 - 2 = 3, which
                    // is over 2, so the text is cut at index 2 + 3 to give "12.34".
                    int lengthAfter = temp.length() - 1 - temp.toString().indexOf(".");
                    if (lengthAfter > 2) {
                        temp = temp.toString().subSequence(0, temp.toString().indexOf(".") + 3);
                        mEtAmount.setText(temp);
                        mEtAmount.setSelection(temp.length());
                    }
                }
                // A leading zero may only be followed by a dot. "05" collapses to "0", while "0.5"
                // is kept. The early return skips nothing else, because this is the last check.
                if (temp.toString().startsWith("0")) {// 以0开头时后面只能跟小数点
                    boolean isZero = temp.toString().trim().length() > 1;
                    if (isZero && (!temp.toString().substring(1, 2).equals("."))) {
                        mEtAmount.setText(temp.subSequence(0, 1));
                        mEtAmount.setSelection(1);
                        return;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((mEtAmount.getText().toString().trim() != null) && (!mEtAmount.getText().toString().trim().equals(""))) {
                    // A leading dot gets a zero in front. For example, ".5" becomes "0.5" with the
                    // cursor after the zero, so Double.valueOf below never sees a bare fraction.
                    if (mEtAmount.getText().toString().trim().substring(0, 1).equals(".")) {
                        mEtAmount.setText("0" + mEtAmount.getText().toString().trim());
                        mEtAmount.setSelection(1);
                    }
                }
                if (!TextUtils.isEmpty(s.toString()) && (!s.toString().equals("."))) {
                    // Any amount above the balance is replaced with the balance. With amount 12.5,
                    // typing "13" turns the field into "12.5".
                    if (Double.valueOf(s.toString()) > amount) {
                        mEtAmount.setText("" + String.valueOf(amount));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so a card added in another screen, or a changed
        // balance, shows up when the user comes back.
        GetBankList();
        GetUserMoney();
    }

    private void GetBankList() {
        EasyHttp.get(this)
                .api(new GetBankListApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<List<NewBankListEntity>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<NewBankListEntity>> result) {
                        // Only code 200 with a non-empty list shows the card row. An error code or
                        // an empty list shows the tip text instead. A failed request leaves both
                        // views as they were.
                        if (result.getCode() == 200) {
                            ll_s_bank.setVisibility(View.VISIBLE);
                            tv_banktips.setVisibility(View.GONE);
                            if (result.getData() != null && !result.getData().isEmpty()) {
                                ll_s_bank.setVisibility(View.VISIBLE);
                                tv_banktips.setVisibility(View.GONE);
                                bankList = result.getData();
                                mPosition = 0;
                                // The first card becomes the default choice, matching mPosition =
                                // 0.
                                bank_id = result.getData().get(0).getId() + "";


                                mTvBank_name.setText(result.getData().get(0).getBankName());
                                String card_no = result.getData().get(0).getBankCard();
                                // Groups the card number in fours, and anything past 16 characters
                                // stays as one tail group. For example, "1234567890123456789"
                                // becomes "1234 5678 9012 3456 789", and four characters or fewer
                                // are left unchanged.
                                if (card_no.length() > 16) {
                                    card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, 16) + " " + card_no.substring(16, card_no.length());
                                } else if (card_no.length() > 12 && card_no.length() <= 16) {
                                    card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, card_no.length());
                                } else if (card_no.length() > 8 && card_no.length() <= 12) {
                                    card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, card_no.length());
                                } else if (card_no.length() > 4 && card_no.length() <= 8) {
                                    card_no = card_no.substring(0, 4) + " " + card_no.substring(4, card_no.length());
                                }
                                mTvCard_no.setText(card_no);
                            } else {
                                ll_s_bank.setVisibility(View.GONE);
                                tv_banktips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_s_bank.setVisibility(View.GONE);
                            tv_banktips.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * double 四舍五入保留2位小数
     */
    private double formatDouble2(double value) {
        // new BigDecimal(double) keeps the exact binary value, so half-up rounding applies to that
        // value rather than to the decimal text. For example, 123.45 stays 123.45, and 0.125,
        // which is exact in binary, becomes 0.13.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    private void GetUserMoney() {
        EasyHttp.get(this)
                .api(new GetUserMoneyApi()
                        .setSysusernum(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserMoneyEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserMoneyEntity> result) {
                        if (result.getCode() == 200) {
                            // The balance arrives as a count of cents. A balance of "12345"
                            // divides to 123.45 before rounding, and the same computation is
                            // repeated for the label.
                            amount = formatDouble2(Double.valueOf(result.getData().getBalance()) / 100);
                            mTvBalance.setText("¥" + formatDouble2(Double.valueOf(result.getData().getBalance()) / 100));
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    @Override

    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the card picker, which can change bank_id and mPosition.
            case R.id.mLaySelectBank:
                showSelectBankDialog();
                break;
            case R.id.mTvAll:
                // Fills the field with the balance, so the text watcher runs and applies its digit
                // limits to this value too.
                mEtAmount.setText("" + amount);
                break;
            case R.id.mTvConfirm:
                new TXDialogFragment(this).show(getSupportFragmentManager(), "tx");
                break;
            case R.id.mTvSubmit:
                // The checks run in order: empty text, then below 1, then no saved card. Only when
                // all three pass does the chain GetUserInfo, then UserWithDrawal, start.
                String money = mEtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }
                if (Double.valueOf(money) < 1) {
                    ToastUtil.showShortToast("提现金额不能小于1");
                    return;
                }
                if (bankList == null || bankList.size() == 0) {
                    ToastUtil.showShortToast("请先添加银行卡");
                    return;
                }
                GetUserInfo(money);
                break;
        }
    }

    /**
     * bank_acct becomes the opening-bank name and accttype becomes the ID code. GetUserInfo passes
     * the bank name for both name fields and the stored ID code for accttype.
     */
    private void UserWithDrawal(String amount, String bank_no, String bank_type, String bank_acct, String accttype, String mobileno) {
        EasyHttp.post(this)
                .api(new UserWithDrawalApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setAccountId(PreferencesManager.getInstance().getUserId())
                        .setAmount(amount)
                        .setBankCard(bank_no)
                        .setBankName(bank_type)
                        .setOpenBankName(bank_acct)
                        .setIdCode(accttype)
                        .setOpenName(PreferencesManager.getInstance().getRealName())
                        .setPhone(mobileno))
                .request(new HttpCallback<HttpData<NewTXEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewTXEntity> result) {

                        // On code 200 the result screen gets the returned amount, creation time
                        // and business id. The bank line is built as bank name, the last four
                        // characters of the returned card in brackets, then the stored real name.
                        // This activity stays open underneath.
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast("申请提现成功");
                            startActivity(new Intent(WithdrawActivity.this, NewTxResultActivity.class)
                                    .putExtra("money", result.getData().getAmount() + "")
                                    .putExtra("bank", result.getData().getBankName() + "（" + result.getData().getBankCard().substring(result.getData().getBankCard().length() - 4, result.getData().getBankCard().length()) + "）" + PreferencesManager.getInstance().getRealName())
                                    .putExtra("time", result.getData().getCreateTime())
                                    .putExtra("num", result.getData().getBussId() + ""));
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Runs the default failure handling, then toasts the exception message.
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Builds a new popup on every call from the current bankList and bank_id. The translucent
     * overlay shown here is hidden only in the dismiss listener, so every way of closing the popup
     * clears it.
     */
    private void showSelectBankDialog() {
        LinearLayout mRootView = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.popupwindow_select_bank, null, false);
        LinearLayout mPopupwindow = mRootView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping the popup's outer container closes it without changing the choice.
        mPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPopupWindow.dismiss();
            }
        });
        mRootView.findViewById(R.id.mLayAddBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AddBankActivity.class);
                selectPopupWindow.dismiss();
            }
        });
        RecyclerView mRvBank = mRootView.findViewById(R.id.rvBank);
        final SelectBankAdapter selectBankAdapter = new SelectBankAdapter(null);
        mRvBank.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBank.setAdapter(selectBankAdapter);
        selectBankAdapter.setList(bankList);
        // Marks the row whose id matches bank_id, so the popup opens with the current card
        // selected.
        for (int i = 0; i < bankList.size(); i++) {
            if (bank_id.equals(bankList.get(i).getId() + "")) {
                selectBankAdapter.getData().get(i).setSelect(true);
                selectBankAdapter.notifyDataSetChanged();
            }
        }
        View mViewNoCard = mRootView.findViewById(R.id.mViewNoCard);
        TextView mTvNoCard = mRootView.findViewById(R.id.mTvNoCard);
        // With no cards, the empty-state view and text appear in place of the list.
        if (selectBankAdapter.getData().size() > 0) {
            mViewNoCard.setVisibility(View.GONE);
            mTvNoCard.setVisibility(View.GONE);
        } else {
            mViewNoCard.setVisibility(View.VISIBLE);
            mTvNoCard.setVisibility(View.VISIBLE);
        }
        selectBankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<NewBankListEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    // Clears every flag before setting the tapped one, so only one row is shown
                    // selected. mPosition and bank_id are updated here so the header, the next
                    // popup and the submit path all use the same card.
                    mPosition = position;
                    data.get(position).setSelect(true);
                    bank_id = data.get(position).getId() + "";
                    selectBankAdapter.notifyDataSetChanged();
                    bank_id = data.get(position).getId() + "";

                    // 根据bank_id  更新银行卡信息
                    mTvBank_name.setText(data.get(position).getBankName());
                    String card_no = data.get(position).getBankCard();
                    // Uses the same grouping in fours as the card list fetch, so the header looks
                    // the same whichever path set it.
                    if (card_no.length() > 16) {
                        card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, 16) + " " + card_no.substring(16, card_no.length());
                    } else if (card_no.length() > 12 && card_no.length() <= 16) {
                        card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, card_no.length());
                    } else if (card_no.length() > 8 && card_no.length() <= 12) {
                        card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, card_no.length());
                    } else if (card_no.length() > 4 && card_no.length() <= 8) {
                        card_no = card_no.substring(0, 4) + " " + card_no.substring(4, card_no.length());
                    }
                    mTvCard_no.setText(card_no);

                    selectPopupWindow.dismiss();
                }
            }
        });
        // Focusable, so the popup takes touch and key focus while it is shown.
        selectPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        selectPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        selectPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // This call comes after showAtLocation, and the update() call below applies it to the
        // popup that is already showing.
        selectPopupWindow.setClippingEnabled(false);
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        selectPopupWindow.update();
    }

    @Override
    public void bank_apply_withdraw(WithdrawEntity result) {
        if (result != null) {
            rule_text = result.getRule_text();
            bank_id = result.getId();
            Glide.with(mContext).load(result.getPic_url()).error(R.mipmap.icon_default_list).into(mIvCover);
            mTvBank_name.setText(result.getBank_name() + "·" + result.getCard_type());
            String card_no = result.getCard_no();
            // Same grouping in fours for the card number as in the card list fetch.
            if (card_no.length() > 16) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, 16) + " " + card_no.substring(16, card_no.length());
            } else if (card_no.length() > 12 && card_no.length() <= 16) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, card_no.length());
            } else if (card_no.length() > 8 && card_no.length() <= 12) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, card_no.length());
            } else if (card_no.length() > 4 && card_no.length() <= 8) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, card_no.length());
            }
            mTvCard_no.setText(card_no);
            amount = Double.valueOf(result.getBalance());
            mTvBalance.setText("¥" + result.getBalance());
        }
    }

    @Override
    public void bank_get_list(BaseListEntity result) {

    }

    @Override
    public void bank_create_withdraw() {
        ToastUtil.showShortToast("申请提现成功");
        WithdrawActivity.this.setResult(1026);
        WithdrawActivity.this.finish();
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorCode) {

    }


    @Override
    public void onSucceed(Object result) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity event) {
        if (event.getMsg().equals("close")) {
            finish();
        }
    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, matching the register call in initImmersionBar.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The user info fetch acts as a gate before the withdrawal. Only the reply code is checked,
     * and the withdrawal request is sent from its success branch.
     */
    private void GetUserInfo(String amount) {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        // A non-200 code shows the server message; a 200 reply submits the
                        // withdrawal to the chosen card, the amount in cents like the balance.
                        if (result.getCode() != 200) {
                            ToastUtil.showShortToast(result.getMessage());
                        } else {
                            NewBankListEntity card = bankList.get(mPosition);
                            // The amount text is moved two places right and any remaining fraction
                            // is dropped. For example, "12.5" becomes 1250.0, then 1250, then
                            // "1250". The card at mPosition supplies the card number, bank name
                            // and phone.
                            UserWithDrawal(new BigDecimal(amount).movePointRight(2).toBigInteger().toString(), card.getBankCard(),
                                    card.getBankName(), card.getBankName(), PreferencesManager.getInstance().getIDCode(), card.getPhone());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

}
