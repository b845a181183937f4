/*
 * Shows a list of Alert items in two card layouts inside a RecyclerView. getItemViewType puts
 * Activity, Darkweb, Transaction and Unknown alerts in type 0, drawn with DirectHolder, and every
 * other type in 1, drawn with ThreatHolder. onCreateViewHolder inflates the layout for that type
 * and onBindViewHolder fills it, using getAlertDrawable for the icon. The source text can be
 * replaced by a filter name read from AppEntry. setAlerts replaces the whole list with a copy and
 * redraws every row, and a tap hands the bound Alert to the listener, if one is set.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertImpactLevel;
import com.gallevex.identitydefense.model.AlertStatus;
import com.gallevex.identitydefense.model.AlertTag;
import com.gallevex.identitydefense.model.AlertType;
import com.gallevex.identitydefense.widgets.HtmlHttpImageGetter;
import com.gallevex.identitydefense.widgets.HtmlTagHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ExceptionChecker;

public class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May stay null; taps on a row are then ignored.
     */
    public OnAlertItemClickListener alertItemClickListener;
    /**
     * Each position used by getItemViewType, onBindViewHolder and the click handler is an index
     * into this list.
     */
    public ArrayList<Alert> alerts;
    public final Context context;

    public AlertsAdapter(Context context) {
        alerts = new ArrayList<>();
        this.context = context;
    }

    /**
     * Turns known English category labels into localized strings; any other label, such as "Phone
     * Number", is returned as given. Switching on a null String throws NullPointerException.
     */
    public String getAlertCategories(String category) {
        switch (category) {
            case "Email Address":
                return context.getResources().getString(R.string.darkweb_email_dw_item);
            case "Credit Card Number":
                return context.getResources().getString(R.string.darkweb_credit_card_dw_item);
            case "Financial Account Number":
                return context.getResources().getString(R.string.darkweb_financial_account_dw_item);
            case "Passport Number":
                return context.getResources().getString(R.string.darkweb_passport_dw_item);
            case "Driver's License Number":
                return context.getResources().getString(R.string.darkweb_license_dw_item);
            case "Social Insurance Number":
                return context.getResources().getString(R.string.social_insurance_number);
            case "Health Insurance Id Number":
                return context.getResources().getString(R.string.darkweb_health_insurance_id_dw_item);
            default:
                return category;
        }
    }

    /**
     * Example: "Dark Web" becomes "darkweb" and gets the dark web icon. "High Risk" and "Public
     * Record" share ic_public_alert, and any unmatched group falls back to ic_highrisk_alert.
     */
    public Drawable getAlertDrawable(String group) {
        // The group is matched without whitespace and in lower case
        switch (group.replaceAll("\\s+", "").toLowerCase(Locale.ROOT)) {
            case "darkweb":
            case "historicaldarkweb":
                return context.getResources().getDrawable(R.drawable.ic_dark_web_alert);

            case "highrisk":
                return context.getResources().getDrawable(R.drawable.ic_public_alert);

            case "socialmedia":
            case "socialmediamonitoring":
                return context.getResources().getDrawable(R.drawable.ic_social_media_alert);

            case "bankaccount":
                return context.getResources().getDrawable(R.drawable.ic_bank_alert);

            case "transaction":
                return context.getResources().getDrawable(R.drawable.ic_transaction_alert);

            case "address":
                return context.getResources().getDrawable(R.drawable.ic_address_alert);

            case "credit":
                return context.getResources().getDrawable(R.drawable.ic_credit_monitoring_alert);

            case "publicrecord":
                return context.getResources().getDrawable(R.drawable.ic_public_alert);

            case "identity":
                return context.getResources().getDrawable(R.drawable.ic_identity_alert);

            default:
                return context.getResources().getDrawable(R.drawable.ic_highrisk_alert);
        }
    }

    public OnAlertItemClickListener getAlertItemClickListener() {
        return alertItemClickListener;
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a DirectHolder and 1 for a ThreatHolder; onCreateViewHolder and
        // onBindViewHolder rely on these exact two values.
        return (alerts.get(position).getType() == AlertType.Activity ||
                alerts.get(position).getType() == AlertType.Darkweb ||
                alerts.get(position).getType() == AlertType.Transaction ||
                alerts.get(position).getType() == AlertType.Unknown) ?
                0 : 1;
    }

    public int getResolvedAlertsCount() {

        int count = 0;
        for (int p = 0; p < alerts.size(); p++) {

            // Compares the status enum's name with Resolved ignoring case, so only Resolved alerts
            // count.
            if (alerts.get(p).getStatus().name().equalsIgnoreCase(AlertStatus.Resolved.toString()))
                count++;
        }

        return count;
    }

    public int getUnresolvedAlertsCount() {

        // The field is public and can be set to null directly. setAlerts always stores a new list.
        if (alerts == null)
            return 0;

        int count = 0;
        for (int p = 0; p < alerts.size(); p++) {

            // This is the complement of getResolvedAlertsCount, so the two counts add up to
            // getItemCount.
            if (!alerts.get(p).getStatus().name().equalsIgnoreCase(AlertStatus.Resolved.toString()))
                count++;
        }

        return count;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast below matches the holder that onCreateViewHolder built for the same view type.
        if (getItemViewType(position) == 0) {
            DirectHolder _holder = (DirectHolder) holder;

            // The pattern gives an abbreviated month, an unpadded day and a four-digit year.
            // Locale.US keeps English month names before the text is upper-cased.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM d yyyy", Locale.US);

            // The title row is hidden on every bind, so a recycled card never shows it.
            _holder.listItemDirectTitleLayout.setVisibility(View.GONE);
            _holder.date.setText(dateFormatter.format(alerts.get(position).getCreatedAt()).toUpperCase());

            AlertImpactLevel level = alerts.get(position).getTotalImpact();
            // The "%s" format yields the impact title unchanged, and the span colours the whole
            // text dark gray.
            final String sourceText = String.format(Locale.US, "%s", level.getTitle(context.getResources()));
            SpannableString source = new SpannableString(sourceText);
            source.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.card_severity_dark_gray)), 0, sourceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            _holder.impactLevel.setText(source);

            _holder.alertImgSrc.setImageDrawable(getAlertDrawable(alerts.get(position).getGroup()));
            // This default of group plus the alert_title string holds only if neither override
            // below applies. A non-empty filter name wins, otherwise the alert's first and last
            // name if a name exists.
            _holder.alertSource.setText(alerts.get(position).getGroup() + " " + AppEntry.getContext().getString(R.string.alert_title));


            if (!TextUtils.isEmpty(AppEntry.getAlertsFilterChildName())) {
                _holder.alertSource.setText(AppEntry.getAlertsFilterChildName());

            } else {
                if (alerts.get(position).getName() != null) {

                    _holder.alertSource.setText(alerts.get(position).getName().getFirst()
                            + " "
                            + alerts.get(position).getName().getLast());
                }
            }

        } else {
            ThreatHolder _holder = (ThreatHolder) holder;

            final SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM d yyyy", Locale.US);
            _holder.date.setText(dateFormatter.format(alerts
                    .get(position)
                    .getCreatedAt())
                    .toUpperCase());

            _holder.alertImgSrc.setImageDrawable(getAlertDrawable(alerts.get(position).getGroup()));
            _holder.alertSource.setText(alerts.get(position)
                    .getGroup() + " " + AppEntry.getContext().getString(R.string.alert_title));
            // As in the direct card, the title row is hidden and the source text is set with the
            // same override order.
            _holder.listItemThreatTitleLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(AppEntry.getAlertsFilterChildName())) {
                _holder.alertSource.setText(AppEntry.getAlertsFilterChildName());

            } else {

                if (alerts.get(position).getName() != null) {

                    _holder.alertSource.setText(alerts.get(position).getName().getFirst()
                            + " "
                            + alerts.get(position).getName().getLast());
                }

            }

            // If the impact level is null or its title lookup throws, the label shows
            // alerts_unknown in a lighter gray instead.
            try {
                AlertImpactLevel level = alerts.get(position).getTotalImpact();
                _holder.impactLevel.setText(String.format(Locale.US, "%s", level.getTitle(context.getResources())));
                _holder.impactLevel.setTextColor(context.getResources().getColor(R.color.card_severity_dark_gray));
            } catch (Exception e) {
                ExceptionChecker.setText(R.string.alerts_unknown, _holder.impactLevel);
                _holder.impactLevel.setTextColor(context.getResources().getColor(R.color.section_header_gray));
            }

            try {
                // The body is rendered as HTML. Images load through a getter tied to the body
                // view, and custom tags go through HtmlTagHandler.
                _holder.body.setText(Html.fromHtml(
                        alerts.get(position).getBody(),
                        new HtmlHttpImageGetter(_holder.body),
                        new HtmlTagHandler()
                ));

                // Joins tag labels with ", ". For example, tags "Email" and "Password" give
                // "Email, Password".
                StringBuilder builder = new StringBuilder();
                for (int p = 0; p < alerts.get(position).getTags().size(); p++) {
                    AlertTag tag = alerts.get(position).getTags().get(p);

                    if (p > 0) {
                        builder.append(", ");
                    }

                    builder.append(tag.getLabel());
                }

                // The joined labels are put into the alert_reason_format text, and the first place
                // they occur in the result is made bold.
                String input = String.format(Locale.US, AppEntry.getContext().getString(R.string.alert_reason_format), builder);
                SpannableString reason = new SpannableString(input);
                reason.setSpan(new StyleSpan(Typeface.BOLD),
                        input.indexOf(builder.toString()),
                        input.indexOf(builder.toString()) + builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                _holder.cause.setText(reason);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }
        }

        // A new listener is set on each bind. It captures this bind's position and reads the list
        // when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertItemClickListener != null)
                    alertItemClickListener.onAlertItemClick(alerts.get(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType only produces 0 or 1; any other value returns null here.
        if (viewType == 0) {
            view = ExceptionChecker.inflate(parent, R.layout.list_item_direct_alert, parent, false);
            return new DirectHolder(view);
        } else if (viewType == 1) {
            view = ExceptionChecker.inflate(parent, R.layout.list_item_threat_alert, parent, false);
            return new ThreatHolder(view);
        } else {
            return null;
        }
    }

    public void setAlertItemClickListener(OnAlertItemClickListener alertItemClickListener) {
        this.alertItemClickListener = alertItemClickListener;
    }

    public void setAlerts(ArrayList<Alert> alerts, int count) {
        // Copying means later changes to the caller's list do not reach the adapter. A null list
        // throws from the ArrayList constructor.
        this.alerts = new ArrayList<>(alerts);

        // Every row is redrawn, because no finer change notice is sent.
        notifyDataSetChanged();
    }

    public interface OnAlertItemClickListener {
        void onAlertItemClick(Alert booking);
    }

    public class DirectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_direct_alert_date)
        public TextView date;

        @BindView(R.id.list_item_direct_alert_impact_level)
        public TextView impactLevel;

        @BindView(R.id.list_item_direct_alert_activity)
        public TextView alertSource;

        @BindView(R.id.list_item_direct_alert_type)
        public TextView alertSourceType;

        @BindView(R.id.imgAlertSrc)
        public ImageView alertImgSrc;

        @BindView(R.id.list_item_direct_title_layout)
        public LinearLayout listItemDirectTitleLayout;

        @BindView(R.id.list_item_direct_title_text)
        public TextView listItemDirectTitletext;

        public DirectHolder(View view) {
            super(view);

            // bind fills every annotated field before onBindViewHolder uses them, and throws if a
            // required id is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the threat card, which adds body, cause and category views to the fields the
     * direct card has.
     */
    public class ThreatHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_threat_alert_date)
        public TextView date;

        @BindView(R.id.list_item_threat_alert_impact_level)
        public TextView impactLevel;

        @BindView(R.id.list_item_threat_alert_body)
        public TextView body;

        @BindView(R.id.list_item_threat_alert_cause)
        public TextView cause;

        @BindView(R.id.list_item_threat_alert_activity)
        public TextView alertSource;

        @BindView(R.id.list_item_threat_alert_type)
        public TextView alertSourceType;

        @BindView(R.id.categoryDesp)
        public TextView alertCatDesp;

        @BindView(R.id.imgAlertSrc)
        public ImageView alertImgSrc;

        @BindView(R.id.list_item_threat_title_layout)
        public LinearLayout listItemThreatTitleLayout;

        @BindView(R.id.list_item_threat_title_text)
        public TextView listItemThreatTitletext;

        public ThreatHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
