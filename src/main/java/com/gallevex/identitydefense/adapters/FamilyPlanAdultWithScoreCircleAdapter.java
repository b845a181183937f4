/*
 * Shows one list row per adult family member. Each row has a round grey initials badge, the email,
 * the first name with the relationship, the account status, and three badges counting unresolved
 * alerts of each kind. onCreateViewHolder inflates the row and the holder constructor binds its
 * view fields through ButterKnife. onBindViewHolder then fills those fields from the
 * AdultParticipant at the given position. The rows come from the public adultParticipants field,
 * which starts empty; the adapter has no setter and calls no notify method, so code that changes
 * that list must notify the adapter itself.
 */
package com.gallevex.identitydefense.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.AdultParticipant;
import com.gallevex.identitydefense.model.DependentAlertsSummary;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.model.ParticipantAccountStatusType;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.widgets.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class FamilyPlanAdultWithScoreCircleAdapter extends RecyclerView.Adapter<FamilyPlanAdultWithScoreCircleAdapter.AdultViewHolder> {
    /**
     * Built once per adapter with the resource font size, bold upper-case text and a round shape,
     * then reused for every row's initials badge.
     */
    public TextDrawable.IBuilder drawableBuilder;
    /**
     * getItemCount tolerates this being null, but onBindViewHolder indexes into it without a
     * check.
     */
    public List<AdultParticipant> adultParticipants = new ArrayList<>();

    public FamilyPlanAdultWithScoreCircleAdapter() {
        // The font size is read through the application context returned by AppEntry, so the
        // adapter needs no context argument.
        int fontSize = AppEntry.getContext().getResources().getInteger(R.integer.initials_icon_image_font_size);
        drawableBuilder = TextDrawable.builder()
                .beginConfig()
                .fontSize(fontSize)
                .bold()
                .toUpperCase()
                .endConfig()
                .round();
    }

    /**
     * Returns the live list, not a copy, so edits made through it show on the next bind.
     */
    public List<AdultParticipant> getAdultParticipants() {
        return adultParticipants;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (adultParticipants != null) {
            return adultParticipants.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(final AdultViewHolder holder, int position) {

        final AdultParticipant participant = adultParticipants.get(position);
        // The summary stays null when the participant has none, and then all three alert badges
        // stay hidden.
        DependentAlertsSummary dependentAlertsSummary = null;
        final Participant person = participant.getParticipant();
        dependentAlertsSummary = participant.getDependentAlertsSummary();
        // The initials are the first character of the first name followed by the first character
        // of the last name: "anna" and "lee" give "al", shown as "AL". An empty name part makes
        // substring(0,1) throw StringIndexOutOfBoundsException.
        String initials = person.getName().getFirst().substring(0,1) + person.getName().getLast().substring(0,1);
        TextDrawable drawable = drawableBuilder.build(initials.toUpperCase(), Color.GRAY);
        holder.initialsIconImageView.setImageDrawable(drawable);
        // Clears any selected state that a recycled row view might still carry.
        holder.initialsIconImageView.setSelected(false);
        holder.emailTextView.setText(person.getEmailAddress());
        // Builds the title-cased first name followed by the title-cased relationship in
        // parentheses, with a space between them.
        String nameRelationship = FormattingUtil.toTitleCase(person.getName().getFirst()) +
                " (" + FormattingUtil.toTitleCase(person.getRelationship()) + ")";
        holder.nameRelationshipTextView.setText(nameRelationship);
        holder.statusTextView.setText(person.getStatus().getDisplayText());
        // Only ENROLLED changes the status text colour, to healthy_green.
        if (person.getStatus() == ParticipantAccountStatusType.ENROLLED) {
            holder.statusTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.healthy_green));
        }

        // All three badges are hidden first so a recycled row never shows counts from its previous
        // participant. INVISIBLE keeps their layout space, so the row keeps its size whether or
        // not badges appear.
        holder.activityCircleProgressView.setVisibility(View.INVISIBLE);
        holder.darkwebCircleProgressView.setVisibility(View.INVISIBLE);
        holder.threatCircleProgressView.setVisibility(View.INVISIBLE);
        if (dependentAlertsSummary != null) {
            // A count of zero or less leaves its badge hidden. Each positive count is drawn in
            // high_risk_red, and all three badges share that colour.
            int activity = dependentAlertsSummary.getActivity().getCountUnresolved();
            if(activity > 0) {
                holder.activityCircleProgressView.setVisibility(View.VISIBLE);
                holder.activityCircleProgressView.showCreditCircleProgress(activity, AppEntry.getContext().getResources().getColor(R.color.high_risk_red));
            }
            int darkweb = dependentAlertsSummary.getDarkweb().getCountUnresolved();
            if(darkweb > 0) {
                holder.darkwebCircleProgressView.setVisibility(View.VISIBLE);
                holder.darkwebCircleProgressView.showCreditCircleProgress(darkweb, AppEntry.getContext().getResources().getColor(R.color.high_risk_red));
            }
            int threat = dependentAlertsSummary.getThreat().getCountUnresolved();
            if(threat > 0) {
                holder.threatCircleProgressView.setVisibility(View.VISIBLE);
                holder.threatCircleProgressView.showCreditCircleProgress(threat,AppEntry.getContext().getResources().getColor(R.color.high_risk_red));
            }
        }
    }

    @Override
    public AdultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a row from list_item_adult_with_score_circles and wraps it in a holder that
        // binds its own fields.
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_adult_with_score_circles, parent, false);
        return new AdultViewHolder(view);
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. ButterKnife fills
     * its fields through the matching AdultViewHolder_ViewBinding class.
     */
    public class AdultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adult_initials_icon_iv)
        public ImageView initialsIconImageView;
        @BindView(R.id.adult_email_tv)
        public TextView emailTextView;
        @BindView(R.id.adult_name_relationship_tv)
        public TextView nameRelationshipTextView;
        @BindView(R.id.adult_member_status_tv)
        public TextView statusTextView;

        /**
         * onBindViewHolder never writes to these three label views. It only toggles and fills the
         * circle views beside them.
         */
        @BindView(R.id.adult_activity_tv)
        public TextView activityTextView;
        @BindView(R.id.adult_activity_circle_progress_view)
        public CircleProgressView activityCircleProgressView;
        @BindView(R.id.adult_darkweb_tv)
        public TextView darkwebTextView;
        @BindView(R.id.adult_darkweb_circle_progress_view)
        public CircleProgressView darkwebCircleProgressView;
        @BindView(R.id.adult_threat_tv)
        public TextView threatTextView;
        @BindView(R.id.adult_threat_circle_progress_view)
        public CircleProgressView threatCircleProgressView;

        public AdultViewHolder(View itemView) {
            super(itemView);
            // Every @BindView field is null until this call fills it from itemView.
            ButterKnife.bind(this, itemView);
        }

    }


}
