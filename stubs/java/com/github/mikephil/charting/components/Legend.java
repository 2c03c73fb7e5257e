// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The data set's label (with a colour square unless the form is NONE) under the chart. */
public class Legend extends ComponentBase {

    public enum LegendForm { NONE, SQUARE }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
