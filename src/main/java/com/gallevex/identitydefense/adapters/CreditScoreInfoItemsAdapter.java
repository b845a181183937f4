package com.gallevex.identitydefense.adapters;

import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.CreditScoreInfoItem;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ExceptionChecker;

/**
 * RecyclerView adapter for info cards
 */
public class CreditScoreInfoItemsAdapter extends RecyclerView.Adapter<CreditScoreInfoItemsAdapter.CreditScoreInfoItemViewHolder> {

    /*
     * Member fields
     */
    public List<CreditScoreInfoItem> infoItems;

    /**
     * The list is kept by reference, not copied.
     */
    public CreditScoreInfoItemsAdapter(List<CreditScoreInfoItem> creditScoreInfoItems) {
        this.infoItems = creditScoreInfoItems;
    }

    /**
     * Leaves infoItems null, so a list must be set before the adapter is attached, because
     * getItemCount reads its size.
     */
    public CreditScoreInfoItemsAdapter() {

    }

    /**
     * Returns member field
     */
    public List<CreditScoreInfoItem> getCreditScoreInfoItemList() {
        return infoItems;
    }

    @Override
    public int getItemCount() {
        return infoItems.size();
    }

    /**
     * Sets list of credit info items and calls notifyDataSetChanged
     */
    public void setCreditScoreInfoItemList(List<CreditScoreInfoItem> creditScoreInfoItems) {
        this.infoItems = creditScoreInfoItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CreditScoreInfoItemViewHolder holder, int position) {
        holder.titleTextView.setText(infoItems.get(position).getQuestion());
        holder.bodyTextView.setText(infoItems.get(position).getAnswer());

        // Make links in the body text view clickable
        holder.bodyTextView.setLinksClickable(true);

        // Match a pattern in the body text, so that the link can be added
        String regexPattern = "exceeds 8 billion";
        // This is a literal, case-sensitive match. Only the exact phrase "exceeds 8 billion" in an
        // answer becomes a link. The pattern is compiled on every bind.
        Pattern pattern = Pattern.compile(regexPattern);

        // Add a link to the body text
        String exceedsEightBillionUrl = AppEntry.getContext().getString(R.string.exceeds_eight_billion_url);
        // The transform filter drops the matched text, so this string alone is the link target. It works
        // on the text already set, so the answer must be set first, and a later setText would drop
        // the link.
        Linkify.addLinks(holder.bodyTextView, pattern, exceedsEightBillionUrl, null, new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                return "";
            }
        });

        // Hide the info card title and or body, if they don't have text in them
        if (infoItems.get(position).getQuestion() == null) {
            // Both visibility states are set on each bind because holders are recycled. Only null
            // hides a view, so an empty string stays visible.
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
        }
        if (infoItems.get(position).getAnswer() == null) {
            holder.bodyTextView.setVisibility(View.GONE);
        } else {
            holder.bodyTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public CreditScoreInfoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ExceptionChecker.inflate(parent, R.layout.layout_info_card, parent, false);
        return new CreditScoreInfoItemViewHolder(view);
    }

    /**
     * This class defines and binds {@link View} from xml resources
     */
    public class CreditScoreInfoItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Member variables for {@link View}
         */
        @BindView(R.id.tv_info_card_title_text)
        public TextView titleTextView;
        @BindView(R.id.tv_info_body_text)
        public TextView bodyTextView;

        public CreditScoreInfoItemViewHolder(View itemView) {
            super(itemView);
            // Bind {@link View} from xml resources
            ButterKnife.bind(this, itemView);
        }
    }
}
