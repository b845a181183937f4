/*
 * Swaps whatever fragment sits in the activity's R.id.frame_layout container for a question
 * screen. The screen is either the list of all unanswered questions or a single question fragment.
 * The single question fragment receives the answer, its position, the total, the mode and an
 * optional group as arguments.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;

public class WatchlistUtil {

    public static void openAllUnansweredQuestions(FragmentActivity activity){
        UnAnsweredQuestionsAllFragment unAnsweredQuestionsAllFragment = new UnAnsweredQuestionsAllFragment();
        // The commit does not add a back-stack entry, so pressing Back does not restore the
        // fragment that was replaced.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, unAnsweredQuestionsAllFragment).commit();
    }

    public static void openQuestion(FragmentActivity activity, QuestionAnswer questionAnswer,
                                    int position, int total, int mode, QuestionGroup questionGroup){
        WatchlistQuestionAnswerFragment watchlistQuestionAnswerFragment = new WatchlistQuestionAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionAnswer",questionAnswer);
        Log.d("WatchlistUtil", "setting pos="+position);
        bundle.putInt("position",position);
        Log.d("WatchlistUtil", "setting total="+total);
        bundle.putInt("total",total);
        Log.d("WatchlistUtil", "Setting mode="+mode);
        bundle.putInt("mode",mode);
        // When the group is null its key is left out of the bundle, so the receiving fragment
        // finds no questionGroup argument.
        if (questionGroup != null) {
            Log.d("WatchlistUtil", "Setting question group");
            bundle.putSerializable("questionGroup", questionGroup);
        }
        // The arguments are attached before the transaction, so the fragment can read them once it
        // is created.
        watchlistQuestionAnswerFragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, watchlistQuestionAnswerFragment).commit();
    }
}
