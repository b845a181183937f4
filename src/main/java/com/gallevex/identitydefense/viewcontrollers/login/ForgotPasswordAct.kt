/*
 * Screen for requesting a password reset from a username. The username field is lowercased when
 * Enter is pressed and both lowercased and trimmed whenever focus changes. Each of those setText
 * calls runs textWatcher. textWatcher enables the reset button only while isValidUsername accepts
 * the text. Clicking the button just shows a toast.
 */
package com.gallevex.identitydefense.viewcontrollers.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputEditText
import com.gallevex.identitydefense.R
import com.gallevex.identitydefense.core.BaseActivity
import java.util.Locale

class ForgotPasswordAct : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_forgot_pwd)
        ButterKnife.bind(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        var pwd_userName: TextInputEditText? = findViewById<TextInputEditText>(R.id.pwd_userName)
        // ignoreTouch returns false, so touches still reach the field's normal handling.
        pwd_userName?.setOnTouchListener(::ignoreTouch)
        pwd_userName?.addTextChangedListener(textWatcher)
        pwd_userName?.setOnKeyListener(fun(view: View, keyCode: Int, event: KeyEvent): Boolean {
            // Returning true consumes Enter, so no line break or default action follows.
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // setText also fires textWatcher, so the button state follows the lowercased text.
                if (!TextUtils.isEmpty(pwd_userName?.text)) {
                    pwd_userName?.setText(pwd_userName?.text.toString().lowercase(Locale.getDefault()))
                }
                return true
            }
            return false
        })

        // Runs on both gaining and losing focus, since hasFocus is not checked. The text is
        // lowercased first, then re-read and trimmed, with each setText re-running textWatcher.
        pwd_userName?.onFocusChangeListener = View.OnFocusChangeListener lambda@{v, hasFocus ->
            var userText = findViewById<EditText>(R.id.pwd_userName)
            if (userText != null) {
                val sendUserText = findViewById<TextInputEditText>(R.id.pwd_userName)
                val lowercase = sendUserText?.text.toString().lowercase(Locale.getDefault())
                userText.setText(lowercase)
            }

            userText = findViewById(R.id.pwd_userName)
            if(userText != null){
                // Go through the sequence and remove leading and trailing spaces, tabs, newlines, etc.
                val chars = findViewById<TextInputEditText>(R.id.pwd_userName)?.text.toString()
                var start = 0
                var end = chars.length - 1
                var startDone = false
                while (start <= end) {
                    // Any char with code 32 or below counts as whitespace, so "  bob\t" ends with
                    // start 2 and end 4.
                    val whiteSpace = chars[if (!startDone) start else end].code <= 32

                    if (!startDone) {
                        if (!whiteSpace) {
                            startDone = true
                        } else {
                            start++
                        }
                    } else {
                        if (!whiteSpace) break
                        end--
                    }
                }
                // end + 1 makes the bound inclusive. All-whitespace text leaves start past end and
                // yields an empty string.
                userText.setText(chars.subSequence(start, end + 1).toString())
            }
        }

        var resetButton = findViewById<Button>(R.id.resetButton)
        resetButton?.setOnClickListener{handleResetClick(it)}
    }

    private fun handleResetClick(it: View?) {
        // Only shows a toast; no reset request is sent here.
        Toast.makeText(this, "Hello from Butterknife OnClick annotation",Toast.LENGTH_SHORT).show()
    }

   var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            // A disabled button is dimmed to a quarter opacity, and an accepted username restores
            // it fully.
            if (isValidUsername(findViewById<TextInputEditText>(R.id.pwd_userName)?.text.toString())) {
                findViewById<Button>(R.id.resetButton)?.run{
                    isEnabled = true
                    alpha = 1f
                }
            } else {
                findViewById<Button>(R.id.resetButton)?.run{
                    isEnabled = false
                    alpha = 0.25f
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun ignoreTouch(view: View?, event: MotionEvent?): Boolean {
        return false
    }

    /**
     * A leading "staging:" or "test:" prefix is not counted. For example, "test:ab" is checked as
     * "ab" against the min_username_len integer resource.
     */
    fun isValidUsername(username: String?): Boolean {
        var username = username
        if (username != null) {
            if (username.startsWith("staging:")) {
                username = username.substring("staging:".length)
            } else if (username.startsWith("test:")) {
                username = username.substring("test:".length)
            }
        }
        return username!!.length >= resources.getInteger(R.integer.min_username_len)
    }
}
