/*
 * Switches the time picker between its hour and minute chip inputs from keyboard events.
 * selectPicker checks one input, unchecks the other and records the choice in timeModel.d.
 * onEditorAction and onKey read that value to pick the next move: IME next or a completed
 * two-digit hour jumps to minutes, and delete on an empty minute field jumps back to hours.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.timepicker.ChipTextInputComboView;
import com.google.android.material.timepicker.TimeModel;

public class
TimePickerInputListener

        implements TextView.OnEditorActionListener , View.OnKeyListener
{
    /**
     * Guards against handling a key while another key is still being handled.
     */
    public boolean handlingKey = false;

    public final ChipTextInputComboView hourInput, minuteInput;
    public final TimeModel timeModel;

    public TimePickerInputListener( ChipTextInputComboView hourInput, ChipTextInputComboView minuteInput, TimeModel timeModel )
    {
        this.hourInput = hourInput;
        this.minuteInput = minuteInput;
        this.timeModel = timeModel;
    }

    // 12 selects the minute input, 10 the hour input.
    public final void selectPicker( int i )
    {
        minuteInput.setChecked( i == 12 );
        hourInput.setChecked( i == 10 );
        // onKey reads timeModel.d back, so this write decides which branch the next key event
        // takes.
        timeModel.d = i;
    }

    @Override
    public boolean onEditorAction( TextView textView, int action, KeyEvent unused ) {
        boolean handled = ( action == EditorInfo.IME_ACTION_NEXT );
        if ( handled ) {
            selectPicker( 12 );
        }

        return handled;
    }

    @Override
    public boolean onKey( View view, int keyCode, KeyEvent event ) {
        if ( handlingKey ) {
            return false;
        }
        handlingKey = true;
        EditText input = (EditText) view;

        boolean handled;
        if ( timeModel.d == 12 ) {
            // In minute mode, only a delete key press (ACTION_DOWN) on an empty field is consumed,
            // moving selection back to the hour input.
            boolean isBackKey = (keyCode == KeyEvent.KEYCODE_DEL) && ( event.getAction() == KeyEvent.ACTION_DOWN );
            boolean hasEmptyText = TextUtils.isEmpty( input.getText() );
            handled = isBackKey && hasEmptyText;

            if ( handled ) {
                selectPicker( 10 );
            }
        }
        else {
            Editable editable = input.getText();

            boolean isLimitedNumKey = ( keyCode >= KeyEvent.KEYCODE_0 ) && ( keyCode <= KeyEvent.KEYCODE_9 );
            // In hour mode, a digit key release with the cursor at position 2 in two-character
            // text advances to minutes, as after typing "0" to make "10". Any other key passes
            // through unhandled.
            handled = ( editable != null ) && isLimitedNumKey && ( event.getAction() == KeyEvent.ACTION_UP ) &&
                    ( input.getSelectionStart() == 2 ) && ( editable.length() == 2 );
            if ( handled ) {
                selectPicker( 12 );
            }
        }

        handlingKey = false;

        return handled;
    }
}
