/*
 * Gathers every unanswered watch-list question from all groups into one list. onResume queues the
 * group request with an UnansweredQuestionsCallback. addGroup then fetches each group's questions
 * and files the unanswered ones into shared lists in AppEntry. Each reply, success or failure,
 * calls onGroupLoaded, which counts replies and builds and shows the combined list only when the
 * count matches the number of groups. Tapping a row opens that question for answering.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CategoryDetailsUnansweredAllAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.UnansweredQuestionsCallback;

/**
 * Every unanswered watch-list question across the groups, under its group's name. A question
 * opens for answering; saving it moves on through this list.
 */
public class UnAnsweredQuestionsAllFragment extends BaseFragment {
    public static final String TAG = UnAnsweredQuestionsAllFragment.class.getSimpleName();

    public Call<QuestionGroup[]> questionsCall;
    /**
     * The group array that onGroupLoaded compares its reply count against. Until it is set, the
     * list never completes.
     */
    public QuestionGroup[] questionGroups;
    /**
     * 1 while the groups load, 2 once they are in, 3 once every group's questions are listed.
     */
    public int pageState = 1;
    public int unansweredCount = 0;
    /**
     * How many group requests have answered so far, successes and failures alike.
     */
    public int loadedCount = 0;

    public TextView titleBarText;
    public TextView unansweredCountView;
    public RecyclerView questionsRecyclerView;
    public CategoryDetailsUnansweredAllAdapter adapter;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public UnAnsweredQuestionsAllFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_unanswered_questions_all, container, false);
        titleBarText = view.findViewById(R.id.tv_title_bar_text);
        unansweredCountView = view.findViewById(R.id.tv_unanswered_all_count);
        questionsRecyclerView = view.findViewById(R.id.rv_unanswered_all);

        setTextViewWithString(titleBarText, R.string.watchlist_title);

        adapter = new CategoryDetailsUnansweredAllAdapter(getActivity().getApplicationContext());
        adapter.setQuestionOnClickListener((questionAnswer, position, total, mode) ->
                WatchlistUtil.openQuestion(getActivity(), questionAnswer, position + 1, total, mode, null));
        questionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionsRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts from the loading stage and queues a fresh group request.
        pageState = 1;
        questionsCall = ApiClient.pdrClient().create(ApiClientInterface.class).getQuestionGroups();
        questionsCall.enqueue(new UnansweredQuestionsCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (questionsCall != null) {
            // Only the group request is cancelled. Per-group question requests already queued can
            // still finish.
            questionsCall.cancel();
        }
    }

    /**
     * Files the group's unanswered questions; the list is shown once every group is in.
     */
    public void addGroup(QuestionGroup group) {
        // One request per group. They run independently, so replies can come back in any order.
        ApiClient.pdrClient().create(ApiClientInterface.class).questionsInGroup(group.getId())
                .enqueue(new PDRCallback<QuestionAnswer[]>() {
                    @Override
                    public void success(Response<QuestionAnswer[]> response) {
                        if (response.body() != null) {
                            for (QuestionAnswer questionAnswer : response.body()) {
                                // A question with a null answer is treated as unanswered.
                                if (questionAnswer.getAnswer() == null) {
                                    // The question is stored in shared state on AppEntry, not in
                                    // this fragment.
                                    AppEntry.addUnansweredQuestionAnswerToCategory(questionAnswer);
                                }
                            }
                        }
                        onGroupLoaded();
                    }

                    @Override
                    public void failure(Throwable t) {
                        Log.e(TAG, "Could not load questions of group " + group.getId() + ": " + t.getMessage());
                        // A failed group still counts as loaded, so one failure does not keep the
                        // list from completing; it just has no questions from that group.
                        onGroupLoaded();
                    }
                });
    }

    public final void onGroupLoaded() {
        loadedCount++;
        // For example, with three groups the list is built only on the third reply, whichever
        // group it comes from.
        if (questionGroups != null && loadedCount == questionGroups.length) {
            AppEntry.createUnAnsweredAllList();
            pageState = 3;
            // Replies can arrive after the fragment is detached. The shared list is still built,
            // but the views are touched only while the fragment is added.
            if (isAdded()) {
                unansweredCountView.setText(getResources().getQuantityString(R.plurals.threat_questions_unanswered,
                        unansweredCount, unansweredCount));
                // The adapter gets its own copy, so later changes to the shared AppEntry list do
                // not change the rows shown.
                adapter.setUnAnsweredQuestionAnswerList(new ArrayList<>(AppEntry.getUnAnsweredQuestionAnswersAllList()));
            }
        }
    }

    public void showLoadError(String message) {
        // Shows nothing once the view is gone.
        if (getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }
}
