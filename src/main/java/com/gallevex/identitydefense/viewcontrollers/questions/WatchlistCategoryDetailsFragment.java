/*
 * A fragment that shows the questions of one question group in two lists, answered and unanswered.
 * The group arrives as a Serializable argument that newInstance stores and onCreateView reads;
 * onCreateView then sets the title, hides the unanswered block when the group reports zero
 * unanswered questions, and wires both RecyclerViews to their adapters and click listeners. Each
 * onResume requests the group's questions from the API, and the result goes to a
 * CategoryQuestionsCallback that receives this fragment. onStop cancels that request. The public
 * lists, counts, scroll positions and views can be reached by the callback and listener objects,
 * which each get this fragment.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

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

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CategoryDetailsAnsweredAdapter;
import com.gallevex.identitydefense.adapters.CategoryDetailsUnansweredAdapter;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.CategoryQuestionsCallback;
import unnamed.WatchlistQuestionClickListener;
import unnamed.WatchlistQuestionClickListener2;

public class WatchlistCategoryDetailsFragment extends BaseFragment {
    /**
     * Log tag, also used when the error snackbar cannot be shown.
     */
    public final static String TAG = WatchlistCategoryDetailsFragment.class.getSimpleName();

    /**
     * Bundle key shared by newInstance, which writes the group, and onCreateView, which reads it
     * back.
     */
    static public final String QUESTION_GROUP_OBJECT = "questionGroupObject";

    public LinearLayoutManager unAnsweredLayoutManager;
    public CategoryDetailsUnansweredAdapter unAnsweredAdapter;
    public LinearLayoutManager answeredLayoutManager;
    public CategoryDetailsAnsweredAdapter answeredAdapter;

    /**
     * Puts the group in the arguments Bundle rather than in a field, because Android rebuilds a
     * fragment through its empty constructor and restores only its arguments.
     */
    static public WatchlistCategoryDetailsFragment newInstance(QuestionGroup questionGroup) {

        WatchlistCategoryDetailsFragment frag = new WatchlistCategoryDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(QUESTION_GROUP_OBJECT, questionGroup);
        frag.setArguments(args);

        return frag;
    }

    @BindView(R.id.tv_title_bar_text)                               public TextView titleBarText;

    @BindView(R.id.rv_unanswered_questions)                         public RecyclerView unAnsweredQuestionsRecyclerView;
    @BindView(R.id.rv_answered_questions)                           public RecyclerView answeredQuestionsRecyclerView;
    @BindView(R.id.tv_wl_categories_answered_number)                public TextView answeredQuestionsCountTextView;
    @BindView(R.id.tv_wl_categories_unanswered_number)              public TextView unAnsweredQuestionsCountTextView;
    @BindView(R.id.tv_wl_categories_unanswered_desc)                public TextView unansweredQuestionsDescTextView;
    @BindView(R.id.tv_wl_categories_answered_desc)                  public TextView answeredQuestionsDescTextView;
    @BindView(R.id.rl_wl_category_details_unanswered_block)         public RelativeLayout unAnsweredBlock;
    @BindView(R.id.rl_wl_category_details_answered_block)           public RelativeLayout answeredBlock;

    public int answeredCount;
    public int unAnsweredCount;

    /**
     * Both scroll positions start at 0 and are set back to 0 in every onPause.
     */
    public int answeredScrollPosition = 0;
    public int unAnsweredScrollPosition = 0;
    public ArrayList<QuestionAnswer> unAnsweredQuestions = new ArrayList<>();
    public ArrayList<QuestionAnswer> answeredQuestions = new ArrayList<>();
    public QuestionGroup[] questionGroups;
    public QuestionGroup questionGroup;


    public WatchlistCategoryDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Applies the same settings to both lists: fixed size, so content changes do not trigger a
     * resize of the list itself; up to 20 off-screen item views kept ready for reuse; a
     * high-quality drawing cache; and no nested scrolling with an enclosing scrolling parent.
     */
    public final void configureRecyclerView(RecyclerView rV) {
        rV.setHasFixedSize(true);
        rV.setItemViewCacheSize(20);
        rV.setDrawingCacheEnabled(true);
        rV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rV.setNestedScrollingEnabled(false);
    }

    /**
     * @return boolean - true if the unanswered block was hidden.
     */
    public final boolean hideUnAnsweredBlockIfNone() {
        // With no unanswered questions, the answered counter shows the R.string.all text and the
        // questions-answered description, and the unanswered block is removed from layout entirely
        // (GONE, not just invisible).
        if (questionGroup.getUnansweredQuestionCount() == 0) {
            setTextViewWithString(answeredQuestionsCountTextView, R.string.all);
            setTextViewWithString(answeredQuestionsDescTextView, R.string.questions_answered);
            unAnsweredBlock.setVisibility(View.GONE);
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.layout_watchlist_category_details, container, false);

        // Binds the @BindView fields to views in v; every view access below depends on this call.
        ButterKnife.bind(this, v);

        Bundle args = getArguments();

        // Precondition: the fragment was built through newInstance, so the arguments hold the
        // group. Every later step uses questionGroup.
        questionGroup = (QuestionGroup)args.getSerializable(QUESTION_GROUP_OBJECT);
        titleBarText.setText(questionGroup.getName().toUpperCase());

        // Runs before the lists are built, so an empty unanswered block is already gone from the
        // first layout.
        hideUnAnsweredBlockIfNone();

        answeredLayoutManager = new LinearLayoutManager(getActivity());

        // Both adapters get the application context instead of the activity.
        answeredAdapter = new CategoryDetailsAnsweredAdapter(getActivity().getApplicationContext());

        answeredQuestionsRecyclerView.setLayoutManager(answeredLayoutManager);

        // The two lists get different listener classes, each holding this fragment.
        answeredAdapter.setQuestionOnClickListener(new WatchlistQuestionClickListener(this));

        configureRecyclerView(answeredQuestionsRecyclerView);

        unAnsweredLayoutManager = new LinearLayoutManager(getActivity());

        unAnsweredAdapter = new CategoryDetailsUnansweredAdapter(getActivity().getApplicationContext());

        unAnsweredQuestionsRecyclerView.setLayoutManager(unAnsweredLayoutManager);

        unAnsweredAdapter.setQuestionOnClickListener(new WatchlistQuestionClickListener2(this));

        configureRecyclerView(unAnsweredQuestionsRecyclerView);

        // The adapters are attached only after each list has its layout manager and settings.
        unAnsweredQuestionsRecyclerView.setAdapter(unAnsweredAdapter);
        answeredQuestionsRecyclerView.setAdapter(answeredAdapter);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        answeredScrollPosition = 0;
        unAnsweredScrollPosition = 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the lists reload whenever the fragment returns to the
        // foreground. Each run replaces questionsCall with a new request for this group's id.
        questionsCall = ApiClient
                        .pdrClient()
                        .create(ApiClientInterface.class)
                        .questionsInGroup(questionGroup.getId());

        // enqueue runs the request off the main thread; CategoryQuestionsCallback gets the result
        // and this fragment.
        questionsCall.enqueue(new CategoryQuestionsCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null before the first onResume. Cancelling a Retrofit call makes it report a failure to
        // its callback instead of a response.
        if(questionsCall !=null){
            questionsCall.cancel();
        }
    }

    /**
     * Holds the most recent questions request so that onStop can cancel it.
     */
    public Call<QuestionAnswer[]> questionsCall;
    /**
     * Shows an error snackbar with this message.
     *
     * @param errorMessage      - Error message to be displayed.
     */
    public final void showErrorSnackbar(String errorMessage) {
        int length = Snackbar.LENGTH_SHORT;
        try {
            // getView is null once the view is gone, and a Snackbar needs a view to attach to.
            if(getView() !=null) {
                Snackbar
                        .make(getView(), errorMessage, length)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
        }catch(Exception e){
            // Any exception from building or showing the snackbar is logged and not rethrown.
            Log.e(TAG, "Couldn't display error", e);
        }

    }

}
