/*
 * The top-level watchlist screen, showing a list of categories and opening a different fragment
 * for each one. onCreateView builds the list locally from QuestionGroup entries with reserved ids:
 * the dark web entry always, and the family plan entry only when AppEntry.getShowFamily is true.
 * Tapping an entry maps its id to a fragment, which replaces the content of R.id.frame_layout. The
 * replace transaction is committed through ExceptionChecker.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CategoriesAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkwebFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.ActivityMonitoringFragment;
import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanFragment;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class WatchlistFragment extends BaseFragment {

    /**
     * Reserved ids that the click handler compares against. In this file, only DARK_WEB_ID and
     * FAMILY_PLAN_ID are put into the list.
     */
    public final static int THREAT_QUESTIONS_ID = 9997;
    public final static int ACTIVITY_ID = 9998;
    public final static int DARK_WEB_ID = 9999;
    public final static int FAMILY_PLAN_ID = 10000;

    final public static String TAG = WatchlistFragment.class.getSimpleName();


    static public WatchlistFragment newInstance() {
        return new WatchlistFragment();
    }

    @BindView(R.id.tv_title_bar_text)       public TextView titleBarText;

    public LinearLayoutManager linearLayoutManager;
    public CategoriesAdapter categoriesAdapter;
    public RecyclerView categoriesRecyclerView;

    public WatchlistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_watchlist_categories, container, false);

        ButterKnife.bind(this, v);

        linearLayoutManager = new LinearLayoutManager(getActivity());

        categoriesAdapter = new CategoriesAdapter(getActivity().getApplicationContext());

        // The list is looked up directly with findViewById, unlike the title, which ButterKnife
        // binds.
        categoriesRecyclerView = v.findViewById(R.id.watchlist_categories_recycler_view);

        // setTextViewWithString is inherited from BaseFragment.
        setTextViewWithString(titleBarText, R.string.watchlist_title);

        categoriesRecyclerView.setLayoutManager(linearLayoutManager);

        categoriesRecyclerView.setAdapter(categoriesAdapter);

        // The entries are built only while the fragment is attached, because the family branch
        // calls getActivity().
        if(isAdded()) {
            ArrayList<QuestionGroup> questionGroupList = new ArrayList<>();

            String darkWebText = AppEntry.getContext().getString(R.string.dark_web);


            // The same localized string is passed as both text arguments of the QuestionGroup.
            questionGroupList.add(new QuestionGroup(DARK_WEB_ID, darkWebText, darkWebText));

            if(AppEntry.getShowFamily()){
                String familyPlanText = getActivity().getApplicationContext().getResources().getString(R.string.family_plan_button_text);
                questionGroupList.add(new QuestionGroup(FAMILY_PLAN_ID, familyPlanText, familyPlanText));
            }

            categoriesAdapter.setCategoriesList(questionGroupList);
        }

        // The listener receives the tapped QuestionGroup. Only its id decides which fragment
        // opens; for example, an entry with id 9999 opens DarkwebFragment.
        categoriesAdapter.setCategoryOnClickListener((QuestionGroup questionGroup) -> {
            Log.d(TAG, "Selected Fragment with id=" + questionGroup.getId());
            BaseFragment nextFragment = null;

            if(questionGroup.getId() ==DARK_WEB_ID){
                nextFragment = DarkwebFragment.newInstance();
            }
            else if(questionGroup.getId() ==ACTIVITY_ID){
                nextFragment = ActivityMonitoringFragment.newInstance();
            }
            else if(questionGroup.getId() ==THREAT_QUESTIONS_ID){
                nextFragment = ThreatQuestionsFragment.newInstance();
            }
            else if(questionGroup.getId() ==FAMILY_PLAN_ID){
                nextFragment = FamilyPlanFragment.newInstance();
            }

            // The replace is not added to the back stack, so the watchlist fragment is not kept
            // for back navigation.
            FragmentTransaction trans = getActivity()
                                            .getSupportFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.frame_layout, nextFragment);
            ExceptionChecker
                    .commitTransaction(WatchlistFragment.class, trans);
        });

        return v;
    }

    /**
     * These lifecycle overrides only forward to the superclass.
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
