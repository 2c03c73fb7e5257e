package com.xy.sijiabox.bean;

/**
 * One choice of a sort/filter list or a count tab: the shown name, the value it stands for (id) and whether it
 * is the selected one.
 */
public class CategoryEntity {

    private String category_name;
    private String id;
    private boolean select;

    public CategoryEntity(String category_name, String id) {
        this.category_name = category_name;
        this.id = id;
    }

    public CategoryEntity(String category_name, boolean select) {
        this.category_name = category_name;
        this.select = select;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
