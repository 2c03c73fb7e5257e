package com.xy.sijiabox.bean.print;

/**
 * One label template of the printer: its kind (text or barcode) and the sample content shown for it.
 */
public class PrintTypeBean {

    private String type;
    private String title;
    private String content;
    private String date;
    private String phone;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
