/*
 * Builds the accounts screen of the credit report. It inflates the layout, styles the color
 * legend, and lists the tradelines of the report that AppEntry holds, one item per tradeline. All
 * of this happens in onCreateView after ButterKnife.bind, because every later step reads the bound
 * fields. The report is read only at that moment, so later lifecycle calls do not refresh the
 * list. Each item's click goes to an AccountItemClickListener built around this fragment.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CreditReportCategoriesAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditReportTradelineSegment;
import com.gallevex.identitydefense.model.GenericItem;
import com.gallevex.identitydefense.widgets.CreditReportLegendKeyCellView;
import com.gallevex.identitydefense.widgets.TitleBar;

import java.util.ArrayList;

import unnamed.AccountItemClickListener;

public class CreditReportAccountsTopLevelFragment extends BaseFragment {

    /**
     * ButterKnife fills these view fields when bind runs, and the binding's unbind sets them back
     * to null, so they can be used only between those two calls.
     */
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.rl_credit_report_accounts_layout)
    public RelativeLayout outerLayout;

    @BindView(R.id.rl_accounts_legend_layout)
    public RelativeLayout legendLayout;

    /**
     * There are seven legend cells, one per payment-status key, and onCreateView styles each one's
     * fillColorBoxTextView.
     */
    @BindView(R.id.current_key_cell_view)
    public CreditReportLegendKeyCellView currentKeyCellView;

    @BindView(R.id.thirty_days_late_key_cell_view)
    public CreditReportLegendKeyCellView thirtyDaysLateKeyCellView;

    @BindView(R.id.sixty_days_late_key_cell_view)
    public CreditReportLegendKeyCellView sixtyDaysLateKeyCellView;

    @BindView(R.id.ninety_days_late_key_cell_view)
    public CreditReportLegendKeyCellView ninetyDaysLateKeyCellView;

    @BindView(R.id.one_twenty_days_late_key_cell_view)
    public CreditReportLegendKeyCellView oneTwentyDaysLateKeyCellView;

    @BindView(R.id.bankruptcies_key_cell_view)
    public CreditReportLegendKeyCellView bankruptciesKeyCellView;

    @BindView(R.id.no_data_key_cell_view)
    public CreditReportLegendKeyCellView noDataKeyCellView;

    @BindView(R.id.rv_accounts_list)
    public RecyclerView accountsListRecyclerView;

    /**
     * These are created fresh on every onCreateView, so a recreated view gets a new manager and
     * adapter instead of reusing the old ones.
     */
    public LinearLayoutManager layoutManager;
    public CreditReportCategoriesAdapter categoriesAdapter;

    /**
     * It takes no arguments and sets no Bundle, so all of the fragment's data comes from AppEntry
     * when the view is built.
     */
    public static CreditReportAccountsTopLevelFragment newInstance() {
        return new CreditReportAccountsTopLevelFragment();
    }
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public CreditReportAccountsTopLevelFragment() {
    }

    /**
     * These lifecycle overrides only forward to super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_credit_report_accounts, container, false);
        // Binding must come before any field access below, because until it runs every bound view
        // field is null.
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        categoriesAdapter = new CreditReportCategoriesAdapter();

        // The title is set whether or not the fragment is attached, but everything after it
        // depends on the isAdded check.
        setTextViewWithString(titleBar.titleTextView, R.string.credit_report_category_accounts_caps);
        // When the fragment is not attached, the view is returned with an unstyled legend and a
        // list that has no layout manager or adapter.
        if (isAdded()) {
            // The current cell keeps its default text and gets only a green fill. The late and
            // bankruptcy cells each get a label and a fill, and the 60-, 90- and 120-day and
            // bankruptcy cells also switch to white text.
            currentKeyCellView.fillColorBoxTextView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.healthy_green));
            thirtyDaysLateKeyCellView.fillColorBoxTextView.setText(AppEntry.getContext().getResources().getString(R.string.credit_report_accounts_30));
            thirtyDaysLateKeyCellView.fillColorBoxTextView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.low_risk_yellow));
            sixtyDaysLateKeyCellView.fillColorBoxTextView.setText(AppEntry.getContext().getResources().getString(R.string.credit_report_accounts_60));
            sixtyDaysLateKeyCellView.fillColorBoxTextView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.critical_crimson));
            sixtyDaysLateKeyCellView.fillColorBoxTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.white));
            ninetyDaysLateKeyCellView.fillColorBoxTextView.setText(AppEntry.getContext().getResources().getString(R.string.credit_report_accounts_90));
            ninetyDaysLateKeyCellView.fillColorBoxTextView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.critical_crimson));
            ninetyDaysLateKeyCellView.fillColorBoxTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.white));
            oneTwentyDaysLateKeyCellView.fillColorBoxTextView.setText(AppEntry.getContext().getResources().getString(R.string.credit_report_accounts_120));
            oneTwentyDaysLateKeyCellView.fillColorBoxTextView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.critical_crimson));
            oneTwentyDaysLateKeyCellView.fillColorBoxTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.white));
            bankruptciesKeyCellView.fillColorBoxTextView.setText(AppEntry.getContext().getResources().getString(R.string.credit_report_accounts_bankruptcies));
            bankruptciesKeyCellView.fillColorBoxTextView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.graph_background));
            bankruptciesKeyCellView.fillColorBoxTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.white));
            // The no-data cell uses a drawable background instead of a flat color.
            noDataKeyCellView.fillColorBoxTextView.setBackgroundResource(R.drawable.shape_diagonal_box);

            // The adapter is attached before its data is set, and its contents are supplied by the
            // call below.
            accountsListRecyclerView.setLayoutManager(layoutManager);
            accountsListRecyclerView.setAdapter(categoriesAdapter);

            // one list item per tradeline: creditor, account type and loan type
            ArrayList<GenericItem> creditReportCategories = null;
            // The report, its body and its tradeline list must all be non-null. If any of them is
            // missing, creditReportCategories stays null and that null is what the adapter
            // receives.
            if (AppEntry.getCreditReport() != null && AppEntry.getCreditReport().getReport() != null &&
                    (AppEntry.getCreditReport() != null && AppEntry.getCreditReport().getReport() != null) &&
                                    AppEntry.getCreditReport().getReport().getTradelineSegment() != null) {
                ArrayList<CreditReportTradelineSegment> tradelineSegmentArray = AppEntry.getCreditReport().getReport().getTradelineSegment();
                creditReportCategories = new ArrayList<>();
                // The items keep the order of the tradeline list. A label is the creditor name, or
                // the not-reported string when it is empty, then " - " and the account type, then
                // ", " and the loan type, and each of the last two parts is dropped when empty.
                // For example, creditor "Bank A" with account type "Revolving" and an empty loan
                // type gives "Bank A - Revolving".
                for (CreditReportTradelineSegment tradeLine : tradelineSegmentArray) {
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(tradeLine.getCreditorName())) {
                        sb.append(tradeLine.getCreditorName());
                    }else{
                        sb.append(AppEntry.getContext().getString(R.string.credit_report_no_information_reported));
                    }
                    if (!TextUtils.isEmpty(tradeLine.getAccountType())) {
                        sb.append(" - ");sb.append(tradeLine.getAccountType());
                    }
                    if (!TextUtils.isEmpty(tradeLine.getLoanType())) {
                        sb.append(", ");sb.append(tradeLine.getLoanType());
                    }
                    String accountName = sb.toString();
                    // Each item keeps its source tradeline next to its label.
                    GenericItem genericItem = new GenericItem(accountName, 0, tradeLine);
                    creditReportCategories.add(genericItem);
                }
            }
            // This receives either the built list, which may be empty if the tradeline list is
            // empty, or null when the report data is missing.
            categoriesAdapter.setCreditReportCategories(creditReportCategories);

            // The listener is built with a reference to this fragment.
            categoriesAdapter.setItemClickListener(new AccountItemClickListener(this));
        }

        return view;
    }

    /**
     * These lifecycle overrides add nothing beyond the super calls.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
