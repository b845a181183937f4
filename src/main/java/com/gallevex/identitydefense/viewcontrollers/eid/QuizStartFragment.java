/*
 * Quiz intro screen: inflates layout_quiz_start, binds a start button and a "do later" text with
 * ButterKnife, and either starts the question flow at the first question or returns to the
 * previous screen by popping the back stack.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;

public class QuizStartFragment extends BaseFragment
{
    /**
     * Bound to a Button despite the txt_ prefix; the binder checks it against Button.class.
     */
    @BindView(R.id.btn_startQuiz) public Button txt_StartQuiz;
    @BindView(R.id.txt_doLater) public TextView txt_DoLater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_quiz_start, container, false);
        // Views must be bound here, before onViewCreated sets their listeners.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        txt_StartQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Starts the question flow at the first question, with this fragment passed as the
                // caller.
                EIDQuestionUtil.goToFirstEidQuestion(getActivity(), QuizStartFragment.this);
            }
        });

        txt_DoLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // "Do later" pops the parent fragment manager's back stack, leaving the quiz
                // without starting it.
                BaseFragment.popBackStack(getParentFragmentManager());
            }
        });
    }
}
