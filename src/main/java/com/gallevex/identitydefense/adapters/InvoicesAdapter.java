/*
 * Shows billing history, one row per Content entry, with a card title, a closing date and the
 * amount charged. setInvoice copies the given list and redraws. onBindViewHolder clears the row's
 * three texts and then fills only those whose data is present, so missing values stay blank
 * instead of showing text left from a recycled row.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.model.Content;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ExceptionChecker;

public class InvoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null: it starts empty and setInvoice always assigns a new list.
     */
    public ArrayList<Content> contents = new ArrayList<>();

    public InvoicesAdapter(Context context) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_invoice, parent, false);
        return new InvoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
        // Clearing first ensures that any field skipped below shows nothing rather than the
        // previous row's value.
        invoiceHolder.invoiceTitle.setText("");
        invoiceHolder.invoiceDate.setText("");
        invoiceHolder.invoiceCharge.setText("");

        // A null entry leaves all three texts empty.
        if (contents.get(position) != null) {

            // A missing card type or missing last four digits falls back to the generic title
            // without the card type.
            if (TextUtils.isEmpty(contents.get(position).getCreditCardType()) ||
                    TextUtils.isEmpty(contents.get(position).getCreditCardLastFour())) {
                ExceptionChecker.setTextFromResource(R.string.billing_history_card_title_no_type, invoiceHolder.invoiceTitle);
            } else {
                // The card type is upper-cased and formatted with the last four digits, so "visa"
                // with "1234" gives the billing_history_card_title text filled with "VISA" and
                // "1234".
                invoiceHolder.invoiceTitle.setText(String.format(AppEntry.getContext()
                                .getString(R.string.billing_history_card_title),
                        contents.get(position).getCreditCardType().toString().toUpperCase()
                        , contents.get(position).getCreditCardLastFour().toString()));
            }

            // A null amount leaves the charge blank. Otherwise the cents value is converted with
            // intValue and passed to Utilities.centsToDollars.
            if(contents.get(position).getTotalAmountInCents() != null){
                invoiceHolder.invoiceCharge.setText(Utilities.centsToDollars(contents.get(position)
                        .getTotalAmountInCents().intValue()));
            }

            if(contents.get(position).getClosedAt() != null){
                // Uses a fixed pattern and locale, so the date text looks the same regardless of
                // the device's locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                String date = simpleDateFormat.format(contents.get(position).getClosedAt());
                invoiceHolder.invoiceDate.setText(date);
            }

        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }


    public class InvoiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invoice_title) public TextView invoiceTitle;
        @BindView(R.id.invoice_date) public TextView invoiceDate;
        @BindView(R.id.invoice_charge) public TextView invoiceCharge;

        public InvoiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Copies the caller's list so later changes to it do not reach the rows until setInvoice is
     * called again.
     */
    public void setInvoice(ArrayList<Content> contents) {
        this.contents = new ArrayList<>(contents);
        notifyDataSetChanged();
    }


}
