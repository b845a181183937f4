/*
 * Shows a scrollable list of credit score factors with a back button in the title bar. onCreate
 * reads the factor list from the fragment arguments. onCreateView turns each Factor into a
 * CSFactorModel holding its name and explanation, starting collapsed, and hands the whole list to
 * the adapter. Tapping back pops this fragment off the parent fragment manager's back stack.
 */
package com.gallevex.identitydefense.viewcontrollers.creditscores;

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
import com.gallevex.identitydefense.adapters.CSFactorListAdapter;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.CSFactorModel;
import com.gallevex.identitydefense.model.Factor;

import java.util.ArrayList;
import java.util.List;

public class CSFactorFragment extends BaseFragment {

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;
    @BindView(R.id.rv_cs_factors)
    public RecyclerView recyclerCsFactors;
    @BindView(R.id.title_back)
    public RelativeLayout title_BarBack;

    /**
     * Starts as an empty list, so a fragment created without an arguments bundle shows no rows.
     */
    public List<Factor> factors = new ArrayList<>();

    public LinearLayoutManager layoutManager;
    public CSFactorListAdapter factorListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle getData = this.getArguments();
        if (getData != null) {
            // The unchecked cast requires the caller to store a Serializable List of Factor under
            // exactly this key.
            factors = (List<Factor>) getData.getSerializable("CreditScore Factors");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_cs_factors, container, false);
        ButterKnife.bind(this, rootView);

        // The adapter is attached before the isAdded check, so the RecyclerView always has one,
        // even if it receives no rows.
        layoutManager = new LinearLayoutManager(getActivity());
        factorListAdapter = new CSFactorListAdapter(getContext());
        recyclerCsFactors.setLayoutManager(layoutManager);
        recyclerCsFactors.setAdapter(factorListAdapter);
        if (isAdded()) {
            CSFactorListAdapter adapter = factorListAdapter;
            ArrayList<CSFactorModel> creditScoreFactorsList = new ArrayList<>();
            ArrayList<Factor> factorsData = new ArrayList<>();
            // The loop reads from this copy, so the factors field itself is never modified.
            factorsData.addAll(factors);

            for (int i = 0; i < factorsData.size(); i++) {
                Factor data = factorsData.get(i);
                CSFactorModel factorModel = new CSFactorModel();
                factorModel.setCsFactorName(data.getCreditScoreTexts().getFactor());
                factorModel.setCsFactorDesp(data.getCreditScoreTexts().getExplain());
                // Every row starts collapsed; for example, three factors give three rows, each
                // showing its factor text and explanation, none expanded.
                factorModel.setCsFactorExpanded(false);
                creditScoreFactorsList.add(factorModel);
            }
            adapter.setCreditReportData(creditScoreFactorsList);
        }

        titleBarTextView.setText(R.string.str_cs_factors);
        title_BarBack.setVisibility(View.VISIBLE);
        title_BarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the parent fragment manager, the one that added this fragment, so the
                // previous screen is shown again.
                BaseFragment.popBackStack(getParentFragmentManager());
            }
        });
        return rootView;
    }
}
