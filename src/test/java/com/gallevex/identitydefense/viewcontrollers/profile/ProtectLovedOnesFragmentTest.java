/*
 * add runs one pass of the add-member flow. It starts at ProtectLovedOnesFragment's add button,
 * goes to AddFamilyMembFragment, where the child or adult option picks the form, then to
 * AddChildFragment, which serves both kinds, and back to the list. names turns a list of Child
 * records into their first names so the adapter's list and the SharedPreferencesManager store can
 * be compared as plain lists. The test adds two members, removes the first through its row icon
 * and confirmation dialog, and checks that the adapter and the stored list agree.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.adapters.DataAdapter;
import com.gallevex.identitydefense.managers.SharedPreferencesManager;
import com.gallevex.identitydefense.model.Child;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings → Protect loved ones: members added (a child, then an adult, their names typed in the
 * fields so hinted) are listed from the device's store, and a removed one is gone from it; the
 * adult form's import link opens the contact picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectLovedOnesFragmentTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * child picks the child option and fills date of birth and SSN. Otherwise the adult form gets
     * an e-mail and its import link is tapped; the ACTION_PICK it starts is only checked, never
     * answered. Every member gets the same last name.
     */
    private static ProtectLovedOnesFragment add(NavigationActivity activity, boolean child, String firstName, String relationship) {
        ImageButton addButton = ((ProtectLovedOnesFragment) shown(activity)).addBtn;
        assertNotNull(addButton.getDrawable());
        Finger.tap(addButton);
        waitFor(() -> shown(activity) instanceof AddFamilyMembFragment);
        Finger.tapText(activity.getString(child ? R.string.add_family_child_title : R.string.add_family_adult_title));
        waitFor(() -> shown(activity) instanceof AddChildFragment);

        AddChildFragment form = (AddChildFragment) shown(activity);
        Finger.type(activity.getString(R.string.add_family_first_name), firstName);
        Finger.type(activity.getString(R.string.add_family_last_name), "Morgan");
        form.relationship.setText(relationship);
        if (child) {
            // Date and SSN are set on the views directly, while the names are typed into fields
            // found by their hints.
            form.dob.setText("06/03/2014");
            form.ssn.setText("123456789");
        } else {
            form.email.setText("chris@example.com");
            Finger.tapText(activity.getString(R.string.add_family_import_contacts));
            assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        }
        // Submitting returns to AddFamilyMembFragment, so one back press is needed to reach the
        // list, which is then read fresh from the screen.
        Finger.tap(form.btn);
        waitFor(() -> shown(activity) instanceof AddFamilyMembFragment);
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof ProtectLovedOnesFragment);
        return (ProtectLovedOnesFragment) shown(activity);
    }

    private static List<String> names(List<Child> members) {
        List<String> names = new ArrayList<>();
        for (Child member : members) {
            names.add(member.getfName());
        }
        return names;
    }

    @Test
    public void addedMembersAreListedAndARemovedOneIsGone() {
        NavigationActivity activity = SignedInSession.fromLauncher();
        SettingsScreen.tap(SettingsScreen.open(activity).profileRecylerView, 1800);
        waitFor(() -> shown(activity) instanceof ProtectLovedOnesFragment);

        add(activity, true, "Mia", "daughter");
        ProtectLovedOnesFragment list = add(activity, false, "Chris", "brother");
        // The list keeps the order of adding: the child first, then the adult.
        assertEquals(List.of("Mia", "Chris"), names(list.adapter.getSettingsMenuItems()));
        // The relationship typed into the form is kept on the stored member.
        assertEquals("daughter", list.adapter.getSettingsMenuItems().get(0).getRelationShip());

        waitFor(() -> list.mebsRecylerView.findViewHolderForAdapterPosition(0) != null);
        // The first row's icon starts the removal, and the positive button of the latest dialog
        // confirms it.
        Finger.tap(((DataAdapter.DataHolder) list.mebsRecylerView.findViewHolderForAdapterPosition(0)).iconImageView);
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waiting for a single row keeps the asserts from reading the list before the removal is
        // applied.
        waitFor(() -> list.adapter.getItemCount() == 1);

        assertEquals(List.of("Chris"), names(list.adapter.getSettingsMenuItems()));
        // The list read through SharedPreferencesManager must match the adapter, so the removal
        // reached the device's store as well as the screen.
        assertEquals(List.of("Chris"), names(SharedPreferencesManager.getInstance().getArrayList()));
    }
}
