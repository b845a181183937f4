/*
 * Shows the first step of adding a family member: a list offering a child or an adult, in that
 * order. When one is picked, the matching form fragment replaces the content of the activity's
 * frame_layout container. The fragment registers itself as the list adapter's listener, so row
 * taps come back through familyMemberTypeClicked.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.FamilyMemberTypeAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.listeners.AddFamilyMemberTypeListener;
import com.gallevex.identitydefense.model.ParticipantType;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class AddFamilyMemberTypePickerFragment extends BaseFragment implements AddFamilyMemberTypeListener {


    /**
     * Used as the log tag for the click message.
     */
    public static final String SIMPLE_CLASS_NAME = AddFamilyMemberTypePickerFragment.class.getSimpleName();
    @BindView(R.id.title_bar_layout)
    public RelativeLayout titleBarLayout;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarHeadingTextView;

    @BindView(R.id.family_member_types_rv)
    public RecyclerView memberTypesRecyclerView;
    public FamilyMemberTypeAdapter memberTypesAdapter;
    public LinearLayoutManager layoutManager;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_family_member, container, false);
        ButterKnife.bind(this, view);

        titleBarHeadingTextView.setText(AppEntry.getContext().getString(R.string.add_family_plan_member_title));
        layoutManager = new LinearLayoutManager(getActivity());
        memberTypesAdapter = new FamilyMemberTypeAdapter();
        memberTypesRecyclerView.setLayoutManager(layoutManager);
        memberTypesRecyclerView.setAdapter(memberTypesAdapter);
        // Registering this fragment is what routes row taps to familyMemberTypeClicked.
        memberTypesAdapter.setListener(this);
        // Rows appear in insertion order, so the child option is listed above the adult one.
        ArrayList<ParticipantType> items = new ArrayList<>();
        items.add(ParticipantType.CHILD);
        items.add(ParticipantType.ADULT);
        memberTypesAdapter.setFamilyMemberTypeList(items);
        return view;
    }

    @Override
    public void familyMemberTypeClicked(ParticipantType type) {
        Log.d(SIMPLE_CLASS_NAME, "Clicked = " + type.toString());
        // Each pick builds a new form fragment and replaces whatever occupies frame_layout. A type
        // other than ADULT or CHILD is only logged.
        if(type == ParticipantType.ADULT){
            InviteAdultFamilyMemberFragment adultFamilyMemberFragment = new InviteAdultFamilyMemberFragment();
            ExceptionChecker.commitTransaction(AddFamilyMemberTypePickerFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,
                    adultFamilyMemberFragment));
        }else if(type == ParticipantType.CHILD){
            AddChildFamilyMemberFragment addChildFamilyMemberFragment = new AddChildFamilyMemberFragment();
            ExceptionChecker.commitTransaction(AddFamilyMemberTypePickerFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,
                    addChildFamilyMemberFragment));
        }
    }
}
