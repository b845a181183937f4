/*
 * Shows a fixed list of three resource entries and the app's version code. onCreateView builds the
 * items from SettingsMenuHelper and hands them to ResAdapter. The adapter sends the tapped item's
 * title to onClick, which maps the title to a policy type and URL. openPolicy then opens a
 * LegalPolicyFragment for that pair through openFragment.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.ResAdapter;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.util.GetAppVersion;
import com.gallevex.identitydefense.viewcontrollers.settings.LegalPolicyFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuHelper;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuItem;

import java.util.ArrayList;

public class ResourcesFragment extends BaseFragment implements ResAdapter.ItemClickListener {

    @BindView(R.id.title_back)
    public RelativeLayout backBtn;

    @BindView(R.id.resources_recycler_view)
    public RecyclerView resRecylerView;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    @BindView(R.id.tv_message)
    public TextView appVersionText;


    public LinearLayoutManager layoutManager;
    public ResAdapter adapter;



    public static ResourcesFragment newInstance() {
        return new ResourcesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_resources, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());

        adapter = new ResAdapter();
        resRecylerView.setLayoutManager(layoutManager);
        // The order of these adds is the order the rows appear in.
        ArrayList<SettingsMenuItem> items = new ArrayList<>();
        items.add(SettingsMenuHelper.getTermsOfServiceItem());
        items.add(SettingsMenuHelper.getPrivacyPolicyItem());
        items.add(SettingsMenuHelper.getInsuranceItem());
        adapter.setSettingsMenuItems(items);
        resRecylerView.setAdapter(adapter);
        adapter.setListener(this);
        resRecylerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The integer version code is shown, not the version name, prefixed with "App Version ".
        appVersionText.setText("App Version " + GetAppVersion.getAppVersionCode(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setTextViewWithString(titleBarText, R.string.resources_title);

    }

    @Override
    public void onClick(String title) {
        // Matching is by exact title text, so these cases must stay in sync with the titles of the
        // items built above; a title that matches no case opens nothing.
        switch (title){
            case "Service Terms of Use":
                openPolicy("terms", "https://vendor.example/legal/terms-of-use");
                break;

            case "Privacy Policy" :
                openPolicy("privacy","https://www.company.example/privacy-policy/");
                break;

            case "Insurance":
                // The insurance address comes from a string resource rather than a literal.
                openPolicy("insurance", getString(R.string.insurance_url));
                break;

        }

    }

    /**
     * Builds the policy screen from the type and URL and hands it to BaseFragment.openFragment.
     */
    public final void openPolicy(String policyType, String url) {
        LegalPolicyFragment fragment = LegalPolicyFragment.newInstance(policyType, url);
        openFragment(fragment, true);

    }
}
