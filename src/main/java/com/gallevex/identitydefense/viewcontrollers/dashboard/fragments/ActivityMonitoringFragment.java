/*
 * Shows the list of personal details under monitoring, built once from the user profile held in
 * AppEntry when the view is created. onCreateView binds views through ButterKnife, sets the title
 * and note, and gives a vertical RecyclerView an ActivitiesMonitoredItemsAdapter that receives one
 * MonitoredItem per detail. It reuses the darkweb main layout and its view ids.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.ActivitiesMonitoredItemsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.model.Phone;
import com.gallevex.identitydefense.model.Ssn;
import com.gallevex.identitydefense.model.UserProfile;

import java.util.ArrayList;

public class ActivityMonitoringFragment extends BaseFragment {

    //Views
    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;
    /**
     * Note text shown above the list, filled from activity_top_text.
     */
    @BindView(R.id.darkweb_note_tv)
    public TextView noteTextView;
    @BindView(R.id.darkweb_recycler_view)
    public RecyclerView recylerView;

    /**
     * Created anew in each onCreateView and handed the item list once per view creation.
     */
    public ActivitiesMonitoredItemsAdapter activitiesAdapter;
    public LinearLayoutManager layoutManager;

    public ActivityMonitoringFragment() {
        // Required empty public constructor
    }

    public static ActivityMonitoringFragment newInstance() {
        return new ActivityMonitoringFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_darkweb_main, container, false);

        // Fills the @BindView fields through ActivityMonitoringFragment_ViewBinding; this must
        // come before the text and adapter setup below, which read those fields.
        ButterKnife.bind(this, view);

        setTextViewWithString(titleBarText, R.string.activity_monitoring_caps);

        setTextViewWithString(noteTextView, R.string.activity_top_text);

        layoutManager = new LinearLayoutManager(getActivity());
        activitiesAdapter = new ActivitiesMonitoredItemsAdapter(getActivity().getApplicationContext());
        recylerView.setLayoutManager(layoutManager);
        recylerView.setAdapter(activitiesAdapter);

        // Both the profile and the app features must already be set in AppEntry, as
        // NavigationActivity does after its profile fetch, since their getters are called on them
        // directly.
        UserProfile userProfile = AppEntry.getUserProfile();
        ArrayList<MonitoredItem> items = new ArrayList<MonitoredItem>();
        // The SSN entry holds only the last four digits and is added only for non-Canadian users,
        // so a Canadian user gets four items and others five.
        if(!AppEntry.getAppFeatures().isCanadianUser()){
            MonitoredItem ssnItem = new MonitoredItem();
            ssnItem.setItemType("ssn");
            ssnItem.setSsn(new Ssn(userProfile.getSsnLastFour()));
            items.add(ssnItem);
        }

        MonitoredItem nameItem = new MonitoredItem();
        nameItem.setItemType("name");
        nameItem.setName(userProfile.getName());
        items.add(nameItem);

        MonitoredItem addressItem = new MonitoredItem();
        addressItem.setItemType("address");
        addressItem.setAddress(userProfile.getAddress());
        items.add(addressItem);

        MonitoredItem birthdateItem = new MonitoredItem();
        birthdateItem.setItemType("birth date");
        birthdateItem.setBirthDate(userProfile.getBirthDate());
        items.add(birthdateItem);

        // The profile supplies only a number, so the phone's type is set to the literal "unknown".
        Phone phone = new Phone();
        phone.setNumber(userProfile.getPhoneNumber());
        phone.setType("unknown");

        MonitoredItem phoneItem = new MonitoredItem();
        phoneItem.setItemType("phone");
        phoneItem.setPhone(phone);
        items.add(phoneItem);

        // The list order is ssn when present, then name, address, birth date and phone.
        activitiesAdapter.setMonitoredItemList(items);

        return view;
    }
}
