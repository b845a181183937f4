/*
 * Touch handler that makes the birth-date field open a date picker in the personal details form.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.BirthDateDialogListener;
import com.gallevex.identitydefense.widgets.AppDatePickerFragment;

public class BirthDateTouchListener implements View.OnTouchListener {
    public final PersonalDetailsFragment fragment;

    public BirthDateTouchListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap opens the date picker at the stored yyyy-MM-dd date; BirthDateDialogListener takes
     * the picked date. Every touch is consumed, so the keyboard never opens for this field.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP opens the picker, so one tap opens it once even though down and move
        // events arrive too. A detached fragment or a finishing activity opens nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            Object birthDate = fragment.birthDateEditText.getTag();
            CharSequence title = fragment.birthDateTextInputLayout.getHint();
            // A missing hint or stored date is passed on as null rather than as the string "null".
            AppDatePickerFragment picker = AppDatePickerFragment.newInstance(
                    title == null ? null : title.toString(),
                    birthDate == null ? null : birthDate.toString(),
                    new BirthDateDialogListener(fragment));
            picker.show(fragment.getActivity().getSupportFragmentManager(), AppDatePickerFragment.TAG);
        }
        return true;
    }
}
