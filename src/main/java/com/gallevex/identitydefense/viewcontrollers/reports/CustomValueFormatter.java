/*
 * Labels chart bars with the string stored as each bar entry's data, but only for the stack
 * segment whose value equals ReportsFragment's increment indicator height.
 */
package com.gallevex.identitydefense.viewcontrollers.reports;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // This is an exact float comparison, and every other value gets an empty label.
        if(value==ReportsFragment.RISK_REPORTS_INCREMENT_INDICATOR_STACK_HEIGHT && entry instanceof BarEntry) {
            return (String) ((BarEntry)entry).getData();
        }

        return "";
    }
}
