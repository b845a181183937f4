/*
 * Shows a dialog fragment with a title, a date picker and OK/Cancel buttons, and reports the
 * chosen date as a formatted string to a Parcelable listener. A caller builds it with newInstance,
 * which stores the title, initial date string, date pattern and listener in the arguments bundle.
 * Android then calls onCreateView, which inflates and binds the views, and onViewCreated, which
 * runs initViews. initViews reads the arguments through parseArguments, wires the buttons and
 * starts the picker on the parsed or current date. Each date change and the OK button write
 * formattedDateString, which OK passes to the listener.
 */
package com.gallevex.identitydefense.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class AppDatePickerFragment extends DialogFragment {
  /**
   * Bundle keys that initArgs writes and parseArguments reads back; both sides must use the same
   * constant.
   */
  public static final String DATE_TITLE_KEY = "DATE_TITLE_KEY";
  public static final String DATE_LISTENER_KEY = "DATE_LISTENER_KEY";
  public static final String DATE_INIT_KEY = "DATE_INIT_KEY";
  public static final String DATE_FORMAT_KEY = "DATE_FORMAT_KEY";
  public static final String TAG = AppDatePickerFragment.class.getSimpleName();

  @BindView(R.id.layout_date_picker_outer)
  public RelativeLayout datePickerLayout;
  @BindView(R.id.title_tv)
  public TextView titleTextView;
  @BindView(R.id.dialog_date_datePicker)
  public DatePicker datePicker;
  @BindView(R.id.button_container)
  public RelativeLayout buttonContainerLayout;
  @BindView(R.id.ok_button)
  public Button okButton;
  @BindView(R.id.cancel_button)
  public Button cancelButton;

  /**
   * Null until the user moves the picker or presses OK, so the OK handler can tell whether a fresh
   * value is needed.
   */
  public String formattedDateString;
  public String title;
  public Date initialDate;
  public String initialDateString;
  public String dateFormat;
  public AppDateDialogListener listener;

  /**
   * The listener goes in as a Parcelable, so AppDateDialogListener must be Parcelable for the
   * bundle to hold it across recreation.
   */
  public static Bundle initArgs(String title, String initialDate, String dateFormat,
          AppDateDialogListener listener) {
    Bundle args = new Bundle();
    args.putString(DATE_TITLE_KEY, title);
    args.putParcelable(DATE_LISTENER_KEY, listener);
    args.putString(DATE_INIT_KEY, initialDate);
    args.putString(DATE_FORMAT_KEY, dateFormat);
    return args;
  }

  /**
   * Uses the yyyy-MM-dd pattern both to parse initialDate and to format the selected date.
   */
  public static AppDatePickerFragment newInstance(String title, String initialDate,
          AppDateDialogListener listener) {
    AppDatePickerFragment fragment = new AppDatePickerFragment();
    Bundle args = AppDatePickerFragment.initArgs(title, initialDate, "yyyy-MM-dd", listener);
    fragment.setArguments(args);
    return fragment;
  }

  public static AppDatePickerFragment newInstance(String title, String initialDate, String dateFormat,
          AppDateDialogListener listener) {
    AppDatePickerFragment fragment = new AppDatePickerFragment();
    Bundle args = AppDatePickerFragment.initArgs(title, initialDate, dateFormat, listener);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Returns false, leaving the picker untouched, when the fragment has no arguments. It must run
   * after view binding, because parseArguments writes to the bound views, and it must parse after
   * parseArguments, which sets initialDateString and dateFormat.
   */
  public boolean initViews() {
    if (parseArguments(getArguments())) {
      if (!TextUtils.isEmpty(initialDateString) && !TextUtils.isEmpty(dateFormat)) {
        initialDate = DateUtil.getDateFromString(initialDateString, dateFormat);
      }
      // Covers a missing string or pattern, and any case where DateUtil returns null, so the
      // picker always opens on a valid date, falling back to today.
      if (initialDate == null) {
        initialDate = new Date();
      }
      Calendar calendar = DateUtil.getCalendar(initialDate);
      datePicker.init(DateUtil.getYearFromCalendar(calendar),
              DateUtil.getMonthFromCalendar(calendar),
              DateUtil.getDayFromCalendar(calendar),
              new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                  Log.d(TAG, "Date changed = " + year + "/" + monthOfYear + "/" + dayOfMonth);
                  // DatePicker months are zero-based, so the log shows March as 2. The same
                  // zero-based values are passed to DateUtil.getCalendar.
                  Calendar calendar = DateUtil.getCalendar(year, monthOfYear, dayOfMonth);
                  formattedDateString = DateUtil.getFormattedDate(calendar, dateFormat);
                  Log.d(TAG, "Date set = " + formattedDateString);
                }
              });
      return true;
    }
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the fragment instance across configuration changes, so a date already chosen in
    // formattedDateString is not lost on rotation.
    setRetainInstance(true);
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
          Bundle savedInstanceState) {
    View layoutView = inflater.inflate(R.layout.layout_date_picker, container, false);
    // Fills the @BindView fields from the inflated layout; every later step that touches a view
    // depends on this having run.
    ButterKnife.bind(this, layoutView);
    return layoutView;
  }

  @Override
  public void onViewCreated(View parentView, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(parentView, savedInstanceState);
    initViews();
  }

  /**
   * Loads the arguments from the bundle.
   * @param args an arguments bundle
   * @return true if non null bundles and sets the data accordingly, otherwise returns false.
   */
  public boolean parseArguments(Bundle args) {
    // Reads from getArguments() rather than from the args parameter, so the value passed in only
    // matters to the caller.
    if (getArguments() != null) {
      listener = getArguments().getParcelable(DATE_LISTENER_KEY);
      title = getArguments().getString(DATE_TITLE_KEY);
      titleTextView.setText(title);
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // formattedDateString is set only after the user changes the date. Pressing OK on the
          // initial date sends the date shown by the picker.
          if (formattedDateString == null) {
            formattedDateString = DateUtil.getFormattedDate(DateUtil.getCalendar(datePicker.getYear(),
                    datePicker.getMonth(), datePicker.getDayOfMonth()), dateFormat);
          }
          // Guards against DateUtil returning null for the fallback value; in that case the dialog
          // closes without notifying the listener.
          if (formattedDateString != null) {
            Log.d(TAG, "Date sent = " + formattedDateString);
            listener.onDateSelected(formattedDateString);
          }
          dismiss();
        }
      });
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The listener hears about the cancel before the dialog closes.
          listener.onCancelPressed();
          dismiss();
        }
      });
      // Read after the listeners are set, but before initViews uses them to parse the initial
      // date.
      initialDateString = getArguments().getString(DATE_INIT_KEY);
      dateFormat = getArguments().getString(DATE_FORMAT_KEY);
      return true;
    }
    return false;
  }
}
