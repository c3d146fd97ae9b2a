/*
 * Base for code-sending screens. Subclasses assign the views in onCreate. The handler is built
 * during construction, so it binds to the main thread.
 */
package com.mitemex.meiyin.loginregister;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

/**
 * A screen that sends a code to a phone: the resend countdown on its code button, driven by
 * CodeCountdownHandler, and the phone, code and password fields.
 */
abstract class CodeActivity extends Activity {
	int countdown;
	Handler countdownHandler = new CodeCountdownHandler(this);
	Button codeButton;
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
}
