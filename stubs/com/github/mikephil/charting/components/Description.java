// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart, not served by Maven Central): the members the APM looper charts call.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
