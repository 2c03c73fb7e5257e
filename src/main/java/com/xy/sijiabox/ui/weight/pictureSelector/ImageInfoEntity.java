/*
 * Holds one slot of a picture picker. A slot can be the "tap to add" placeholder, a local image
 * given by path and name, optionally with a decoded Bitmap, or a network image given by URL. The
 * boolean flags say which of these fields hold the picture, and each field is read and written
 * through a plain getter and setter.
 */
package com.xy.sijiabox.ui.weight.pictureSelector;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageInfoEntity implements Serializable {
    /**
     * 序列化ID号
     */
    private static final long serialVersionUID = 1L;
    private Bitmap image;              //照片bitmap
    private String source_image;        //图片路径
    private String source_image_ID;     //图片名称

    /**
     * id and file_url start as empty strings, not null, so callers can read them before anything
     * is set.
     */
    private String id = "";                 //照片id
    private boolean isAddButton = false;    //是否是“点我添加”按钮

    /**
     * Set to true only when the image field carries the picture, rather than the path or URL.
     */
    private boolean isBitmap = false;       //照片是否为bitmap对象
    private boolean isNetImage = false;     //标志照片是否为网络上的照片
    private String file_url = "";          //照片地址

    public ImageInfoEntity(){

    }
    /**
     * Passing true makes this entry the add-button placeholder; all other fields keep their
     * defaults.
     */
    public ImageInfoEntity(boolean b) {
        isAddButton = b;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public String getSource_image() {
        return source_image;
    }

    public void setSource_image(String path) {
        source_image = path;
    }

    public String getSource_image_ID() {
        return source_image_ID;
    }

    public void setSource_image_ID(String iD) {
        source_image_ID = iD;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setAddButton(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    public boolean isBitmap() {
        return isBitmap;
    }

    public void setBitmap(boolean isBitmap) {
        this.isBitmap = isBitmap;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public boolean isNetImage() {
        return isNetImage;
    }

    public void setNetImage(boolean isNetImage) {
        this.isNetImage = isNetImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
