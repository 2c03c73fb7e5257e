package com.tools.weight.tree;

/**
 * One tag of TagGroupView: its label and whether it is selected.
 */
public class TagBean {
    private String itemName;
    private boolean checked;

    public String getItemName() {
        return itemName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
