/*
 * Hosts a HomeFragment in the container view and closes itself when a matching message arrives on
 * the default EventBus. onCreate registers with the bus, then adds the fragment only on a fresh
 * start, passing the launching intent's extras as its arguments; onExit unregisters. Events are
 * delivered on the main thread, and only the text 关闭工具箱 calls finish.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;

import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpressMoreFragmentActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EventBus.getDefault().register(this);

    if (findViewById(R.id.container) != null) {
      // On re-creation the fragment manager restores the fragment it already holds, so adding
      // another here would stack a duplicate.
      if (savedInstanceState != null) {
        return;
      }


      HomeFragment firstFragment = new HomeFragment();
      firstFragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(R.id.container, firstFragment).commit();
    }
  }



  @Override public void onExit() {
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EventMessageEntity event) {


    if (event.getMsg().equals("关闭工具箱")) {
      finish();
    }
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
