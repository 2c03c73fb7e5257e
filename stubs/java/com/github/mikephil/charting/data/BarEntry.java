// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

/** One bar: its slot x and its length y. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
