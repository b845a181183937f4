/*
 * Maps x-axis positions to prebuilt label strings by index, and positions outside the range 0 to
 * labelCount-1 get blank labels.
 */
package com.gallevex.identitydefense.viewcontrollers.reports;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class CustomXAxisFormatter implements IAxisValueFormatter {

    public static final String CHART_DISPLAY_DATE_FORMAT = "MM/d";
    public static final String UTC_BACKEND_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    public String[] labels;
    public int labelCount;

    public CustomXAxisFormatter(String[] labels, int labelCount) {
        this.labels = labels;
        this.labelCount = labelCount;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // The cast truncates, so 2.7 shows labels[2]. The index is bounded by labelCount rather
        // than labels.length, so labelCount must not exceed the array length.
        if(value>=0 && value < labelCount) {
            return labels[(int) value];
        }


        return "";
    }

}
