/*
 * Shows adult family members as rows with a round initials icon, first name, email, relationship
 * and a status text coloured green or red. A tap either opens a remove menu, when the adapter was
 * built with showPopup, or hands the participant to a DependentAdultListener. Removal runs from
 * the menu's remove item through a confirm dialog to deleteInvite. That call sends the delete
 * request, and the row is dropped from adultParticipants at once; the failure callback adds it
 * back. The list, the current popup menu and the latest request are kept in fields shared by these
 * steps.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.listeners.DependentAdultListener;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.model.ParticipantAccountStatusType;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyPlanAdultAdapter extends RecyclerView.Adapter<FamilyPlanAdultAdapter.AdultViewHolder> {

    /**
     * Themes the popup menu; strings, colours and sizes elsewhere come from AppEntry.getContext().
     */
    public Context context;
    public List<Participant> adultParticipants = new ArrayList<>();
    public DependentAdultListener dependentAdultListener;
    /**
     * The menu last shown; it is dismissed before a new one is built, so a second tap does not
     * stack menus.
     */
    public PopupMenu popupMenu;
    /**
     * Built once with the font size from resources; each bind calls build to make a new round
     * drawable with bold upper-case text.
     */
    public TextDrawable.IBuilder drawableBuilder;
    public FragmentActivity activity;
    /**
     * Fixed at construction; chooses between the remove menu and the listener callback when a row
     * is tapped.
     */
    public boolean showPopup;
    /**
     * Holds only the most recent delete request; each deleteInvite call overwrites it.
     */
    public Call inviteDeleteCall;

    public FamilyPlanAdultAdapter(Context context, boolean showPopup, FragmentActivity activity){

        this.context = context;
        this.activity = activity;
        //Build an icon that holds the initials of the family member's name
        int fontSize = AppEntry.getContext().getResources().getInteger(R.integer.initials_icon_image_font_size);
        drawableBuilder = TextDrawable.builder()
                .beginConfig()
                .fontSize(fontSize)
                .bold()
                .toUpperCase()
                .endConfig()
                .round();

        this.showPopup = showPopup;
    }

    /**
     * The menu is anchored to the row and centred horizontally with the PopupMenu style. Every
     * item click is reported as handled by returning true. For an ENROLLED participant the remove
     * item only closes the menu; for any other status it opens the confirm dialog.
     */
    public final void showPopupMenu(final FamilyPlanAdultAdapter.AdultViewHolder viewHolder, final Participant participant){

        ContextThemeWrapper ctw = new ContextThemeWrapper( context, R.style.PopupMenu );
        if (popupMenu != null){
            popupMenu.dismiss();
        }

        popupMenu = new PopupMenu( ctw, viewHolder.itemView, Gravity.CENTER_HORIZONTAL, 0, R.style.PopupMenu);
        popupMenu.inflate(R.menu.menu_family_plan_adult_popup_menu);
        popupMenu.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_family_plan_adult_remove_invite:

                        if (participant.getStatus() == ParticipantAccountStatusType.ENROLLED){
                            //Prevent removal of a member who is already enrolled
                            popupMenu.dismiss();
                            return true;
                        }

                        showRemoveAdultDialog(participant, activity);

                        return true;

                    case R.id.menu_family_plan_remove_cancel:
                        popupMenu.dismiss();
                        return true;
                }

                return true;
            }
        } );

        popupMenu.show();
    }

    public List<Participant> getAdultParticipants() {
        return adultParticipants;
    }

    @Override
    public int getItemCount() {
        // setAdultParticipants can store null, so a null list counts as no rows.
        return adultParticipants != null ? adultParticipants.size() : 0;
    }

    public DependentAdultListener getListener() {
        return dependentAdultListener;
    }

    public boolean isShowPopup() {return showPopup;}

    /**
     * The list is kept by reference; the remove dialog and the failure callback later change this
     * same object, so a caller holding it sees those changes.
     */
    public void setAdultParticipants(List<Participant> adultParticipants) {
        this.adultParticipants = adultParticipants;
        notifyDataSetChanged();
    }

    public void setListener(DependentAdultListener listener) {
        this.dependentAdultListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final AdultViewHolder viewHolder, int position) {

        final Participant participant = adultParticipants.get(position);
        //Generate an icon based on the initials of the family member's name
        String fName = participant.getName().getFirst();
        String lName = participant.getName().getLast();
        // Takes the first character of each name, so first and last name must both be non-null and
        // non-empty; for example "ab" and "Cd" give "aC", drawn as "AC" on a grey circle.
        String initialString = fName.substring(0, 1) + lName.substring(0, 1);
        TextDrawable drawable = drawableBuilder.build(initialString.toUpperCase(), Color.GRAY);
        viewHolder.initialsIconImageView.setImageDrawable(drawable);
        // Resets any selected state the reused icon view may hold.
        viewHolder.initialsIconImageView.setSelected(false);
        viewHolder.emailTextView.setText(participant.getEmailAddress());
        viewHolder.nameTextView.setText(participant.getName().getFirst());
        viewHolder.relationshipTextView.setText(participant.getRelationship());

        // A null status shows an empty label and falls to the red branch below.
        viewHolder.invitationStatusTextView.setText(participant.getStatus() == null ? "" : participant.getStatus().getDisplayText());

        // Green for INVITED, ENROLLED and ENROLLING; red for every other status, null included.
        if(participant.getStatus() == ParticipantAccountStatusType.INVITED
                || participant.getStatus() == ParticipantAccountStatusType.ENROLLED
                || participant.getStatus()== ParticipantAccountStatusType.ENROLLING){

            viewHolder.invitationStatusTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.healthy_green));
        }else{
            viewHolder.invitationStatusTextView.setTextColor(AppEntry.getContext().getResources().getColor(R.color.high_risk_red));
        }



        // Set again on every bind so the handler captures this position's participant. In popup
        // mode, a tap on any status other than INVITED, EXPIRED or CANCELLED does nothing.
        // Otherwise the listener must be set, as it is called without a null check.
        viewHolder.adultOuterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowPopup()) {
                    //Allow the popup menu to show only if the family member is INVITED, EXPIRED or CANCELLED
                    if (participant.getStatus() == ParticipantAccountStatusType.INVITED || participant.getStatus() == ParticipantAccountStatusType.EXPIRED
                            || participant.getStatus() == ParticipantAccountStatusType.CANCELLED) {
                        showPopupMenu(viewHolder, participant);
                    }
                } else {
                    dependentAdultListener.onDependentAdultClicked(participant);
                }
            }
        });
    }


    @NonNull
    @Override
    public AdultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_adult, parent, false);
        return new AdultViewHolder(view);
    }


    public class AdultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adult_initials_icon_iv)
        public ImageView initialsIconImageView;

        @BindView(R.id.adult_email_tv)
        public TextView emailTextView;

        @BindView(R.id.adult_name_tv)
        public TextView nameTextView;

        @BindView(R.id.adult_relationship_tv)
        public TextView relationshipTextView;

        @BindView(R.id.adult_account_status_text)
        public TextView invitationStatusTextView;

        @BindView(R.id.adult_outer_layout)
        public RelativeLayout adultOuterLayout ;

        public AdultViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);

        }
    }

    public final void showRemoveAdultDialog(final Participant participant, FragmentActivity activity){

        String message = String.format(AppEntry.getContext().getResources().getString(R.string.family_member_remove_adult_message),
                participant.getName().getFirst() + " " + participant.getName().getLast());
        // The positive button deletes the invite and removes the row, while the negative one only
        // closes the dialog; the message names the participant by first and last name.
        AppAlertDialog.createAndShowGenericAlertWithPositiveAndNegativeButtonAndListener(activity, AppEntry.getContext().getString(R.string.family_plan_adult_remove_text), message, AppEntry.getContext().getString(R.string.family_plan_adult_remove_invite), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The row is removed right away, without waiting for the server. If the request
                // fails, the row is put back.
                deleteInvite(participant.getId(), participant);

                // Removal uses the Participant's equals; passing the same list back to
                // setAdultParticipants only triggers a full redraw.
                adultParticipants.remove(participant);
                setAdultParticipants(adultParticipants);

            }
        }, AppEntry.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AppAlertDialog.setPositiveButtonColor(AppEntry.getContext().getResources().getColor(R.color.remove_credit_card_button_bg_color));
    }

    /**
     * Passes no participant, so a failed request restores no row.
     */
    public final void deleteInvite(String inviteID){
        deleteInvite(inviteID, null);
    }

    private void deleteInvite(String inviteID, final Participant participant){


        ApiClientInterface pdrService = ApiClient.pdrClient().create(ApiClientInterface.class);
        inviteDeleteCall = pdrService.deleteInviteAdultFamilyMember(inviteID);
        inviteDeleteCall.enqueue(new PDRCallback<Invitors>() {
            @Override
            public void success(Response<Invitors> response) {

            }

            @Override
            public void failure(Throwable t) {
                // Adds the participant back only if one was given and it is no longer in the list,
                // which avoids a duplicate. It goes to the end, not its old place: removing X from
                // [X, Y] leaves [Y], and a failure gives [Y, X].
                if (participant != null && adultParticipants != null && !adultParticipants.contains(participant)) {
                    adultParticipants.add(participant);
                    notifyDataSetChanged();
                }
            }
        });

    }

}
