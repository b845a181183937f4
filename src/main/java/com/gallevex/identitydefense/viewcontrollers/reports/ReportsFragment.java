/*
 * Shows the user's risk management scores as a stacked bar chart, with one bar per day, week or
 * month, and a score panel that lives in the host activity's layout. setupChart configures the
 * chart and starts the risk score request, handing this fragment to RiskScoreCallback. The day,
 * week and month buttons rebuild the chart from reportsJson through displayReports. Tapping a bar
 * copies its stack values into scoreValues, which updateScoreDisplay renders. IDGBarSet colors
 * segments using the counters barColorStep, highlightIndex and selectedBarIndex, which onClick and
 * displayReports reset before each redraw.
 */
package com.gallevex.identitydefense.viewcontrollers.reports;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.ReportsGraphDataPoint;
import com.gallevex.identitydefense.model.RiskLevel;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.viewcontrollers.dashboard.CircularProgressBarAnimation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import unnamed.ExceptionChecker;
import unnamed.AlertsNavigationTouchListener;
import unnamed.ReportsWatchlistTouchListener;
import unnamed.RiskScoreCallback;

public class ReportsFragment extends BaseFragment implements OnChartValueSelectedListener, View.OnClickListener {

    /**
     * These period names are also the keys of the report arrays read from reportsJson, and the
     * values stored in reportsPeriod.
     */
    public static final String DAYS = "days";
    public static final String WEEKS = "weeks";
    public static final String MONTHS = "months";
    /**
     * Maximum number of bars drawn. It is also where highlightIndex wraps in IDGBarSet and the
     * length of the x-axis label array.
     */
    public static final int TIME_UNITS_SHOWN = 7;

    // Stacked bar chart constants
    public static final float RISK_REPORTS_INCREMENT_INDICATOR_STACK_HEIGHT = 1.5f;

    public static final String TAG = ReportsFragment.class.getSimpleName();

    public ProgressBar progressBar;
    public TextView scoreTextView;
    public TextView scoreWordTextView;
    public TextView avoidanceScoreTextView;
    public TextView mitigationScoreTextView;
    public TextView bottomDayTextView;
    public View riskScoreView;
    public RelativeLayout riskBodyLayout;
    public RelativeLayout riskTitleLayout;
    public RelativeLayout avoidanceTitleLayout;
    public View avoidanceScoreView;
    public View mitigationScoreView;
    /**
     * Index 0 holds the avoidance score, 1 the mitigation score and 2 their total, the risk
     * management score. The display methods read these after displayReports or onValueSelected
     * fill them.
     */
    public float[] scoreValues = new float[3];

    /**
     * Kept so that onStop can cancel a request that is still pending.
     */
    public Call riskScoreCall;

    /**
     * onClick reads this on every period switch. When it is null, displayReports fails inside its
     * try block, logs the error and leaves the chart unchanged.
     */
    public JsonObject reportsJson;

    /**
     * Copied from the fragment arguments in onViewCreated. It is zero when the key is absent,
     * because Bundle.getInt defaults to zero.
     */
    public int unansweredQuestionCount = 0;
    /**
     * Position of the next getColor call within a bar's three segments: 0 is avoidance, 1 is
     * mitigation, 2 is the indicator. onClick resets it so a redraw starts at the first segment.
     */
    public int barColorStep = 0;
    /**
     * The bar whose segments getColor is coloring now. It advances after each third segment and
     * goes back to 0 after index 6.
     */
    public int highlightIndex = 0;
    /**
     * The bar drawn at 0.8 alpha while the others use 0.5. displayReports sets it to the newest
     * bar and onValueSelected to the tapped bar.
     */
    public int selectedBarIndex = 0;

    /**
     * Static, so every instance shares it. It is the bottom label shown after displayReports,
     * normally the newest bar's label.
     */
    public static String selectedLabel;
    /**
     * The period last passed to displayReports. onValueSelected reads it to decide whether to
     * reformat month labels.
     */
    public static String reportsPeriod;

    @BindView(R.id.risk_reports_bar_chart) public BarChart riskReportBarChart;
    @BindView(R.id.tv_title_bar_text) public TextView titleBarText;
    @BindView(R.id.sv_reports) public ScrollView reportsScrollView;
    @BindView(R.id.risk_reports_by_day_tv) public TextView reportsByDayTextView;
    @BindView(R.id.risk_reports_by_week_tv) public TextView reportsByWeekTextView;
    @BindView(R.id.risk_reports_by_month_tv) public TextView reportsByMonthTextView;
    @BindView(R.id.tv_no_data_available) public TextView noDataAvailableTextView;
    @BindView(R.id.rl_reports_card_bottom_layout_main) public RelativeLayout reportsCardBottomLayoutMain;

    /**
     * Bar data set that colors each stack segment, emphasizing the selected bar and coloring the
     * risk score segment by its risk level.
     */
    public class IDGBarSet extends BarDataSet {
        public IDGBarSet(List<BarEntry> yVals, String label) { super(yVals, label); }

        /**
         * Ignores index and walks its own counters instead. The coloring is only right if calls
         * arrive three per bar, segment by segment, starting at bar 0. That is why the counters
         * must be reset before every full redraw.
         */
        @Override
        public int getColor(int index) {
            if (barColorStep == 0)
            {
                barColorStep++;
                if (selectedBarIndex == highlightIndex) {
                    return Utilities.getTransparentColor(getResources().getColor(R.color.graph_purple), 0.8);
                } else {
                    return Utilities.getTransparentColor(getResources().getColor(R.color.graph_purple), 0.5);
                }
            } else if (barColorStep == 1) {
                barColorStep++;
                if (selectedBarIndex == highlightIndex) {
                    return Utilities.getTransparentColor(getResources().getColor(R.color.graph_blue), 0.8);
                } else {
                    return Utilities.getTransparentColor(getResources().getColor(R.color.graph_blue), 0.5);
                }
            } else if (barColorStep == 2) {
                // getY of a stacked entry is the sum of its segments. For a bar of avoidance 40,
                // mitigation 30 and indicator 1.5, this gives 71.5 - 2.0 = 69.5, which the int
                // cast below turns into 69.
                float score = riskReportBarChart.getBarData().getDataSets().get(0).getEntryForIndex(highlightIndex).getY() - 2.0f;

                barColorStep = 0;
                // With TIME_UNITS_SHOWN at 7, the seventh bar (index 6) sends the cycle back to
                // bar 0.
                if (highlightIndex == TIME_UNITS_SHOWN - 1) {
                    highlightIndex = 0;
                }
                else {
                    highlightIndex += 1;
                }

                //An empty bar (total value of 0) yields -2 here
                if (score == -2) {
                    // mColors.get(0) is the first color given to setColors in displayReports, the
                    // half-transparent purple.
                    return mColors.get(0);
                } else {
                    return Color.parseColor(RiskLevel.getColorForRiskScore((int) score));
                }
            }
            // Reached only if barColorStep is somehow outside 0 to 2.
            return mColors.get(0);
        }
    }

    public ReportsFragment()
    {
    }

    public static ReportsFragment newInstance()
    {
        return new ReportsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View vwroot = inflater.inflate(R.layout.layout_reports, container, false);
        // Binds the @BindView fields. This must come before the listener calls below and before
        // setupChart, which use those fields.
        ButterKnife.bind(this, vwroot);

        reportsByDayTextView.setOnClickListener(this);
        reportsByWeekTextView.setOnClickListener(this);
        reportsByMonthTextView.setOnClickListener(this);

        // Every time the view is created, the chart is reconfigured and a new risk score request
        // is started.
        setupChart();
        return vwroot;
    }

    @Override
    public void onViewCreated(View vwroot, Bundle savedInstanceState)
    {
        super.onViewCreated(vwroot, savedInstanceState);

        // These panels are looked up in the activity's hierarchy, not under vwroot, so the host
        // layout must already contain them at this point.
        riskScoreView = getActivity().findViewById(R.id.risk_score_risk);
        mitigationScoreView = getActivity().findViewById(R.id.risk_score_mitigation);
        avoidanceScoreView = getActivity().findViewById(R.id.risk_score_avoidance);


        riskBodyLayout = (RelativeLayout) riskScoreView.findViewById(R.id.rl_score_body);
        RelativeLayout mitigationTitleLayout = (RelativeLayout) mitigationScoreView.findViewById(R.id.rl_score_main);
        RelativeLayout avoidanceBodyLayout = (RelativeLayout) avoidanceScoreView.findViewById(R.id.rl_score_main);
        mitigationTitleLayout.setOnTouchListener(new AlertsNavigationTouchListener(this));
        avoidanceBodyLayout.setOnTouchListener(new ReportsWatchlistTouchListener(this));

        riskTitleLayout = (RelativeLayout) riskScoreView.findViewById(R.id.rl_score_title);
        avoidanceTitleLayout = (RelativeLayout) avoidanceScoreView.findViewById(R.id.rl_score_title);
        TextView avoidanceDescriptionText = (TextView) avoidanceScoreView.findViewById(R.id.tv_score_button_description_text);
        TextView mitigationDescriptionText = (TextView) mitigationScoreView.findViewById(R.id.tv_score_button_description_text);

        // check if we got a alerts payload
        if (!getArguments().getString("unresolvedAlerts").equals("") && !getArguments().getString("unresolvedAlerts").equals(AppEntry.getContext().getString(R.string.no_active_alerts))) {
            // The alerts text from the arguments is used only when it is non-empty and differs
            // from the no-active-alerts string. Otherwise the generic review prompt is shown.
            mitigationDescriptionText.setText(getArguments().getString("unresolvedAlerts"));
        } else {
            mitigationDescriptionText.setText(getString(R.string.alerts_review_your_alerts));
        }
        // check if we got a un-answered questions payload
        unansweredQuestionCount = getArguments().getInt("unansweredQuestions");

        // The score panel text views and progress bar are also in the activity's layout.
        // updateScoreDisplay and onValueSelected write to them.
        scoreTextView = (TextView) getActivity().findViewById(R.id.tv_score_number);
        avoidanceScoreTextView = (TextView) getActivity().findViewById(R.id.tv_avoidance_score);
        mitigationScoreTextView = (TextView) getActivity().findViewById(R.id.tv_mitigation_score);
        bottomDayTextView = (TextView) getActivity().findViewById(R.id.tv_bottom_day_text);
        scoreWordTextView = (TextView) getActivity().findViewById(R.id.tv_score_word);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.pb_risk_score);
        titleBarText.setText(getString(R.string.risk_score_screen_title));
    }

    /**
     * Restarts the color cycle at bar 0 so the rebuilt chart is colored from its first segment.
     * Then it resets all three period buttons before highlighting the clicked one.
     */
    @Override
    public void onClick(View v) {

        //Deselect the currently selected date report and change text colors back to original states.
        barColorStep = 0;
        highlightIndex = 0;
        reportsByDayTextView.setTextColor(getResources().getColor(R.color.white));
        reportsByDayTextView.setBackgroundColor(getResources().getColor(R.color.black));
        reportsByDayTextView.setTypeface(null, Typeface.NORMAL);

        reportsByWeekTextView.setTextColor(getResources().getColor(R.color.white));
        reportsByWeekTextView.setBackgroundColor(getResources().getColor(R.color.black));
        reportsByWeekTextView.setTypeface(null, Typeface.NORMAL);

        reportsByMonthTextView.setTextColor(getResources().getColor(R.color.white));
        reportsByMonthTextView.setBackgroundColor(getResources().getColor(R.color.black));
        reportsByMonthTextView.setTypeface(null, Typeface.NORMAL);

        // The clicked button gets inverted colors: a white background and black text.
        if (v instanceof TextView) {
            TextView textViewClicked = (TextView) v;
            textViewClicked.setBackgroundColor(getResources().getColor(R.color.white));
            textViewClicked.setTextColor(getResources().getColor(R.color.black));
        }

        //Select the correct date report and load the data into the chart
        switch (v.getId()) {
            case R.id.risk_reports_by_day_tv:
                Log.d(TAG, "Day button clicked");
                // Each button reuses the same reportsJson and only changes which of its arrays is
                // charted.
                displayReports(reportsJson, DAYS);
                break;
            case R.id.risk_reports_by_week_tv:
                Log.d(TAG, "Week button clicked");
                displayReports(reportsJson, WEEKS);
                break;
            case R.id.risk_reports_by_month_tv:
                Log.d(TAG, "Month button clicked");
                displayReports(reportsJson, MONTHS);
                break;
            default:
                break;
        }
    }

    /**
     * Utility method to show an error.
     */
    public final void showError(String errorMessage) {

        // The snackbar is only made while the fragment has a view. Any exception here is logged
        // and not shown.
        try {
            if (getView() != null) {
                // The Retry action calls retry, which runs setupChart again and so sends a new
                // risk score request.
                Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // We need to retry.
                        retry();
                    }
                }).show();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Sets the chart up again and reloads the risk score.
     */
    private void retry() {
        // Retry
        setupChart();
    }

    /**
     * Applies the chart's fixed styling, shows progress, then enqueues the risk score request.
     * Chart data is not set here; it arrives later through displayReports.
     */
    public final void setupChart() {

        riskReportBarChart.setOnChartValueSelectedListener(this);

        riskReportBarChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        riskReportBarChart.setPinchZoom(false);
        riskReportBarChart.setDoubleTapToZoomEnabled(false);

        riskReportBarChart.setHighlightPerDragEnabled(false);

        // disable scaling for this chart
        riskReportBarChart.setScaleEnabled(false);

        riskReportBarChart.setDrawGridBackground(false);
        riskReportBarChart.setDrawBarShadow(false);

        riskReportBarChart.setDrawValueAboveBar(true);

        // With full-bar highlighting, a tap selects the whole stack instead of a single segment,
        // and onValueSelected relies on that by reading all of its ranges.
        riskReportBarChart.setHighlightFullBarEnabled(true);

        riskReportBarChart.setFitBars(true); // make the x-axis fit exactly all bars

        // Only the left axis is shown.
        riskReportBarChart.getAxisRight().setEnabled(false);

        // We add a bit of pading to allow for value strings to be shown and not cut.
        riskReportBarChart.setExtraOffsets(0f, 0f, 0f, 10f);

        // // // Y-Axis Style // // //
        YAxis yAxis = riskReportBarChart.getAxisLeft();

        yAxis.setDrawGridLines(true);
        yAxis.setValueFormatter(new CustomYAxisValueFormatter());

        //Set the min and max values the graph will display on the y-axis so that it can draw the top and bottom lines even
        //with no values being graphed; this prevents the y-axis labels from centering around the 0 value
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(109f);

        yAxis.setSpaceMax(10f);
        yAxis.setSpaceMin(50f);
        yAxis.setGranularityEnabled(true);
        // With granularity 25, y-axis labels are at least 25 apart even though up to 10 are
        // requested.
        yAxis.setGranularity(25f);
        yAxis.setLabelCount(10);

        int headerColor = getResources().getColor(R.color.graph_header);
        yAxis.setTextColor(headerColor);
        yAxis.setGridColor(getResources().getColor(R.color.graph_grid));

        // A single TypedValue is reused for both axis font sizes, because getValue overwrites it
        // each time.
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.reports_graph_y_axis_font_size, typedValue, true);
        yAxis.setTextSize(typedValue.getFloat());

        // // // X-Axis Style // // //

        XAxis xAxis = riskReportBarChart.getXAxis();
        riskReportBarChart.setExtraBottomOffset(20f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(headerColor);
        xAxis.setGranularity(1f); // one label per bar

        getResources().getValue(R.dimen.reports_graph_x_axis_font_size, typedValue, true);
        xAxis.setTextSize(typedValue.getFloat());

        // Disable the chart label legend
        riskReportBarChart.getLegend().setEnabled(false);


        showProgress();

        try {
            // The callback gets this fragment, so when the request completes it works on this
            // instance.
            riskScoreCall = ApiClient.pdrInterface().getRiskScore();
            riskScoreCall.enqueue(new RiskScoreCallback(ReportsFragment.this));
        } catch (Exception e) {
            // The cause's message is shown only when the exception has a cause and
            // ExceptionChecker does not report it as known. Every other failure gets the generic
            // reports error string.
            if ((e.getCause() != null) && !ExceptionChecker.isKnownError(e)) {
                showError(e.getCause().getMessage());
            } else {
                showError(AppEntry.getContext().getString(R.string.risk_score_reports_error));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any request still pending when the fragment stops. The next view creation starts
        // a new one.
        if (riskScoreCall != null) {
            riskScoreCall.cancel();
        }
    }

    /**
     * Ranges are cumulative per segment. For a stack of 40, 30 and 1.5 they are [0,40], [40,70]
     * and [70,71.5], which gives scoreValues of 40, 30 and 70. The indicator segment is never
     * counted.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        BarEntry barEntry = (BarEntry) e;
        Range[] ranges = barEntry.getRanges();

        String entryStringValue = riskReportBarChart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), riskReportBarChart.getXAxis());

        // Marks the tapped bar so IDGBarSet draws it at 0.8 alpha on the next draw.
        selectedBarIndex = (int) e.getX();

        scoreValues[0] = ranges[0].to; //aS
        scoreValues[1] = ranges[1].to - ranges[1].from; //mS
        scoreValues[2] = scoreValues[0] + scoreValues[1]; //rmS

        // We don't basically want to call the "selected" method if we have "nothing" displayed.
        if(scoreValues[0] == 0 && scoreValues[1] == 0 && scoreValues[2] == 0) {
            return;
        }

        // Month labels are parsed back into a date with the MMMM pattern and reformatted with that
        // pattern for the bottom text.
        if (reportsPeriod.equals(MONTHS)) {
            Date date = DateUtil.getDateFromString(entryStringValue, "MMMM");
            entryStringValue = DateUtil.getFormattedDate(date, "MMMM");
        }
        bottomDayTextView.setText(entryStringValue);
        // Passing false keeps the risk title background as it is; only the numbers, text colors
        // and progress ring change.
        updateScoreDisplay(RiskLevel.riskLevelForRiskScore((int) scoreValues[2]), false);
        riskReportBarChart.refreshDrawableState();
    }

    @Override
    public void onNothingSelected() { }

    /**
     * Adjusts the risk score view text values and progress bar depending on what risk score value is passed in
     */
    public final void updateScoreDisplay(RiskLevel riskLevel, boolean animateRiskScore) {
        // Animates the ring from its current progress to the total in scoreValues[2].
        CircularProgressBarAnimation anim = new CircularProgressBarAnimation(progressBar, progressBar.getProgress(), (int) scoreValues[2]);

        // Both branches come to (max minus the smaller of current and target) times 10 ms. With a
        // max of 100, moving from 40 to 70 or from 70 to 40 both take 600 ms.
        if ((int) scoreValues[2] < progressBar.getProgress() ) {
            anim.setDuration((progressBar.getMax() - (int) scoreValues[2]) * 10);
        } else {
            anim.setDuration((progressBar.getMax() - progressBar.getProgress()) * 10);
        }

        int color = Color.parseColor(RiskLevel.getColorForRiskScore((int) scoreValues[2]));

        scoreTextView.setTextColor(color);
        scoreWordTextView.setTextColor(color);

        scoreWordTextView.setText(riskLevel.title());

        //Change progress circle color based on risk score
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        // The progress drawable must be a LayerDrawable whose circle_progress_foreground layer is
        // a RotateDrawable wrapping a GradientDrawable. Otherwise one of these casts throws.
        Drawable progressDrawable = layerDrawable.findDrawableByLayerId(R.id.circle_progress_foreground);
        RotateDrawable rotateDrawable = (RotateDrawable) progressDrawable;
        Drawable riskColor = rotateDrawable.getDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) riskColor;
        gradientDrawable.setColor(color);

        riskBodyLayout.setBackgroundResource(R.drawable.shape_bottom_rounded_white);
        avoidanceTitleLayout.setBackgroundResource(R.drawable.shape_top_rounded_purple);

        // Only callers that pass true recolor the title bar with the risk color.
        if (animateRiskScore) {
            riskTitleLayout.setBackgroundColor(color);
        }

        progressBar.startAnimation(anim);

        // The displayed numbers are truncated to int, so 69.9 shows as 69.
        avoidanceScoreTextView.setText(String.valueOf((int) scoreValues[0]));
        mitigationScoreTextView.setText(String.valueOf((int) scoreValues[1]));
        scoreTextView.setText(String.valueOf((int) scoreValues[2]));
    }

    /**
     * Turns one period's array from attrs into at most seven stacked bars, with labels and change
     * strings. It also loads the newest point into scoreValues and sets the bottom label. Any
     * failure is only logged, and the chart keeps its previous data.
     */
    public final void displayReports(JsonObject attrs, String reportTimeUnit) {

        try {
            // Set first so that onValueSelected sees the new period even if parsing fails later.
            reportsPeriod = reportTimeUnit;
            String attrsString = attrs.toString();
            JSONObject attrsJsonObject = new JSONObject(attrsString);
            // A missing key throws a JSONException, which the catch block at the end logs.
            JSONArray labelsJsonArray = attrsJsonObject.getJSONArray(reportTimeUnit); //Get array of reports for the selected time unit

            List<ReportsGraphDataPoint> dataPointArrayList = new ArrayList<>();
            Gson gson = new Gson();
            GregorianCalendar calendar = new GregorianCalendar();

            //This adjusts the first calendar day of the report retrieved by the server to match the user calendar to make sure
            //the time interval matches the selected week or month.  Normally data will not be returned in order so this puts
            //all the data points into a list and then reverses them before displaying to ensure time is moving from left to right through the axes
            if (reportTimeUnit.equals(WEEKS)) {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this moves ahead 8 - dow days. A
                // Wednesday (4) moves ahead 4 days to the next Sunday; a Sunday moves ahead 7
                // days.
                calendar.add(Calendar.DAY_OF_MONTH, 7 - calendar.get(Calendar.DAY_OF_WEEK) + 1);
            }

            Date weekMonthAdjustmentDate;
            JSONObject currentDataPoint;
            for (int day = 0; day < labelsJsonArray.length(); day++)
            {
                currentDataPoint = labelsJsonArray.getJSONObject(day);
                // The first point always gets the current date. Each later point steps back one
                // unit from the calendar, so for weeks the second point lands on the most recent
                // Sunday on or before today.
                weekMonthAdjustmentDate = new Date(); //This doesn't matter and is arbitrary at this point, will only used when adjusting week and month intervals
                if (day > 0 ) { //No adjustments are ever needed for the first data point
                    if (reportTimeUnit.equals(DAYS)) { //Iterate a day at a time, this is easy
                        calendar.add(Calendar.DATE, -1);
                        weekMonthAdjustmentDate = calendar.getTime();
                    } else if (reportTimeUnit.equals(WEEKS)) { //Iterate a week at a time
                        calendar.add(Calendar.DATE, -7);
                        weekMonthAdjustmentDate = calendar.getTime();
                    } else if (reportTimeUnit.equals(MONTHS)) { //Iterate a month at a time, treating every month as 30 days does not account for February
                        calendar.add(Calendar.MONTH, -1);
                        weekMonthAdjustmentDate = calendar.getTime();
                    }
                }
                // Whatever apiTime the server sent is replaced by these computed dates before Gson
                // parses the point.
                currentDataPoint.put("apiTime", DateUtil.getISO8601FormattedDate(weekMonthAdjustmentDate)); //ISO 8601 format parseable by Gson
                dataPointArrayList.add(gson.fromJson(currentDataPoint.toString(), ReportsGraphDataPoint.class));
            }

            // The array is read newest first, so reversing it puts the oldest bar at the left.
            Collections.reverse(dataPointArrayList);

            // We will only display the last TIME_UNITS_SHOWN data points.
            int startingIndex = 0;
            // For example, 10 points give a startingIndex of 3, so points 3 to 9 become x values 0
            // to 6.
            if (dataPointArrayList.size() > TIME_UNITS_SHOWN) {
                startingIndex = dataPointArrayList.size() - TIME_UNITS_SHOWN;
            }

            ArrayList<String> days = new ArrayList<>();

            String dateFormat = "MM/d";
            // days never holds more than 7 labels, so toArray fills this array. When there are
            // fewer labels, the slot right after the last one is set to null.
            String[] xArrayLabels = new String[TIME_UNITS_SHOWN];

            // We now compute what ends up being today's label so we know when the user is selecting the last one.
            String endDateString = DateUtil.getFormattedDate(DateUtil.getCalendar(new Date()), dateFormat);
            // Today's date in the MM/d label format, compared with each daily label below.
            ArrayList<BarEntry> yVals = new ArrayList<>();

            for (int index = startingIndex; index < dataPointArrayList.size(); index++) {
                // The first visible bar is always at x 0, whatever startingIndex is.
                int xAxisValue = index - startingIndex;
                Log.d(TAG, "Current x Index being added to chart = " + xAxisValue);
                String dateString = DateUtil.getFormattedDate(dataPointArrayList.get(index).getApiTime(), dateFormat);

                if (reportTimeUnit.equals(DAYS)) {
                    // selectedLabel is overwritten on each pass, so it ends up as the newest bar's
                    // label, or the today label if that bar falls on today.
                    if (dateString.equals(endDateString)) {
                        dateString = getString(R.string.risk_score_today_label);
                        selectedLabel = dateString;
                    } else {
                        selectedLabel = dateString;
                    }
                } else {
                    // Weeks and months replace this label again in the blocks below.
                    dateString = DateUtil.getFormattedDateWordMonth(dataPointArrayList.get(index).getApiTime(), dateFormat);
                }

                if (reportTimeUnit.equals(WEEKS)) {
                    // Days should be revised for week plottings
                    Date previousDate = dataPointArrayList.get(index).getApiTime();
                    Date pastDate = DateUtil.subtractDays(previousDate, 1);
                    // The week starts at the previous point's date. It may lie just before the
                    // visible window, and the oldest point falls back to seven days earlier. The
                    // label runs from that start to the day before this point's date.
                    Date weekStartDate = index > 0 ? dataPointArrayList.get(index - 1).getApiTime() : DateUtil.subtractDays(previousDate, 7);
                    dateString = DateUtil.getFormattedDateWordMonth(previousDate, dateFormat);
                    // This takes care of the logic where if today we want to display a special string as label instead of a date.
                    if (index == dataPointArrayList.size() - 2) {
                        // Overwritten when the loop reaches the last point, so it only survives if
                        // the last point is skipped.
                        selectedLabel = dateString;
                    }
                    // The newest week ends with the today label instead of a date.
                    if (index == dataPointArrayList.size() - 1) {
                        dateString = DateUtil.getFormattedDateWordMonth(weekStartDate, dateFormat) + "\n" + getString(R.string.risk_score_today_label);
                        selectedLabel = dateString;
                    } else {
                        dateString = DateUtil.getFormattedDateWordMonth(weekStartDate, dateFormat) + "\n" + DateUtil.getFormattedDateWordMonth(pastDate, dateFormat);
                    }

                }

                // Bars use the short MMM month name, while the newest month's full MMMM name
                // becomes the bottom label.
                if (reportTimeUnit.equals(MONTHS)) {
                    Date currentDate = dataPointArrayList.get(index).getApiTime();
                    dateString = DateUtil.getFormattedDateWordMonth(currentDate, "MMM");
                    if (index == dataPointArrayList.size() - 1) {
                        selectedLabel = DateUtil.getFormattedDateWordMonth(currentDate, "MMMM");
                    }
                }

                Log.d(TAG, "Label Date String =" + dateString);
                days.add(dateString);

                // The newest point fills the score panel, matching selectedBarIndex set below.
                if (index == dataPointArrayList.size() -1) {
                    scoreValues[0] = dataPointArrayList.get(index).getAvoidanceScore(); //aS
                    scoreValues[1] = dataPointArrayList.get(index).getMitigationScore(); //mS
                    scoreValues[2] = dataPointArrayList.get(index).getRiskManagementScore(); //rmS
                }

                // Stack values: avoidance, mitigation and the increment indicator (hidden when there is no score)
                ReportsGraphDataPoint dataPoint = dataPointArrayList.get(index);
                float[] stackedValues;
                if (dataPoint == null) {
                    stackedValues = null;
                } else {
                    stackedValues = new float[]{dataPoint.getAvoidanceScore(), dataPoint.getMitigationScore(), RISK_REPORTS_INCREMENT_INDICATOR_STACK_HEIGHT};
                    // The indicator segment is dropped when both scores are zero, so the bar
                    // totals 0, and getColor's -2 case picks the fallback color.
                    if (stackedValues[0] == 0f && stackedValues[1] == 0f) {
                        stackedValues[2] = 0f;
                    }
                }

                // Signed change of the risk management score against the previous data point
                ReportsGraphDataPoint currentPoint = dataPointArrayList.get(index);
                // The oldest point compares with itself, so its change is zero. The first visible
                // bar compares with the point just before the window when there is one.
                ReportsGraphDataPoint previousPoint = index > 0 ? dataPointArrayList.get(index - 1) : currentPoint;
                float scoreChange = currentPoint.getRiskManagementScore() - previousPoint.getRiskManagementScore();
                // The negative subpattern sets only the prefix, so 1234 formats as "+1,234" and
                // -1234 as "-1,234". Fractions round half-even, so 2.5 gives "+2".
                DecimalFormat changeFormat = new DecimalFormat("+#,##0;-#");
                double scoreChangeValue = scoreChange;
                // No change gives an empty string rather than "+0".
                String scoreChangeString = scoreChangeValue == 0.0 ? "" : changeFormat.format(scoreChangeValue);

                // The change string is stored as the entry's data object.
                yVals.add(new BarEntry(
                        xAxisValue,
                        stackedValues,
                        scoreChangeString));
            }

            // The newest bar starts out selected, so IDGBarSet emphasizes it.
            selectedBarIndex = yVals.size() - 1;
            String[] xAxisValues = days.toArray(xArrayLabels);
            XAxis xAxis = riskReportBarChart.getXAxis();
            xAxis.setValueFormatter(new CustomXAxisFormatter(xAxisValues, TIME_UNITS_SHOWN));
            xAxis.setMultiLineLabel(true);

            IDGBarSet set1;
            if (riskReportBarChart.getData() != null &&
                    riskReportBarChart.getData().getDataSetCount() > 0) {

                // When data already exists, the first set is reused and its values replaced, and
                // both the data and the chart are told that something changed.
                set1 = (IDGBarSet) riskReportBarChart.getData().getDataSetByIndex(0);

                set1.setValues(yVals);
                // A highlight alpha of zero means a tap draws no extra overlay, leaving the
                // emphasis to IDGBarSet's colors.
                set1.setHighLightAlpha(0);

                riskReportBarChart.getData().notifyDataChanged();
                riskReportBarChart.notifyDataSetChanged();
            } else {
                // First load: build the set, its three fallback colors, the stack labels and the
                // value text style.
                String label = "Risk Management Scores";

                String[] stackLabels = new String[]{"MS", "AS", "RMS Increase"};

                set1 = new IDGBarSet(yVals, label);

                set1.setColors(
                        Utilities.getTransparentColor(getResources().getColor(R.color.graph_purple), 0.5),
                        Utilities.getTransparentColor(getResources().getColor(R.color.graph_blue), 0.5),
                        Utilities.getTransparentColor(getResources().getColor(R.color.graph_green), 0.5)
                );

                set1.setStackLabels(stackLabels);

                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.reports_graph_value_font_size, typedValue, true);
                set1.setValueTextSize(typedValue.getFloat());

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                // Bars take 0.6 of each x unit, leaving gaps between them.
                data.setBarWidth(0.6f);
                data.setValueFormatter(new CustomValueFormatter());
                data.setValueTextColor(Color.WHITE);
                riskReportBarChart.setData(data);
            }

            riskReportBarChart.setFitBars(true);
            riskReportBarChart.invalidate();
            // Animates bars rising over 1000 ms; each draw runs the getColor cycle again.
            riskReportBarChart.animateY(1000);

            // Shows the label chosen in the loop; if the array was empty, this is whatever label
            // the previous call left.
            String defaultLabel = selectedLabel;
            bottomDayTextView.setText(defaultLabel);

        } catch (Exception e) {
            // Catches parse, cast and null failures alike, so a bad payload leaves the chart as it
            // was.
            Log.e(TAG, "Error parsing risk score and displaying graphs", e);
        }
    }

}
