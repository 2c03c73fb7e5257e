package com.tools.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * @Description: 配置全局Glide参数(可实现通过GlideBuilder指定缓存地址)
 */

public interface GlideAppliesOptions {
    /**
     * 配置Glide参数
     */
    void applyGlideOptions(Context context, GlideBuilder builder);
}
