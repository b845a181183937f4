/*
 * Shows the actions screen for one alert. onCreateView inflates the layout, binds its views with
 * ButterKnife, takes the current alert from AppEntry's saved state and fills the screen through
 * setupViews. setupViews sets the title and attaches an AlertActionsAdapter for that alert. For
 * cyberbullying alerts it also reveals and fills the evidence posts list and the advice section,
 * each only when its data is present. The alert field is set only in onCreateView, so AppEntry
 * must hold an alert before this fragment's view is created.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.AlertActionsAdapter;
import com.gallevex.identitydefense.adapters.CyberBullyingEvidenceAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertType;

/**
 * Reads its alert from AppEntry, not from fragment arguments, so newInstance needs no parameters.
 */
public class ThreatTakeActionFragment extends BaseFragment {
    // Intent Value
    public final static String INTENT_ALERT_EXTRA = "alert";

    // Data Values
    public Alert alert;

    // Cyber Bullying Posts Layout
    public LinearLayoutManager cyberBullyingPostsLayoutManager;
    /**
     * Both cyberbullying list objects are created only inside setupViews for a cyberbullying alert
     * with evidence. Otherwise they stay null.
     */
    public CyberBullyingEvidenceAdapter cyberBullyingEvidenceAdapter;

    // Title Text View
    @BindView(R.id.tv_title_bar_text)
    public TextView titleText;

    // Cyber Bullying Views
    @BindView(R.id.threat_detail_cyberbullying_alert_posts_title)
    public TextView cyberBullyingPostsTitleTextView;
    /**
     * The posts title and list are only ever set to VISIBLE here, never hidden, so without
     * evidence they keep the visibility the layout gives them.
     */
    @BindView(R.id.rv_cyber_bullying_posts)
    public RecyclerView cyberBullyingPostsRecyclerView;
    @BindView(R.id.rl_cyber_bullying_advice_container)
    public RelativeLayout adviceContainerLayout;
    @BindView(R.id.threat_detail_cyberbullying_alert_advice_title)
    public TextView cyberBullyingAdviceTitleTextView;
    @BindView(R.id.threat_detail_cyberbullying_alert_advice_body)
    public TextView cyberBullyingAdviceBodyTextView;
    @BindView(R.id.action_recyclerView)
    public RecyclerView actionsRecyclerView;
    @BindView(R.id.threat_action_content)
    public View content;

    /**
     * Returns a bare instance with no arguments. The alert to show is fetched later in
     * onCreateView.
     */
    public static ThreatTakeActionFragment newInstance()
    {
        return new ThreatTakeActionFragment();
    }

    /**
     * This will set up all the views for the layout
     */
    public final void setupViews() {
        // Skips all setup when the fragment is detached or its activity is finishing. Everything
        // below uses getActivity(), which isAdded guarantees is attached.
        if (isAdded() && !getActivity().isFinishing()) {
            // Set the title text
            this.setTextViewWithString(this.titleText, R.string.actions);

            // Set the adapter
            actionsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity().getApplicationContext(), RecyclerView.VERTICAL, false));
            // The adapter receives the application context, the activity and this fragment.
            // setAlert is called after setAdapter, so the adapter is attached before it has an
            // alert.
            AlertActionsAdapter adapter = new AlertActionsAdapter(this.getActivity().getApplicationContext(), this.getActivity(), this);
            actionsRecyclerView.setAdapter(adapter);

            // Set the alert
            adapter.setAlert(this.alert);

            // See if this is a cyber bullying alert
            if (this.alert.getAlertType() == AlertType.Cyberbullying) {
                // See if there are posts to show
                if (this.alert.getNetwork() != null && this.alert.getEvidence() != null && this.alert.getEvidence().size() > 0) {
                    // Show the titles and posts views
                    this.cyberBullyingPostsTitleTextView.setVisibility(View.VISIBLE);
                    // Reached only when the alert has a network and at least one evidence item. A
                    // null or empty evidence list leaves the posts section untouched.
                    this.cyberBullyingPostsRecyclerView.setVisibility(View.VISIBLE);

                    // Set the layout
                    this.cyberBullyingPostsLayoutManager = new LinearLayoutManager(this.getActivity());

                    // Set the adapter
                    this.cyberBullyingEvidenceAdapter = new CyberBullyingEvidenceAdapter(this.alert.getNetwork());

                    // Set the evidence
                    this.cyberBullyingEvidenceAdapter.setEvidenceList(this.alert.getEvidence());

                    // Layout the recycler view and set the adapter
                    this.cyberBullyingPostsRecyclerView.setLayoutManager(this.cyberBullyingPostsLayoutManager);
                    // The evidence adapter is built with the alert's network and given the
                    // evidence list before it is attached.
                    this.cyberBullyingPostsRecyclerView.setAdapter(this.cyberBullyingEvidenceAdapter);
                }

                // See if there is advice to show
                if (this.alert.getAdvice() != null && !TextUtils.isEmpty(this.alert.getAdvice().getTitle()) && !TextUtils.isEmpty(this.alert.getAdvice().getBody())) {
                    // Show the advice layout
                    this.adviceContainerLayout.setVisibility(View.VISIBLE);
                    // The advice block appears only when the advice object exists and both title
                    // and body are non-empty. TextUtils.isEmpty treats null and "" alike.
                    this.cyberBullyingAdviceTitleTextView.setVisibility(View.VISIBLE);
                    // The title is set as plain text, while the body below is parsed as HTML.
                    this.cyberBullyingAdviceTitleTextView.setText(this.alert.getAdvice().getTitle());
                    this.cyberBullyingAdviceBodyTextView.setVisibility(View.VISIBLE);
                    // This has html in it so convert it
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On API 24 and above, the flags overload is used. FROM_HTML_MODE_LEGACY
                        // keeps the older spacing between block elements.
                        this.cyberBullyingAdviceBodyTextView.setText(Html.fromHtml(this.alert.getAdvice().getBody(),Html.FROM_HTML_MODE_LEGACY));
                    }
                    else{
                        // Below API 24, only the single-argument Html.fromHtml exists, so the body
                        // is parsed with it.
                        this.cyberBullyingAdviceBodyTextView.setText(Html.fromHtml(this.alert.getAdvice().getBody()));
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the view
        View view = inflater.inflate(R.layout.activity_threat_take_action, container, false);

        // Bind ButterKnife
        ButterKnife.bind(this, view);

        // Retrieve the saved alert
        this.alert = AppEntry.getAlertsSaveState();
        this.alert.getActions();

        // Needs the bound views and this.alert, so it must follow ButterKnife.bind and the alert
        // lookup above.
        setupViews();

        return view;
    }

    /**
     * Runs setupViews a second time, which creates new adapters for the same alert and replaces
     * the ones set in onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
