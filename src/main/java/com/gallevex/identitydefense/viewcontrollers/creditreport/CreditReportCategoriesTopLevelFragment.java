/*
 * Shows the top-level credit report menu as a title bar above a vertical list of seven fixed
 * category rows. onCreateView inflates the layout and binds the title bar and list through
 * ButterKnife. It then creates a linear layout manager and an adapter, fills the adapter with
 * label and id pairs, and attaches a CategoryItemListener built around this fragment. The layout
 * manager and adapter fields are assigned only there, so they stay null until the view has been
 * created.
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
import java.util.List;

import unnamed.CategoryItemListener;

public class CreditReportCategoriesTopLevelFragment extends BaseFragment {

    public static final String TAG = CreditReportCategoriesTopLevelFragment.class.getSimpleName();

    /**
     * Each id is paired with a category label in onCreateView; the seven values are distinct and
     * run from 100 to 700 in steps of 100.
     */
    public static final int PERSONAL_INFORMATION_ID = 100;
    public static final int ACCOUNTS_ID = 200;
    public static final int INQUIRIES_ID = 300;
    public static final int PUBLIC_RECORDS_ID = 400;
    public static final int COLLECTIONS_ID = 500;
    public static final int CONSUMER_STATEMENTS_ID = 600;
    public static final int REPORT_A_PROBLEM_ID = 700;


    /**
     * Filled by ButterKnife.bind in onCreateView from the inflated layout; null before that call.
     */
    @BindView(R.id.credit_report_top_level_title_bar)
    public TitleBar titleBar;

    @BindView(R.id.credit_report_categories_recycler_view)
    public RecyclerView recyclerView;


    public LinearLayoutManager layoutManager;

    public CreditReportCategoriesAdapter categoriesAdapter;

    /**
     * Takes no arguments and sets no Bundle; every row is built from string resources in
     * onCreateView.
     */
    public static CreditReportCategoriesTopLevelFragment newInstance() {
        return new CreditReportCategoriesTopLevelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_credit_report_full_top_level, container, false);
        // Must run before titleBar or recyclerView is touched below, because both fields stay null
        // until this binding assigns them.
        ButterKnife.bind(this, view);


        layoutManager = new LinearLayoutManager(getActivity());
        categoriesAdapter = new CreditReportCategoriesAdapter();

        // setTextViewWithString comes from BaseFragment and is given the string resource id for
        // the title.
        setTextViewWithString(titleBar.titleTextView, R.string.credit_report);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoriesAdapter);

        // When the fragment is not attached, the list is still wired to its layout manager and
        // adapter, but the adapter gets no categories and no click listener, so the screen shows
        // an empty list.
        if (isAdded()) {

            CreditReportCategoriesAdapter adapter = categoriesAdapter;


            // The order of the adds is the order of the rows on screen, from personal information
            // first to report a problem last. Labels come from the context held by AppEntry, not
            // from getActivity().
            ArrayList<GenericItem> categories = new ArrayList<>();
            categories.add(new GenericItem(AppEntry.getContext().getString(R.string.personal_information), PERSONAL_INFORMATION_ID));
            categories.add(new GenericItem(AppEntry.getContext().getString(R.string.credit_report_category_accounts), ACCOUNTS_ID));
            categories.add(new GenericItem(AppEntry.getContext().getString(R.string.credit_report_category_inquiries), INQUIRIES_ID));
            categories.add(new GenericItem(AppEntry.getContext().getString(R.string.credit_report_category_public_records), PUBLIC_RECORDS_ID));
            categories.add(new GenericItem(AppEntry.getContext().getString(R.string.credit_report_category_collections), COLLECTIONS_ID));
            categories.add(new GenericItem(AppEntry.getContext().getString(R.string.credit_report_category_consumer_statements), CONSUMER_STATEMENTS_ID));
            categories.add(new GenericItem(AppEntry.getContext().getString(R.string.credit_report_category_report_a_problem), REPORT_A_PROBLEM_ID));

            adapter.setCreditReportCategories(categories);
            // The listener is handed this fragment; what a row click does is decided inside
            // CategoryItemListener, not here.
            adapter.setItemClickListener(new CategoryItemListener(this));

        }


        return view;
    }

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
