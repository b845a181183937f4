/*
 * Lists participant types by display title and reports a tapped row's ParticipantType to an
 * AddFamilyMemberTypeListener. setFamilyMemberTypeList replaces the shown list and redraws all
 * rows. setListener must be called before any row is tapped, since clicks call the listener
 * without a null check.
 */
package com.gallevex.identitydefense.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.listeners.AddFamilyMemberTypeListener;
import com.gallevex.identitydefense.model.ParticipantType;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberTypeAdapter extends RecyclerView.Adapter<FamilyMemberTypeAdapter.FamilyMemberTypeViewHolder> {


    /**
     * Starts empty so getItemCount can run before a list is set.
     */
    public List<ParticipantType> familyMemberTypes = new ArrayList<>();
    public AddFamilyMemberTypeListener listener;

    public FamilyMemberTypeAdapter(){

    }

    public List<ParticipantType> getFamilyMemberTypeList() {
        return familyMemberTypes;
    }

    @Override
    public int getItemCount() {
        return familyMemberTypes.size();
    }

    public AddFamilyMemberTypeListener getListener() {
        return listener;
    }

    /**
     * The argument must not be null, as getItemCount calls size() on it; the list is kept by
     * reference, not copied.
     */
    public void setFamilyMemberTypeList(List<ParticipantType> familyMemberTypes){
        this.familyMemberTypes = familyMemberTypes;
        notifyDataSetChanged();
    }

    public void setListener(AddFamilyMemberTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyMemberTypeViewHolder holder, int position) {

        final ParticipantType participantType = familyMemberTypes.get(position);
        holder.familyMemberTypeTextView.setText(participantType.getDisplayTitle());


        // A fresh click listener is set on every bind, so a recycled row reports the type at its
        // current position rather than the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.familyMemberTypeClicked(participantType);
            }
        });
    }


    @NonNull
    @Override
    public FamilyMemberTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_family_member_type, parent, false);
        return new FamilyMemberTypeViewHolder(view);
    }

    public class FamilyMemberTypeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.family_member_type_tv)
        public TextView familyMemberTypeTextView;
        public FamilyMemberTypeViewHolder(View view){
            super(view);
            // Fills the @BindView field from the row through the matching ViewBinding class.
            ButterKnife.bind(this, view);


        }
    }
}
