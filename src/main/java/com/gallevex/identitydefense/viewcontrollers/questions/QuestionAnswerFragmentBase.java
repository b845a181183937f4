/*
 * A shared base for one question screen of a sequence. onCreateView inflates the layout and finds
 * the views. A subclass then calls parseCommonArguments to read the question and its position, and
 * createAnswersList to prepare the options list before attaching its own adapter. The subclass's
 * abstract methods decide when an answer exists, how it is saved, and which question comes next.
 * The skip and close controls, the return to the dashboard and the error handling are the same for
 * every question type.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a sequence with its answer options, a save button and a way out. The question
 * comes in the arguments with its 1-based position and the total; subclasses say how an answer
 * is saved and which question follows.
 */
public abstract class QuestionAnswerFragmentBase<T> extends BaseFragment {
    /**
     * Argument keys under which the caller supplies the question, its position and the total
     * number of questions.
     */
    public static final String QUESTION_ANSWER_KEY = "questionAnswer";
    public static final String POSITION_KEY = "position";
    public static final String TOTAL_KEY = "total";

    /**
     * Filled from the arguments by an unchecked cast, so the stored object must really be a T.
     */
    public T questionAnswer;
    public T nextQuestion;
    public int position;
    public int totalQuestions;

    /**
     * The chosen option ids and any free-text value. Both are reset each time createAnswersList
     * runs.
     */
    public List<Integer> answerIdList = new ArrayList<>();
    public String otherValue = "";
    public boolean isAnsweredAlready = false;

    public ImageView imgClose;
    public Button skipButton;
    public Button saveItem;
    public TextView mainTitleView;
    public TextView positionView;
    public RecyclerView questionAnswerRecylerView;
    public LinearLayoutManager answersListLinearLayoutManager;

    public abstract boolean isAnswered();

    public abstract void saveAnswer();

    public abstract void enableOrDisableSaveButton();

    public abstract void goToNextQuestion();

    /**
     * Lets each subclass decide which question follows the current one.
     */
    public abstract T getNextQuestion();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_question_answer, container, false);
        imgClose = view.findViewById(R.id.img_question_close);
        skipButton = view.findViewById(R.id.btn_question_skip);
        saveItem = view.findViewById(R.id.btn_question_save);
        mainTitleView = view.findViewById(R.id.tv_question_title);
        positionView = view.findViewById(R.id.tv_question_position);
        questionAnswerRecylerView = view.findViewById(R.id.rv_question_answers);
        return view;
    }

    @SuppressWarnings("unchecked")
    public void parseCommonArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            questionAnswer = (T) arguments.getSerializable(QUESTION_ANSWER_KEY);
            position = arguments.getInt(POSITION_KEY);
            totalQuestions = arguments.getInt(TOTAL_KEY);
            // Position 3 and total 10 are passed as the two format arguments of the
            // question_position string.
            positionView.setText(getString(R.string.question_position, position, totalQuestions));
        }
    }

    /**
     * Sets up the options list; subclasses attach their adapter after calling this.
     */
    public void createAnswersList() {
        // Starts the answer state empty, so choices made for an earlier question never carry over.
        answerIdList = new ArrayList<>();
        otherValue = "";
        answersListLinearLayoutManager = new LinearLayoutManager(getActivity());
        questionAnswerRecylerView.setLayoutManager(answersListLinearLayoutManager);
    }

    /**
     * Skip moves on without saving; close leaves for the home screen.
     */
    public void enableOrDisableSkipButton() {
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setEnabled(true);
        // Skip goes straight to the next question and never calls saveAnswer.
        skipButton.setOnClickListener(v -> goToNextQuestion());
        imgClose.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(v -> goToDashboard());
    }

    /**
     * Assumes the host activity is a NavigationActivity. Any other host throws a
     * ClassCastException.
     */
    public void goToDashboard() {
        ((NavigationActivity) getActivity()).goToDashboard();
    }

    /**
     * The answer could not be saved: the user may try again.
     */
    public void handleError() {
        // Hides progress and lets the subclass enable the save button again. The snackbar is shown
        // only while a view exists.
        hideProgress();
        enableOrDisableSaveButton();
        if (getView() != null) {
            Snackbar.make(getView(), R.string.generic_load_error, Snackbar.LENGTH_LONG).show();
        }
    }
}
