/*
 * Builds a screen with a title bar over a vertical list of three personal-information categories
 * from the credit report. onCreateView inflates the layout and lets ButterKnife fill the bound
 * view fields through the generated binding class. It then creates the layout manager and adapter
 * and attaches them to the RecyclerView. Only when the fragment is attached does it fill the
 * adapter with the three rows and set a click listener built around this fragment. Each row pairs
 * a localized label with one of the integer ids declared here.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CreditReportCategoriesAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.GenericItem;
import com.gallevex.identitydefense.widgets.TitleBar;

import java.util.ArrayList;

import unnamed.PersonalInformationCategoryClickListener;

/**
 * Credit report personal information categories fragment.
 */
public class CreditReportPersonalInformationCategoriesFragment extends BaseFragment
{
    // Tag.
    public static final String TAG = CreditReportPersonalInformationCategoriesFragment.class
            .getSimpleName();

    // View binding.
    @BindView(R.id.credit_report_top_level_title_bar)
    public TitleBar titleBar;

    @BindView(R.id.credit_report_categories_recycler_view)
    public RecyclerView recyclerView;

    /**
     * Created fresh on every onCreateView and kept as fields, so both exist only after the view
     * has been built.
     */
    public LinearLayoutManager layoutManager;
    public CreditReportCategoriesAdapter categoriesAdapter;

    /**
     * Distinct ids given to the three category rows, in the order identity verification, personal
     * information, address.
     */
    public static final int IDENTITY_VERIFICATION_INFORMATION_ID = 100;
    public static final int PERSONAL_INFORMATION_ID = 200;
    public static final int ADDRESS_INFORMATION_ID = 300;

    /**
     * Get new instance of fragment.
     *
     * @return CreditReportPersonalInformationCategoriesFragment
     */
    public static CreditReportPersonalInformationCategoriesFragment newInstance()
    {
        return new CreditReportPersonalInformationCategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    )
    {
        View view = layoutInflater.inflate(
                R.layout.layout_credit_report_full_top_level,
                container,
                false
        );

        // Must run before any bound field is used: titleBar and recyclerView stay null until this
        // call assigns them, and it throws if either id is missing from the inflated layout.
        ButterKnife.bind(this, view);

        // The layout manager and adapter are attached before any data is known, so the list is
        // wired up even when the rows below are skipped.
        layoutManager = new LinearLayoutManager(getActivity());
        categoriesAdapter = new CreditReportCategoriesAdapter();

        setTextViewWithString(titleBar.titleTextView,
                R.string.credit_bureau_personal_information);

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(categoriesAdapter);

        // Rows and click handling are set only while the fragment is attached; otherwise the view
        // is returned with no rows set by this method.
        if (isAdded())
        {
            // List order is the order in which the rows are handed to the adapter: identity
            // verification (100), personal information (200), address (300).
            ArrayList<GenericItem> categories = new ArrayList<>();

            // Labels are resolved through the application context from AppEntry rather than
            // through the fragment's own context.
            categories.add(new GenericItem(
                    AppEntry.getContext()
                            .getString(R.string.credit_report_pi_identity_verification_information),
                    IDENTITY_VERIFICATION_INFORMATION_ID
            ));

            categories.add(new GenericItem(
                    AppEntry.getContext()
                            .getString(R.string.credit_report_pi_personal_information),
                    PERSONAL_INFORMATION_ID
            ));

            categories.add(new GenericItem(
                    AppEntry.getContext().getString(R.string.credit_report_pi_address),
                    ADDRESS_INFORMATION_ID
            ));

            categoriesAdapter.setCreditReportCategories(categories);

            // The listener is constructed with this fragment instance and set only after the rows
            // are in place on the same adapter.
            categoriesAdapter.setItemClickListener(new PersonalInformationCategoryClickListener(CreditReportPersonalInformationCategoriesFragment.this));
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
