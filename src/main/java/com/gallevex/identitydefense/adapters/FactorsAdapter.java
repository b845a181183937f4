/*
 * Lists factor strings in a RecyclerView, each row pairing the text with an up or down arrow icon.
 * The adapter is built with one FactorType that decides the icon for all rows, and setFactorsList
 * supplies the strings. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;

import java.util.List;

public class FactorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum FactorType {
        NEGATIVE,
        POSITIVE
    }

    public List<String> factors;
    public FactorType factorType;

    public FactorsAdapter(FactorType factorType, Context context) {
        this.factorType = factorType;
    }

    @Override
    public int getItemCount() {
        // Shows no rows until setFactorsList has been given a non-null list.
        return factors != null ? factors.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FactorsViewHolder factorHolder = (FactorsViewHolder) holder;
        // Any type other than POSITIVE, null included, gets the down icon.
        if (factorType == FactorType.POSITIVE) {
            factorHolder.factorSign.setImageResource(R.drawable.risk_assessment_up);
        } else {
            factorHolder.factorSign.setImageResource(R.drawable.risk_assessment_down);
        }
        factorHolder.factorText.setText(factors.get(position));
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_risk_assessment_factors, parent, false);

        return new FactorsViewHolder(view);
    }

    /**
     * A null argument is ignored, so the old list and rows stay; otherwise the given list is kept
     * as is and all rows are redrawn.
     */
    public void setFactorsList(List<String> factors) {
        if (factors != null) {
            this.factors = factors;
            notifyDataSetChanged();
        }
    }

    public class FactorsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.factor_text)
        public TextView factorText;
        @BindView(R.id.factor_sign)
        public ImageView factorSign;

        public FactorsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
