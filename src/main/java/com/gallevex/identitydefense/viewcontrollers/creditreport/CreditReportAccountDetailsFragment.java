/*
 * Shows one credit account as three credit bureaus report it, side by side: a title line, a table
 * whose rows each hold a heading and one value per bureau, a month-by-month payment history grid
 * per bureau, and a short guidance text. newInstance stores the tradeline segment in the arguments
 * bundle, and onCreateView inflates the layout and binds the view fields. onViewCreated then reads
 * the segment back from the arguments, splits it into three per-bureau account objects and fills
 * every view. The format methods turn one bureau's account, or null when that bureau has none,
 * into display text, and populatePaymentHistory builds the colored month cells. The view fields
 * must be bound before onViewCreated runs, since it writes into them directly.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReportAccountPayment;
import com.gallevex.identitydefense.model.CreditReportAccountPaymentStatus;
import com.gallevex.identitydefense.model.CreditReportCreditAccount;
import com.gallevex.identitydefense.model.CreditReportTradelineSegment;
import com.gallevex.identitydefense.util.CreditReportUtil;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.widgets.FillColorCellView;
import com.gallevex.identitydefense.widgets.PaymentHistoryView;
import com.gallevex.identitydefense.widgets.ThreeBureauTwoColumnTableView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.ExceptionChecker;

/**
 * The fields hold both the bound views and the per-bureau data unpacked from one tradeline
 * segment; the data fields are filled in onViewCreated.
 */
public class CreditReportAccountDetailsFragment extends BaseFragment {

    /**
     * Used as the log tag for the debug lines in onViewCreated.
     */
    public static final String TAG = CreditReportAccountDetailsFragment.class.getSimpleName();
    /**
     * newInstance stores the segment in the arguments under this key and onSaveInstanceState saves
     * it under the same key; onViewCreated reads it back from the arguments with this key.
     */
    public static final String CREDIT_REPORT_ACCOUNT_DETAILS_ITEM_BUNDLE_KEY = "CREDIT_REPORT_ACCOUNT_DETAILS_ITEM_BUNDLE_KEY";

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    /**
     * Set at the start of onViewCreated to the saved state if there is one, else to the arguments,
     * and set back to null at its end; it is only tested for null and no values are read from it.
     */
    public Bundle pendingBundle;
    /**
     * Filled from the tradeline segment in onViewCreated; any of the three may be null when that
     * bureau has no record, and every format method and populatePaymentHistory treat null as no
     * information reported.
     */
    public CreditReportCreditAccount equifaxAccount;
    public CreditReportCreditAccount experianAccount;
    public CreditReportCreditAccount transunionAccount;
    /**
     * The segment being shown; onSaveInstanceState also writes it to the outgoing state when it is
     * non-null.
     */
    public CreditReportTradelineSegment tradelineSegment;

    /**
     * Only its body text is used here; onViewCreated hides the PIN label, the PIN value and the
     * more-text views.
     */
    @BindView(R.id.what_to_look_for_view)
    public WhatToLookForView whatToLookForView;

    @BindView(R.id.rl_credit_account_container)
    public RelativeLayout containerLayout;

    @BindView(R.id.credit_account_sv)
    public ScrollView scrollView;

    @BindView(R.id.rl_account_title)
    public RelativeLayout titleLayout;
    @BindView(R.id.tv_account_title_main)
    public TextView accountTitleMainTextView;
    /**
     * Each ThreeBureauTwoColumnTableView row gets a heading text and one value per bureau in
     * onViewCreated.
     */
    @BindView(R.id.three_bureau_account_date_opened)
    public ThreeBureauTwoColumnTableView accountDateOpenedThreeBureauView;
    @BindView(R.id.three_bureau_account_number)
    public ThreeBureauTwoColumnTableView accountNumberThreeBureauView;
    @BindView(R.id.three_bureau_account_status)
    public ThreeBureauTwoColumnTableView accountStatusThreeBureauView;
    @BindView(R.id.three_bureau_account_ownership)
    public ThreeBureauTwoColumnTableView accountOwnershipThreeBureauView;
    @BindView(R.id.three_bureau_account_balance_amount)
    public ThreeBureauTwoColumnTableView accountBalanceAmountThreeBureauView;
    @BindView(R.id.three_bureau_account_balance_date)
    public ThreeBureauTwoColumnTableView accountBalanceDateThreeBureauView;
    @BindView(R.id.three_bureau_account_high_balance)
    public ThreeBureauTwoColumnTableView accountHighBalanceThreeBureauView;
    @BindView(R.id.three_bureau_account_credit_limit)
    public ThreeBureauTwoColumnTableView accountCreditLimitThreeBureauView;
    @BindView(R.id.three_bureau_account_past_due_amount)
    public ThreeBureauTwoColumnTableView accountPastDueAmountThreeBureauView;
    @BindView(R.id.three_bureau_account_comment)
    public ThreeBureauTwoColumnTableView accountCommentThreeBureauView;

    @BindView(R.id.rl_credit_account_payment_history_title)
    public RelativeLayout paymentHistoryTitleLayout;
    @BindView(R.id.tv_credit_account_payment_history_title_main)
    public TextView paymentHistoryTitleMainTextView;
    /**
     * Each of the three history views gets a bureau title, a grid of month cells from
     * populatePaymentHistory and the column count computed in onViewCreated.
     */
    @BindView(R.id.payment_history_grid_view_equifax)
    public PaymentHistoryView equifaxPaymentHistoryView;
    @BindView(R.id.payment_history_grid_view_experian)
    public PaymentHistoryView experianPaymentHistoryView;
    @BindView(R.id.payment_history_grid_view_transunion)
    public PaymentHistoryView transunionPaymentHistoryView;

    /**
     * Creates the fragment with the segment in its arguments bundle. If null is passed, null is
     * stored, and onViewCreated then leaves the screen through onBackPressed.
     */
    public static CreditReportAccountDetailsFragment newInstance(CreditReportTradelineSegment item) {

        final CreditReportAccountDetailsFragment fragment = new CreditReportAccountDetailsFragment();

        final Bundle args = new Bundle();
        args.putSerializable(CREDIT_REPORT_ACCOUNT_DETAILS_ITEM_BUNDLE_KEY, item);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds nothing to the base lifecycle; the same holds for onResume, onStart and onStop below.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        final View view = inflater.inflate(R.layout.list_item_credit_account, container, false);
        // Binding has to happen here, before onViewCreated, which writes into every bound view.
        ButterKnife.bind(this, view);

        // Passes the report title string resource and the title bar's text view to
        // ExceptionChecker.setTextResource.
        ExceptionChecker.setTextResource(R.string.credit_report, titleBar.titleTextView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the segment under the same key that the arguments use, but only once it has been
     * loaded; before onViewCreated sets it, nothing is added.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (tradelineSegment != null) {
            outState.putSerializable(CREDIT_REPORT_ACCOUNT_DETAILS_ITEM_BUNDLE_KEY,
                    tradelineSegment);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A non-null saved state is chosen first, with the arguments from newInstance as the
        // fallback; either way the bundle only decides whether the branch below runs.
        if (null != savedInstanceState) {
            Log.d(TAG, "Reading from saved state");
            pendingBundle = savedInstanceState;
        } else {
            Log.d(TAG, "Reading from new arguments");
            pendingBundle = getArguments();
        }

        if (null != pendingBundle) {
            // The segment is read from getArguments() in both cases; pendingBundle does not supply
            // it.
            final Bundle arguments = getArguments();

            tradelineSegment = (CreditReportTradelineSegment) arguments.getSerializable(
                    CREDIT_REPORT_ACCOUNT_DETAILS_ITEM_BUNDLE_KEY);

            // If there is no segment under the key, the fragment leaves through the host
            // activity's back action instead of showing empty rows.
            if (null == tradelineSegment) {
                getActivity().onBackPressed();
            } else {

                if (null != tradelineSegment) {
                    Log.d(TAG, ExceptionChecker.newStringBuilder("found object tradeline = ")
                            .append(tradelineSegment.getCreditorName()).toString());

                    if (null != tradelineSegment) {

                        // Each getter may give null for a bureau with no record; the format calls
                        // below turn that into the no-information string cell by cell.
                        equifaxAccount = tradelineSegment.getEquifaxCreditAccount();
                        experianAccount = tradelineSegment.getExperianCreditAccount();
                        transunionAccount = tradelineSegment.getTransunionCreditAccount();

                        // The title is the creditor name, then " - " and the account type, then ",
                        // " and the loan type, and each optional part is skipped when empty. For
                        // example, "First Bank", "Revolving" and "Credit Card" give "First Bank -
                        // Revolving, Credit Card", and an empty creditor with type "Installment"
                        // gives the no-information string followed by " - Installment".
                        StringBuilder titleText = new StringBuilder();

                        if (!TextUtils.isEmpty(tradelineSegment.getCreditorName())) {
                            titleText.append(tradelineSegment.getCreditorName());
                        } else {
                            titleText.append(AppEntry.getContext().getString(R.string.credit_report_no_information_reported));
                        }
                        if (!TextUtils.isEmpty(tradelineSegment.getAccountType())) {
                            titleText.append(" - ");
                            titleText.append(tradelineSegment.getAccountType());
                        }
                        if (!TextUtils.isEmpty(tradelineSegment.getLoanType())) {
                            titleText.append(", ");
                            titleText.append(tradelineSegment.getLoanType());
                        }
                        accountTitleMainTextView.setText(titleText.toString());

                        // Each table row gets its heading resource first and then one cell per
                        // bureau. Each cell's text comes from the matching format method called on
                        // that bureau's account.
                        accountDateOpenedThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_date_opened);
                        accountDateOpenedThreeBureauView.equifaxValueTextView.setText(formatDateOpened(equifaxAccount));
                        accountDateOpenedThreeBureauView.experianValueTextView.setText(formatDateOpened(experianAccount));
                        accountDateOpenedThreeBureauView.transunionValueTextView.setText(formatDateOpened(transunionAccount));

                        accountNumberThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_account_number);
                        accountNumberThreeBureauView.equifaxValueTextView.setText(formatAccountNumber(equifaxAccount));
                        accountNumberThreeBureauView.experianValueTextView.setText(formatAccountNumber(experianAccount));
                        accountNumberThreeBureauView.transunionValueTextView.setText(formatAccountNumber(transunionAccount));

                        accountStatusThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_account_status);
                        accountStatusThreeBureauView.equifaxValueTextView.setText(formatStatus(equifaxAccount));
                        accountStatusThreeBureauView.experianValueTextView.setText(formatStatus(experianAccount));
                        accountStatusThreeBureauView.transunionValueTextView.setText(formatStatus(transunionAccount));

                        accountOwnershipThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_account_ownership);
                        accountOwnershipThreeBureauView.equifaxValueTextView.setText(formatOwnership(equifaxAccount));
                        accountOwnershipThreeBureauView.experianValueTextView.setText(formatOwnership(experianAccount));
                        accountOwnershipThreeBureauView.transunionValueTextView.setText(formatOwnership(transunionAccount));

                        accountBalanceAmountThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_account_balance_amount);
                        accountBalanceAmountThreeBureauView.equifaxValueTextView.setText(formatBalance(equifaxAccount));
                        accountBalanceAmountThreeBureauView.experianValueTextView.setText(formatBalance(experianAccount));
                        accountBalanceAmountThreeBureauView.transunionValueTextView.setText(formatBalance(transunionAccount));

                        accountBalanceDateThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_account_balance_date);
                        // The balance date row shows the account's date reported, through
                        // formatDateReported.
                        accountBalanceDateThreeBureauView.equifaxValueTextView.setText(formatDateReported(equifaxAccount));
                        accountBalanceDateThreeBureauView.experianValueTextView.setText(formatDateReported(experianAccount));
                        accountBalanceDateThreeBureauView.transunionValueTextView.setText(formatDateReported(transunionAccount));

                        accountHighBalanceThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_high_balance);
                        // The high balance row reads the account's high limit through
                        // formatHighLimit.
                        accountHighBalanceThreeBureauView.equifaxValueTextView.setText(formatHighLimit(equifaxAccount));
                        accountHighBalanceThreeBureauView.experianValueTextView.setText(formatHighLimit(experianAccount));
                        accountHighBalanceThreeBureauView.transunionValueTextView.setText(formatHighLimit(transunionAccount));

                        accountCreditLimitThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_credit_limit);
                        accountCreditLimitThreeBureauView.equifaxValueTextView.setText(formatCreditLimit(equifaxAccount));
                        accountCreditLimitThreeBureauView.experianValueTextView.setText(formatCreditLimit(experianAccount));
                        accountCreditLimitThreeBureauView.transunionValueTextView.setText(formatCreditLimit(transunionAccount));

                        accountPastDueAmountThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_past_due_amount);
                        accountPastDueAmountThreeBureauView.equifaxValueTextView.setText(formatPastDue(equifaxAccount));
                        accountPastDueAmountThreeBureauView.experianValueTextView.setText(formatPastDue(experianAccount));
                        accountPastDueAmountThreeBureauView.transunionValueTextView.setText(formatPastDue(transunionAccount));

                        accountCommentThreeBureauView.headingCellValueTextView.setText(R.string.credit_report_comment);
                        accountCommentThreeBureauView.equifaxValueTextView.setText(formatComment(equifaxAccount));
                        accountCommentThreeBureauView.experianValueTextView.setText(formatComment(experianAccount));
                        accountCommentThreeBureauView.transunionValueTextView.setText(formatComment(transunionAccount));

                        // Each history view gets its bureau name before its cells are built;
                        // populatePaymentHistory hides the grid and shows the no-report text when
                        // that bureau has no usable history.
                        ExceptionChecker.setTextResource(R.string.credit_bureau_transunion, transunionPaymentHistoryView.titleTextView);
                        populatePaymentHistory(transunionAccount, transunionPaymentHistoryView);
                        ExceptionChecker.setTextResource(R.string.credit_bureau_equifax, equifaxPaymentHistoryView.titleTextView);
                        populatePaymentHistory(equifaxAccount, equifaxPaymentHistoryView);
                        ExceptionChecker.setTextResource(R.string.credit_bureau_experian, experianPaymentHistoryView.titleTextView);
                        populatePaymentHistory(experianAccount, experianPaymentHistoryView);

                        // need to figure out how many columns you get.
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        // Screen width in dp is pixels divided by density, truncated. At 1080 px
                        // and density 3.0 that is 360 dp, and 360 / 65 gives 5 columns by integer
                        // division; a width under 65 dp gives 0. All three grids get this same
                        // count after their cells were added.
                        int widthDpi =  (int)(dm.widthPixels / dm.density);
                        final int desiredWidthDp = 65;
                        int columns = widthDpi / desiredWidthDp;
                        equifaxPaymentHistoryView.paymentHistoryGrid.setColumnCount(columns);
                        experianPaymentHistoryView.paymentHistoryGrid.setColumnCount(columns);
                        transunionPaymentHistoryView.paymentHistoryGrid.setColumnCount(columns);

                        // we want the what to look for text, but not the whole shebang
                        whatToLookForView.verificationPinLabelTextView.setVisibility(View.GONE);
                        whatToLookForView.verificationPinValueTextView.setVisibility(View.GONE);
                        whatToLookForView.whatToLookForMoreTextView.setVisibility(View.GONE);
                        // The accounts guidance string resource and the body text view are passed
                        // to ExceptionChecker.setTextResource.
                        ExceptionChecker.setTextResource(R.string.credit_report_accounts_what_to_look_for,
                                whatToLookForView.whatToLookForBodyTextView);
                    }
                }
            }
        } else {
            // With neither saved state nor arguments, the screen is left the same way as for a
            // missing segment.
            getActivity().onBackPressed();
        }

        // Cleared so the bundle is not held after this call; its only use was the null check
        // above.
        pendingBundle = null;
    }

    /**
     * Unlike formatCreditLimit and formatHighLimit, only the account is null-checked here; the
     * balance itself goes to FormattingUtil as it is, so a missing balance is left to that
     * formatter.
     */
    public final String formatBalance(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportCurrencyAmountItem(item.getAccountBalance()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    /**
     * Falls back to the no-information string when either the account or its credit limit is null;
     * otherwise the limit goes to the currency-amount formatter.
     */
    public final String formatCreditLimit(CreditReportCreditAccount item) {
        return null != item && null != item.getAccountCreditLimit() ?
                FormattingUtil.formatCreditReportCurrencyAmountItem(item.getAccountCreditLimit()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    /**
     * Comment, account number, ownership and status all go through formatCreditReportInfoItem, and
     * only a null account is replaced by the no-information string.
     */
    public final String formatComment(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportInfoItem(item.getComment()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    /**
     * Both date methods share formatCreditReportDateItem and differ only in which date they read:
     * the date opened here, the date reported in formatDateReported.
     */
    public final String formatDateOpened(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportDateItem(item.getAccountDateOpen()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    public final String formatDateReported(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportDateItem(item.getAccountDateReported()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    public final String formatHighLimit(CreditReportCreditAccount item) {
        return null != item && null != item.getAccountHighLimit() ?
                FormattingUtil.formatCreditReportCurrencyAmountItem(item.getAccountHighLimit()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    public final String formatAccountNumber(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportInfoItem(item.getAccountNumber()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    public final String formatOwnership(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportInfoItem(item.getOwnership()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    /**
     * As in formatBalance, a null past-due value is passed on to the formatter rather than
     * replaced here.
     */
    public final String formatPastDue(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportCurrencyAmountItem(item.getAccountPastDue()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    public final String formatStatus(CreditReportCreditAccount item) {
        return null != item ? FormattingUtil.formatCreditReportInfoItem(item.getAccountStatus()) :
                AppEntry.getContext().getString(R.string.credit_report_no_information_reported);
    }

    /**
     * Adds one FillColorCellView per payment entry to the view's grid. When the account, its
     * history string or its history date is missing, it instead shows the no-report text and hides
     * the grid. Cells are appended without clearing the grid first, so each call adds to any cells
     * already present.
     */
    public final void populatePaymentHistory(CreditReportCreditAccount account, PaymentHistoryView paymentHistoryView) {
        if (null != account) {
            String accountPaymentHistoryBinaryString = account.getAccountPaymentHistory();
            Date accountPaymentHistoryDate = account.getAccountPaymentHistoryDate();
            // An empty history string counts as missing, the same as null, through
            // TextUtils.isEmpty; the date must be present too, since both go to
            // CreditReportUtil.paymentHistoryArray.
            if (!TextUtils.isEmpty(accountPaymentHistoryBinaryString) && null != accountPaymentHistoryDate) {
                ArrayList<CreditReportAccountPayment> paymentHistoryItemArrayList = CreditReportUtil.paymentHistoryArray(accountPaymentHistoryBinaryString, accountPaymentHistoryDate);
                // A null list adds no cells but leaves the grid visible and the no-report text as
                // the layout set it.
                if (null != paymentHistoryItemArrayList) {
                    for (CreditReportAccountPayment paymentHistoryItem : paymentHistoryItemArrayList) {
                        FillColorCellView fillColorCellView = new FillColorCellView(getContext());
                        // The cell is added to the grid before its views are filled in below;
                        // cells go into the grid in list order.
                        paymentHistoryView.paymentHistoryGrid.addView(fillColorCellView);

                        Calendar dateFromPaymentItem = DateUtil.getCalendar(paymentHistoryItem.getDate());
                        String monthStr = DateUtil.getMonthForInt(DateUtil.getMonthFromCalendar(dateFromPaymentItem));
                        // Two-digit year label taken from the calendar year, for example 2019
                        // becomes "19"; this expects a year of at least three digits.
                        String yearStr = String.valueOf(dateFromPaymentItem.get(Calendar.YEAR)).substring(2);

                        // Months with no data get the diagonal-box drawable instead of a flat
                        // color, and every other status uses its own background color.
                        if (paymentHistoryItem.getStatus() == CreditReportAccountPaymentStatus.NO_DATA) {

                            fillColorCellView.fillColorBoxTextView.setBackground(AppEntry.getContext().getResources().
                                    getDrawable(R.drawable.shape_diagonal_box));

                        } else {
                            fillColorCellView.fillColorBoxTextView.setBackgroundColor(paymentHistoryItem.getStatus().getBackgroundColor());
                        }
                        // Text color is set only for statuses other than no data and on time;
                        // cells with those two statuses keep their default text color.
                        if (paymentHistoryItem.getStatus() != CreditReportAccountPaymentStatus.NO_DATA &&
                                paymentHistoryItem.getStatus() != CreditReportAccountPaymentStatus.ON_TIME) {
                            fillColorCellView.fillColorBoxTextView.setTextColor(paymentHistoryItem.getStatus().getTextColor());
                        }
                        // Every cell, including the no-data ones, shows its status label, its
                        // two-digit year and its month string.
                        fillColorCellView.fillColorBoxTextView.setText(paymentHistoryItem.getStatus().getLabel());
                        fillColorCellView.dateTextView.setText(yearStr);
                        fillColorCellView.monthTextView.setText(monthStr);
                    }
                }
            } else {
                // A missing history string or date is shown the same way as a missing account.
                paymentHistoryView.noReportTextView.setVisibility(View.VISIBLE);
                paymentHistoryView.paymentHistoryGrid.setVisibility(View.GONE);
            }

        } else {
            paymentHistoryView.noReportTextView.setVisibility(View.VISIBLE);
            paymentHistoryView.paymentHistoryGrid.setVisibility(View.GONE);
        }
    }
}
