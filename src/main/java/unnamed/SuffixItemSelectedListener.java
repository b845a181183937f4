/*
 * Spinner listener for the suffix field of the personal details form; a selection is only logged,
 * and losing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class SuffixItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PersonalDetailsFragment fragment;

    public SuffixItemSelectedListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The suffix is optional, so no choice is an error. buildProfile reads the selection when the
     * form is saved (position 0 saves no suffix).
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the spinner's adapter, so the log shows the item itself
        // through its toString, not the index.
        Log.d(PersonalDetailsFragment.TAG, "Suffix selected = " + parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
