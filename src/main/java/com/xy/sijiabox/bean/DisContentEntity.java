package com.xy.sijiabox.bean;

/**
 * One article of the distribution list (GET laddie/articleList): title, image and text. isSelect marks the
 * chosen tab.
 */
public class DisContentEntity {

    private String title;
    private String imgUrl;
    private String content;
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsSelect() {
        return isSelect;
    }
}
