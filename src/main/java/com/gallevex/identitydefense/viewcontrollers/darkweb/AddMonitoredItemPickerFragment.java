/*
 * Shows the list of dark web item types a user can add and opens the matching entry screen for the
 * one tapped. onCreateView fills a RecyclerView adapter with one placeholder MonitoredItem per
 * type, carrying only its internal type and title, and also gives it the already monitored items
 * from AppEntry. A tap either shows a limit error dialog or goes through launchAddScreen to
 * showAddItemScreen. That method picks the entry fragment and passes the type, limit message and
 * tooltip as arguments. It then replaces the frame layout and adds the change to the back stack.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.AddMonitoredItemsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import java.util.ArrayList;

public class AddMonitoredItemPickerFragment extends BaseFragment
{
	public LinearLayoutManager layoutManager;

	@BindView(R.id.add_monitored_item_recycler_view)
	public RecyclerView addMonitoredItemRecylcerView;
	public AddMonitoredItemsAdapter monitoredItemsAdapter;

	@BindView(R.id.tv_title_bar_text)
	public TextView titleBarText;

	@BindView(R.id.title_back)
	public RelativeLayout titleBack;

	public static AddMonitoredItemPickerFragment newInstance()
	{
		return new AddMonitoredItemPickerFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.layout_add_monitored_main, container, false);

		// Bind butterknife
		ButterKnife.bind(this, rootView);

		// setup title
		setTextViewWithString(titleBarText, R.string.darkweb_add_item_title);

		// Creating the layout manager instance
		layoutManager = new LinearLayoutManager(getActivity());

		// Setup add monitored item recycler view
		monitoredItemsAdapter = new AddMonitoredItemsAdapter(getActivity().getApplicationContext());
		addMonitoredItemRecylcerView.setLayoutManager(layoutManager);
		addMonitoredItemRecylcerView.setAdapter(monitoredItemsAdapter);

		// Insertion order is display order: nine fixed types, then SIN for Canadian users or the
		// national provider identifier for others, so the list always holds ten entries.
		ArrayList<MonitoredItem> monitoredItemTitleList = new ArrayList<>();
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.EMAIL_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.PHONE_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.CREDIT_CARD_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.HEALTH_INFO_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.FINANCIAL_ACCOUNT_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.DRIVER_LICENSE_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.PASSPORT_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.LOYALTY_CARD_ITEM_TYPE);
		AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.ADDRESS_ITEM_TYPE);
		if (AppEntry.getAppFeatures().isCanadianUser())
		{
			AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.SIN_ITEM_TYPE);
		}
		if (!AppEntry.getAppFeatures().isCanadianUser()){
			AddMonitoredItemPickerFragment.this.addItemTypeToList(monitoredItemTitleList, DarkWebMonitoredItemType.NATIONAL_PROVIDER_IDENTIFIER);
		}
		monitoredItemsAdapter.setMonitoredItemTitleList

				(monitoredItemTitleList);

		// The adapter also receives the items already monitored.
		monitoredItemsAdapter.setCurrentMonitoredItemList(AppEntry.getDarkwebMonitoredItemsList());
		new AddMonitoredItemsAdapter(getActivity().getApplicationContext());

		monitoredItemsAdapter.setMonitoredItemsClickListener(new AddMonitoredItemsAdapter.AddMonitoredItemsClickListener()
		{
			@Override
			public void OnClick(MonitoredItem monitoredItem, boolean limitReached, String limitErrorMessage, String limitTooltip)
			{
				// When the limit is reached, only the dialog appears; otherwise the same message
				// and tooltip travel to the entry screen as arguments.
				if (limitReached)
				{
					showErrorDialog(AddMonitoredItemPickerFragment.this,limitErrorMessage);
				}
				else
				{
					launchAddScreen(AddMonitoredItemPickerFragment.this,monitoredItem,limitErrorMessage,limitTooltip);
				}
			}
		});

		titleBack.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				BaseFragment.popBackStack(getParentFragmentManager());
			}
		});

		return rootView;
	}

	/**
	 * Static entry point used from the click callback; it forwards to showAddItemScreen.
	 */
	public static void launchAddScreen(AddMonitoredItemPickerFragment addMonitoredItemPickerFragment, MonitoredItem monitoredItem, String limitErrorMessage, String limitTooltip) {
		addMonitoredItemPickerFragment.showAddItemScreen(monitoredItem, limitErrorMessage, limitTooltip);
	}



	@Override
    public void onResume() {
        super.onResume();
    }

	@Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Maps the tapped item's internal type back to the enum. Email, SIN, address, credit card,
     * phone and national provider identifier get dedicated fragments. Passport, financial account,
     * driver license, health, loyalty and any unmatched type open AddMonitoredItemFragment.
     */
    public final void showAddItemScreen(MonitoredItem monitoredItem, String limitErrorMessage, String limitTooltip) {
        Fragment addItemFragment;
        DarkWebMonitoredItemType darkWebMonitoredItemType = DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItem.getItemType());
        switch (darkWebMonitoredItemType)
        {
            case EMAIL_ITEM_TYPE:
            {
                addItemFragment = DarkWebAddEmailFragment.newInstance();
                break;
            }
            case SIN_ITEM_TYPE:
            {
                addItemFragment = DarkWebAddSinFragment.newInstance();
                break;
            }
            case ADDRESS_ITEM_TYPE:
                addItemFragment = DarkWebAddAddressFragment.newInstance();
                break;
            case CREDIT_CARD_ITEM_TYPE:
                addItemFragment = DarkWebAddCreditCardFragment.newInstance();
                break;
            case PHONE_ITEM_TYPE:
                addItemFragment = DarkWebAddPhoneFragment.newInstance();
                break;
			case NATIONAL_PROVIDER_IDENTIFIER:
				addItemFragment = DarkWebAddNpiFragment.newInstance();
				break;
            case PASSPORT_ITEM_TYPE:
            case FINANCIAL_ACCOUNT_ITEM_TYPE:
            case DRIVER_LICENSE_ITEM_TYPE:
            case HEALTH_INFO_ITEM_TYPE:
            case LOYALTY_CARD_ITEM_TYPE:
            default:
                addItemFragment = AddMonitoredItemFragment.newInstance();
                break;
        }

        Bundle args = new Bundle();
        // All three arguments are set whichever fragment was chosen, and every target reads the
        // type under the same key.
        args.putString(AddMonitoredItemFragment.BUNDLE_MONITORED_ITEM_TYPE_KEY, darkWebMonitoredItemType.getItemTypeInternal());
        args.putString(DarkWebMonitoredItemType.LIMIT_ARGUMENT, limitErrorMessage);
        args.putString(DarkWebMonitoredItemType.TOOLTIP_ARGUMENT, limitTooltip);
        addItemFragment.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, addItemFragment);
        // The back stack entry, named after the fragment class, lets the entry screen's back
        // button return here.
        transaction.addToBackStack(addItemFragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Builds a placeholder item holding only the internal type string and title; showAddItemScreen
     * later reads that type back from the tapped item.
     */
    public final void addItemTypeToList(ArrayList<MonitoredItem> list, DarkWebMonitoredItemType itemType)
	{
		MonitoredItem monitoredItem = new MonitoredItem();
		monitoredItem.setItemType(itemType.getItemTypeInternal());
		monitoredItem.setTitle(itemType.getItemTitle());
		list.add(monitoredItem);
	}

	/**
	 * Shows nothing if the fragment is detached or its activity is finishing; the alert has no
	 * title and a single OK button.
	 */
	public static void showErrorDialog(AddMonitoredItemPickerFragment fragment, String errorMessage)
	{
		if (fragment.isAdded() && !fragment.getActivity().isFinishing())
		{

			AppAlertDialog.createAndShowGenericAlertWithDismissButton(
					fragment.getActivity(), null, errorMessage,
					AppEntry.getContext().getString(R.string.ok)
			);
		}
	}
}
