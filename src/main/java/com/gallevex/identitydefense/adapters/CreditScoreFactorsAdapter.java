/*
 * Shows credit score factors as cards: a coloured title bar, a title, an explanation and a bold
 * tip line. Data enters through the list constructor or setCreditScoreFactors, both of which
 * replace the list and notify. onBindViewHolder pulls each factor's texts object and picks the
 * title colour from the factor's type. Strings and drawables come from the context that
 * AppEntry.getContext supplies.
 */
package com.gallevex.identitydefense.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.CreditScoreFactorType;
import com.gallevex.identitydefense.model.CreditScoreTexts;
import com.gallevex.identitydefense.model.Factor;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

/**
 * RecyclerView adapter for credit factors
 */
public class CreditScoreFactorsAdapter extends RecyclerView.Adapter<CreditScoreFactorsAdapter.CreditScoreFactorsViewHolder> {

    /**
     * member fields
     */
    public List<Factor> factors = new ArrayList<>();

    /**
     * Goes through the setter, so the notify runs while no RecyclerView observes the adapter yet
     * and has no visible effect.
     */
    public CreditScoreFactorsAdapter(List<Factor> creditFactors){
        this.setCreditScoreFactors(creditFactors);
    }
    /**
     * Leaves the empty list from the field initializer in place.
     */
    public CreditScoreFactorsAdapter(){

    }


    /**
     * Returns member field
     */
    public List<Factor> getCreditScoreFactors() {
        return factors;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setCreditScoreFactors(null) shows an empty list.
        if (factors != null)
            return factors.size();
        return 0;
    }

    /**
     * Sets list of credit factors and calls notifyDataSetChanged
     */
    public void setCreditScoreFactors(List<Factor> creditFactors) {
        // Kept by reference; later changes to the caller's list show only after another notify.
        this.factors = creditFactors;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CreditScoreFactorsViewHolder holder, final int position) {
        // Get credit factor from the list
        Factor factor = factors.get(position);

        // Extract data from the factor
        CreditScoreTexts creditScoreTexts = factor.getCreditScoreTexts();

        holder.titleTextView.setText(creditScoreTexts.getFactor());
        holder.explainationTextView.setText(creditScoreTexts.getExplain());

        // Builds "<b>" + tip string + "</b> " + cando text, so the label is bold and one space
        // separates it from the tip. The cando text is parsed as HTML too, so any markup in it is
        // rendered.
        String htmlStringBuilder = "<b>" +
                AppEntry.getContext().getString(R.string.tip) +
                "</b>" + " " +
                creditScoreTexts.getCando();

        holder.tipTextView.setText(Html.fromHtml(htmlStringBuilder));

        // Only POSITIVE gets the green shape; every other type gets red. Both branches set a
        // background, so a reused holder never keeps the previous row's colour.
        if (factor.getFactorType().equals(CreditScoreFactorType.POSITIVE))
            holder.titleRelativeLayout.setBackground(AppEntry.getContext()
                    .getResources()
                    .getDrawable(R.drawable.shape_top_rounded_dark_green));
        else {
            holder.titleRelativeLayout.setBackground(AppEntry.getContext()
                    .getResources()
                    .getDrawable(R.drawable.shape_top_rounded_red));
        }
    }

    @Override
    public CreditScoreFactorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same layout, and viewType is ignored.
        View view = ExceptionChecker.inflate(parent, R.layout.layout_credit_score_factor_card, parent, false);
        return new CreditScoreFactorsViewHolder(view);
    }

    /**
     * This class defines and binds {@link View} from xml resources
     */
    public class CreditScoreFactorsViewHolder extends RecyclerView.ViewHolder {

        /*
         * Member variables for {@link View}
         */
        @BindView(R.id.tv_score_factor_title_text)
        public TextView titleTextView;
        @BindView(R.id.tv_score_factor_body_text)
        public TextView explainationTextView;
        @BindView(R.id.tv_score_factor_tip_text)
        public TextView tipTextView;
        @BindView(R.id.rl_score_factor_title)
        public RelativeLayout titleRelativeLayout;

        /**
         * Binding runs once per holder here, so the fields are set before the first
         * onBindViewHolder.
         */
        public CreditScoreFactorsViewHolder(View itemView) {
            super(itemView);
            // Bind {@link View} from xml resources
            ButterKnife.bind(this, itemView);
        }
    }
}
