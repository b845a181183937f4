/*
 * On save, validates the entered national identification number. Only when it is valid does it
 * show a saving progress message and submit the number through the fragment.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddNpiFragment;

public class NpiSaveClickListener implements View.OnClickListener {
    public final DarkWebAddNpiFragment fragment;

    public NpiSaveClickListener(DarkWebAddNpiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String nationalIdentificationNumber = fragment.nipText.getText().toString().trim();

        boolean isNationalIdentificationNumberValid = true;

        ValidationError nipError = PersonalDetailsInputValidator.isNIPValid( nationalIdentificationNumber );
        // The boolean returned by Common.setError decides validity: false marks the input invalid
        // and stops submission.
        if (!Common.setError( fragment.nipTextLayout, nipError )) isNationalIdentificationNumberValid = false;

        if (isNationalIdentificationNumberValid) {
            // Progress is shown only while the fragment is attached and its activity is not
            // finishing, yet submission proceeds either way.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing())
                fragment.showProgressWithTitle( AppEntry.getContext().getString( R.string.generic_saving_msg ) );

            // The text is read and trimmed again, which yields the same string that was just
            // validated.
            fragment.submitNpi( fragment.nipText.getText().toString().trim() );
        }
    }
}
