/*
 * Opens a date picker for a child's date of birth when the field is touched while the screen is
 * still shown.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.family.AddChildFamilyMemberFragment;
import com.gallevex.identitydefense.viewcontrollers.family.ChildBirthDateListener;
import com.gallevex.identitydefense.widgets.AppDatePickerFragment;

public class DateOfBirthTouchListener implements View.OnTouchListener {
    public final AddChildFamilyMemberFragment fragment;

    public DateOfBirthTouchListener(AddChildFamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap opens the date picker at the child's current yyyy-MM-dd date (the tag);
     * ChildBirthDateListener takes the picked date. Every touch is consumed, so the
     * keyboard never opens for this field.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP opens the picker, so one tap opens one picker rather than one for each
        // down or move event. A detached fragment or a finishing activity opens none.
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            Object dateOfBirth = fragment.dateOfBirthEditText.getTag();
            // The field's hint becomes the picker title. A null hint or a null tag is passed on as
            // null rather than as a string.
            CharSequence title = fragment.dateOfBirthTextInputLayout.getHint();
            AppDatePickerFragment picker = AppDatePickerFragment.newInstance(
                    title == null ? null : title.toString(),
                    dateOfBirth == null ? null : dateOfBirth.toString(),
                    new ChildBirthDateListener(fragment));
            // The picker is shown through the activity's support fragment manager under the
            // picker's own TAG.
            picker.show(fragment.getActivity().getSupportFragmentManager(), AppDatePickerFragment.TAG);
        }
        return true;
    }
}
