/*
 * Lists the threat question groups in a category list with an unanswered count. Each onResume
 * reloads the groups: loadQuestions resets the stage and count, shows progress and queues the
 * request with a WatchlistQuestionsCallback that holds this fragment. Tapping a category swaps in
 * its details screen on the back stack. onStop cancels a request still in flight, and a failed
 * load offers a retry through showErrorMessage.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CategoriesAdapter;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.ExceptionChecker;
import unnamed.WatchlistQuestionsCallback;

/**
 * The threat questions by category, with the number still unanswered. A category opens its
 * answered and unanswered questions; the button opens every unanswered question in turn.
 */
public class ThreatQuestionsFragment extends BaseFragment {
    public static final String TAG = ThreatQuestionsFragment.class.getSimpleName();

    /**
     * Kept so onStop can cancel it. A new load replaces it.
     */
    public Call<QuestionGroup[]> questionsCall;
    public QuestionGroup[] questionGroups;
    /**
     * 1 while the groups load, 2 once they are in.
     */
    public int loadStage = 1;
    public int pageIndex = 0;
    public int groupIndex = 0;
    public ArrayList<QuestionAnswer> questions = new ArrayList<>();
    public int unansweredCount = 0;

    public TextView titleBarText;
    public TextView unansweredCountView;
    public Button watchlistButton;
    public RecyclerView categoriesRecyclerView;
    /**
     * The adapter is created with the application context rather than the activity context.
     */
    public CategoriesAdapter categoryFilter;

    public static ThreatQuestionsFragment newInstance() {
        return new ThreatQuestionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_threat_questions, container, false);
        titleBarText = view.findViewById(R.id.tv_title_bar_text);
        unansweredCountView = view.findViewById(R.id.tv_threat_unanswered_count);
        watchlistButton = view.findViewById(R.id.btn_threat_answer_all);
        categoriesRecyclerView = view.findViewById(R.id.rv_threat_categories);

        setTextViewWithString(titleBarText, R.string.threat_questions_title);

        categoryFilter = new CategoriesAdapter(getActivity().getApplicationContext());
        // The details screen replaces this one and is added to the back stack, so Back returns
        // here and onResume reloads the counts.
        categoryFilter.setCategoryOnClickListener(questionGroup -> ExceptionChecker.commitTransaction(ThreatQuestionsFragment.class,
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout, WatchlistCategoryDetailsFragment.newInstance(questionGroup))
                        .addToBackStack(TAG)));
        // Uses a vertical list layout.
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoriesRecyclerView.setAdapter(categoryFilter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the count current after the user answers questions
        // elsewhere and returns.
        loadQuestions();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (questionsCall != null) {
            // Keeps a response from arriving after the fragment has stopped.
            questionsCall.cancel();
        }
    }

    public final void loadQuestions() {
        // Puts the stage back to loading and the count back to zero before the new request.
        loadStage = 1;
        unansweredCount = 0;
        showProgress();
        questionsCall = ApiClient.pdrClient().create(ApiClientInterface.class).getQuestionGroups();
        questionsCall.enqueue(new WatchlistQuestionsCallback(this));
    }

    public void showUnansweredCount(int count) {
        // The count is both the plural selector and the format argument. For example, 1 picks the
        // singular form and 4 picks the plural form with "4" inserted.
        unansweredCountView.setText(getResources().getQuantityString(R.plurals.threat_questions_unanswered, count, count));
    }

    public void showErrorMessage(String message) {
        // Progress is hidden even when no view remains to show the snackbar.
        hideProgress();
        if (getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry, v -> loadQuestions())
                    .show();
        }
    }
}
