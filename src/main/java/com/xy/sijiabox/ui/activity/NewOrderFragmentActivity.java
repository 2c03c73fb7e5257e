package com.xy.sijiabox.ui.activity;

import android.os.Bundle;

import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.fragment.OrderLobbyFragment;
import com.xy.sijiabox.util.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the order lobby (OrderLobbyFragment) in R.id.container and closes on the lobby's
 * "关闭大厅" message. Extra "type": "0" opens the lobby as it is; "1" (the toolbox scan shortcut)
 * then goes straight to the pending pickups ("取") when there are any, else to the deliveries
 * ("派"), using the counts the lobby last stored.
 */
public class NewOrderFragmentActivity extends BaseActivity {

  /**
   * Set once the "取"/"派" jump of type "1" has been posted, so returning here does not jump again.
   */
  private boolean mJumped = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EventBus.getDefault().register(this);

    if (savedInstanceState == null) {
      OrderLobbyFragment lobbyFragment = new OrderLobbyFragment();
      lobbyFragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(R.id.container, lobbyFragment).commit();
    }
  }

  /**
   * The jump is posted to run after the first layout: only then has the lobby's pager created its
   * pages, so the tab it switches to is there to receive the follow-up "取2"/"派2".
   */
  @Override
  protected void initResume() {
    super.initResume();
    if (!mJumped && "1".equals(getIntent().getStringExtra("type"))) {
      mJumped = true;
      String jump = PreferencesManager.getInstance().getOrderNumberQu() > 0 ? "取" : "派";
      getWindow().getDecorView().post(() -> EventBus.getDefault().post(new EventMessageEntity(jump)));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EventMessageEntity event) {
    if ("关闭大厅".equals(event.getMsg())) {
      finish();
    }
  }

  @Override
  public void onExit() {
    super.onExit();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public int getContentViewResId() {
    return R.layout.activity_express_more_fragment;
  }

  @Override
  public void initView() {

  }

  @Override
  public void initEvents() {

  }
}
