/*
 * Shows the details of one dark-web monitored item and lets the user remove it from monitoring.
 * onCreateView inflates the layout and binds the four annotated views. onViewCreated then reads a
 * serialized MonitoredItem from saved state or from the arguments, fills the item row, title and
 * description by item type, and wires the remove button. showRemoveDialog builds a confirmation
 * dialog whose buttons get listeners holding this fragment. removeMonitoredItem sends the delete
 * request and keeps the pending Call in deleteCall, so onStop can cancel it and the callbacks can
 * ignore a cancelled result. A missing item or id sends the user back through onBackPressed.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.DarkwebCreditCard;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.CreditCardUtil;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.validator.InputValidatorBase;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.DeleteMonitoredItemListener;
import unnamed.DismissDialogListener2;
import unnamed.ExceptionChecker;
import unnamed.RemoveButtonClickListener;

public class DarkWebDetailsFragment extends BaseFragment {
    /**
     * Log tag for the error messages written by this fragment.
     */
    public static final String TAG = DarkWebDetailsFragment.class.getSimpleName();
    @BindView(R.id.tv_darkweb_item_description)
    public TextView descriptionTextView;
    @BindView(R.id.dw_remove_item_button)
    public Button removeButton;
    @BindView(R.id.ll_darkweb_bottom_row)
    public RelativeLayout darkwebBottomLinearLayout;
    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;
    /**
     * Item on screen. It is set only in onViewCreated from a bundle, written back out by
     * onSaveInstanceState, and cleared in onDestroyView.
     */
    public MonitoredItem monitoredItem;
    /**
     * Raw Retrofit call for the delete request started by removeMonitoredItem. It is kept so
     * onStop can cancel it and the callbacks can check isCanceled before touching the UI.
     */
    public Call deleteCall;
    /**
     * Holds whichever bundle onViewCreated reads the item from; that method resets it to null when
     * it finishes.
     */
    public Bundle bundle;

    /**
     * Static and takes the fragment explicitly. The title and message are format strings filled
     * with the current title bar text, so this must run after onViewCreated has written the
     * type-specific title; before that, the dialog shows whatever the layout's title text was.
     */
    public static void showRemoveDialog(final DarkWebDetailsFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(), R.style.LoginAlertTheme);

        builder.setTitle(String.format(fragment.getResources().getString(R.string.darkweb_remove_cc_alert_title), fragment.titleBarText.getText()));
        builder.setMessage(String.format(fragment.getResources().getString(R.string.darkweb_remove_cc_alert_msg), fragment.titleBarText.getText()));
        // Not cancelable, so a back press or an outside tap won't close it; the user has to choose
        // one of the two buttons.
        builder.setCancelable(false);
        // Both button listeners are built with this fragment; what a click does is defined in
        // those listener classes.
        builder.setPositiveButton(AppEntry.getContext().getString(R.string.darkweb_remove_cc_alert_delete_button), new DeleteMonitoredItemListener(fragment));
        builder.setNegativeButton(AppEntry.getContext().getString(R.string.darkweb_remove_cc_alert_nevermind_button), new DismissDialogListener2(fragment));
        // AppAlertDialog.INSTANCE is one shared dialog slot. Any dialog already showing is
        // dismissed first, then the new dialog is stored and shown, so only one alert is visible
        // at a time.
        AppAlertDialog.dismissAlertIfShowing();
        AppAlertDialog.INSTANCE = builder.create();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Factory with no arguments. The caller must set arguments that carry the item under
     * "DARKWEB_MONITORED_ITEM_BUNDLE_KEY", otherwise onViewCreated navigates straight back.
     */
    public static DarkWebDetailsFragment newInstance() {
        return new DarkWebDetailsFragment();
    }

    /**
     * Error feedback for a failed delete. The guards skip it when the fragment has no view, is no
     * longer added, or its activity is finishing. Any exception from building or showing the
     * Snackbar is caught and only logged.
     */
    public final void showRemoveErrorSnackbar() {
        try {
            if (getView() != null && isAdded() && !getActivity().isFinishing()) {
                Snackbar snackbarView = Snackbar.make(getView(), R.string.darkweb_remove_item_error, Snackbar.LENGTH_SHORT);
                snackbarView.show();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error displaying snackbar");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_darkweb_details, container, false);
        // Binding must happen here, before onViewCreated writes to descriptionTextView,
        // titleBarText, removeButton and the bottom row. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the item cleared, an onSaveInstanceState that runs after the view is gone stores no
        // item. The next onViewCreated reads it again from saved state or arguments.
        monitoredItem = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onViewCreated reads, so a recreated fragment restores the same
        // item. MonitoredItem has to be Serializable for putSerializable.
        if (monitoredItem != null) {
            outState.putSerializable("DARKWEB_MONITORED_ITEM_BUNDLE_KEY", monitoredItem);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling makes isCanceled true, so the delete callbacks skip navigation and error UI
        // once the fragment has stopped; they still hide the progress indicator.
        if (deleteCall != null) {
            deleteCall.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments, so after recreation the item comes from
        // onSaveInstanceState rather than from the original arguments.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getArguments();
        }
        if (bundle != null) {
            // A missing key yields null, and the else branch below then navigates back.
            monitoredItem = (MonitoredItem) bundle.getSerializable("DARKWEB_MONITORED_ITEM_BUNDLE_KEY");

            if (monitoredItem != null) {
                // The item row and the middle row are looked up through the activity's view
                // hierarchy, not through the view passed to this method.
                LinearLayout itemLayout = getActivity().findViewById(R.id.darkweb_item);

                ImageView lock_icon = itemLayout.findViewById(R.id.iv_darkweb_lock);
                TextView dw_item_text = itemLayout.findViewById(R.id.tv_darkweb_item_text);
                ImageView image_view = itemLayout.findViewById(R.id.iv_add_monitored_item_image);
                TextView item_type = itemLayout.findViewById(R.id.tv_darkweb_item_type);
                TextView sub_header_text = itemLayout.findViewById(R.id.tv_darkweb_item_since_date);
                LinearLayout middle_details = getActivity().findViewById(R.id.ll_darkweb_middle_row);
                TextView dw_item_sub_text = itemLayout.findViewById(R.id.tv_darkweb_item_sub_text);
                TextView dw_item_sub_bottom_text = itemLayout.findViewById(R.id.tv_darkweb_item_sub_bottom_text);
                ImageView iv_score_button_chevron = itemLayout.findViewById(R.id.iv_score_button_chevron);

                // Maps the item's type string to an enum constant. The switch below sets the text,
                // icon, label, title and description for that type, plus the visibility of the
                // lock icon, the bottom and middle rows and the remove button.
                DarkWebMonitoredItemType darkWebMonitoredItemType = DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItem.getItemType());

                // Reset for every type. Only the phone case shows the bottom sub text again, and
                // no case shows the chevron.
                dw_item_sub_bottom_text.setVisibility(View.INVISIBLE);
                iv_score_button_chevron.setVisibility(View.INVISIBLE);

                // When adding a type, keep the pattern of the existing cases. NAME, SSN and
                // BIRTHDAY show the lock icon and never touch the remove button, which keeps its
                // layout state. Every other handled type hides the lock and enables and shows the
                // button. The bottom row is hidden for all handled types except NAME, ADDRESS and
                // PHONE.
                switch (darkWebMonitoredItemType) {
                    case NAME_ITEM_TYPE:
                        dw_item_text.setText(FormattingUtil.formatName(monitoredItem.getName()));
                        image_view.setImageResource(R.drawable.ic_person);
                        item_type.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.full_name)));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.full_name)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.full_name)));
                        lock_icon.setVisibility(View.VISIBLE);
                        break;
                    case EMAIL_ITEM_TYPE:
                        dw_item_text.setText(monitoredItem.getEmailAddress());
                        image_view.setImageResource(R.drawable.ic_person);
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.email_address)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.email_address)));
                        item_type.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.email_address)));
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        lock_icon.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        break;
                    case ADDRESS_ITEM_TYPE:
                        dw_item_text.setText(FormattingUtil.formatAddress(monitoredItem.getAddress()));
                        image_view.setImageResource(R.drawable.ic_person);
                        // Label, description and title come from the raw type string, not from
                        // string resources. For a type string t, the label becomes
                        // toTitleCase("home " + t).
                        item_type.setText(FormattingUtil.toTitleCase("home " + monitoredItem.getItemType()));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), monitoredItem.getItemType()));
                        titleBarText.setText(FormattingUtil.toTitleCase(monitoredItem.getItemType()));
                        lock_icon.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        break;
                    case SIN_ITEM_TYPE:
                        // SIN shows only the value from getLastOne, while SSN below shows
                        // getLastFour.
                        dw_item_text.setText(FormattingUtil.formatSin(monitoredItem.getSin().getLastOne()));
                        image_view.setImageResource(R.drawable.ic_ssn_acct);
                        item_type.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.social_insurance_number)));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.social_insurance_number)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.social_insurance_number)));
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        lock_icon.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        break;
                    case SSN_ITEM_TYPE:
                        dw_item_text.setText(FormattingUtil.formatSsn(monitoredItem.getSsn().getLastFour()));
                        image_view.setImageResource(R.drawable.ic_ssn_acct);
                        item_type.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.social_security_number)));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.social_security_number)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.social_security_number)));
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        lock_icon.setVisibility(View.VISIBLE);
                        break;
                    case PHONE_ITEM_TYPE:

                        // If phone formatting throws, the unformatted number is shown instead, but
                        // only when it is non-empty; otherwise the text view keeps its previous
                        // text.
                        try {
                            dw_item_text.setText(FormattingUtil.formatPhoneNumber(monitoredItem.getPhone().getNumber()));
                        } catch (Exception ex) {
                            if (monitoredItem != null && monitoredItem.getPhone() != null && !TextUtils.isEmpty(monitoredItem.getPhone().getNumber())) {
                                dw_item_text.setText(monitoredItem.getPhone().getNumber());
                            }
                        }
                        image_view.setImageResource(R.drawable.ic_person);
                        item_type.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.phone_number)));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.phone_number)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.phone_number)));
                        lock_icon.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        dw_item_sub_bottom_text.setVisibility(View.VISIBLE);
                        // The sub text is the phone type with every "unknown" substring removed
                        // before capitalizing, so a type of "unknown" becomes an empty string. A
                        // null phone or a null type gives "".
                        dw_item_sub_bottom_text.setText(monitoredItem.getPhone() == null || monitoredItem.getPhone().getType() == null ? ""
                                : InputValidatorBase.capitalizeFirstLetter(monitoredItem.getPhone().getType().replace("unknown", "")));
                        break;
                    case BIRTHDAY_ITEM_TYPE:
                        // The birthdate is formatted with the pattern "yyyy-MM-dd", then masked
                        // only when the app features report masked birthdates.
                        String birthdateString = FormattingUtil.formatBirthDay(monitoredItem.getBirthDate(), "yyyy-MM-dd");
                        dw_item_text.setText(AppEntry.getAppFeatures().hasMaskedBirthdate() ? FormattingUtil.maskBirthdateString(birthdateString) : birthdateString);
                        image_view.setImageResource(R.drawable.ic_person);
                        item_type.setText(FormattingUtil.toTitleCase(DarkWebMonitoredItemType.BIRTHDAY_ITEM_TYPE.getItemTitle()));
                        // The description uses the enum's item title in lower case, while the
                        // title bar below uses the raw type string.
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), DarkWebMonitoredItemType.BIRTHDAY_ITEM_TYPE.getItemTitle().toLowerCase()));
                        titleBarText.setText(FormattingUtil.toTitleCase(monitoredItem.getItemType()));
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        lock_icon.setVisibility(View.VISIBLE);
                        break;
                    case CREDIT_CARD_ITEM_TYPE:
                        DarkwebCreditCard creditCard = monitoredItem.getCreditCard();
                        // Both the number text and the card icon are derived from the same
                        // DarkwebCreditCard through CreditCardUtil.
                        dw_item_text.setText(CreditCardUtil.getNumberFormat(creditCard));
                        image_view.setImageResource(CreditCardUtil.getCreditCardImage(creditCard));
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        item_type.setText(FormattingUtil.toTitleCase(monitoredItem.getItemType() + " number"));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), monitoredItem.getItemType()));
                        titleBarText.setText(FormattingUtil.toTitleCase(monitoredItem.getItemType()));
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        lock_icon.setVisibility(View.GONE);
                        break;
                    case FINANCIAL_ACCOUNT_ITEM_TYPE:
                        // Masked identifiers are a run of dots, a space, then the stored last
                        // four. The dot count depends on the type: 6 here and for passport,
                        // loyalty card and NPI, 4 for a driver's license, and 8 for health
                        // insurance.
                        dw_item_text.setText(FormattingUtil.getDotStringFromCount(6) + " " + monitoredItem.getFinancialAccount().getLastFour());
                        dw_item_sub_text.setText(InputValidatorBase.capitalizeFirstLetter(Common.getAccountType(monitoredItem.getFinancialAccount().getType())));
                        image_view.setImageResource(R.drawable.ic_financial);
                        item_type.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_financial_account_dw_item)));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.darkweb_financial_account_dw_item)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_financial_account_dw_item)));
                        // The middle row is made visible only for the financial, passport,
                        // license, health and loyalty types.
                        middle_details.setVisibility(View.VISIBLE);
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        lock_icon.setVisibility(View.GONE);
                        break;
                    case PASSPORT_ITEM_TYPE:
                        dw_item_text.setText(FormattingUtil.getDotStringFromCount(6) + " " + monitoredItem.getPassport().getLastFour());
                        image_view.setImageResource(R.drawable.ic_passport);
                        item_type.setText(AppEntry.getContext().getString(R.string.darkweb_passport_dw_item));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_passport_dw_item)));
                        middle_details.setVisibility(View.VISIBLE);
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.darkweb_passport_dw_item)));
                        // Passport and license have no secondary text, so they hide the sub text
                        // view; the financial, health and loyalty types fill it instead.
                        dw_item_sub_text.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        lock_icon.setVisibility(View.GONE);
                        break;
                    case DRIVER_LICENSE_ITEM_TYPE:
                        dw_item_text.setText(FormattingUtil.getDotStringFromCount(4) + " " + monitoredItem.getDriverLicense().getLastFour());
                        image_view.setImageResource(R.drawable.ic_license);
                        item_type.setText(AppEntry.getContext().getString(R.string.darkweb_license_dw_item));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_license_dw_item)));
                        middle_details.setVisibility(View.VISIBLE);
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.darkweb_license_dw_item)));
                        dw_item_sub_text.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        lock_icon.setVisibility(View.GONE);
                        break;
                    case HEALTH_INFO_ITEM_TYPE:
                        dw_item_text.setText(FormattingUtil.getDotStringFromCount(8) + " " + monitoredItem.getHealthInfo().getLastFour());
                        dw_item_sub_text.setText(InputValidatorBase.capitalizeFirstLetter(monitoredItem.getHealthInfo().getInsuranceProvider()));
                        image_view.setImageResource(R.drawable.ic_health);
                        item_type.setText(AppEntry.getContext().getString(R.string.darkweb_health_insurance_id_dw_item));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.darkweb_health_insurance_id_dw_item)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_health_insurance_id_dw_item)));
                        middle_details.setVisibility(View.VISIBLE);
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        lock_icon.setVisibility(View.GONE);
                        break;
                    case LOYALTY_CARD_ITEM_TYPE:
                        dw_item_text.setText(FormattingUtil.getDotStringFromCount(6) + " " + monitoredItem.getLoyaltyCard().getLastFour());
                        dw_item_sub_text.setText(InputValidatorBase.capitalizeFirstLetter(monitoredItem.getLoyaltyCard().getCardName()));
                        image_view.setImageResource(R.drawable.ic_financial);
                        item_type.setText(AppEntry.getContext().getString(R.string.darkweb_text_add_loyalty_card_number_heading));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.darkweb_text_add_loyalty_card_number_heading)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_text_add_loyalty_card_number_heading)));
                        middle_details.setVisibility(View.VISIBLE);
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        lock_icon.setVisibility(View.GONE);
                        break;
                    case NATIONAL_PROVIDER_IDENTIFIER:
                        dw_item_text.setText(FormattingUtil.getDotStringFromCount(6) + " " + monitoredItem.getNpi().getLastFour());
                        image_view.setImageResource(R.drawable.ic_person);
                        item_type.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_national_provider_identifier)));
                        descriptionTextView.setText(String.format(AppEntry.getContext().getString(R.string.darkweb_details_generic_text), ExceptionChecker.getResourceString(R.string.darkweb_national_provider_identifier)));
                        titleBarText.setText(FormattingUtil.toTitleCase(AppEntry.getContext().getString(R.string.darkweb_national_provider_identifier)));
                        darkwebBottomLinearLayout.setVisibility(View.GONE);
                        removeButton.setEnabled(true);
                        removeButton.setVisibility(View.VISIBLE);
                        lock_icon.setVisibility(View.GONE);
                        break;
                    case UNKNOWN:
                    // Unknown or unmatched types log an error and hide the whole item row. The
                    // title, description and remove button are left unchanged, but the button
                    // still gets its click listener below.
                    default:
                        Log.e(TAG, "Could not match monitored item with type in accountTypeAdapter for dw item no icon type");
                        itemLayout.setVisibility(View.GONE);
                }
                // Accessibility description for the title, built from whatever text the title bar
                // holds after the switch.
                titleBarText.setContentDescription(String.format(getResources().getString(R.string.content_description_title), titleBarText.getText()));

                // The listener is built with this fragment; what a click does is defined in
                // RemoveButtonClickListener.
                removeButton.setOnClickListener(new RemoveButtonClickListener(this));
            } else {
                // No item was found in the bundle, so the screen is left instead of showing an
                // empty row.
                getActivity().onBackPressed();
            }
        } else {
            getActivity().onBackPressed();
        }
        // Cleared so the fragment does not keep a reference to the saved-state or argument bundle.
        bundle = null;
    }

    /**
     * A null or empty id sends the user back without any request. Otherwise progress is shown, and
     * the call is stored in deleteCall before it is enqueued, so onStop can cancel it while it is
     * still pending.
     */
    public final void removeMonitoredItem(String monitoredItemId) {
        if (monitoredItemId != null && !TextUtils.isEmpty(monitoredItemId)) {
            showProgress();

            deleteCall = ApiClient.pdrClient().create(ApiClientInterface.class).deleteMonitoredItem(monitoredItemId);

            deleteCall.enqueue(new PDRCallback<Void>() {
                @Override
                public void success(final Response<Void> response) {
                    hideProgress();

                    // Goes back only if onStop has not cancelled the call.
                    if (deleteCall != null && !deleteCall.isCanceled()) {
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void failure(final Throwable t) {
                    hideProgress();

                    if (deleteCall != null && !deleteCall.isCanceled()) {
                        // The failure message is compared with the exact string "401", the HTTP
                        // unauthorized status; that case goes to tokenExpiredError, and every
                        // other failure shows the error snackbar.
                        if ("401".equals(t.getMessage())) {
                            tokenExpiredError();
                        } else {
                            showRemoveErrorSnackbar();
                        }
                    }
                }
            });
        } else {
            getActivity().onBackPressed();
        }
    }
}
