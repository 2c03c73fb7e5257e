package com.tools.imageloader;

import android.widget.ImageView;

/**
 * What one image request needs: the address to load, the view to show it in and the images for
 * while loading and on failure (0 = none). Each strategy takes its own subclass.
 */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
