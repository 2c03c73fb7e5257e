/*
 * Runs a prize wheel inside a centred dialog fragment. Creating the dialog registers a rotate
 * listener on the WheelSurfView and fetches the prize list. The reply fills mLuckRoundList and
 * parallel lists of image addresses, titles and colours. A background thread then loads each image
 * and configures the wheel once the last one is handled. When the wheel calls rotateBefore,
 * startLuck asks the server for a draw and rotates to the returned prize's slot, and rotateEnd
 * then opens a GetIntgrlDialogFragment for that slot. Wheel slots are 1-based while mLuckRoundList
 * is 0-based, so the two are offset by one in both directions.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetPrizeInfoApi;
import com.xy.sijiabox.api.ToLuckApi;
import com.xy.sijiabox.bean.LuckRoundEntity;
import com.xy.sijiabox.bean.ToLuckEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.RotateListener;
import com.xy.sijiabox.ui.weight.WheelSurfView;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LuckStartDialogFragment extends DialogFragment implements View.OnClickListener, OnHttpListener {

    private Context mContext;
    WheelSurfView mWheelSurView;

    /**
     * Static handle shared across instances. It is null before any dialog is created and again
     * after its instance is destroyed.
     */
    public static LuckStartDialogFragment luckStartDialogFragment;


    /**
     * Parallel lists filled in prize order, so index i of the addresses, bitmaps and titles
     * describes the same slot. mImgBitMapList is appended to from the loader thread.
     */
    private List<String> mImgList=new ArrayList<>();
    private List<Bitmap> mImgBitMapList=new ArrayList<>();
    private List<String> mTitleList=new ArrayList<>();
    /**
     * Holds the eight base slot colours added on each successful fetch.
     */
    private List<Integer> mColorList = new ArrayList<>();

    /**
     * Prize entries in server order. startLuck and rotateEnd use it to map between prize ids,
     * wheel slots and prize types.
     */
    private List<LuckRoundEntity> mLuckRoundList = new ArrayList<>();

    public LuckStartDialogFragment() {
    }

    /**
     * Keeps a Context for inflating the layout; onAttach supplies one when this constructor was
     * not used.
     */
    public LuckStartDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills mContext only when no constructor gave one, so an explicitly passed Context is
        // kept.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle only when it still points here. Destroying an older dialog
        // after a newer one was shown therefore leaves the newer one reachable.
        if (luckStartDialogFragment == this) {
            luckStartDialogFragment = null;
        }
    }

    @SuppressLint("CheckResult")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.luckstart_dialogfragment_layout, null);
        // Each new dialog overwrites the static reference, so it points at the latest
        // instance until that instance is destroyed.
        luckStartDialogFragment = this;
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕中间
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        lp.gravity = Gravity.CENTER;
        //设置dialog宽度为屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog高度为自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        return dialog;

    }


    @SuppressLint("CheckResult")
    private void initWeight(View view) {
        mWheelSurView = view.findViewById(R.id.mWellSur);

        mWheelSurView.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int position, String des) {

                // position is the wheel's 1-based slot, so slot 3 reads mLuckRoundList index 2.
                // The child dialog receives that prize's type and an empty "num".
                GetIntgrlDialogFragment integraDialog = new GetIntgrlDialogFragment(getActivity());
                Bundle integraBunder = new Bundle();
                integraBunder.putInt("type",mLuckRoundList.get(position - 1).getPrizeType());
                integraBunder.putString("num","");
                integraDialog.setArguments(integraBunder);
                integraDialog.show(getChildFragmentManager(),"jf");
            }

            @Override
            public void rotateBefore(ImageView mImgBack) {
                // Each spin first requests a draw from the server; the wheel only rotates from
                // startLuck's reply.
                startLuck();
            }
        });


        // The prize fetch starts inside onCreateDialog, so the wheel stays unconfigured until the
        // reply and all image loads finish.
        GetPrizeInfo();
    }

    private void GetPrizeInfo(){
        EasyHttp.get(this)
                .api(new GetPrizeInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<List<LuckRoundEntity>>>(this) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSucceed(HttpData<List<LuckRoundEntity>> result) {
                        // Only code 200 builds the wheel. Any other code shows the server message
                        // as a toast and leaves the wheel unconfigured.
                        if (result.getCode()==200){
                            mLuckRoundList = result.getData();
                            String[] mTitles;


                            // Eight slice colours alternating two shades. They repeat in the loop
                            // below when there are more than eight prizes.
                            mColorList.add(Color.parseColor("#FFB8B7")) ;
                            mColorList.add(Color.parseColor("#FFD6D4")) ;
                            mColorList.add(Color.parseColor("#FFB8B7")) ;
                            mColorList.add(Color.parseColor("#FFD6D4")) ;
                            mColorList.add(Color.parseColor("#FFB8B7")) ;
                            mColorList.add(Color.parseColor("#FFD6D4")) ;
                            mColorList.add(Color.parseColor("#FFB8B7")) ;
                            mColorList.add(Color.parseColor("#FFD6D4")) ;

                            Integer[] mColors=new Integer[result.getData().size()];
                            // The colour for slot i is the base colour at i % size. With ten
                            // prizes, slot 9 takes index 1, the second shade, so the alternation
                            // continues past eight slots.
                            for (int i=0; i < result.getData().size(); i++){
                                mColors[i] =  mColorList.get(i % mColorList.size());
                            }

                            //相对地址补全为完整图片地址
                            for (int i = 0;i < result.getData().size();i++){
                                // An address that already contains the app's host is used as it
                                // is. Any other value is treated as a relative path and prefixed
                                // with that host's base address.
                                if (result.getData().get(i).getPrizeUrl().contains("app.demo-host.example")){
                                    mImgList.add(result.getData().get(i).getPrizeUrl());
                                }else {
                                    mImgList.add("http://app.demo-host.example/" + result.getData().get(i).getPrizeUrl());
                                }
                            }
                            for (int i = 0;i < result.getData().size();i++){
                                mTitleList.add(result.getData().get(i).getPrizeName());
                            }

                            // The Builder takes arrays, so the titles are copied out of the list
                            // into one.
                            mTitles=new String[mTitleList.size()];
                            for (int i = 0; i < mTitleList.size(); i++) {
                                mTitles[i] = mTitleList.get(i) ;
                            }

                            //后台加载奖品图片，全部加载完后配置转盘
                            Thread thread1 = new Thread(){
                                @Override
                                public void run() {
                                    for (int i = 0; i < mImgList.size();i++){
                                        try {
                                            // Glide's submit(...).get() blocks until the image is
                                            // ready, which is why loading runs on its own thread.
                                            // 100 by 100 is the requested target size.
                                            Bitmap imgBitamp = Glide.with(getActivity())
                                                    .asBitmap()
                                                    .load(mImgList.get(i))
                                                    .submit(100, 100).get();
                                            Bitmap change_bitmap = Bitmap.createBitmap(imgBitamp, 0, 0, imgBitamp.getWidth(), imgBitamp.getHeight());
                                            mImgBitMapList.add(change_bitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A failed load adds a blank 100 by 100 bitmap, which
                                            // keeps the bitmap list the same length and order as
                                            // the titles and colours.
                                            mImgBitMapList.add(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
                                        }
                                        // The wheel is configured once, after the last index is
                                        // handled, so an empty prize list never configures it.
                                        // setmTypeNum passes the slot count.
                                        if (i == mImgList.size() - 1) {
                                            mWheelSurView.setConfig(new WheelSurfView.Builder()
                                                    .setmIcons(WheelSurfView.rotateBitmaps(mImgBitMapList))
                                                    .setmDeses(mTitles)
                                                    .setmColors(mColors)
                                                    .setmTypeNum(result.getData().size())
                                                    .build());
                                        }
                                    }
                                }
                            };
                            thread1.start();
                        }else {
                            ToastUtil.showShortToast(result.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    private void startLuck(){
        EasyHttp.post(this)
                .api(new ToLuckApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<ToLuckEntity>>(this) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSucceed(HttpData<ToLuckEntity> result) {
                        if (result.getCode()==200){
                            for (int i = 0; i < mLuckRoundList.size(); i++) {
                                // The draw result is matched by prize id against mLuckRoundList,
                                // and the wheel goes to the 1-based slot i + 1. If no entry
                                // matches, the wheel does not rotate.
                                if (result.getData().getPrizeId() == mLuckRoundList.get(i).getId()) {
                                    mWheelSurView.startRotate(i + 1);
                                }
                            }

                        }else {
                            // On a non-200 reply the server message is shown and the wheel is not
                            // started.
                            ToastUtil.showShortToast(result.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }




    /**
     * Builds the wheel from fixed sample data: eight titles numbered from zero and eight copies of
     * one image address, coloured with the eight base colours in order.
     */
    private void initImgList(){
        String[] mTitles;


        mColorList.add(Color.parseColor("#FFB8B7")) ;
        mColorList.add(Color.parseColor("#FFD6D4")) ;
        mColorList.add(Color.parseColor("#FFB8B7")) ;
        mColorList.add(Color.parseColor("#FFD6D4")) ;
        mColorList.add(Color.parseColor("#FFB8B7")) ;
        mColorList.add(Color.parseColor("#FFD6D4")) ;
        mColorList.add(Color.parseColor("#FFB8B7")) ;
        mColorList.add(Color.parseColor("#FFD6D4")) ;

        Integer[] mColors=new Integer[mColorList.size()];
        for (int i=0; i < mColorList.size(); i++){
            mColors[i] =  mColorList.get(i);
        }

        for (int i = 0;i < 8;i++){
            mImgList.add("https://static.wenshushu.cn/uf/7s3c72xx52l/img?st=MTQxdDlodGw1eWYuTHNBc20%3D&op=zmmw-1200");
        }
        for (int i = 0;i < 8;i++){
            mTitleList.add("奖品"+i);
        }

        mTitles=new String[mTitleList.size()];
        for (int i = 0; i < mTitleList.size(); i++) {
            mTitles[i] = mTitleList.get(i) ;
        }

        Thread thread1 = new Thread(){
            @Override
            public void run() {
                for (int i = 0; i < mImgList.size();i++){
                    try {
                        Bitmap imgBitamp = Glide.with(getActivity())
                                .asBitmap()
                                .load(mImgList.get(i))
                                .submit(100, 100).get();
                        Bitmap change_bitmap = Bitmap.createBitmap(imgBitamp, 0, 0, imgBitamp.getWidth(), imgBitamp.getHeight());
                        mImgBitMapList.add(change_bitmap);
                    } catch (Exception e) {
                        // Unlike GetPrizeInfo, this path adds no bitmap for a failed load, so the
                        // icon list can end up shorter than the titles.
                        e.printStackTrace();
                    }
                    if (i == mImgList.size() - 1) {
                        // No slot count is passed to the Builder on this path.
                        mWheelSurView.setConfig(new WheelSurfView.Builder()
                                .setmIcons(WheelSurfView.rotateBitmaps(mImgBitMapList))
                                .setmDeses(mTitles)
                                .setmColors(mColors)
                                .build());
                    }
                }
            }
        };
        thread1.start();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed to this listener do nothing.
        switch (v.getId()) {

        }
    }



    /**
     * These OnHttpListener methods are empty; replies are handled in the anonymous HttpCallback
     * instances above.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
