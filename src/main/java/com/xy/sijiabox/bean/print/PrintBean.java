/*
 * Keeps the current printer selection (name, address, brand, label size and template index) in app
 * preferences through PostApplication. Each setter stores its value under one of the CurrentPrint*
 * keys, and each getter re-reads that key, so the instance fields only cache the last read or
 * write. The brand, size and template lists are built lazily with fixed defaults when unset. The
 * brand and size getters fall back to the first entry of their list.
 */
package com.xy.sijiabox.bean.print;

import com.xy.sijiabox.PostApplication;

import java.util.ArrayList;
import java.util.List;

public class PrintBean {
    /**
     * These brand labels make up the default brand list.
     */
    public static final String PostPrintHanYin = "汉印";
    public static final String PostPrintZhiKe = "芝珂";
    /**
     * These are preference keys, and renaming one orphans any value already stored under the old
     * key. The template key holds an int index, not a template.
     */
    public static final String CurrentPrintTempter="CurrentPrintTempter";
    public static final String CurrentPrintName = "CurrentPrintName";//当前选中打印机
    public static final String CurrentPrintAddress="CurrentPrintAddress";
    public static final String CurrentPrintBrand="CurrentPrintBrand";
    public static final String CurrentPrintSize="CurrentPrintSize";
    private String currentName;//当前选中打印机
    private String currentAddress;
    private String currentBrand;
    private String currentSize;
    private PrintTypeBean currentTemplate;//当前选中打印模板
    private Integer currentTemplateIndex;//当前选中打印模板

    private List<String> printBrandArr;//打印品牌模板
    private List<String> printSizeArr;//打印尺寸品牌模板
    private List<PrintTypeBean> printTemplateArr;//打印模板列表

    /**
     * Writes through to preferences so the choice outlives this instance. getCurrentName reads it
     * back from preferences, not from the field.
     */
    public void setCurrentName(String currentName) {
        this.currentName = currentName;
        PostApplication.getApp().getAppPreferencesUtil().setValue(CurrentPrintName,currentName);
    }

    public String getCurrentName() {
        // Returns "" when nothing has been stored yet.
        currentName = PostApplication.getApp().getAppPreferencesUtil().getValue(CurrentPrintName,"");
        return currentName;
    }

    public String getCurrentAddress() {
        currentAddress = PostApplication.getApp().getAppPreferencesUtil().getValue(CurrentPrintAddress,"");
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
        PostApplication.getApp().getAppPreferencesUtil().setValue(CurrentPrintAddress,currentAddress);
    }

    public String getCurrentSize() {
        // With no stored size this falls back to the first list entry, which is "30mm*30mm" with
        // the default list. If the size list is replaced by an empty one, get(0) throws
        // IndexOutOfBoundsException.
        currentSize = PostApplication.getApp().getAppPreferencesUtil().getValue(CurrentPrintSize,getPrintSizeArr().get(0));
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
        PostApplication.getApp().getAppPreferencesUtil().setValue(CurrentPrintSize,currentSize);
    }

    public void setCurrentBrand(String currentBrand) {
        this.currentBrand = currentBrand;
        PostApplication.getApp().getAppPreferencesUtil().setValue(CurrentPrintBrand,currentBrand);
    }

    public String getCurrentBrand() {
        // With no stored brand this falls back to the first brand label. An empty replacement list
        // makes get(0) throw.
        currentBrand = PostApplication.getApp().getAppPreferencesUtil().getValue(CurrentPrintBrand,getPrintBrandArr().get(0));
        return currentBrand;
    }


    public Integer getCurrentTemplateIndex() {
        // The index is stored as a plain int and is 0 when nothing was saved.
        currentTemplateIndex = PostApplication.getApp().getAppPreferencesUtil().getValue(CurrentPrintTempter,0);
        return currentTemplateIndex;
    }

    public void setCurrentTemplateIndex(Integer currentTemplateIndex) {
        this.currentTemplateIndex = currentTemplateIndex;
        // intValue() needs a non-null argument; a null one throws NullPointerException before
        // anything is stored.
        PostApplication.getApp().getAppPreferencesUtil().setValue(CurrentPrintTempter,currentTemplateIndex.intValue());
    }

    public PrintTypeBean getCurrentTemplate() {
        // The stored index must be below the template list size. For example, index 1 works with
        // the two default templates, but index 2 throws IndexOutOfBoundsException.
        currentTemplate = getPrintTemplateArr().get(getCurrentTemplateIndex());
        return currentTemplate;
    }

    public void setCurrentTemplate(PrintTypeBean currentTemplate) {
        this.currentTemplate = currentTemplate;
    }

    public void setPrintBrandArr(List<String> printBrandArr) {
        this.printBrandArr = printBrandArr;
    }

    public List<String> getPrintBrandArr() {
        // The list is built on first access, and again after setPrintBrandArr(null).
        if (this.printBrandArr ==null){
            this.printBrandArr = new ArrayList<>();
            this.printBrandArr.add(PostPrintHanYin);
            this.printBrandArr.add(PostPrintZhiKe);
        }
        return printBrandArr;
    }

    public void setPrintSizeArr(List<String> printSizeArr) {
        this.printSizeArr = printSizeArr;
    }

    public List<String> getPrintSizeArr() {
        // The list is built lazily like the brand list. Its order matters, because getCurrentSize
        // uses entry 0 as its default.
        if (this.printSizeArr ==null){
            this.printSizeArr = new ArrayList<>();
            this.printSizeArr.add("30mm*30mm");
            this.printSizeArr.add("30mm*20mm");
            this.printSizeArr.add("60mm*40mm");
        }
        return printSizeArr;
    }

    public List<PrintTypeBean> getPrintTemplateArr() {
        if (this.printTemplateArr ==null){
            // The two default templates are identical except for their type label, so template
            // index 0 or 1 picks between the two types.
            this.printTemplateArr = new ArrayList<>();
            PrintTypeBean typeBean = new PrintTypeBean();
            typeBean.setContent("26-001");
            typeBean.setTitle("示例门店");
            typeBean.setType("文字模板");
            typeBean.setDate("0706");
            typeBean.setPhone("电话: 13800000000");

            PrintTypeBean typeBean2 = new PrintTypeBean();
            typeBean2.setContent("26-001");
            typeBean2.setTitle("示例门店");
            typeBean2.setType("条形码模板");
            typeBean2.setDate("0706");
            typeBean2.setPhone("电话: 13800000000");
            this.printTemplateArr.add(typeBean);
            this.printTemplateArr.add(typeBean2);
        }
        return printTemplateArr;
    }

    public void setPrintTemplateArr(List<PrintTypeBean> printTemplateArr) {
        this.printTemplateArr = printTemplateArr;
    }
}
