/*
 * Shows cursor rows as checkable items in an alert dialog's list. Each row's label column becomes
 * the text of a CheckedTextView, and its checked column sets the list view's checked state at the
 * same position. Both column indices are looked up once in the constructor and reused for every
 * bind.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController;

public class CheckableListCursorAdapter extends CursorAdapter {
    public final int checkedColumnIndex;
    public final AlertController controller;
    public final AlertController.RecycleListView listView;
    public final AlertController.AlertParams params;
    public final int labelColumnIndex;

    public CheckableListCursorAdapter(AlertController.AlertParams alertParams, Context context, Cursor cursor, boolean z, AlertController.RecycleListView recycleListView, AlertController alertController) {
        super(context, cursor, z);
        this.params = alertParams;
        this.listView = recycleListView;
        this.controller = alertController;
        Cursor cursor2 = getCursor();
        // getColumnIndexOrThrow throws IllegalArgumentException if either named column is missing,
        // so a cursor without both columns fails here rather than later in bindView.
        this.labelColumnIndex = cursor2.getColumnIndexOrThrow(alertParams.mLabelColumn);
        this.checkedColumnIndex = cursor2.getColumnIndexOrThrow(alertParams.mIsCheckedColumn);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(this.labelColumnIndex));
        // Only a stored value of exactly 1 counts as checked; 0, 2 or any other number leaves the
        // item unchecked.
        this.listView.setItemChecked(cursor.getPosition(), cursor.getInt(this.checkedColumnIndex) == 1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false because the list view adds the returned row itself.
        return this.params.mInflater.inflate(this.controller.l, viewGroup, false);
    }
}
