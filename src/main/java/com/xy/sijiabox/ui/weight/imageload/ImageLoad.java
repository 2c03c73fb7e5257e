/*
 * Keeps the shown photo addresses in one list that the grid adapter, updateUrls, resetUrls and
 * utlsToString all read, so the grid changes only when the owner calls resetUrls or updateUrls. A
 * picked file goes through uploadImage, which reuses a cached upload token or fetches one first,
 * and then put stores the file and reports its public address through the callback. Deleting a
 * tile also goes only through the callback, leaving the list untouched until the owner answers.
 * The owner can call utlsToString first to build the value the parcel will hold after the change.
 */
package com.xy.sijiabox.ui.weight.imageload;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qiniu.android.http.ResponseInfo;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.bean.QiNiuTokenBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.GlideImageEnginee;
import com.xy.sijiabox.util.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo strip of a parcel (at most MAX_COUNT photos), built inside the given container: one
 * square tile per photo with a "×" to delete it, and a "+" tile that opens the picker (request
 * code REQUEST_CODE, answered in the activity's onActivityResult, which hands the picked path to
 * uploadImage). An uploaded or deleted photo is first reported to ChangeImageCallBack.updateParcel;
 * the owner saves the parcel and then calls updateUrls to change what is shown.
 */
public class ImageLoad {

    /**
     * Request code the activity must match in onActivityResult to recognise the picker's answer.
     */
    public static final int REQUEST_CODE = 188;
    /**
     * Caps the photo list: once this many photos are shown the "+" tile disappears; it is also the
     * grid's column count, so every tile fits in one row.
     */
    public static final int MAX_COUNT = 4;
    /** Public address of an uploaded key (the same host the other upload pages use). */
    private static final String IMAGE_HOST = "http://static-images.example/";

    /**
     * url is the full public address; isAdd is true for an upload and false for a tapped delete
     * badge.
     */
    public interface ChangeImageCallBack {
        void updateParcel(String url, boolean isAdd);
    }

    private final Activity mActivity;
    private final ChangeImageCallBack mCallBack;
    /**
     * Single data source for the adapter: list order is display order, and duplicates are kept.
     */
    private final List<String> mUrls = new ArrayList<>();
    private final PhotoAdapter mAdapter = new PhotoAdapter();

    /**
     * When container is not a ViewGroup no grid is added, but the list, uploads and callbacks
     * still work.
     */
    public ImageLoad(Activity activity, ChangeImageCallBack callBack, View container) {
        this.mActivity = activity;
        this.mCallBack = callBack;
        if (container instanceof ViewGroup) {
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, MAX_COUNT));
            // Nested scrolling is off so drags over the grid are handled by an enclosing scrolling
            // parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
            ((ViewGroup) container).addView(recyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows exactly urls (empty entries left out). */
    public void resetUrls(List<String> urls) {
        // A null list leaves the grid empty; null and empty strings are skipped so they never
        // become blank tiles.
        mUrls.clear();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    mUrls.add(url);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Adds url to, or removes it from, the shown photos. */
    public void updateUrls(String url, boolean isAdd) {
        // A null or empty url is ignored without refreshing the grid.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isAdd) {
            mUrls.add(url);
        } else {
            // Removes only the first equal entry; an address not shown changes nothing, though the
            // grid still refreshes.
            mUrls.remove(url);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The comma-joined photo list as it will be once url is added (isAdd) or removed; an empty url
     * gives the current list.
     */
    public String utlsToString(String url, boolean isAdd) {
        // Works on a copy, so mUrls and the grid stay untouched. Example: with [a, b] shown, ("c",
        // true) gives "a,b,c", ("a", false) gives "b", and an empty list gives "".
        List<String> result = new ArrayList<>(mUrls);
        if (!TextUtils.isEmpty(url)) {
            if (isAdd) {
                result.add(url);
            } else {
                result.remove(url);
            }
        }
        return TextUtils.join(",", result);
    }

    /**
     * Uploads the picked file to the image store and reports its address as an added photo.
     */
    public void uploadImage(String path) {
        // A null or empty path shows a toast and returns before any loading indicator appears.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("请选择图片地址");
            return;
        }
        // A token cached by an earlier upload is reused; an empty value means none is cached, so
        // one is requested first.
        String token = PostApplication.getApp().getAppPreferencesUtil().getValue("qiniu_token", "");
        // Shown before either branch; each failure path below and put's completion hide it again.
        showLoading(true);
        if (!TextUtils.isEmpty(token)) {
            put(path, token);
            return;
        }
        new ApiImpl().requestQiNiuToken(new ApiCallback<MiddleResponse<QiNiuTokenBean>>() {
            @Override
            public void onSuccess(MiddleResponse<QiNiuTokenBean> model) {
                // Only a successful response carrying a non-empty token is cached and used;
                // anything else ends the upload with the server message or a fixed toast.
                if (model.isSucceed() && model.getData() != null && !TextUtils.isEmpty(model.getData().getToken())) {
                    PostApplication.getApp().getAppPreferencesUtil().setValue("qiniu_token", model.getData().getToken());
                    put(path, model.getData().getToken());
                } else {
                    showLoading(false);
                    ToastUtils.showToast(TextUtils.isEmpty(model.message()) ? "上传图片失败，请重新上传" : model.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                showLoading(false);
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "上传图片失败，请重新上传" : msg);
            }
        });
    }

    private void put(String path, String token) {
        // Object key is "parcel-" followed by the current time in milliseconds.
        String key = "parcel-" + System.currentTimeMillis();
        // The trailing null passes no upload options.
        PostApplication.getApp().getUploadManager().put(path, key, token, (String resultKey, ResponseInfo info, org.json.JSONObject response) -> {
            showLoading(false);
            // A missing info, any status other than 200 or an empty key counts as failure; the
            // cached token is cleared so the next upload requests a fresh one.
            if (info == null || info.statusCode != 200 || TextUtils.isEmpty(resultKey)) {
                PostApplication.getApp().getAppPreferencesUtil().setValue("qiniu_token", "");
                ToastUtils.showToast("上传图片失败，请重新上传");
                return;
            }
            if (mCallBack != null) {
                // Reports the address only; the photo appears once the owner calls updateUrls.
                mCallBack.updateParcel(IMAGE_HOST + resultKey, true);
            }
        }, null);
    }

    /**
     * Only activities extending BaseActivity get an indicator; with any other activity the upload
     * runs without one.
     */
    private void showLoading(boolean show) {
        if (mActivity instanceof BaseActivity) {
            if (show) {
                ((BaseActivity) mActivity).showLoading();
            } else {
                ((BaseActivity) mActivity).dismissLoading();
            }
        }
    }

    /**
     * Camera and storage access are requested together because the picker offers both capture and
     * gallery.
     */
    private void openPicker() {
        XXPermissions.with(mActivity)
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // One JPEG or PNG at a time, with a capture option; the picked path goes
                        // back to the activity under REQUEST_CODE, not to this class.
                        Matisse.from(mActivity)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                .countable(true)
                                .maxSelectable(1)
                                .imageEngine(new GlideImageEnginee())
                                .capture(true)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.8f)
                                .captureStrategy(new CaptureStrategy(true, "com.xy.sijiabox.fileprovider"))
                                .forResult(REQUEST_CODE);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // A refusal only shows a toast; the "+" tile stays and can be tapped
                        // again.
                        ToastUtils.showToast("没有相机或存储权限");
                    }
                });
    }

    /** A tile as tall as it is wide. */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height makes each tile as tall as its grid column is
            // wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /**
     * Holds the tile's three layers so binding reaches them without searching the view tree.
     */
    private static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        final TextView delete;

        TileHolder(SquareLayout tile, ImageView image, TextView label, TextView delete) {
            super(tile);
            this.image = image;
            this.label = label;
            this.delete = delete;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<TileHolder> {

        @Override
        public int getItemCount() {
            // Adds one "+" tile while below MAX_COUNT: 0 photos give 1 item, 3 give 4, and 4 give
            // 4 with no "+".
            return mUrls.size() < MAX_COUNT ? mUrls.size() + 1 : mUrls.size();
        }

        @NonNull
        @Override
        public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            // A 4dp margin on every side, e.g. 12px at density 3.
            int margin = (int) (4 * density);
            SquareLayout tile = new SquareLayout(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            tile.setLayoutParams(lp);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText("+");
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            label.setTextColor(Color.parseColor("#999999"));
            GradientDrawable addBg = new GradientDrawable();
            addBg.setColor(Color.parseColor("#F2F2F2"));
            // Border is at least 1px: density 0.75 gives 1, density 3 gives 3.
            addBg.setStroke((int) Math.max(1, density), Color.parseColor("#CCCCCC"));
            label.setBackground(addBg);
            // Added after the image and before the badge, so the badge is drawn on top of both.
            tile.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            TextView delete = new TextView(context);
            delete.setGravity(Gravity.CENTER);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GradientDrawable deleteBg = new GradientDrawable();
            deleteBg.setShape(GradientDrawable.OVAL);
            deleteBg.setColor(Color.parseColor("#E8463A"));
            delete.setBackground(deleteBg);
            int size = (int) (20 * density);
            // A 20dp circle pinned to the tile's top end corner.
            tile.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            return new TileHolder(tile, image, label, delete);
        }

        @Override
        public void onBindViewHolder(@NonNull TileHolder holder, int position) {
            // Positions past the last photo are the "+" tile; a full list has no such position.
            if (position >= mUrls.size()) {
                holder.image.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.label.setVisibility(View.VISIBLE);
                // Holders are recycled between both kinds, so each branch sets every layer's
                // visibility and the tile's click.
                holder.itemView.setOnClickListener(v -> openPicker());
                return;
            }
            String url = mUrls.get(position);
            holder.label.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            // Grey backdrop shows while Glide loads or if loading fails.
            holder.image.setBackgroundColor(Color.parseColor("#DDDDDD"));
            Glide.with(holder.image).load(url).into(holder.image);
            // Clears a picker listener left over from when this holder showed the "+" tile.
            holder.itemView.setOnClickListener(null);
            // Captures this position's address; the tap only reports it, and the tile stays until
            // updateUrls removes it.
            holder.delete.setOnClickListener(v -> {
                if (mCallBack != null) {
                    mCallBack.updateParcel(url, false);
                }
            });
        }
    }
}
