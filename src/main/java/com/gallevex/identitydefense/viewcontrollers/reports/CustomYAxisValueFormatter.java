/*
 * Formats y-axis values as whole numbers.
 */
package com.gallevex.identitydefense.viewcontrollers.reports;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class CustomYAxisValueFormatter implements IAxisValueFormatter {


    public DecimalFormat decimalFormat = new DecimalFormat("###");
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Math.round rounds halves upward, so 2.5 shows 3 and -2.5 shows -2. The pattern has no
        // grouping separator.
        return  decimalFormat.format(Math.round(value));
    }
}
