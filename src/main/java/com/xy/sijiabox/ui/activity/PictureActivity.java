/*
 * Screen that shows a single image, loaded with Glide from a URL passed in the launching intent.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity;

public class PictureActivity extends BaseActivity {
    public static void startActivity(Context context, String imageUrl){
        Intent intent = new Intent(context, PictureActivity.class);
        // The "imageUrl" key must match the one initView reads back.
        intent.putExtra("imageUrl",imageUrl);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_picture_show;
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), Color.WHITE);
        initTitle("图片展示");
        // Glide.with(this) ties the load to this activity, so the request stops along with the
        // activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into((ImageView) findViewById(R.id.imageView));
    }

    @Override
    public void initEvents() {

    }
}
