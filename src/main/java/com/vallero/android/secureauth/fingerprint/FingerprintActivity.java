/*
 * Provides an abstract activity that runs fingerprint registration and login. It ties the platform
 * FingerprintManager and KeyguardManager and a KeyStoreHelper cipher to a
 * FingerprintAuthenticationDialogFragment, and reports each outcome through abstract callbacks
 * that a subclass implements. Registration goes from tryFingerprintRegistration through stack init
 * and a settings check to a consent dialog; startRegistration then makes a new AES key and
 * encryption cipher and shows the fingerprint dialog, and authenticationPassed stores the user
 * with the unlocked cipher. Login passes the same checks, builds a decryption cipher from the
 * saved IV, and authenticationPassed reads the user back. The shared flags mRegistering and
 * mAuthenticating choose which branch a fingerprint result takes.
 */
package com.vallero.android.secureauth.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.vallero.android.secureauth.R;
import com.vallero.android.secureauth.fingerprint.error.FingerprintError;
import com.vallero.android.secureauth.fingerprint.error.GenericError;
import com.vallero.android.secureauth.keystore.KeyStoreHelper;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.User;
import com.vallero.android.secureauth.utility.UserHelper;

import javax.crypto.Cipher;

/**
 * Results from the fingerprint dialog come back through the FingerprintUiHelper.Callback methods
 * authenticationPassed and authenticationFailed.
 */
public abstract class FingerprintActivity extends AppCompatActivity
		implements FingerprintUiHelper.Callback
{

	public static final String LOG_TAG = FingerprintActivity.class.getSimpleName();

	/**
	 * Passed with the USE_FINGERPRINT request and matched again in onRequestPermissionsResult.
	 */
	public static final int FINGERPRINT_PERMISSION_REQUEST_CODE = 1040;
	/**
	 * Tag for the fingerprint dialog fragment in the fragment manager.
	 */
	public static final String DIALOG_FRAGMENT_TAG = "FingerprintAuthFragment";

	/**
	 * Theme resource id given to every AlertDialog.Builder here; 0 lets the builder resolve the
	 * default alert dialog theme from the activity.
	 */
	public int                                     dialogTheme;
	/**
	 * Alias for the keystore key. It is read only when initFingerprintStack first creates
	 * mKeyStoreHelper, so a later change does not reach an existing helper.
	 */
	public String                                  KEY_ALIAS;
	/**
	 * True while a registration fingerprint prompt is pending; authenticationPassed then stores
	 * mUser.
	 */
	public boolean                                 mRegistering;
	/**
	 * True while a login fingerprint prompt is pending; authenticationPassed then reads the stored
	 * user back.
	 */
	public boolean                                 mAuthenticating;
	/**
	 * When true, a failed registration can show the retry dialog instead of the plain failure
	 * dialog.
	 */
	public boolean                                 mRetryAfterRegistrationFailure;
	/**
	 * When true, a login with no stored user also shows the no-user dialog.
	 */
	public boolean                                 mShowAuthenticationFailureIfNoUserFound;
	/**
	 * When true, picking the password fallback in the fingerprint dialog deletes the stored user.
	 */
	public boolean                                 blowCredentialsIfUserSaysPassword;
	/**
	 * User being registered. It is set by initStackAndAttemptFingerprintRegistration and read by
	 * startRegistration and authenticationPassed, so it must be set before either runs.
	 */
	public User                                    mUser;
	/**
	 * Retries accepted from the retry dialog. startRegistration offers a retry only while this is
	 * 0, and the failure dialog's OK sets it back to 0.
	 */
	public int                                     mRetryCount;
	/**
	 * Created lazily and cached by initFingerprintStack; testFingerprintSettings reads it without
	 * a null check.
	 */
	public KeyguardManager                         mKeyguardManager;
	public FingerprintManager                      mFingerprintManager;
	/**
	 * Created only after initFingerprintStack passes all its checks; the cipher and key methods
	 * below need it to be non-null.
	 */
	public KeyStoreHelper                          mKeyStoreHelper;
	/**
	 * Most recent fingerprint dialog; startFingerprintUi replaces it on each call.
	 */
	public FingerprintAuthenticationDialogFragment mFingerprintAuthenticationDialogFragment;

	public FingerprintActivity()
	{
		mRegistering = false;
		mAuthenticating = false;
		mRetryAfterRegistrationFailure = true;
		mShowAuthenticationFailureIfNoUserFound = false;
		blowCredentialsIfUserSaysPassword = false;
		mRetryCount = 0;
		dialogTheme = 0;
		KEY_ALIAS = "intx-android-fp-app-key-alias";
	}

	abstract public void fingerprintRegistrationPassed();

	abstract public void fingerprintRegistrationDeclined();

	abstract public void fingerprintRegistrationCancelled();

	abstract public void fingerprintRegistrationFailure();

	abstract public void fingerprintRegistrationDeclinedAfterFailure();

	abstract public void fingerprintAuthenticationPassed(User user);

	abstract public void fingerprintAuthenticationFailure();

	abstract public void fingerprintAuthenticationDeclined();

	abstract public void fingerprintKeyFailure();

	abstract public void keyguardNotSecureShown();

	abstract public void noFingerprintsAddedShown();


	/**
	 * Dismissing on pause keeps a fingerprint prompt from staying open over a paused activity.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		dismissFingerprintDialogIfShowing();
	}

	// ------------- Fingerprint permissions ----------
	@TargetApi(Build.VERSION_CODES.M)
	public void requestFingerprintPermissions()
	{
		// requestPermissions is an API 23 call; the answer arrives asynchronously in
		// onRequestPermissionsResult.
		requestPermissions(new String[] { Manifest.permission.USE_FINGERPRINT }, FINGERPRINT_PERMISSION_REQUEST_CODE);
	}

	@TargetApi(Build.VERSION_CODES.M)
	public boolean checkFingerprintPermissions()
	{
		// True only when USE_FINGERPRINT has already been granted.
		return checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
	{
		// A grant is only logged; the caller has to start login or registration again to use it.
		// Other request codes pass through untouched.
		switch (requestCode) {
			case FINGERPRINT_PERMISSION_REQUEST_CODE:
				// results are empty when the request was interrupted
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.d(LOG_TAG, "Permission granted");
				}
				break;
		}
	}

	// ------------ Registration and Authentication Methods--------------------------------

	@TargetApi(Build.VERSION_CODES.M)
	@RequiresPermission(Manifest.permission.USE_FINGERPRINT)
	public int initFingerprintStack()
	{

		// The checks run in order: hardware, then secure lock screen, then enrolled fingerprints,
		// and the first one that fails gives the return code. For example, a device with a sensor
		// and a PIN but no enrolled print returns FP_INIT_FINGERPRINTS_NOT_ENROLLED and creates no
		// KeyStoreHelper.
		try {
			if (mKeyguardManager == null) {
				mKeyguardManager = getSystemService(KeyguardManager.class);
			}

			if (mFingerprintManager == null) {
				mFingerprintManager = getSystemService(FingerprintManager.class);
			}

			// A null FingerprintManager is reported the same way as missing hardware.
			if (mFingerprintManager != null && mFingerprintManager.isHardwareDetected()) {
				if (mKeyguardManager.isKeyguardSecure()) {
					if (mFingerprintManager.hasEnrolledFingerprints()) {
						if (mKeyStoreHelper == null) {
							mKeyStoreHelper = new KeyStoreHelper(KEY_ALIAS);
						}

						return FingerprintError.FP_SUCCESS;
					}
					else {
						Log.e(LOG_TAG, "No fingerprint enrolled");
						return FingerprintError.FP_INIT_FINGERPRINTS_NOT_ENROLLED;
					}
				}
				else {
					Log.e(LOG_TAG, "KeyGuard is not secure");
					return FingerprintError.FP_INIT_KEYGUARD_NOT_SECURE;
				}
			}
			else {
				Log.e(LOG_TAG, "Fingerprint Hardware not detected");
				return FingerprintError.FP_INIT_HARDWARE_NOT_DETECTED;
			}
		}
		catch (SecurityException e) {
			// The permission is requested again, and the missing-permissions code tells the caller
			// to retry once it is granted.
			Log.e(LOG_TAG, "Missing permissions for fingerprint", e);
			requestFingerprintPermissions();
			return FingerprintError.FP_INIT_MISSING_PERMISSIONS;
		}

	}


	/**
	 * Both flags are cleared first so that a value left from an earlier flow cannot route the next
	 * fingerprint result.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@RequiresPermission(Manifest.permission.USE_FINGERPRINT)
	public int initStackAndAttemptFingerprintLogin()
	{

		try {
			mRegistering = false;
			mAuthenticating = false;

			int fpInitStatus = initFingerprintStack();
			// On init failure the subclass gets fingerprintAuthenticationFailure here. For the
			// keyguard and enrollment codes, tryFingerprintLogin may then also show a key dialog.
			if (fpInitStatus != FingerprintError.FP_SUCCESS) {
				Log.e(LOG_TAG, "Fingerprint  init failed during registration with status=" + fpInitStatus);
				dismissFingerprintDialogIfShowing();
				fingerprintAuthenticationFailure();
				return fpInitStatus;
			}

			// clearAuthenticationState deletes stored data and calls
			// fingerprintAuthenticationFailure. The optional dialog's OK calls it again through
			// clearAuthenticationStateOf.
			if (!UserHelper.isUserRegistered(this)) {
				Log.e(LOG_TAG, "Fingerprint authentication failed - no user found");
				if (mShowAuthenticationFailureIfNoUserFound) {
					showNoUserFoundDialog();
				}
				clearAuthenticationState();
				return FingerprintError.FP_NO_USER_FOUND;
			}

			// mAuthenticating is set before the prompt opens so that a match is read as a login.
			// FP_SUCCESS is returned even if startFingerprintUiForAuthentication reports a key
			// failure through its own dialog.
			if (testFingerprintSettings()) {
				mAuthenticating = true;
				startFingerprintUiForAuthentication();
				return FingerprintError.FP_SUCCESS;
			}
			else {
				Log.e(LOG_TAG, "Fingerprint authentication failed - test settings failed");
			}
		}
		catch (SecurityException e) {
			Log.e(LOG_TAG, "Missing permissions for fingerprint", e);
			requestFingerprintPermissions();
			clearAuthenticationState();
			return FingerprintError.FP_INIT_MISSING_PERMISSIONS;
		}

		// Reached only when testFingerprintSettings returned false.
		clearAuthenticationState();
		return FingerprintError.FP_GENERIC_FAILURE;
	}

	/**
	 * Registration stores nothing here. It records mUser and shows the consent dialog; storing
	 * waits for OK and a fingerprint match.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@RequiresPermission(Manifest.permission.USE_FINGERPRINT)
	public int initStackAndAttemptFingerprintRegistration(User user)
	{

		try {
			mRegistering = false;
			mAuthenticating = false;
			mUser = user;

			int fpInitStatus = initFingerprintStack();
			if (fpInitStatus == FingerprintError.FP_SUCCESS) {
				if (testFingerprintSettings()) {
					mRegistering = true;
					showRegistrationDialog();
					return FingerprintError.FP_SUCCESS;
				}
				else {
					Log.e(LOG_TAG,
					      "Fingerprint  settings test failed while registration after testing fp settings with status="
					              + fpInitStatus);
					return FingerprintError.FP_GENERIC_FAILURE;
				}
			}
			else {
				Log.e(LOG_TAG, "Fingerprint  init failed during registration with status=" + fpInitStatus);
				return fpInitStatus;
			}
		}
		catch (SecurityException e) {
			Log.e(LOG_TAG, "Missing permissions for fingerprint", e);
			requestFingerprintPermissions();
			return FingerprintError.FP_INIT_MISSING_PERMISSIONS;
		}

	}

	public void tryFingerprintLogin()
	{

		try {
			// Only two init codes get extra handling here. For them, a stored user is removed and
			// the invalidated-key dialog is shown, whose OK leads to fingerprintKeyFailure.
			int fpInitStatus = initStackAndAttemptFingerprintLogin();
			switch (fpInitStatus) {
				case FingerprintError.FP_INIT_FINGERPRINTS_NOT_ENROLLED:
				case FingerprintError.FP_INIT_KEYGUARD_NOT_SECURE:
					Log.e(LOG_TAG,
					      "Fingerprint stack not init as keyguard not secure or fingerprints not enrolled. Status = "
					              + fpInitStatus);
					if (UserHelper.isUserRegistered(this)) {
						UserHelper.removeRegisteredUser(this);
						handleKeyInitFailure(KeyStoreHelper.KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE);
					}
					break;
				case FingerprintError.FP_SUCCESS:
					Log.d(LOG_TAG, "Attempting fingerprint login");
					break;
				default:
					Log.e(LOG_TAG, "Some error while trying fingerprint login");
					break;
			}
		}
		catch (SecurityException e) {
			Log.e(LOG_TAG, "Missing permissions for fingerprint", e);
			requestFingerprintPermissions();
		}

	}

	public void tryFingerprintRegistration(User user)
	{

		// Input is checked before any init, so a null user or an empty id or secret goes straight
		// to fingerprintRegistrationFailure.
		if (user == null || TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(user.getUserSecret())) {
			Log.e(LOG_TAG, "User is null or user id or secret is empty");
			fingerprintRegistrationFailure();
			return;
		}

		try {

			int fpInitRegistrationStatus = initStackAndAttemptFingerprintRegistration(user);
			// Keyguard and enrollment problems get explanatory dialogs. Missing hardware, missing
			// permission and a failed settings test all fall to default and report
			// fingerprintRegistrationFailure.
			switch (fpInitRegistrationStatus) {
				case FingerprintError.FP_INIT_KEYGUARD_NOT_SECURE:
					Log.e(LOG_TAG,
					      "Fingerprint registration : stack could not be initialized as keyguard not secure");
					handleKeyGuardNotSecureAndFingerprintHardwareAvailable();
					break;
				case FingerprintError.FP_INIT_FINGERPRINTS_NOT_ENROLLED:
					Log.e(LOG_TAG,
					      "Fingerprint registration : stack could not be initialized as fingerprints not enrolled");
					handleNoFingerprints();
					break;
				case FingerprintError.FP_SUCCESS:
					Log.d(LOG_TAG, "Fingerprint registration started");
					break;
				default:
					Log.e(LOG_TAG, "Fingerprint registration : stack could not be initialized");
					fingerprintRegistrationFailure();
					break;
			}
		}
		catch (SecurityException e) {
			Log.e(LOG_TAG, "Missing permissions for fingerprint", e);
			requestFingerprintPermissions();
		}

	}

	@TargetApi(Build.VERSION_CODES.M)
	public void startRegistration()
	{

		// mUser must have been set by initStackAndAttemptFingerprintRegistration, since the
		// consent dialog that calls this is shown only from there.
		String username = mUser.getUserId();
		Log.d(LOG_TAG, "Starting registration for user = " + username);

		// When this fails, initAndSaveIv has already shown its key-failure dialog, so the retry or
		// failure dialog appears along with it.
		boolean initAndAesSuccess = initAndSaveIv();
		if (initAndAesSuccess) {
			mRegistering = true;
			mAuthenticating = false;
			startFingerprintUiForRegistration();
		}
		else {
			Log.e(LOG_TAG, "User could not be registered");
			// check for retrying
			if (mRetryAfterRegistrationFailure) {
				// Trace: the first failure, with mRetryCount at 0, shows the retry dialog; OK
				// raises the count to 1 and calls this again. A second failure sees 1 and shows
				// the failure dialog, whose OK resets the count to 0.
				if (mRetryCount < 1) {
					showRegistrationRetryAfterFailureDialog();
					return;
				}
			}

			showRegistrationFailureDialog();

		}


	}

	public void startFingerprintUiForRegistration()
	{
		startFingerprintUi(FingerprintAuthenticationDialogFragment.Stage.REGISTRATION);
	}

	public void startFingerprintUiForAuthentication()
	{
		// This IV is the one stored at registration; the decryption cipher cannot be set up
		// without it.
		String ivString = UserHelper.getIv(this);
		if (TextUtils.isEmpty(ivString)) {
			Log.e(LOG_TAG, "IV is empty for decryption during authentication");
			UserHelper.removeRegisteredUser(this);
			handleKeyInitFailure(KeyStoreHelper.KEY_CIPHER_INIT_FAILURE_CODE);
			return;
		}
		// Each failure code removes the stored user before its dialog. Only the permanently
		// invalidated result gets the invalidated-key dialog; every other non-success code gets
		// the generic init failure dialog.
		int retVal = mKeyStoreHelper.initCipherForDecryption(ivString);
		switch (retVal) {
			case KeyStoreHelper.KEY_CIPHER_INIT_SUCCESS_CODE:
				// success
				Log.d(LOG_TAG, "Key init for decryption success");
				startFingerprintUi(FingerprintAuthenticationDialogFragment.Stage.AUTHENTICATION);
				break;

			case KeyStoreHelper.KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE:
				// invalid
				Log.e(LOG_TAG, "Key init for decryption - permanently invalidated");
				UserHelper.removeRegisteredUser(this);
				handleKeyInitFailure(KeyStoreHelper.KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE);
				break;

			default:
				Log.e(LOG_TAG, "Key init for decryption failure");
				UserHelper.removeRegisteredUser(this);
				handleKeyInitFailure(KeyStoreHelper.KEY_CIPHER_INIT_FAILURE_CODE);
				break;
		}
	}


	/**
	 * These checks go beyond initFingerprintStack with API level and keystore support, but they
	 * read the managers that it sets, so it must run first.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@RequiresPermission(Manifest.permission.USE_FINGERPRINT)
	public boolean testFingerprintSettings()
	{

		try {
			// Check whether the platform supports the fingerprint API.
			if (!isApiAvailable()) {
				return false;
			}

			if (!KeyStoreHelper.isApiAvailable()) {
				return false;
			}

			// Check whether a secure lock screen is set up
			if (!mKeyguardManager.isKeyguardSecure()) {
				return false;
			}

			// The enrollment check is the final test, so its result is the return value.
			return mFingerprintManager.hasEnrolledFingerprints();
		}
		catch (SecurityException e) {
			Log.e(LOG_TAG, "Missing permissions for fingerprint", e);
		}
		return false;
	}

	/**
	 * True on API 23 (M) and later, where FingerprintManager exists.
	 */
	public boolean isApiAvailable()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void authenticationPassed(FingerprintManager.AuthenticationResult authenticationResult)
	{
		Log.d(LOG_TAG, "Authentication Success");

		// This is the cipher that startFingerprintUi wrapped in the CryptoObject, now unlocked by
		// the fingerprint match.
		Cipher cipher = authenticationResult.getCryptoObject().getCipher();

		if (mRegistering) {
			Log.d(LOG_TAG, "Registering userid=" + mUser.getUserId());
			// The user is stored with the unlocked encryption cipher. Only a true result leads to
			// the confirmation dialog, and fingerprintRegistrationPassed waits for its OK.
			boolean success = UserHelper.registerUser(this, mUser, cipher, mKeyStoreHelper);
			if (success) {
				String encryptedSecret = UserHelper.getUserEncryptedSecret(this);
				Log.d(LOG_TAG, "User registration success = " + !TextUtils.isEmpty(encryptedSecret));
				showRegistrationConfirmationDialog();

			}
			else {
				Log.e(LOG_TAG, "User registration failure");
				if (mRetryAfterRegistrationFailure) {
					showRegistrationRetryAfterFailureDialog();
				}
				else {
					showRegistrationFailureDialog();
				}

			}
		}

		// This is a separate check rather than an else; in the shown flows only one of the two
		// flags is set at a time.
		if (mAuthenticating) {
			// The user is decrypted with the unlocked cipher. It counts only with a non-empty id
			// and secret; anything else removes stored data and shows the no-user dialog, which
			// ends in clearAuthenticationState.
			User user = UserHelper.getRegisteredUser(this, cipher, mKeyStoreHelper);
			if (user != null && !TextUtils.isEmpty(user.getUserId()) && !TextUtils.isEmpty(user.getUserSecret())) {
				Log.d(LOG_TAG, "Found user for username=" + user.getUserId());
				fingerprintAuthenticationPassed(user);
			}
			else {

				UserHelper.removeRegisteredUser(this);

				Log.e(LOG_TAG, "Could not find user for fp");
				showNoUserFoundDialog();
			}
		}

		// Both flags are cleared after either branch so that a later result cannot be read under
		// the old flow.
		mRegistering = false;
		mAuthenticating = false;
		dismissFingerprintDialogIfShowing();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void authenticationFailed(GenericError genericError)
	{
		Log.e(LOG_TAG, "FP Authentication failed " + genericError.getMessage());
		// Only the password-fallback cancel message triggers decline callbacks. Any other error
		// just resets state and dismisses the prompt, with no subclass callback.
		if (genericError.getMessage().contentEquals("FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_PASSWORD")) {
			// Using Password as fallback option
			if (isBlowCredentialsIfUserSaysPassword()) {
				Log.d(LOG_TAG,
				      "Removing registered user as user opted password");
				UserHelper.removeRegisteredUser(this);
			}

			// The flags are read here, before they are reset below, to pick the registration or
			// login decline.
			if (mRegistering) {
				fingerprintRegistrationDeclined();
			}
			else if (mAuthenticating) {
				fingerprintAuthenticationDeclined();
			}
		}

		mRegistering = false;
		mAuthenticating = false;

		dismissFingerprintDialogIfShowing();

	}

	@TargetApi(Build.VERSION_CODES.M)
	public void startFingerprintUi(FingerprintAuthenticationDialogFragment.Stage stage)
	{

		// A new fragment is made on each call, so dismissFingerprintDialogIfShowing only ever
		// reaches the newest one.
		mFingerprintAuthenticationDialogFragment = new FingerprintAuthenticationDialogFragment();

		FingerprintManager.CryptoObject crypto_obj;
		// The cipher must already be set up for encryption (registration) or decryption (login)
		// before the prompt opens.
		crypto_obj = new FingerprintManager.CryptoObject(mKeyStoreHelper.getCipher());
		mFingerprintAuthenticationDialogFragment.setCryptoObject(crypto_obj);
		mFingerprintAuthenticationDialogFragment.setStage(stage);
		// The prompt cannot be cancelled by tapping outside, so it closes only through its own
		// callbacks or a dismiss from here.
		mFingerprintAuthenticationDialogFragment.setCancelable(false);
		mFingerprintAuthenticationDialogFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
	}

	public boolean initAndSaveIv()
	{
		// A new AES key and a new cipher are made on every registration attempt, replacing the key
		// under KEY_ALIAS.
		mKeyStoreHelper.createNewAesKey(true);
		mKeyStoreHelper.invalidateAndCreateNewCipher();

		// The activity is passed so the helper can use it as a context.
		int retVal = mKeyStoreHelper.initCipherForEncryption(this);

		// The permanently invalidated result is handled first so that it gets its own dialog.
		if (retVal == KeyStoreHelper.KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE) {
			Log.e(LOG_TAG, "Key init for encryption - permanently invalidated");
			UserHelper.removeRegisteredUser(this);
			handleKeyInitFailure(KeyStoreHelper.KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE);
			return false;
		}

		if (retVal == KeyStoreHelper.KEY_CIPHER_INIT_IV_NOT_SAVED) {
			Log.e(LOG_TAG, "iv not saved");
		}
		else if (retVal == KeyStoreHelper.KEY_CIPHER_INIT_SUCCESS_CODE) {
			Log.d(LOG_TAG, "Key succesfully init for encryption with iv");
		}

		// Every other non-success result, KEY_CIPHER_INIT_IV_NOT_SAVED included, removes the
		// stored user and shows the generic init failure dialog. For example, IV_NOT_SAVED logs
		// twice and then lands here.
		if (retVal != KeyStoreHelper.KEY_CIPHER_INIT_SUCCESS_CODE) {
			Log.e(LOG_TAG, "Key init for encryption failure");
			UserHelper.removeRegisteredUser(this);
			handleKeyInitFailure(KeyStoreHelper.KEY_CIPHER_INIT_FAILURE_CODE);
			return false;
		}
		return true;
	}


	// ------------- UI Helpers -------------------

	public void dismissFingerprintDialogIfShowing()
	{
		// The isVisible check skips a fragment that was never shown or is already gone.
		if (mFingerprintAuthenticationDialogFragment != null) {
			if (mFingerprintAuthenticationDialogFragment.isVisible()) {
				mFingerprintAuthenticationDialogFragment.dismiss();
			}
		}
	}

	// errorCode 0 means the key was permanently invalidated, anything else is an init failure
	public void handleKeyInitFailure(int errorCode)
	{
		// The fingerprint prompt is closed first so that the key dialog is not shown under it. The
		// subclass hears of the failure only when the user presses OK.
		dismissFingerprintDialogIfShowing();
		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);

		String title, message;

		if (errorCode == KeyStoreHelper.KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE) {
			title = getString(R.string.fp_key_invalidated_title);
			message = getString(R.string.fp_key_invalidate_message);
		}
		else {
			title = getString(R.string.fp_key_init_fail_title);
			message = getString(R.string.fp_key_init_fail_message);
		}

		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				fingerprintKeyFailure();
				dialog.dismiss();
			}
		});

		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * keyguardNotSecureShown runs only after OK, because the dialog cannot be cancelled.
	 */
	public void handleKeyGuardNotSecureAndFingerprintHardwareAvailable()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
		builder.setTitle(R.string.fp_available);
		builder.setMessage(R.string.fp_keyguard_not_secure_hw_available);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				keyguardNotSecureShown();
				dialog.dismiss();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}


	/**
	 * noFingerprintsAddedShown runs only after OK, because the dialog cannot be cancelled.
	 */
	public void handleNoFingerprints()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
		builder.setTitle(R.string.fp_no_fingerprints_title);
		builder.setMessage(R.string.fp_no_fingerprints_message);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				noFingerprintsAddedShown();
				dialog.dismiss();
			}
		});

		builder.setCancelable(false);
		builder.show();
	}


	/**
	 * The consent step: OK starts key setup through startRegistration, and "not now" reports
	 * fingerprintRegistrationDeclined without touching the key.
	 */
	public void showRegistrationDialog()
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
		builder.setTitle(R.string.fp_registration_title);
		builder.setMessage(R.string.fp_registration_message);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				startRegistration();

			}
		});

		builder.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				fingerprintRegistrationDeclined();
				dialog.dismiss();
			}
		});

		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * fingerprintRegistrationPassed fires on OK here, not at the moment of the fingerprint match.
	 */
	public void showRegistrationConfirmationDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
		builder.setTitle(R.string.fp_registration_success_title);
		builder.setMessage(R.string.fp_registration_success_message);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				fingerprintRegistrationPassed();

				dialog.dismiss();
			}
		});

		builder.setCancelable(false);
		builder.show();
	}


	/**
	 * Resetting mRetryCount lets the next registration attempt offer a retry again.
	 */
	public void showRegistrationFailureDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
		builder.setTitle(R.string.fp_registration_fail_title);
		builder.setMessage(R.string.fp_registration_fail_message);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				mRetryCount = 0;
				fingerprintRegistrationFailure();
				dialog.dismiss();
			}
		});

		builder.setCancelable(false);
		builder.show();

	}


	/**
	 * mRetryCount is raised before startRegistration runs, so a failure on this attempt goes to
	 * the failure dialog.
	 */
	public void showRegistrationRetryAfterFailureDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
		builder.setTitle(R.string.fp_registration_fail_title);
		builder.setMessage(R.string.fp_registration_fail_retry_message);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				mRetryCount++;
				startRegistration();
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				fingerprintRegistrationDeclinedAfterFailure();
				dialog.dismiss();
			}
		});

		builder.setCancelable(false);
		builder.show();

	}

	/**
	 * Lets the anonymous click listener in showNoUserFoundDialog reach the final
	 * clearAuthenticationState.
	 */
	public static void clearAuthenticationStateOf(FingerprintActivity fingerprintActivity)
	{
		fingerprintActivity.clearAuthenticationState();
	}

	/**
	 * Stored user data is removed and fingerprintAuthenticationFailure is reported on every call;
	 * subclasses cannot override this.
	 */
	public final void clearAuthenticationState()
	{
		mRegistering = false;
		mAuthenticating = false;
		UserHelper.removeRegisteredUser(this);
		dismissFingerprintDialogIfShowing();
		fingerprintAuthenticationFailure();
	}


	/**
	 * OK runs clearAuthenticationState, which removes stored data and reports
	 * fingerprintAuthenticationFailure.
	 */
	public void showNoUserFoundDialog()
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
		builder.setTitle(R.string.fp_no_user_registered_title);
		builder.setMessage(R.string.fp_no_user_registered_message);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				clearAuthenticationStateOf(FingerprintActivity.this);
				dialog.dismiss();
			}
		});

		builder.setCancelable(false);
		builder.show();

	}


	/**
	 * Read by authenticationFailed when the user picks the password fallback.
	 */
	public boolean isBlowCredentialsIfUserSaysPassword()
	{
		return blowCredentialsIfUserSaysPassword;
	}

	// ------------------ Configuration methods -----------------------------

	public void setBlowCredentialsIfUserSaysPassword(boolean blowCredentialsIfUserSaysPassword)
	{
		// This must be set before the password fallback is picked; authenticationFailed reads it
		// at that moment.
		this.blowCredentialsIfUserSaysPassword = blowCredentialsIfUserSaysPassword;
	}

	public void setKeyAlias(String keyAlias)
	{
		// This takes effect only if called before initFingerprintStack creates mKeyStoreHelper.
		KEY_ALIAS = keyAlias;
	}

	public void setDialogTheme(int dialogTheme)
	{
		// Applies to dialogs built after this call; a dialog already showing keeps its theme.
		this.dialogTheme = dialogTheme;
	}

	public void setRetryAfterRegistrationFailure(boolean retryAfterRegistrationFailure)
	{
		// Setting false makes both failure paths show the plain failure dialog.
		mRetryAfterRegistrationFailure = retryAfterRegistrationFailure;
	}

	public void setShowAuthenticationFailureIfNoUserFound(boolean showAuthenticationFailureIfNoUserFound)
	{
		// This only controls whether the no-user dialog is shown; the stored data is cleared
		// either way.
		mShowAuthenticationFailureIfNoUserFound = showAuthenticationFailureIfNoUserFound;
	}

	public int getDialogTheme()
	{
		return dialogTheme;
	}
}
