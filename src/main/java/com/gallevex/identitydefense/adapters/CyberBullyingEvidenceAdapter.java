/*
 * Feeds a RecyclerView with cyberbullying evidence posts from one social network. getItemViewType
 * gives the first row a layout that also shows the network's icon, and every later row gets a
 * plain layout. onCreateViewHolder picks the holder class by that type, and onBindViewHolder
 * writes author, formatted date and text into whichever holder arrives. The list starts empty and
 * is replaced as a whole through setEvidenceList, which redraws all rows.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.CyberbullyingEvidence;
import com.gallevex.identitydefense.model.SocialNetwork;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CyberBullyingEvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every row, but only its icon is read, and only for the first row.
     */
    public SocialNetwork socialNetwork;
    public List<CyberbullyingEvidence> evidenceList;

    /**
     * These two view-type codes are returned by getItemViewType and tested in onCreateViewHolder
     * and onBindViewHolder. They must stay distinct, or the two layouts can no longer be told
     * apart.
     */
    public static int CRIME_ITEM_TYPE_WITH_SOCIAL_ICON = 0;
    public static int CRIME_ITEM_TYPE_WITH_NO_SOCIAL_ICON = 1;

    public CyberBullyingEvidenceAdapter(SocialNetwork socialNetwork) {
        this.socialNetwork = socialNetwork;
        this.evidenceList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType matching neither code leaves this null, and null is then returned.
        RecyclerView.ViewHolder returnVal = null;
        if (viewType == CRIME_ITEM_TYPE_WITH_SOCIAL_ICON) {
            View view = ExceptionChecker.inflate(parent, R.layout.layout_social_cyber_bullying_snippet, parent, false);
            returnVal = new EvidenceWithSocialIconViewHolder(view);
        } else if (viewType == CRIME_ITEM_TYPE_WITH_NO_SOCIAL_ICON) {
            View view = ExceptionChecker.inflate(parent, R.layout.list_item_cyber_bullying_evidence, parent, false);
            returnVal = new EvidenceViewHolder(view);
        }
        return returnVal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so this index is within the list.
        CyberbullyingEvidence currentEvidence = evidenceList.get(position);
        int viewType = getItemViewType(position);

        if (viewType == CRIME_ITEM_TYPE_WITH_SOCIAL_ICON) {
            // The cast holds because RecyclerView passes a holder created for the same view type
            // that getItemViewType reports for this position.
            EvidenceWithSocialIconViewHolder viewHolder = (EvidenceWithSocialIconViewHolder) holder;
            viewHolder.socialIconImageView.setImageDrawable(socialNetwork.getIconImage());
            viewHolder.socialPostAuthorTextView.setText(currentEvidence.getAuthorName());
            String resultDate = FormattingUtil.formatDate(currentEvidence.getCreatedAt(), "MMM dd yyyy hh:mm a");
            viewHolder.socialPostDateTextView.setText(resultDate);
            viewHolder.socialPostContentTextView.setText(currentEvidence.getText());

        } else {
            EvidenceViewHolder viewHolder = (EvidenceViewHolder) holder;
            viewHolder.socialPostAuthorTextView.setText(currentEvidence.getAuthorName());
            String resultDate = FormattingUtil.formatDate(currentEvidence.getCreatedAt(), "MMM dd yyyy hh:mm a");
            viewHolder.socialPostDateTextView.setText(resultDate);
            viewHolder.socialPostContentTextView.setText(currentEvidence.getText());

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the icon layout. With three items, position 0 returns 0 and
        // positions 1 and 2 return 1, so the icon appears once, at the top.
        if (position == 0) {
            return CRIME_ITEM_TYPE_WITH_SOCIAL_ICON;
        }
        return CRIME_ITEM_TYPE_WITH_NO_SOCIAL_ICON;
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setEvidenceList(null), counts as zero rows, so no bind is
        // requested for it.
        if (evidenceList != null) {
            return evidenceList.size();
        }
        return 0;
    }

    public void setEvidenceList(List<CyberbullyingEvidence> evidenceList) {
        // The caller's list is kept by reference, not copied. Later edits to it need another
        // notify call before they are redrawn.
        this.evidenceList = evidenceList;
        // Marks every row as changed, so all rows are rebound, including which one is position 0.
        notifyDataSetChanged();
    }

    public List<CyberbullyingEvidence> getEvidenceList() {
        return evidenceList;
    }

    public class EvidenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_social_snippet_title)
        public LinearLayout titleLayout;
        @BindView(R.id.tv_social_post_author)
        public TextView socialPostAuthorTextView;
        @BindView(R.id.tv_social_post_date)
        public TextView socialPostDateTextView;
        @BindView(R.id.rl_social_post_holder)
        public RelativeLayout socialPostHolderLayout;
        @BindView(R.id.tv_social_post_content)
        public TextView socialPostContentTextView;

        public EvidenceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the first row. It has the same text fields as the plain holder plus
     * socialIconImageView, and its titleLayout is a RelativeLayout.
     */
    public class EvidenceWithSocialIconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_social_snippet_title)
        public RelativeLayout titleLayout;
        @BindView(R.id.iv_social_icon_image)
        public ImageView socialIconImageView;
        @BindView(R.id.tv_social_post_author)
        public TextView socialPostAuthorTextView;
        @BindView(R.id.tv_social_post_date)
        public TextView socialPostDateTextView;
        @BindView(R.id.rl_social_post_holder)
        public RelativeLayout socialPostHolderLayout;
        @BindView(R.id.tv_social_post_content)
        public TextView socialPostContentTextView;

        public EvidenceWithSocialIconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
