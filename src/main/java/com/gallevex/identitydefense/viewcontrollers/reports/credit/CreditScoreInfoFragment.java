/*
 * Shows a fixed list of credit score questions and answers in a RecyclerView under a titled bar.
 * onCreateView inflates the layout and binds the views. It sets the title, attaches a
 * LinearLayoutManager and a new adapter, and then builds six items from string resources. When the
 * fragment is attached, the finished list goes to the adapter. The first item carries only body
 * text; the other five pair a question with an answer.
 */
package com.gallevex.identitydefense.viewcontrollers.reports.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CreditScoreInfoItemsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CreditScoreInfoItem;

import java.util.ArrayList;

public class CreditScoreInfoFragment extends BaseFragment {

    /**
     * These three fields are filled by ButterKnife.bind in onCreateView, using the ids given here.
     */
    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    @BindView(R.id.credit_report_info_recyclerView)
    public RecyclerView recyclerView;

    /**
     * Both objects are created again on every onCreateView call, so a re-created view never shares
     * them with an earlier one.
     */
    public CreditScoreInfoItemsAdapter adapter;
    public LinearLayoutManager layoutManager;

    public static CreditScoreInfoFragment newInstance() {
        return new CreditScoreInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_credit_report_info, container, false);
        // Binding must happen right after inflation, because titleBarText is read a few lines
        // below.
        ButterKnife.bind(this, view);
        recyclerView = (RecyclerView) view.findViewById(R.id.credit_report_info_recyclerView);

        layoutManager = new LinearLayoutManager(this.getActivity());
        adapter = new CreditScoreInfoItemsAdapter();

        setTextViewWithString(titleBarText, R.string.credit_score_info_title);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The items are built only while the fragment is attached to an activity; otherwise the
        // adapter is left with no list. The strings are read through AppEntry's context rather
        // than the fragment's own.
        if (isAdded()) {
            ArrayList<CreditScoreInfoItem> creditScoreInfoItems = new ArrayList<>();

            String creditScoreInfoBenefitString = AppEntry.getContext().getString(R.string.credit_score_info_why_this_matters_answer);
            // A null title gives an item with only body text, the "why this matters" answer.
            CreditScoreInfoItem benefit = new CreditScoreInfoItem(null, creditScoreInfoBenefitString);

            creditScoreInfoItems.add(benefit);

            String creditScoreInfoVantageDefinitionTitleString = AppEntry.getContext().getString(R.string.credit_score_info_what_is_vantage_question);
            String creditScoreInfoVantageDefinitionTextString = AppEntry.getContext().getString(R.string.credit_score_info_what_is_vantage_answer);
            // From here on, each item pairs a question resource with its matching answer resource.
            CreditScoreInfoItem vantageDefinition = new CreditScoreInfoItem(creditScoreInfoVantageDefinitionTitleString, creditScoreInfoVantageDefinitionTextString);

            creditScoreInfoItems.add(vantageDefinition);

            String creditScoreInfoVantageDefinitionQuestionString = AppEntry.getContext().getString(R.string.credit_score_info_vantage_fico_question);
            String creditScoreInfoVantageDefinitionAnswerString = AppEntry.getContext().getString(R.string.credit_score_info_vantage_fico_answer);
            CreditScoreInfoItem ficoCaption = new CreditScoreInfoItem(creditScoreInfoVantageDefinitionQuestionString, creditScoreInfoVantageDefinitionAnswerString);

            creditScoreInfoItems.add(ficoCaption);

            String creditScoreInfoVantageBenefitQuestionString = AppEntry.getContext().getString(R.string.credit_score_info_vantage_benefit_question);
            String creditScoreInfoVantageBenefitAnswerString = AppEntry.getContext().getString(R.string.credit_score_info_vantage_benefit_answer);
            CreditScoreInfoItem creditScoreInfoVantageBenefit = new CreditScoreInfoItem(creditScoreInfoVantageBenefitQuestionString, creditScoreInfoVantageBenefitAnswerString);

            creditScoreInfoItems.add(creditScoreInfoVantageBenefit);

            String creditScoreInfoVantageQuestionString = AppEntry.getContext().getString(R.string.credit_score_info_vantage_used_widely_question);
            String creditScoreInfoVantageAnswerString = AppEntry.getContext().getString(R.string.credit_score_info_vantage_used_widely_answer);
            CreditScoreInfoItem creditScoreInfoBenefit = new CreditScoreInfoItem(creditScoreInfoVantageQuestionString, creditScoreInfoVantageAnswerString);

            creditScoreInfoItems.add(creditScoreInfoBenefit);

            String creditScoreInfoFactorsQuestionString = AppEntry.getContext().getString(R.string.credit_score_info_factors_question);
            String creditScoreInfoFactorsAnswerString = AppEntry.getContext().getString(R.string.credit_score_info_factors_answer);
            CreditScoreInfoItem creditScoreInfoFactors = new CreditScoreInfoItem(creditScoreInfoFactorsQuestionString, creditScoreInfoFactorsAnswerString);

            creditScoreInfoItems.add(creditScoreInfoFactors);

            // The adapter receives all six items in the order they were added.
            adapter.setCreditScoreInfoItemList(creditScoreInfoItems);
        }

        return view;
    }
}
