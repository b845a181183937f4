/*
 * Shows a date picker cut down to month and year, starting from the caller's initial date and
 * reporting the choice as a month/year string. newInstance packs title, initial date, pattern and
 * listener into the fragment arguments through the base class's initArgs. onViewCreated lets the
 * base class handle the view first, then re-initialises the picker with a listener that rewrites
 * the inherited formattedDateString on every change.
 */
package com.gallevex.identitydefense.widgets;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.Nullable;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.Calendar;

public class MonthYearDatePickerFragment extends AppDatePickerFragment {
    public static final String TAG = MonthYearDatePickerFragment.class.getSimpleName();

    public static MonthYearDatePickerFragment newInstance(String title, String initialDate, AppDateDialogListener listener) {
        MonthYearDatePickerFragment frag = new MonthYearDatePickerFragment();
        // Arguments set here are kept by the framework when the fragment is recreated.
        frag.setArguments(AppDatePickerFragment.initArgs(title, initialDate, "DD/MM/yyyy", listener));

        return frag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The picker starts from initialDate, and its year, month and day come from the same
        // Calendar.
        Calendar cal = DateUtil.getCalendar(initialDate);
        datePicker.init(DateUtil.getYearFromCalendar(cal), DateUtil.getMonthFromCalendar(cal), DateUtil.getDayFromCalendar(cal), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Log.d(TAG, "Date changed = " + year + "/" + monthOfYear + "1" + "/" + dayOfMonth);

                // DatePicker months are zero-based, so March arrives as 2 and is formatted as
                // month 3.
                formattedDateString = FormattingUtil.formatMonthYear(monthOfYear + 1, year);
                Log.d(TAG, "Date set = " + formattedDateString);
            }
        });
        // OK on the month shown sends it as MM/yyyy, not in the base class's day format.
        if (formattedDateString == null) {
            formattedDateString = FormattingUtil.formatMonthYear(DateUtil.getMonthFromCalendar(cal) + 1, DateUtil.getYearFromCalendar(cal));
        }

        // Hide the day column so only month and year can be picked
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        // The lookup uses the platform's internal id named day, so hiding the column depends on
        // the built-in picker layout containing a view with that id.
        View dayPicker = datePicker.findViewById(daySpinnerId);
        dayPicker.setVisibility(View.GONE);

        // The minimum is one second before the initial date's instant, so the initial month itself
        // stays selectable while earlier ones are not offered.
        datePicker.setMinDate(DateUtil.getCalendar(initialDate).getTimeInMillis() - 1000);
    }
}
