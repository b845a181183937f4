/*
 * Inflates a full-screen result layout and exposes its title bar, title and message texts, and
 * negative and positive action buttons as public fields bound by ButterKnife. The fragment itself
 * sets no text, visibility or click listeners, so whoever shows this screen fills those fields
 * after onCreateView has run.
 */
package com.gallevex.identitydefense.viewcontrollers.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;

/**
 * Displays a fullscreen result with a set of action buttons.
 */
public class FullScreenResultActionsFragment extends BaseFragment {

    //region Class Variables

    @BindView(R.id.fullscreen_result_title_bar)
    public RelativeLayout titleBarLayout;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.rl_fullscreen_result_outer_layout)
    public RelativeLayout outerLayout;

    @BindView(R.id.rl_fullscreen_result_content_layout)
    public RelativeLayout contentLayout;

    @BindView(R.id.tv_result_title)
    public TextView resultTitleTextView;

    @BindView(R.id.tv_result_msg)
    public TextView resultMessageTextView;

    @BindView(R.id.rl_result_action_buttons)
    public RelativeLayout actionButtonLayout;

    @BindView(R.id.btn_result_action_negative)
    public Button negativeActionButton;

    @BindView(R.id.btn_result_action_positive)
    public Button positiveActionButton;

    //endregion

    //region Overridden Methods

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_fullscreen_result_actions, container, false);
        // Binding happens on every view creation, so the fields always point at the current
        // layout; before this call each bound field is null.
        ButterKnife.bind(this, view);
        return view;
    }

    //endregion
}
