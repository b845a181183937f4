/*
 * Shows the credit score screen: a gauge with the current score, a bold label for its score band,
 * a line chart of recent scores, a list of score factors and links to support. onCreateView binds
 * the views and styles the chart once, then loadCreditScore starts a backend request whose
 * response goes to a CreditScoreCallback built around this fragment; onResume requests again and
 * onStop cancels the pending call. The other public methods work on the shared creditScores list
 * and creditScore field: fillMissingMonths pads monthly gaps, renderChart plots the latest seven
 * entries, displayCreditScore fills the gauge and factors, and showError or displayErrorState
 * cover failures.
 */
package com.gallevex.identitydefense.viewcontrollers.creditscores;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CreditScoreFactorsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.CreditScore;
import com.gallevex.identitydefense.model.CreditScoreFactorType;
import com.gallevex.identitydefense.model.CreditScoreLevel;
import com.gallevex.identitydefense.model.Factor;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.viewcontrollers.reports.CustomXAxisFormatter;
import com.gallevex.identitydefense.widgets.scorecard.CircularIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

import unnamed.CreditScoreCallback;
import unnamed.ExceptionChecker;

/**
 * Registers itself as the chart's selection listener, but both listener methods are empty, so
 * selecting a point does nothing.
 */
public class CreditReportFragment extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * Recreated together with a fresh adapter on every loadCreditScore call; displayCreditScore
     * pushes factors into whichever adapter is current at that moment.
     */
    public LinearLayoutManager layoutManager;
    public CreditScoreFactorsAdapter factorsAdapter;
    private List<Factor> factors = new ArrayList<>();

    @BindView(R.id.title_bar_info_button) public ImageButton infoButton;
    @BindView(R.id.title_bar) public RelativeLayout titleBar;
    @BindView(R.id.tv_title_bar_text) public TextView titleBarTextView;
    @BindView(R.id.sv_main) public ScrollView mainScrollView;
    @BindView(R.id.credit_factors_recyclerView) public RecyclerView creditFactorsRecyclerView;
    @BindView(R.id.credit_reports_graph) public LineChart creditReportsChart;
    @BindView(R.id.tv_csr_updated) public TextView lastUpdatedTextView;
    @BindView(R.id.txt_cs_min_value) public TextView txt_MinValue;
    @BindView(R.id.txt_cs_max_value) public TextView txt_MaxValue;
    @BindView(R.id.tv_cs_result) public TextView txt_ScrResult;
    @BindView(R.id.csr_interior) public RelativeLayout scoreInterior;
    @BindView(R.id.title_back) public RelativeLayout title_Back;
    @BindView(R.id.rl_slider_container) public RelativeLayout sliderContainer;
    @BindView(R.id.layout_cs_error) public ConstraintLayout errorContainer;
    @BindView(R.id.layout_email) public LinearLayout layoutEmail;
    @BindView(R.id.layout_phone) public LinearLayout layoutPhone;
    @BindView(R.id.seekbar_credit_very_poor) public TextView veryPoorSeekbar;
    @BindView(R.id.seekbar_credit_poor) public TextView poorSeekbar;
    @BindView(R.id.seekbar_credit_fair) public TextView fairSeekbar;
    @BindView(R.id.seekbar_credit_good) public TextView goodSeekbar;
    @BindView(R.id.seekbar_credit_excellent) public TextView excellentSeekbar;
    @BindView(R.id.rl_score_graph_container) public RelativeLayout graphContainerLayout;

    /**
     * Score history the chart is drawn from, expected oldest first; fillMissingMonths rewrites
     * this same list object in place, so every holder of it sees the padded version.
     */
    public ArrayList<CreditScore> creditScores = new ArrayList<CreditScore>();
    /**
     * Latest score shown on the gauge; null until displayCreditScore runs, and while null the info
     * button opens the factors screen without arguments and renderChart fails at its first use,
     * which is caught and logged.
     */
    public CreditScore creditScore = null;

    /**
     * The chart keeps at most the latest seven points; GRAPH_UNITS_SHOWN_MAX is also passed to
     * CustomXAxisFormatter together with the month labels.
     */
    public static final int TIME_UNITS_SHOWN = 7;
    public static final int GRAPH_UNITS_SHOWN_MAX = 7;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_credit_report, container, false);
        // Binding has to come before everything below, since each following step dereferences the
        // @BindView fields; a missing id throws here.
        ButterKnife.bind(this, view);

        //Add graph options and listeners
        creditReportsChart.setOnChartValueSelectedListener(this);
        Description chartDescription = creditReportsChart.getDescription();
        chartDescription.setEnabled(false);
        creditReportsChart.setPinchZoom(false);

        creditReportsChart.setDoubleTapToZoomEnabled(false);
        creditReportsChart.setHighlightPerDragEnabled(false);
        // With touch, drag and every scaling mode off, the chart is display only, so no point can
        // be selected, dragged or zoomed.
        creditReportsChart.setTouchEnabled(false);
        creditReportsChart.setScaleEnabled(false);
        creditReportsChart.setTouchEnabled(false);
        creditReportsChart.setDragEnabled(false);
        creditReportsChart.setScaleXEnabled(false);
        creditReportsChart.setScaleYEnabled(false);

        //Add x,y axis options
        creditReportsChart.setDrawGridBackground(false);
        YAxis leftAxis = creditReportsChart.getAxisLeft();
        YAxis rightAxis = creditReportsChart.getAxisRight();
        rightAxis.setEnabled(false);
        creditReportsChart.setExtraOffsets(0, 0, 0, 10);

        //Left y-axis formatting
        leftAxis.setDrawGridLines(true);
        // These bounds hold only until renderChart replaces them with limits fitted to the plotted
        // scores.
        leftAxis.setAxisMinimum(300f);
        leftAxis.setAxisMaximum(859.f);
        leftAxis.setSpaceMax(10);
        leftAxis.setSpaceMin(50);
        leftAxis.setGranularityEnabled(true);
        // Granularity 100 keeps the y labels on hundred steps even though 11 labels are requested.
        leftAxis.setGranularity(100);
        leftAxis.setLabelCount(11);

        Integer fontColor = AppEntry.getContext().getResources().getColor(R.color.graph_header);
        leftAxis.setTextColor(fontColor);
        leftAxis.setGridColor(AppEntry.getContext().getResources().getColor(R.color.graph_grid));

        //Get font for y axis from shared values to maintain consistency
        TypedValue yAxisTextSize = new TypedValue();
        // getFloat reads the raw stored value, so these dimen resources must be declared as plain
        // floats; resolveRefs true follows any alias to the final value.
        AppEntry.getContext().getResources().getValue(R.dimen.reports_graph_y_axis_font_size, yAxisTextSize, true);
        leftAxis.setTextSize(yAxisTextSize.getFloat());

        //X axis formatting
        XAxis xAxis = creditReportsChart.getXAxis();
        creditReportsChart.setExtraBottomOffset(20);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(fontColor);
        xAxis.setGranularity(1f);
        // Starting the x axis at -0.5 leaves half a slot before the first point, whose x value is
        // always 0.
        xAxis.setAxisMinimum(-0.5f);

        //Get font for x axis from shared values to maintain consistency
        TypedValue xAxisTextSize = new TypedValue();
        AppEntry.getContext().getResources().getValue(R.dimen.reports_graph_x_axis_font_size, xAxisTextSize, true);
        xAxis.setTextSize(xAxisTextSize.getFloat());

        //Hide chart legend
        Legend legend = creditReportsChart.getLegend();
        legend.setEnabled(false);

        //Set title bar
        ExceptionChecker.setTitle(R.string.credit_score_title, titleBarTextView);
        infoButton.setVisibility(View.VISIBLE);
        title_Back.setVisibility(View.VISIBLE);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Navigate to credit factors screen
                Fragment fragment = new CSFactorFragment();
                // With no score loaded yet, the factors screen opens with no arguments bundle.
                if (creditScore!=null) {
                    List<Factor> factors = creditScore.getFactors();
                    Bundle bundle = new Bundle();
                    // The cast requires the factor list to be Serializable; the reordered list
                    // built in displayCreditScore is an ArrayList, which is.
                    bundle.putSerializable("CreditScore Factors", (Serializable) factors);
                    fragment.setArguments(bundle);
                }
                // Replacing frame_layout and adding the transaction to the back stack lets the
                // back button return to this screen.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame_layout, fragment)
                        .addToBackStack(CSFactorFragment.class.getName())
                        .commit();
            }
        });
        title_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack(getParentFragmentManager());
            }
        });

        layoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeCallSupport();
            }
        });

        layoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEmailClient();
            }
        });

        loadCreditScore();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCreditScore();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the pending request once the fragment is no longer visible; Retrofit reports a
        // cancelled call to the callback's failure path.
        if (creditScoreCall != null) {
            creditScoreCall.cancel();
        }
    }

    public final void loadCreditScore() {

        // A new adapter is attached on every load, so the factor list shows empty until
        // displayCreditScore supplies factors again.
        layoutManager = new LinearLayoutManager(getContext());
        factorsAdapter = new CreditScoreFactorsAdapter();
        creditFactorsRecyclerView.setLayoutManager(layoutManager);
        creditFactorsRecyclerView.setAdapter(factorsAdapter);

        // Pull historical / current values from Back End
        try {
            // The call is kept in creditScoreCall so onStop can cancel it; each load overwrites
            // the previous reference.
            creditScoreCall = ApiClient.pdrInterface().getCreditScore();
            creditScoreCall.enqueue(new CreditScoreCallback(this));
        } catch (final Exception e) {
            // An exception with a cause that isn't a network error shows the cause's own message;
            // any other exception shows the generic credit report error, and both offer Retry.
            if (e.getCause() != null && !ExceptionChecker.isNetworkError(e)) {
                showError(e.getCause().getMessage(), true);
            } else {
                showError(AppEntry.getContext().getString(R.string.credit_reports_error), true);
            }
        }
    }

    public final void renderChart() {
        // Update graph rendering
        try {
            // Clearing first drops the previous data set so repeated renders don't draw on top of
            // old data.
            creditReportsChart.clear();

            // Build labels, entries and point colors for the scores shown on the graph
            final ArrayList<String> labels = new ArrayList<>();
            final ArrayList<Entry> entries = new ArrayList<>();
            final ArrayList<Integer> graphDataColor = new ArrayList<>();

            int graphUnitsAdded = 0;

            // Starting the minimum at the current score keeps that score inside the y range even
            // if it isn't plotted; the maximum starts at 0 so the first plotted score always
            // raises it.
            int lowestScore = creditScore.getScore();
            int highestScore = 0;

            int indexFrom = 0;

            // Only the latest TIME_UNITS_SHOWN entries are drawn: with 10 scores indexFrom is 3,
            // so list indices 3 to 9 are plotted and 0 to 2 skipped.
            if (creditScores.size() > GRAPH_UNITS_SHOWN_MAX) {
                if (creditScores.size() > TIME_UNITS_SHOWN) {
                    indexFrom = creditScores.size() - TIME_UNITS_SHOWN;
                } else {
                    indexFrom = creditScores.size();
                }
            }

            int index = 0;
            for (CreditScore eachScore : creditScores) {

                boolean skipThisScore = index < indexFrom;

                if (!skipThisScore) {

                    // Each label is the three-letter month of its entry and is added in the same
                    // order as the entries, so label i belongs to x value i.
                    final String labelDateString = DateUtil.getFormattedDate(DateUtil.getCalendar(eachScore.getCreatedAt()), "MMM");
                    Log.d(TAG, "Label Date String =" + labelDateString);
                    labels.add(labelDateString);

                    // x comes from graphUnitsAdded rather than index, so plotted points sit at 0,
                    // 1, 2 and so on with no gap left by skipped entries.
                    entries.add(new Entry(
                            graphUnitsAdded,
                            eachScore.getScore()));

                    // Real scores get their band's color; points made up by fillMissingMonths get
                    // a transparent circle, so only the line passes through them.
                    if (!eachScore.isCalculated()) {
                        graphDataColor.add(CreditScoreLevel.getCreditScoreLevel(eachScore.getScore()).getColor());
                    } else {
                        graphDataColor.add(AppEntry.getContext().getResources().getColor(android.R.color.transparent));
                    }

                    if (lowestScore > eachScore.getScore()) {
                        lowestScore = eachScore.getScore();
                    }
                    if (eachScore.getScore() > highestScore) {
                        highestScore = eachScore.getScore();
                    }
                    graphUnitsAdded++;
                }
                index++;
            }

            // Set month labels on the x axis
            XAxis xAxis = creditReportsChart.getXAxis();
            xAxis.setValueFormatter(new CustomXAxisFormatter(
                    labels.toArray(new String[labels.size()]),
                    GRAPH_UNITS_SHOWN_MAX));
            xAxis.setLabelCount(labels.size());

            YAxis yAxis = creditReportsChart.getAxisLeft();
            // The y range is fitted to the plotted scores: a lowest of 642 and a highest of 780
            // give an axis from 500 to 850.
            yAxis.setAxisMinimum(getLowerLimit(lowestScore));
            yAxis.setAxisMaximum(getUpperLimit(highestScore));

            // Create a dataset and give it a type
            LineDataSet graphDateSet = new LineDataSet(entries, "Credit Scores");

            // setCircleColors takes an int array, so the boxed color list is copied into one,
            // keeping one color per entry in entry order.
            int[] colorResult = new int[graphDataColor.size()];
            int colorIndex = 0;
            for (int col : graphDataColor) {
                colorResult[colorIndex] = col;
                colorIndex++;
            }

            graphDateSet.setColor(AppEntry.getContext().getResources().getColor(R.color.graph_grid));
            graphDateSet.setCircleColors(colorResult);
            graphDateSet.setLineWidth(1f);
            graphDateSet.setCircleRadius(6f);
            graphDateSet.setDrawCircleHole(false);
            // Value labels and fill are turned off, leaving only the line and its colored circles.
            graphDateSet.setValueTextSize(0f);
            graphDateSet.setDrawFilled(false);
            graphDateSet.setDrawValues(false);

            // Plot on line graph and refresh
            List<ILineDataSet> bar_Dataset = new ArrayList<>();
            bar_Dataset.add(graphDateSet);

            LineData creditScoreData = new LineData(bar_Dataset);
            creditReportsChart.setData(creditScoreData);


            LineData lineData = creditReportsChart.getData();

            // Highlighting is also disabled on the data, matching the touch settings made in
            // onCreateView.
            lineData.setHighlightEnabled(false);

            creditReportsChart.invalidate();

        } catch (Exception e) {
            Log.e(TAG, "Error parsing risk score and displaying graphs", e);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    public Call<CreditScore[]> creditScoreCall = null;

    /**
     * auto decides whether the snackbar carries a Retry action that runs loadCreditScore again.
     */
    public final void showError(String errorText, boolean auto) {
        try {
            // Skipped when the fragment is detached or its activity is finishing, because
            // getActivity and getView are then not usable for the snackbar.
            if (isAdded() && !getActivity().isFinishing()) {
                mainScrollView.setVisibility(View.GONE);
                final Snackbar errorSnackBar =
                        Snackbar.make(
                                getView(),
                                errorText,
                                Snackbar.LENGTH_LONG);

                if (auto) {
                    errorSnackBar.setAction(
                            R.string.retry,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadCreditScore();
                                }
                            });
                }

                errorSnackBar.show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not load credit reports", e);
        }
    }

    /**
     * Inserts a straight-line estimate for every calendar month missing between two neighbouring
     * scores; lists with fewer than two scores are left as they are. Example: 600 in January and
     * 690 in April give a gap of 2 months and a step of 90 / 3 = 30, so February gets 630 and
     * March gets 660.
     */
    public final void fillMissingMonths() {
        ArrayList<CreditScore> tempCreditScores = new ArrayList<>();

        if (creditScores != null && creditScores.size() > 1) {
            for (int i = 0; i < creditScores.size(); i++) {
                if (i == 0) {
                    tempCreditScores.add(creditScores.get(i));
                    continue;
                }
                CreditScore scoreBefore = creditScores.get(i - 1);
                CreditScore scoreAfter = creditScores.get(i);

                GregorianCalendar calBefore = new GregorianCalendar();
                calBefore.setTime(scoreBefore.getCreatedAt());

                GregorianCalendar calAfter = new GregorianCalendar();
                calAfter.setTime(scoreAfter.getCreatedAt());

                // Only the year and month fields count, so days are ignored: the last day of one
                // month and the first of the next give a gap of 0, and dates out of order give a
                // negative gap, so nothing is inserted.
                int yearsBetweenDates = calAfter.get(GregorianCalendar.YEAR) - calBefore.get(GregorianCalendar.YEAR);
                int monthsToCalculateScoreBetween =
                        yearsBetweenDates * 12 +
                                calAfter.get(GregorianCalendar.MONTH) - calBefore.get(GregorianCalendar.MONTH)
                                - 1;

                if (monthsToCalculateScoreBetween > 0) {

                    // Dividing by gap + 1 spreads the difference over every step from the earlier
                    // score to the later one, so the last inserted value stays one step below the
                    // later score.
                    double scoreDifferenceOverTime = (scoreAfter.getScore() - scoreBefore.getScore()) / (monthsToCalculateScoreBetween + 1.0);

                    GregorianCalendar cal = new GregorianCalendar();
                    cal.setTime(scoreBefore.getCreatedAt()); //Set start date

                    for (int x = 1; x <= monthsToCalculateScoreBetween; x++) {
                        // Months are added to a calendar set to the earlier score's date, so
                        // inserted dates keep its day of month, clamped by shorter months and
                        // staying clamped for the months after.
                        cal.add(GregorianCalendar.MONTH, 1);
                        CreditScore creditScoreItem = new CreditScore();
                        creditScoreItem.setId(UUID.randomUUID().toString());
                        // intValue truncates toward zero, so an estimate of 630.9 is stored as
                        // 630.
                        creditScoreItem.setScore(Double.valueOf(scoreBefore.getScore() + scoreDifferenceOverTime * x).intValue());
                        creditScoreItem.setCreatedAt(cal.getTime());
                        // Each inserted score gets a random id and this flag, which renderChart
                        // reads to draw it with a transparent circle.
                        creditScoreItem.setCalculated(true);
                        Log.d(TAG, "Calculated score = " + creditScoreItem.getScore() + " for missing date = " + creditScoreItem.getCreatedAt());

                        tempCreditScores.add(creditScoreItem);
                    }
                }
                tempCreditScores.add(scoreAfter);
            }
            // The list is rewritten in place so the same creditScores object now holds the padded
            // history.
            creditScores.clear();
            creditScores.addAll(tempCreditScores);
        }
    }


    /**
     * Rounds up to the next multiple of 100 by integer division: 642 gives 741 / 100 = 7, so 700,
     * while 600 gives 699 / 100 = 6, so 600.
     */
    public float getNearestHundred(int score) {
        return (float) ((score + 99) / 100) * 100;
    }

    /**
     * Returns the hundred at or below the value minus another 100, never below 300: 642 goes 700,
     * 600, 500; 600 gives 500; 350 gives 200, raised to 300.
     */
    public float getLowerLimit(int value_of_interest) {

        float limit = getNearestHundred(value_of_interest);

        if (limit > value_of_interest)
            limit = limit - 100;

        limit = limit - 100;

        if (limit < 300.0)
            limit = 300;

        return limit;
    }

    /**
     * Returns the hundred at or above the value plus another 100, never above 850: 642 gives 800,
     * while 780 gives 900, capped to 850.
     */
    public float getUpperLimit(int value_of_interest) {

        float limit = getNearestHundred(value_of_interest);

        if (limit < value_of_interest)
            limit = limit + 100;

        limit = limit + 100;

        if (limit > 850.0)
            limit = 850.0f;

        return limit;
    }

    /**
     * Puts negative factors first before storing the score; each negative is inserted at the
     * front, so [P1, N1, P2, N2] becomes [N2, N1, P1, P2], with negatives reversed and the rest in
     * order. A null or empty factor list is stored unchanged.
     */
    public final void displayCreditScore(CreditScore creditScoreIn) {

        List<Factor> factorList = creditScoreIn.getFactors();
        List<Factor> newList = new ArrayList<>();
        if (factorList != null && factorList.size() >= 1) {
            for (int i = 0; i < factorList.size(); i++) {
                if (factorList.get(i).getFactorType() == CreditScoreFactorType.NEGATIVE) {
                    newList.add(0, factorList.get(i));
                } else {
                    newList.add(factorList.get(i));
                }
            }
            factorList = newList;
        }
        creditScoreIn.setFactors(factorList);

        this.creditScore = creditScoreIn;
        // The adapter gets the factors before the isAdded check, so the list is updated even when
        // the view updates below are skipped.
        factorsAdapter.setCreditScoreFactors(this.creditScore.getFactors());

        if (isAdded() && !getActivity().isFinishing()) {

            int score =  creditScore.getScore();
            txt_MinValue.setText("0");
            txt_MaxValue.setText("850");

            // The gauge is drawn against a fixed maximum of 850, matching the max label text.
            CircularIndicator indicator = new CircularIndicator(scoreInterior);

            indicator.draw(getContext(), score, this.txt_ScrResult, 850.0);

            int result = this.creditScore.getScore();
            // The score's band is looked up from CreditScoreLevel, and only that band's label is
            // made bold in the switch below.
            CreditScoreLevel creditScoreLevel = CreditScoreLevel.getCreditScoreLevel(result);
            float SliderValue = (float)(result-creditScoreLevel.getMinScore())/(creditScoreLevel.getMaxScore()-creditScoreLevel.getMinScore())*100f;
            switch (creditScoreLevel){
                case POOR:
                    Math.round(SliderValue);
                    poorSeekbar.setTypeface(poorSeekbar.getTypeface(), Typeface.BOLD);
                    break;
                case EXCELLENT:
                    Math.round(SliderValue);
                    excellentSeekbar.setTypeface(excellentSeekbar.getTypeface(), Typeface.BOLD);
                    break;
                case GOOD:
                    Math.round(SliderValue);
                    goodSeekbar.setTypeface(goodSeekbar.getTypeface(), Typeface.BOLD);
                    break;
                case FAIR:
                    Math.round(SliderValue);
                    fairSeekbar.setTypeface(fairSeekbar.getTypeface(), Typeface.BOLD);
                    break;
                case VERY_POOR:
                    Math.round(SliderValue);
                    veryPoorSeekbar.setTypeface(veryPoorSeekbar.getTypeface(), Typeface.BOLD);
                    break;
                default:
                    break;
            }

            // The last updated line uses the current score's creation date, formatted as
            // abbreviated month, two-digit day and four-digit year.
            final String updateString = AppEntry.getContext().getString(R.string.last_updated) + " " + DateUtil.getFormattedDate(this.creditScore.getCreatedAt(), "MMM dd, yyyy");
            lastUpdatedTextView.setText(updateString);
        }
    }

    /**
     * Static so a caller holding the fragment can switch it to the error look; it reads bound
     * views, so it needs to run after onCreateView has bound them and before unbind clears them.
     */
    public static void displayErrorState(CreditReportFragment fragment) {
        // Show an empty score gauge and the error panel instead of the slider and graph
        CircularIndicator indicator = new CircularIndicator(fragment.scoreInterior);
        indicator.draw(fragment.getContext(), 0.0, fragment.txt_ScrResult, 850.0);
        fragment.txt_MinValue.setText("0");
        fragment.txt_MaxValue.setText("850");
        fragment.sliderContainer.setVisibility(View.GONE);
        fragment.graphContainerLayout.setVisibility(View.GONE);
        fragment.errorContainer.setVisibility(View.VISIBLE);
    }
}
