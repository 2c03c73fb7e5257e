// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The text drawn in the chart's bottom right corner. */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
