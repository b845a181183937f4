/*
 * Holds static navigation helpers for the EID quiz, each replacing the contents of
 * R.id.frame_layout in the given activity. goToStartQuiz and goToFirstEidQuestion act only when
 * AppEntry holds a non-empty question list. openQuestion packs a question with its 1-based
 * position and total into the arguments that EIDQuestionAnswerFragment reads. goToResultPage
 * chooses the result screen from the error type. goToStartQuiz and openQuestion add the current
 * fragment's class name to the back stack; goToResultPage does not.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.EIDQuizQuestionAnswer;
import com.gallevex.identitydefense.model.EidVerificationError;

public class EIDQuestionUtil {

    /**
     * Does nothing when the question list is null or empty.
     */
    public static void goToStartQuiz(FragmentActivity activity, Fragment fragment) {
        if(AppEntry.getEidQuizQuestionAnswerList() != null && AppEntry.getEidQuizQuestionAnswerList().size() > 0) {
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            transaction.addToBackStack(fragment.getClass().getSimpleName());
            Fragment newFragment = new QuizStartFragment();

            transaction.replace(com.gallevex.identitydefense.R.id.frame_layout, newFragment).commit();
        }
    }

    /**
     * Only the SUCCESS type opens QuizResultFragment, with no arguments. Every other type opens
     * EIDResultFragment with the error under "RESULT_KEY". For example, errorCode "eidHardFail"
     * maps to EID_HARD_FAIL and goes to EIDResultFragment.
     */
    public static void goToResultPage(FragmentActivity activity, EidVerificationError eidVerificationError) {
        
        if (EIDErrorHelper.getErrorType(eidVerificationError.getErrorCode()) == EIDErrorHelper.Type.SUCCESS) {
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            Fragment newFragment = new QuizResultFragment();

            transaction.replace(R.id.frame_layout, newFragment).commit();
        } else {
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            Fragment newFragment = new EIDResultFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RESULT_KEY", eidVerificationError);
            newFragment.setArguments(bundle);

            transaction.replace(R.id.frame_layout, newFragment).commit();
        }

    }

    /**
     * The "questionAnswer", "position" and "total" keys are the argument names the question
     * fragment expects; position is 1-based.
     */
    public static void openQuestion(FragmentActivity activity, EIDQuizQuestionAnswer questionAnswer, int position, int total, Fragment fragment) {

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment newFragment = new EIDQuestionAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionAnswer", questionAnswer);
        Log.d("EIDQuestionUtil","setting pos=" + position);
        bundle.putInt("position", position);
        Log.d("EIDQuestionUtil","setting total=" + total);
        bundle.putInt("total", total);
        newFragment.setArguments(bundle);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.replace(com.gallevex.identitydefense.R.id.frame_layout, newFragment).commit();

    }

    /**
     * Opens list index 0 as position 1 with total set to the list size; for example, 3 questions
     * give position 1 of 3.
     */
    public static void goToFirstEidQuestion(FragmentActivity activity, Fragment fragment) {
        if(AppEntry.getEidQuizQuestionAnswerList() != null && AppEntry.getEidQuizQuestionAnswerList().size() > 0) {
            EIDQuizQuestionAnswer questionAnswer = AppEntry.getEidQuizQuestionAnswerList().get(0);
            EIDQuestionUtil.openQuestion(activity, questionAnswer, 1, AppEntry.getEidQuizQuestionAnswerList().size(), fragment);
        }
    }


}
