/*
 * Collects the details of one dark web monitored item, whose type comes as a string in the
 * fragment arguments, and posts it to the backend. onCreateView binds the views and reads the
 * type. setupViews then shows, hides and limits the two text fields and the account type spinner.
 * onCreateView also attaches type-specific focus listeners and a save listener, each constructed
 * with this fragment. submitMonitoredItem builds a single item from the field contents, enqueues
 * the add request and keeps the call in addItemCall, which onStop cancels. Its callbacks check
 * that state before navigating back or showing an error snackbar built by extractErrorMessage.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.DriverLicense;
import com.gallevex.identitydefense.model.FinancialAccount;
import com.gallevex.identitydefense.model.GenericError;
import com.gallevex.identitydefense.model.HealthInfo;
import com.gallevex.identitydefense.model.LoyaltyCard;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.model.Passport;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AddMonitoredItemClickListener;
import unnamed.DriverLicenseFocusListener;
import unnamed.ExceptionChecker;
import unnamed.FinancialAccountFocusListener;
import unnamed.HealthAccountFocusListener;
import unnamed.HealthProviderFocusListener;
import unnamed.LoyaltyCardNumberFocusListener;
import unnamed.LoyaltyCardProviderFocusListener;
import unnamed.PassportNumberFocusListener;

public class AddMonitoredItemFragment extends BaseFragment
{
	/**
	 * Log tag for the parse, selection and snackbar messages below.
	 */
	public static final String TAG = AddMonitoredItemFragment.class.getSimpleName();
	/**
	 * Argument key whose value is the internal type string; the picker fragment writes it and
	 * onCreateView parses it with getMonitoredItemTypeEnum.
	 */
	public static final String BUNDLE_MONITORED_ITEM_TYPE_KEY = "BUNDLE_MONITORED_ITEM_TYPE_KEY";
	/**
	 * Stays UNKNOWN when the argument is missing or empty, so the switches in onCreateView and
	 * setupViews fall to their default branch and submitMonitoredItem matches no case.
	 */
	public DarkWebMonitoredItemType itemType = DarkWebMonitoredItemType.UNKNOWN;
	/**
	 * Holds the pending add request; onStop cancels it, and the callbacks then do nothing beyond
	 * hiding progress.
	 */
	public Call addItemCall;

	@BindView(R.id.tv_title_bar_text)
	public TextView titleTextView;

	@BindView(R.id.text_input_layout_account_number)
	public TextInputLayout accountNumberTextInputLayout;

	@BindView(R.id.tiet_account_number)
	public TextInputEditText accountNumberEditText;

	@BindView(R.id.text_input_layout_provider_name)
	public TextInputLayout providerNameTextInputLayout;

	@BindView(R.id.tiet_provider_name)
	public TextInputEditText providerNameEditText;

	@BindView(R.id.rl_account_type)
	public RelativeLayout accountTypeLayout;

	@BindView(R.id.spinner_account_type)
	public Spinner accountTypeSpinner;

	@BindView(R.id.dw_save_button)
	public Button saveButton;

	@BindView(R.id.title_back)
	public RelativeLayout titleBack;

	@BindView(R.id.title_bar_info_button)
	public ImageButton titleBarInfoButton;

	/**
	 * Created only for the financial account type, inside createAccountTypeSpinner; it stays null
	 * for every other type.
	 */
	public ArrayAdapter<CharSequence> accountTypeAdapter;

	public static AddMonitoredItemFragment newInstance()
	{
		return new AddMonitoredItemFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState)
	{
		// Inflating with attachToRoot false leaves adding the view to the container to the
		// fragment manager.
		View rootView = inflater.inflate(R.layout.layout_dw_add_monitored_item, group, false);

		// Bind the views.
		ButterKnife.bind(this, rootView);

		// The type must be read before setupViews and the listener switch, since both branch on
		// itemType.
		if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(BUNDLE_MONITORED_ITEM_TYPE_KEY)))
		{
			itemType = DarkWebMonitoredItemType.getMonitoredItemTypeEnum(getArguments().getString(BUNDLE_MONITORED_ITEM_TYPE_KEY));
		}
		else
		{
			// Monitored item type is either null or empty, this shouldn't happen go back to the dark web screen
			((NavigationActivity)getActivity()).goToDarkweb();
		}

		// Must follow ButterKnife.bind, because setupViews touches the bound views.
		setupViews();

		// Address, SIN, credit card and any other type get no focus listener; the health and
		// loyalty types also attach one to the provider field.
		switch (itemType)
		{
			case ADDRESS_ITEM_TYPE:
			case SIN_ITEM_TYPE:
			case CREDIT_CARD_ITEM_TYPE:
			default:
				break;
			case PASSPORT_ITEM_TYPE:
			{
				accountNumberEditText.setOnFocusChangeListener(new PassportNumberFocusListener(this));
				break;
			}
			case FINANCIAL_ACCOUNT_ITEM_TYPE:
			{
				accountNumberEditText.setOnFocusChangeListener(new FinancialAccountFocusListener(this));
				break;
			}
			case DRIVER_LICENSE_ITEM_TYPE:
			{
				accountNumberEditText.setOnFocusChangeListener(new DriverLicenseFocusListener(this));
				break;
			}
			case HEALTH_INFO_ITEM_TYPE:
			{
				accountNumberEditText.setOnFocusChangeListener(new HealthAccountFocusListener(this));
				providerNameEditText.setOnFocusChangeListener(new HealthProviderFocusListener(this));
				break;
			}
			case LOYALTY_CARD_ITEM_TYPE:
			{
				accountNumberEditText.setOnFocusChangeListener(new LoyaltyCardNumberFocusListener(this));
				providerNameEditText.setOnFocusChangeListener(new LoyaltyCardProviderFocusListener(this));
				break;
			}
		}

		// Enables the save button
		saveButton.setEnabled(true);
		// The listener is given this fragment; the save button is enabled for every type, UNKNOWN
		// included.
		saveButton.setOnClickListener(new AddMonitoredItemClickListener(this));

		titleBack.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Pops the parent fragment manager's back stack, returning to the screen that
				// added this one.
				BaseFragment.popBackStack(getParentFragmentManager());
			}
		});

		titleBarInfoButton.setVisibility(View.VISIBLE);
		titleBarInfoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
			}
		});

		return rootView;
	}

	@Override
	public void onStop()
	{
		super.onStop();

		// Canceling marks the call canceled, so a response arriving after the fragment stops skips
		// navigation and snackbars.
		if (addItemCall != null)
		{
			addItemCall.cancel();
		}
	}

	/**
	 * Parses the cause's message as a JSON array of GenericError and joins the non-empty messages,
	 * each ending in a period and followed by a space. For example, "Invalid number" and "Try
	 * later." give "Invalid number. Try later. ". Returns an empty string when there is no cause,
	 * the cause has no message, or parsing throws, and the caller then falls back to a generic
	 * text.
	 */
	public final String extractErrorMessage(Throwable t)
	{
		if (t.getCause() != null && !TextUtils.isEmpty(t.getCause().getMessage()))
		{
			try
			{
				Gson gson = new Gson();
				final GenericError[] genericErrorArray = gson.fromJson(t.getCause().getMessage(), GenericError[].class);
				final StringBuilder buff = new StringBuilder();
				for (GenericError genericError : genericErrorArray)
				{
					if (!TextUtils.isEmpty(genericError.getMessage()))
					{
						buff.append(genericError.getMessage());

						// make sure end with a dot
						if (!genericError.getMessage().endsWith("."))
						{
							buff.append(".");
						}
						buff.append(' ');  // finish it with a space
					}
				}
				return buff.toString();
			}
			catch (Exception e)
			{
				// Parse failures are only logged, so the method falls through to the empty result.
				Log.e(TAG, "Json parse exception for error while saving dw mi to backend", e);
            }
		}

		return "";
	}

	/**
	 * Builds one MonitoredItem from the current field text and itemType and sends it as a
	 * single-element array. Address, SIN, credit card and unmatched types leave the item without a
	 * payload or an item type.
	 */
	public final void submitMonitoredItem()
	{
		MonitoredItem monitoredItem = new MonitoredItem();

		switch (itemType)
		{
			case ADDRESS_ITEM_TYPE:
			case SIN_ITEM_TYPE:
			case CREDIT_CARD_ITEM_TYPE:
			{
				break;
			}
			case PASSPORT_ITEM_TYPE:
			{
				Passport passport = new Passport(accountNumberEditText.getText().toString());
				monitoredItem.setPassport(passport);
				monitoredItem.setItemType(itemType.getItemTypeInternal());
				break;
			}
			case FINANCIAL_ACCOUNT_ITEM_TYPE:
			{
				String accountType;
				// These positions must follow the order of R.array.account_types shown by the
				// spinner: position 2, for instance, yields "Savings". Position 0 and any position
				// outside 1 to 4 give an empty account type.
				switch (accountTypeSpinner.getSelectedItemPosition())
				{
					case 1:
						accountType = "Checking";
						break;
					case 2:
						accountType = "Savings";
						break;
					case 3:
						accountType = "Retirement";
						break;
					case 4:
						accountType = "Investment";
						break;
					case 0:
					default:
						accountType = "";
						break;
				}

				FinancialAccount account = new FinancialAccount(accountType, accountNumberEditText.getText().toString());
				monitoredItem.setFinancialAccount(account);
				monitoredItem.setItemType(itemType.getItemTypeInternal());
				break;
			}
			case DRIVER_LICENSE_ITEM_TYPE:
			{
				DriverLicense driverLicense = new DriverLicense(accountNumberEditText.getText().toString());
				monitoredItem.setDriverLicense(driverLicense);
				monitoredItem.setItemType(itemType.getItemTypeInternal());
				break;
			}
			case HEALTH_INFO_ITEM_TYPE:
			{
				// HealthInfo and LoyaltyCard take the provider name first, then the number.
				HealthInfo healthInfo = new HealthInfo(providerNameEditText.getText().toString(), accountNumberEditText.getText().toString());
				monitoredItem.setHealthInfo(healthInfo);
				monitoredItem.setItemType(itemType.getItemTypeInternal());
				break;
			}
			case LOYALTY_CARD_ITEM_TYPE:
			{
				LoyaltyCard loyaltyCard = new LoyaltyCard(providerNameEditText.getText().toString(), accountNumberEditText.getText().toString());
				monitoredItem.setLoyaltyCard(loyaltyCard);
				monitoredItem.setItemType(itemType.getItemTypeInternal());
				break;
			}
		}

		// The endpoint takes an array, so the single item is wrapped through a list.
		ArrayList<MonitoredItem> monitoredItemArrayList = new ArrayList<>();
		monitoredItemArrayList.add(monitoredItem);
		MonitoredItem[] monitoredItems = new MonitoredItem[monitoredItemArrayList.size()];
		monitoredItems = monitoredItemArrayList.toArray(monitoredItems);

		try
		{
			// The call is stored before enqueueing, so onStop can cancel it while it is in flight.
			addItemCall = ApiClient.pdrInterface().addMonitoredItem(monitoredItems);
			addItemCall.enqueue(new PDRCallback<MonitoredItem[]>()
			{
				@Override
				public void success(Response<MonitoredItem[]> response)
				{
					// Hide the spinning dialog
					hideProgress();
					// Progress is hidden even for a canceled call, but navigation happens only
					// while the call is still live.
					if (addItemCall != null && !addItemCall.isCanceled())
					{
						navigateBackToDarkweb();
					}

				}

				@Override
				public void failure(Throwable t)
				{
					// Hide the spinning dialog
					hideProgress();
					if (addItemCall != null && !addItemCall.isCanceled())
					{
						// A failure whose message is exactly "401" goes to tokenExpiredError
						// instead of a snackbar.
						if ("401".equals(t.getMessage()))
						{
							tokenExpiredError();
						}
						else
						{
							// Skips the snackbar once the fragment is detached or its activity is
							// finishing.
							if (isAdded() && !getActivity().isFinishing())
							{
								String res = extractErrorMessage(t);
								if (TextUtils.isEmpty(res))
								{
									// With no parsed server messages, the text is the generic
									// error, the error code label, a space and the failure
									// message.
									showSnackbar(AppEntry.getContext().getString(R.string.darkweb_add_item_error) + AppEntry.getContext().getString(R.string.error_code) + " " + t.getMessage());
								}
								else
								{
									showSnackbar(res);
								}
							}
						}
					}
				}
			});
		}
		catch (Exception e)
		{
			// Reached when building or enqueueing the request throws synchronously. The cause's
			// message is shown only when there is a cause and the checker does not report the
			// exception as handled.
			final Throwable throwable = e.getCause();
			if (throwable == null || ExceptionChecker.isHandledException(e))
			{
				showSnackbar(AppEntry.getContext().getString(R.string.darkweb_add_item_error));
			}
			else
			{
				showSnackbar(throwable.getMessage());
			}
		}
	}

	/**
	 * Fills the financial account type spinner from R.array.account_types and starts it at
	 * position 0, which submitMonitoredItem maps to an empty account type.
	 */
	public void createAccountTypeSpinner()
	{
		accountTypeAdapter = ArrayAdapter.createFromResource(getContext(), R.array.account_types, R.layout.spinner_item);
		accountTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		accountTypeSpinner.setAdapter(accountTypeAdapter);
		// Passing false selects without animation.
		accountTypeSpinner.setSelection(0, false);

		accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Selection is only logged; submitMonitoredItem reads the position directly when
				// saving.
				Log.d(TAG, "Item clicked = " + parent.getItemAtPosition(position).toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		// Any touch on the spinner performs a click on it
		accountTypeSpinner.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning true consumes the event, so the spinner's own touch handling does not
				// run and every touch event triggers performClick.
				accountTypeSpinner.performClick();
				return true;
			}
		});
	}

	/**
	 * Requires the host activity to be a NavigationActivity; the cast throws otherwise.
	 */
	public final void navigateBackToDarkweb()
	{
		((NavigationActivity)getActivity()).goToDarkweb();
	}

	/**
	 * Reads itemType, so it runs after the type is parsed; it sets the title and its accessibility
	 * description, then adapts the fields per type.
	 */
	public void setupViews()
	{
		titleTextView.setText(itemType.getItemTitle());
		// Formats the content description resource with the title text just set.
		titleTextView.setContentDescription(String.format(getResources().getString(R.string.content_description_title), titleTextView.getText()));
		switch (itemType)
		{
			case ADDRESS_ITEM_TYPE:
			case SIN_ITEM_TYPE:
			case CREDIT_CARD_ITEM_TYPE:
			default:
			{
				break;
			}
			case FINANCIAL_ACCOUNT_ITEM_TYPE:
			{
				accountNumberEditText.setEnabled(true);
				accountNumberEditText.setHint(R.string.enter_financial_account_number);
				// Financial accounts use the number field plus the account type spinner and hide
				// the provider field.
				providerNameTextInputLayout.setVisibility(View.GONE);
				accountTypeLayout.setVisibility(View.VISIBLE);
				accountTypeSpinner.setEnabled(true);
				createAccountTypeSpinner();
				break;
			}
			case PASSPORT_ITEM_TYPE:
			{
				// Passport keeps the provider field visible with a literal hint, hides the account
				// type row and caps the number at 10 characters.
				providerNameEditText.setHint("Enter Passport Name");
				accountNumberEditText.setEnabled(true);
				accountNumberEditText.setHint(R.string.darkweb_text_add_passport_heading);
				accountTypeLayout.setVisibility(View.GONE);

				// Set maximum passport number length
				accountNumberEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
				break;
			}
			case DRIVER_LICENSE_ITEM_TYPE:
			{
				accountNumberEditText.setEnabled(true);
				accountNumberEditText.setHint(R.string.enter_driver_license_number);
				// Driver licenses use only the number field.
				providerNameTextInputLayout.setVisibility(View.GONE);
				accountTypeLayout.setVisibility(View.GONE);
				break;
			}
			case HEALTH_INFO_ITEM_TYPE:
			{
				// Health info uses both text fields and hides the account type row.
				providerNameEditText.setEnabled(true);
				providerNameEditText.setHint(R.string.darkweb_text_add_health_provider_name_heading);
				accountNumberEditText.setEnabled(true);
				accountNumberEditText.setHint(R.string.darkweb_text_add_health_ins_heading);
				accountTypeLayout.setVisibility(View.GONE);
				break;
			}
			case LOYALTY_CARD_ITEM_TYPE:
			{
				providerNameEditText.setEnabled(true);
				providerNameEditText.setHint(R.string.darkweb_text_add_loyalty_card_name_heading);

				// Set Loyalty Card Program Name maximum length
				providerNameEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(40) });
				accountNumberEditText.setEnabled(true);
				accountNumberEditText.setHint(R.string.darkweb_text_add_loyalty_card_number_heading);
				accountTypeLayout.setVisibility(View.GONE);

				// Set Loyalty Card Number maximum length
				accountNumberEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(25) });
				break;
			}
		}
	}

	/**
	 * Shows a short snackbar on the fragment's root view; it does nothing when there is no view,
	 * and any exception is logged rather than thrown.
	 */
	public final void showSnackbar(String message)
	{
		try
		{
			// Check if the fragment has a view before showing the snackbar
			if (getView() != null)
			{
				Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error displaying snackbar");
		}
	}
}
