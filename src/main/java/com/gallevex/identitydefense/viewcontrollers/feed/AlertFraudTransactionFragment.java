/*
 * Shows a help page for a fraud-transaction alert: a titled screen with a back button, a fixed
 * block of advice rendered from HTML, and tappable email and phone entries. onCreateView inflates
 * the layout and binds the annotated fields. onViewCreated then relies on those fields to set the
 * title, text and click handlers, so the two must keep that order.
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

public class AlertFraudTransactionFragment extends BaseFragment {


    /**
     * Each annotated field is filled by the matching binding class during ButterKnife.bind, so it
     * is null before onCreateView runs.
     */
    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;
    @BindView(R.id.title_back)
    public RelativeLayout backButton;
    @BindView(R.id.info_textView)
    public TextView infoTextView;
    @BindView(R.id.info_mail_id)
    public TextView emailTextView;
    @BindView(R.id.info_phone)
    public TextView phoneTextView;

    /**
     * Keeps the view built in onCreateView reachable from the fragment.
     */
    public View rootView;

    public AlertFraudTransactionFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would fail when the manager adds it.
        rootView = inflater.inflate(R.layout.layout_alert_fraud_transaction, container, false);
        ButterKnife.bind(this, rootView);

        rootView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.activity_bg_color));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        setTextViewWithString(titleBarTextView, R.string.str_what_should_i_do);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(view1 -> popBackStack(getParentFragmentManager()));


        String htmlString = "<ul> " +
                "<li style='padding-left:1em'> Immediately change the password for the account referenced above.</li><br/> " +
                "  <li style='padding-left:1em'> If you use the same email address and password combination on any other website, be sure to change those passwords as well.</li><br/> " +
                "  <li style='padding-left:1em'> Make sure you are using unique passwords for all of your accounts. Following this practice limits your exposure in the event of a data breach at one of the companies or organisations where you have an account.</li>" +
                "</ul><br/>" +
                "You may contact your <b> Guardian Shield </b> service team if you need assistance with this alert.";
        // Legacy mode separates the list and the following paragraph with blank lines, and the b
        // tag becomes bold text in the resulting Spanned.
        infoTextView.setText(HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Both taps delegate to helpers inherited from BaseFragment. This fragment passes them no
        // data of its own.
        emailTextView.setOnClickListener(v -> openEmailClient());
        phoneTextView.setOnClickListener(v -> makeCallSupport());
        // Going back uses the hosting activity's fragment manager, and does nothing when the
        // fragment is no longer attached.
        backButton.setOnClickListener(view1 -> {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Takes no arguments, so every instance shows the same fixed content.
     */
    public static AlertFraudTransactionFragment newInstance() {
        return new AlertFraudTransactionFragment();
    }
}
