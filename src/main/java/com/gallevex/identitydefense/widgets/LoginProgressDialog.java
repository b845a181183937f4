/*
 * A dialog with no title that shows a progress message, whose text view is bound by ButterKnife
 * when the dialog is created.
 */
package com.gallevex.identitydefense.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;

public class LoginProgressDialog extends Dialog {

    @BindView(R.id.progress_text)
    public TextView progressText;

    public LoginProgressDialog(Context context) {
        super(context, R.style.LoginAlertTheme);
        // Title removal has to be requested before onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_progress);

        ButterKnife.bind(this);
    }

    public void setTitleText(String text) {
        // progressText is assigned only in onCreate, so the dialog must already have been created,
        // as show does.
        progressText.setText(text);
    }
}
