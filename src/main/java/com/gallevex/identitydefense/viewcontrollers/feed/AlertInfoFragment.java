/*
 * Shows why the user received an identity-verification alert: a titled screen with a back button
 * and a fixed explanation rendered from HTML. onCreateView inflates the layout and binds the three
 * annotated fields, and onViewCreated uses them, so binding must finish before the text and
 * handlers are set. The fragment holds no state beyond the bound views and takes no arguments.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;

public class AlertInfoFragment extends BaseFragment {


    /**
     * Filled by AlertInfoFragment_ViewBinding during ButterKnife.bind, and null until onCreateView
     * has run.
     */
    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;
    @BindView(R.id.title_back)
    public RelativeLayout backButton;
    @BindView(R.id.info_textView)
    public TextView infoTextView;

    public View rootView;

    public AlertInfoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container. Attaching it here as well would fail.
        rootView = inflater.inflate(R.layout.layout_alert_info, container, false);
        ButterKnife.bind(this, rootView);

        rootView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.activity_bg_color));

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        setTextViewWithString(titleBarTextView, R.string.str_why_did_i_recieve_this_alert);
        backButton.setVisibility(View.VISIBLE);
        // The handler checks getActivity because the click may arrive after the fragment has
        // detached, when there is no activity manager to pop.
        backButton.setOnClickListener(view1 -> {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // The string is HTML, not plain text: once parsed below, the br tags give the line breaks
        // and ul/li give the bullet list.
        String htmlString = "You received this alert because the listed company verified your identities before performing certain types of higher risk transactions.<br/><br/>" +
                "<br/><b>The types of requests and activities that generally trigger an identity verification include:</b><br/><br/><ul>" +
                "<li> Electronically signing a document</li>" +
                "<li>Enrolling in CLEAR</li>" +
                "<li>Filing an electronic tax return</li>" +
                "<li>Making updates to an account such as an address change or adding an authorised user to an account</li>" +
                "<li>Renting high-cost items like cars, equipment, or machinery</li>" +
                "<li>Requesting a credit line increase</li>" +
                "<li>Requesting a money transfer or a wire transaction</li>" +
                "<li>Requesting a replacement credit card or debit card</li>" +
                "</ul><br/><br/>" +
                "Identity verifications help ensure a real person is behind the request and help prove that the person is who he or she claims to be. Identity verifications help keep us safe by preventing people from acting on our behalf without permission or using our identity to commit fraud.";
        // Legacy mode already puts blank lines between block elements, so the br tags and the list
        // add to that spacing rather than replace it.
        infoTextView.setText(HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * With no arguments, every instance shows the same content.
     */
    public static AlertInfoFragment newInstance() {
        return new AlertInfoFragment();
    }
}
