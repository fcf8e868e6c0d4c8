/*
 * Runs an in-app card payment as a chain of dialogs over one shared state object. start() prepares
 * the key, the device serial and helper listeners, then shows a spinner and hands off a
 * GetProductInfoTask. proceed() opens a transaction task when an account id is configured, or asks
 * for cardholder details first. Each screen method replaces the dialog field and sets stepTitle,
 * and package helpers read fields here such as cardNumber and paymentInfo. fail() and
 * reportResult() close a run: they release the helpers and pass the result, step title, amount and
 * currency to the activity.
 */
package com.brivira.vod;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.brivira.library.RtlSettings;

public class SmartPayDialog {

	final VodActivity mainApp;

	public SmartPayDialog(VodActivity activity) {
		mainApp = activity;
		// stepTitle starts at the first step, so a failure before any screen opens is still
		// reported with a title.
		stepTitle = "Start Payment";
	}

	public void start(Context context, String userName, String userToken, boolean resizeWindow) {
		this.context = context;
		this.userName = userName;
		this.userToken = userToken;
		this.resizeWindow = resizeWindow;

		// initialize must come before the spinner and the task, because it sets processing,
		// baseUrl, paymentInfo and the listeners that later screens attach.
		initialize();

		showProgress();
		VodActivity.executeTask(new GetProductInfoTask(this), new String[0]);
	}

	void fail(int errorType, String message) {
		// Reports with empty details, so no prefix stripping happens.
		reportResult(errorType, message, "");
	}

	final void reportResult(int resultCode, String message, String details) {
		// processing is cleared first; releaseListeners then drops paymentInfo and the dialog, so
		// nothing after this may read them until start runs again.
		processing = false;
		releaseListeners();
		hideProgress();

		if (details != null && !details.isEmpty()) {
			// Removes a fixed gateway error prefix so only the returned code reaches the report;
			// that prefix followed by 033 becomes 033, and null or empty details pass through
			// unchanged.
			details = details.replace("Commit Failed - Tranzila returned code: ", "");
		}

		mainApp.reportPaymentResult(resultCode, message, stepTitle, amount, currency, details);
	}

	boolean processing;
	Context context;
	Dialog dialog;

	PaymentInfo paymentInfo;

	String userName;
	String userToken;

	String accountId;
	double amount;
	String currency;
	String orderRef;

	String cardNumber;
	int cardType;
	String cvv;
	String expMonthText;
	private int expMonth;
	int expYear;

	boolean cancelled;
	String errorMessage;

	String baseUrl;
	/**
	 * Built in initialize and needed by loadSerial to decrypt the stored serial.
	 */
	SecretKey desKey;
	int cardInputStep;
	int cvvInputStep;
	int retryCount;

	Button approveButton;
	EditText cardNumberField;
	private EditText cvvField;

	private Spinner expMonthSpinner;
	private Spinner expYearSpinner;

	private Calendar calendar;

	String last4Digits;
	String pincode;
	String priceText;
	String lastPin;
	private String stepTitle;
	String layoutVariant;

	boolean pincodeSetup;
	int pinAttempts;

	EditText pinDigit1;
	EditText pinDigit2;
	EditText pinDigit3;
	EditText pinDigit4;

	int pinIndex;

	/**
	 * The number of years after the current one that the expiry list offers.
	 */
	private final int yearRange = 10;
	String cardHolderName = "";
	String cardHolderEmail = "";
	String cardHolderPhone = "";

	private final String listSeparator = ", ";
	String serial;

	final String keyPrefix = "KEY_PREFIX_PLACEHOLDER_";
	private final String maskPrefix = "XXXXXXXXX-";
	private final String serialPrefKey = "Serial";
	/**
	 * Card type codes that showPincodeConfirm maps to logos; 3 has no named code.
	 */
	private final int cardTypeVisa = 0;
	private final int cardTypeMastercard = 1;
	private final int cardTypeAmex = 2;
	private final int cardTypeDev = 4;

	/**
	 * Joined with keyPrefix and fixed text in initialize to form the DES key material.
	 */
	final String secretPart = "KEY_SECRET_PLACEHOLDER_";
	private final int maxAttempts = 5;
	private final String liveUrl = "https://billing.example";
	private final String testUrl = "https://billing-staging.example";


	private void initialize() {
		processing = true;

		baseUrl = (mainApp.isProduction ? liveUrl : testUrl);

		// This is a static field on HttpJsonClient, so each start replaces the manager for all
		// code that uses that client.
		HttpJsonClient.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		paymentInfo = new PaymentInfo(this);
		// Fresh listener instances are created for each run; showCreditCardForm attaches them, so
		// it must not run before this.
		cardTextWatcher = new CardNumberWatcher(this);
		spinnerListener = new SpinnerSelectionListener(this);

		SecretKeyFactory desKeyFactory;
		try {
			// DESKeySpec uses only the first 8 bytes of the UTF-8 text as the key. On any
			// exception the trace is printed and this call leaves desKey unset; any resulting
			// failure in loadSerial is caught there.
			DESKeySpec desKeySpec = new DESKeySpec((keyPrefix + secretPart + "Android" + "_" + "KEY_SUFFIX_PLACEHOLDER"
					).getBytes("UTF8"));
			desKeyFactory = SecretKeyFactory.getInstance("DES");
			desKey = desKeyFactory.generateSecret(desKeySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Needs desKey from the block above for the stored-serial fallback.
		serial = loadSerial();
		if (VodActivity.autoLogin && (serial == null || serial.isEmpty()))
			VodActivity.logMessage(DebugFlags.flagT, "SP", "GetUdid - get device serial - Empty");
		accountId = VodActivity.appConfig.accountId;
		amount = 0;
	}

	private void releaseListeners() {
		// Only drops references: the dialog is not dismissed here, and later reads of paymentInfo
		// or dialog see null.
		paymentInfo = null;

		cardTextWatcher = null;

		spinnerListener = null;

		dialog = null;
	}

	private String loadSerial() {
		String serial = VodActivity.deviceSerial;
		if (serial.isEmpty()) {
			// Fall back to the encrypted serial stored in the preferences ("x;serial;y")
			String offlineSerial = VodActivity.preferences.getString(serialPrefKey, "");
			if (!offlineSerial.isEmpty()) {
				try {
					byte[] offlineSerialBytes = Base64.decode(offlineSerial, Base64.DEFAULT);
					
					Cipher desCipher = Cipher.getInstance("DES");
					
					desCipher.init(Cipher.DECRYPT_MODE, desKey);
					
					String[] decrypt = new String(desCipher.doFinal(offlineSerialBytes)).split(";");
					
					// Any other part count, such as two parts from a;b or four from a;b;c;d, keeps
					// the empty device serial as the result.
					if (decrypt.length == 3) serial = decrypt[1];
				} catch (Exception e) {
					// Base64, cipher and padding failures all land here and leave the serial
					// empty.
					VodActivity.logMessage(DebugFlags.flagT, "SP", "getSerial - Exception\ne = " + e);
				}
			}
		}
		return serial;
	}

	/**
	 LOGO DOWNLOAD
	 */
	private void loadLogo(String uri, ImageView logoImage) {
		// Skipped when the layout has no logo view; for one specific package name the
		// server-supplied URI is replaced by a fixed one.
		if (logoImage != null) {
			ImageDownloadTask downloadTask = new ImageDownloadTask(this, logoImage);
			if (context.getPackageName().equals("com.brivira.smartvod.com"))
				uri = "https://dashboard.billing.example/img/files/1/app-logo.png";
			downloadTask.execute(uri);
		}
	}

	/**
	 PROGRESS INDICATOR
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Has an empty body, so PaymentKeyListener's call has no effect of its own.
	 */
	final void onEnterKey() {}

	final void showProgress() {
		// The null check keeps repeated calls to a single spinner; hideProgress nulls the field,
		// which lets the next call build a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);
			progressDialog.setOnKeyListener(new DialogKeyListener(this));
			progressDialog.setMessage(VodActivity.resources.getString(AppResourceIds.SP_M_Loading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			progressDialog.show();
		}
	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 COMMON UI INITIALIZATION
	 */
	private void showLayout(int layoutId) {
		// Each screen gets a brand-new Dialog; the previous one is only replaced in the field, not
		// dismissed here.
		hideProgress();

		dialog = new Dialog(context, R.style.SPDialogTheme);

		dialog.setContentView(layoutId);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogCancelListener(this));

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.TOP;
		lp.y = 5;

		// Needs paymentInfo filled, because logoUrl, paymentType and the price fields are read
		// below.
		loadLogo(paymentInfo.logoUrl, (ImageView) dialog.findViewById(VodResourceIds.IV_AppLogo));

		String paymentTypeString = "";
		String paymentIntro = "";
		String subscriptionPeriod = "";

		// 20: single payment, otherwise a recurring subscription
		if (paymentInfo.paymentType == 20) {
			paymentTypeString = VodActivity.resources.getString(AppResourceIds.SP_PaymentType_Single);
		} else {
			// Values outside 1 to 4 leave the period empty, so the type text then starts with a
			// space.
			if (paymentInfo.subscriptionPeriod == 1) 
				subscriptionPeriod = VodActivity.resources.getString(AppResourceIds.SP_Subscription_Daily);
			else if (paymentInfo.subscriptionPeriod == 2) 
				subscriptionPeriod = VodActivity.resources.getString(AppResourceIds.SP_Subscription_Weekly);
			else if (paymentInfo.subscriptionPeriod == 3)
				subscriptionPeriod = VodActivity.resources.getString(AppResourceIds.SP_Subscription_Monthly);
			else if (paymentInfo.subscriptionPeriod == 4) 
				subscriptionPeriod = VodActivity.resources.getString(AppResourceIds.SP_Subscription_Yearly);

			paymentIntro = VodActivity.resources.getString(AppResourceIds.SP_PaymentType_Recurring_Grace) + " " + subscriptionPeriod.toLowerCase() + 
					" " + VodActivity.resources.getString(AppResourceIds.SP_Subscription_Amount) + " " + (paymentInfo.currencySign != null ? Html.fromHtml(paymentInfo.currencySign) : "") + paymentInfo.price;
			paymentTypeString = subscriptionPeriod + " " + VodActivity.resources.getString(AppResourceIds.SP_PaymentType_Recurring);
			// With a trial, the price view is re-anchored below the trial label and narrowed: to
			// half its width and right-aligned in portrait, or to a third otherwise, so a width of
			// 300 becomes 150 or 100.
			if (paymentInfo.trialPeriod > 0) {
				((TextView) dialog.findViewById(VodResourceIds.TV_Trial)).setText(String.valueOf(paymentInfo.trialPeriod) +
						" " + VodActivity.resources.getString(AppResourceIds.SP_PaymentType_Trial));
				dialog.findViewById(VodResourceIds.TV_Trial).setVisibility(View.VISIBLE);
				View textPrice = dialog.findViewById(VodResourceIds.TV_Price);
				RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) textPrice.getLayoutParams();
				lay.addRule(RelativeLayout.BELOW, VodResourceIds.TV_Trial);
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lay.width = lay.width / 2;
				}
				else lay.width = lay.width / 3;
				textPrice.setLayoutParams(lay);
				((TextView) dialog.findViewById(VodResourceIds.TV_Trial_Message)).setText(paymentIntro);
				dialog.findViewById(VodResourceIds.TV_Trial_Message).setVisibility(View.VISIBLE);
			}
		}

		((TextView) dialog.findViewById(VodResourceIds.TV_Action)).setText(paymentInfo.actionText);
		((TextView) dialog.findViewById(VodResourceIds.TV_Type)).setText(paymentTypeString);

		String currencySymbol = paymentInfo.price;
		// During any trial the displayed amount is 0, so a price of 9.90 with trialPeriod 7 shows
		// the sign followed by 0; without a currency sign the price text stays as the layout has
		// it.
		if (paymentInfo.trialPeriod != 0) currencySymbol = "0";
		if (paymentInfo.currencySign != null) ((TextView) dialog.findViewById(VodResourceIds.TV_Price)).setText(Html.fromHtml(paymentInfo.currencySign) + currencySymbol);

		// Runs after the content view is set, since it looks up the footer image in this dialog.
		updateFooterLogo();
	}

	private TextWatcher cardTextWatcher;

	private AdapterView.OnItemSelectedListener spinnerListener;

	private boolean resizeWindow;

	private void updateSoftInputMode() {
		// Reads the window of the current dialog, so callers invoke it only after that dialog has
		// been created.
		if (resizeWindow) dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
				);
		else dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	final void proceed() {
		// Checks the live config rather than the accountId copied in initialize; a null or empty
		// id skips the transaction task and asks for cardholder details.
		if (VodActivity.appConfig.accountId != null && !VodActivity.appConfig.accountId.isEmpty())
			VodActivity.executeTask(new OpenTransactionTask(this), new String[0]);
		else showCardDetails();
	}

	/**
	 CARDHOLDER DETAILS
	 */
	private void showCardDetails() {
		showLayout(LayoutResourceIds.sp_credit_details);
		stepTitle = "Enter Cardholder Details";

		final EditText nameView = (EditText) dialog.findViewById(VodResourceIds.ET_CC_Name);
		final EditText emailView = (EditText) dialog.findViewById(VodResourceIds.ET_CC_Email);

		((Button) dialog.findViewById(VodResourceIds.SP_B_CC_Continue)).setOnClickListener(new RegistrationSubmitListener(this
				, nameView, emailView
				));

		updateSoftInputMode();
		dialog.show();
	}

	/**
	 CREDIT CARD FORM
	 */
	final void showCreditCardForm() {
		showLayout(LayoutResourceIds.sp_creditcard);
		stepTitle = "Enter Credit Card";

		cardInputStep = 0;
		cvvInputStep = 0;

		// Captured once here and reused by updateApproveButton, which therefore must not run
		// before this form is shown.
		calendar = Calendar.getInstance();

		approveButton = (Button) dialog.findViewById(VodResourceIds.B_ApprovePayment);

		cardNumberField = (EditText) dialog.findViewById(VodResourceIds.ET_CC_Num);
		expMonthSpinner = (Spinner) dialog.findViewById(VodResourceIds.S_CC_Exp_Month);
		expYearSpinner = (Spinner) dialog.findViewById(VodResourceIds.S_CC_Exp_Year);

		cvvField = (EditText) dialog.findViewById(VodResourceIds.ET_CC_CVV);

		ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, 
				VodActivity.resources.getStringArray(ApiStringKeys.SP_Months));
		monthAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		expMonthSpinner.setAdapter(monthAdapter);

		// Two-digit years: yearNow is YEAR minus 2000, and the inclusive loop adds yearRange + 1 =
		// 11 entries, for example 30 through 40.
		int yearNow = calendar.get(Calendar.YEAR) - 2000;

		ArrayList<String> years = new ArrayList<String>();

		for (int y = yearNow; y <= yearNow + yearRange; y++) {
			years.add("" + y);
		}
		ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, years);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		expYearSpinner.setAdapter(yearAdapter);

		// The same watcher is on both fields, so CVV edits also re-run the approve check and the
		// logo choice.
		cardNumberField.addTextChangedListener(cardTextWatcher);
		cvvField.addTextChangedListener(cardTextWatcher);

		cvvField.setOnClickListener(new KeyboardToggleClickListener(this));

		expMonthSpinner.setOnItemSelectedListener(spinnerListener);
		expYearSpinner.setOnItemSelectedListener(spinnerListener);

		// Variant A rewrites the CVV hint text in place, replacing "verso" and every "3"
		// character, not only a digit count.
		if (layoutVariant != null && layoutVariant.equals("A")) {
			TextView cvvText = (TextView) dialog.findViewById(VodResourceIds.TV_CC_CVV2);
			String cvvStr = cvvText.getText().toString();
			if (cvvStr != null && !cvvStr.isEmpty()) {
				cvvStr = cvvStr.replace("verso", "na frente");
				cvvStr = cvvStr.replace("3", "4");
				cvvText.setText(cvvStr);
			}
		}

		if (paymentInfo.trialPeriod > 0) approveButton.setText(AppResourceIds.SP_B_ApprovePayment_Grace);
		approveButton.setOnClickListener(new ConfirmClickListener(this));

		if (!VodActivity.autoLogin) {
			SecretCodeStepListener codeStepListener = new SecretCodeStepListener(this);
			dialog.findViewById(VodResourceIds.IV_CC_Logo).setOnClickListener(codeStepListener);
			dialog.findViewById(VodResourceIds.IV_AppLogo).setOnClickListener(new SecretCodeConfirmListener(this));
			dialog.setOnKeyListener(new PaymentKeyListener(this));
		}

		updateSoftInputMode();
		dialog.show();
	}

	/**
	 PIN ENTRY
	 */
	final void showPincodeEntry() {
		showLayout(LayoutResourceIds.sp_pincode_enter);
		stepTitle = "Use Pincode";

		pinIndex = 0;
		pincode = "";

		// A single watcher instance serves all four digit fields.
		PinDigitWatcher pinDigitWatcher = new PinDigitWatcher(this);

		pinDigit1 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num1);
		pinDigit2 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num2);
		pinDigit3 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num3);
		pinDigit4 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num4);

		pinDigit1.setTransformationMethod(new MaskedPinTransformation(this));
		pinDigit2.setTransformationMethod(new MaskedPinTransformation(this));
		pinDigit3.setTransformationMethod(new MaskedPinTransformation(this));
		pinDigit4.setTransformationMethod(new MaskedPinTransformation(this));

		pinDigit1.addTextChangedListener(pinDigitWatcher);
		pinDigit2.addTextChangedListener(pinDigitWatcher);
		pinDigit3.addTextChangedListener(pinDigitWatcher);
		pinDigit4.addTextChangedListener(pinDigitWatcher);

		dialog.findViewById(VodResourceIds.B_ForgotCodeOrChangeCard).setOnClickListener(new PinCancelClickListener(this));

		pinDigit1.requestFocus();

		updateSoftInputMode();
		dialog.show();
	}

	/**
	 PIN CONFIRM
	 */
	final void showPincodeConfirm() {
		showLayout(LayoutResourceIds.sp_pincode);
		// The screen shows only the stored last four digits behind a fixed mask, so 1234 becomes
		// XXXXXXXXX-1234.
		stepTitle = "Confirm Payment";

		((TextView) dialog.findViewById(VodResourceIds.TV_PC_Last4Digits)).setText(maskPrefix + last4Digits);

		int cardLogo = 0;
		// Codes 0, 1, 2 and 4 have logos, while 3 or any other value gets the default; type 2
		// always uses sp_card_ae, unlike CardNumberWatcher, which switches to sp_card_ae_brl for
		// BRL.
		switch (cardType) {
		case cardTypeVisa:
			cardLogo = DrawableResources.sp_card_v;
			break;
		case cardTypeMastercard:
			cardLogo = DrawableResources.sp_card_mc;
			break;
		case cardTypeAmex:
			cardLogo = DrawableResources.sp_card_ae;
			break;
		case cardTypeDev:
			cardLogo = DrawableResources.sp_card_dev;
			break;
		default:
			cardLogo = DrawableResources.sp_card_default;
			break;
		}
		((ImageView) dialog.findViewById(VodResourceIds.IV_CC_Logo)).setImageResource(cardLogo);

		Button confirmButton = (Button) dialog.findViewById(VodResourceIds.B_Confirm);
		if (paymentInfo.trialPeriod > 0) confirmButton.setText(AppResourceIds.SP_B_ApprovePayment_Grace);
		confirmButton.setOnClickListener(new CommitClickListener(this));

		dialog.findViewById(VodResourceIds.B_CancelOrChangeCard).setOnClickListener(new PinCloseClickListener(this));

		confirmButton.requestFocus();
		// Set directly, so this step keeps the keyboard hidden whatever resizeWindow says.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.show();
	}

	/**
	 PIN SETUP
	 */
	final void showPincodeSetup() {
		// Builds its dialog without showLayout, so there is no logo load, price or type text, or
		// cancel listener, and setCancelable(false) blocks dismissal by the back key; leaving goes
		// through the B_Cancel button.
		hideProgress();

		dialog = new Dialog(context, R.style.SPDialogTheme);

		stepTitle = "Set Pincode";

		dialog.setContentView(LayoutResourceIds.sp_pincode_setup);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.TOP;
		lp.y = 5;

		pincodeSetup = true;
		pinIndex = 0;
		pincode = "";

		PinVerifyWatcher pinVerifyWatcher = new PinVerifyWatcher(this);

		pinDigit1 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num1);
		pinDigit2 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num2);
		pinDigit3 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num3);
		pinDigit4 = (EditText) dialog.findViewById(VodResourceIds.ET_PC_Num4);

		pinDigit1.setTransformationMethod(new MaskedPinTransformation(this));
		pinDigit2.setTransformationMethod(new MaskedPinTransformation(this));
		pinDigit3.setTransformationMethod(new MaskedPinTransformation(this));
		pinDigit4.setTransformationMethod(new MaskedPinTransformation(this));

		pinDigit1.addTextChangedListener(pinVerifyWatcher);
		pinDigit2.addTextChangedListener(pinVerifyWatcher);
		pinDigit3.addTextChangedListener(pinVerifyWatcher);
		pinDigit4.addTextChangedListener(pinVerifyWatcher);

		dialog.findViewById(VodResourceIds.B_Cancel).setOnClickListener(new CancelButtonListener(this));

		// Still reads paymentInfo.currencyCode, so paymentInfo must be set before this screen.
		updateFooterLogo();
		pinDigit1.requestFocus();
		updateSoftInputMode();
		dialog.show();
	}

	/**
	 FOOTER LOGO UPDATES
	 */
	private void updateFooterLogo() {
		// RTL wins over BRL; with neither, the layout's own footer image stays.
		if (RtlSettings.isRtl) ((ImageView) dialog.findViewById(VodResourceIds.IV_Footer)).setImageResource(DrawableResources.sp_footer_rtl);
		else if (paymentInfo.currencyCode.equalsIgnoreCase("BRL")) ((ImageView) dialog.findViewById(VodResourceIds.IV_Footer)).setImageResource(DrawableResources.sp_footer_brl);
	}

	/**
	 LAYOUT CONTROL: APPROVAL BUTTON
	 */

	final void updateApproveButton() {

		// Refreshes the shared card fields from the form on every call; CardNumberWatcher reads
		// cardNumber right after.
		cardNumber = cardNumberField.getText().toString();
		expMonthText = expMonthSpinner.getSelectedItem().toString();
		// parseInt throws NumberFormatException unless each SP_Months entry is plain digits.
		expMonth = Integer.parseInt(expMonthText);
		expYear = Integer.parseInt(expYearSpinner.getSelectedItem().toString());
		cvv = cvvField.getText().toString();

		// The length check is 8 to 19 characters inclusive, counted on the raw text, so spaces or
		// dashes count too.
		boolean isNumberValid = (cardNumber.length() >= 8) && (cardNumber.length() <= 19);
		boolean isCvvValid = (cvv.length() >= 3); // at least 3 digits, so a 4 digit American Express CVV passes too
		// && binds tighter than ||, so a later year passes, or the same year with expMonth above
		// the zero-based Calendar.MONTH; in April MONTH is 3, so 04 passes and 03 fails.
		boolean isYearValid = (expYear > (calendar.get(Calendar.YEAR) - 2000) || expYear == (calendar.get(Calendar.YEAR) - 2000) && expMonth > calendar.get(Calendar.MONTH));

		if (isNumberValid && isCvvValid && isYearValid) {
			// The button is restyled only on a change of state, so repeated keystrokes do not
			// reset its background and color.
			if (!approveButton.isEnabled()) {
				approveButton.setBackgroundResource(DrawableResources.sp_b_green);
				approveButton.setTextColor(VodActivity.resources.getColor(UiResourceIds.SP_White));
				approveButton.setEnabled(true);
			}
		} else {
			if (approveButton.isEnabled()) {
				approveButton.setBackgroundResource(DrawableResources.sp_b_gray);
				approveButton.setTextColor(VodActivity.resources.getColor(UiResourceIds.SP_Black));
				approveButton.setEnabled(false);
			}
		}
	}
}
