/*
 * End-of-quiz screen: inflates layout_quiz_end, binds its continue button with ButterKnife, and
 * sends the user to the host NavigationActivity's dashboard when tapped.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

public class QuizResultFragment extends BaseFragment
{
    /**
     * Filled by ButterKnife.bind through QuizResultFragment_ViewBinding; null before binding and
     * after unbind.
     */
    @BindView(R.id.btn_quizContinue) public Button btn_Continue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_quiz_end, container, false);
        // Binding must finish here so btn_Continue is set before onViewCreated attaches its
        // listener.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The listener casts the host to NavigationActivity; any other host activity would throw
        // on tap.
        btn_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NavigationActivity) getActivity()).goToDashboard();
            }
        });
    }
}
