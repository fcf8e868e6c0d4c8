/*
 * Drives the app's payment flows end to end against the local ApiServer: card subscriptions and
 * purchases through the SmartPay dialogs, vouchers, phone-bill bundles, unsubscribing, the demo
 * password and rentals paid with credits. Each test clicks through the activity's dialogs and uses
 * waitUntil on dialog or shared state while the server replies. It then checks the requests
 * ApiServer recorded, the saved preferences and the static VodActivity state. The helpers chain
 * together: subscribeByCardFromTitle and buyByNewCard each reach a payment method and hand over to
 * payByNewCard. Later steps, such as the PIN setup, start from whatever dialog that chain leaves
 * showing.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivira.server.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The unqualified activity, launch, launchHome, waitUntil and latestDialog used below are
 * inherited from AppTestBase.
 */
public class PaymentTest extends AppTestBase {

    // The first category on a first run is Movies; Storm Front (position 2) needs the subscription.

    private static List<String> billingSteps() {
        // Keeps only requests to the billing host, in the order ApiServer recorded them, so a test
        // can compare the exact sequence of billing calls.
        List<String> steps = new ArrayList<>();
        for (Map<String, String> r : ApiServer.requests())
            if ("billing.example".equals(r.get("host"))) steps.add(r.get("path"));
        return steps;
    }

    /**
     * The first entry of a request array is the endpoint path, matched with endsWith so the base
     * URL in front does not matter; three voucher submissions count 3 whatever their parameters.
     */
    private static int requestsTo(int requestArray) {
        String path = VodActivity.resources.getStringArray(requestArray)[0];
        int n = 0;
        for (Map<String, String> r : ApiServer.requests()) if (r.get("path").endsWith(path)) n++;
        return n;
    }

    /** Dialog buttons answer through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Clicks post their handling to the main looper; idling here lets the next line already
        // see the dialog or state the click leads to.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a missing message into the text "null", so the equals and contains
        // checks in the tests never throw on it.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The SmartPay step whose layout holds the view id, once it is shown. */
    private static Dialog spStep(int viewId) {
        // The step dialogs follow each other after server replies, so the wait also requires the
        // given view id; that is what tells one step from the one shown before it.
        waitUntil("the payment step with " + viewId, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int fieldId, String text) {
        ((EditText) dialog.findViewById(fieldId)).setText(text);
    }

    private static void typePin(Dialog dialog, String pin) {
        int[] ids = {VodResourceIds.ET_PC_Num1, VodResourceIds.ET_PC_Num2, VodResourceIds.ET_PC_Num3, VodResourceIds.ET_PC_Num4};
        // Puts one character of the PIN in each of the four fields in order, so "7777" gives "7"
        // to each; a PIN shorter than four characters makes substring throw.
        for (int i = 0; i < 4; i++) type(dialog, ids[i], pin.substring(i, i + 1));
    }

    /** From the title that needs the subscription, through the subscribe dialog and the card form, to the commit. */
    private void subscribeByCardFromTitle() {
        launchHome();
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, 2, 0);
        waitUntil("the payment dialog", () -> activity.isDialogShowing());
        // The positive button of the title's payment dialog leads to the account dialog, whose
        // Subscribe button comes next.
        press(activity.paymentDialog, AlertDialog.BUTTON_POSITIVE);
        activity.accountDialog.findViewById(VodResourceIds.B_Account_Subscribe_Subscribe).performClick();
        // The method chooser is recognised by its positive button reading "Credit card"; pressing
        // that button picks the card.
        waitUntil("the payment methods", () -> latestDialog().isShowing() && latestDialog().getButton(AlertDialog.BUTTON_POSITIVE)
                .getText().toString().equals("Credit card"));
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        payByNewCard();
    }

    /** The card holder's details and a new card, up to the approval. */
    private static void payByNewCard() {
        // The holder's details step is found by its name field and the card step by its number
        // field; each lookup waits until that step is showing.
        Dialog details = spStep(VodResourceIds.ET_CC_Name);
        type(details, VodResourceIds.ET_CC_Name, "Ana Lima");
        type(details, VodResourceIds.ET_CC_Email, "ana@example.com");
        details.findViewById(VodResourceIds.SP_B_CC_Continue).performClick();
        Dialog card = spStep(VodResourceIds.ET_CC_Num);
        ((Spinner) card.findViewById(VodResourceIds.S_CC_Exp_Year)).setSelection(2);
        type(card, VodResourceIds.ET_CC_Num, "4111111111111111");
        type(card, VodResourceIds.ET_CC_CVV, "123");
        // Asserting the button is enabled first makes a disabled form fail here rather than as a
        // silent no-op click.
        assertTrue(card.findViewById(VodResourceIds.B_ApprovePayment).isEnabled());
        card.findViewById(VodResourceIds.B_ApprovePayment).performClick();
    }

    /** The details' purchase button, its confirmation, then the payment method (chosen or kept) and a new card. */
    private void buyByNewCard(View buy) {
        buy.performClick();
        AlertDialog confirm = latestDialog();
        // The expected text is the title, the line separator and the price, so this helper only
        // fits Harbor Lights at 19.90.
        assertEquals("Harbor Lights" + VodActivity.lineSeparator + "19.90", message(confirm));
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        // Right after the press, latestDialog may still be the confirmation, so the wait requires
        // a different dialog that is showing.
        waitUntil("the payment method", () -> latestDialog() != confirm && latestDialog().isShowing());
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        payByNewCard();
    }

    @Test
    public void aCardPaymentRunsEveryStepToTheDeclinedCommitAndShowsTheFailure() {
        // With ApiServer's default billing, the commit is declined; the tests that expect success
        // call setBillingApproves(true) first.
        subscribeByCardFromTitle();
        waitUntil("the failure", () -> message(latestDialog()).equals("The payment was not approved."));
        // The exact list shows product info, opening and commit ran once each in that order, and
        // no PIN setup call followed the declined commit.
        assertEquals(List.of("/api/GetProductInfo", "/api/OpenTransaction", "/api/CommitTransaction"), billingSteps());
        // the method is kept; the account is not subscribed and the title still does not play
        assertEquals(0, VodActivity.preferences.getInt("iPaymentMode", -1));
        assertFalse(VodActivity.appConfig.allowedManufacturer);
        assertFalse(VodActivity.vodItem.canPlay);
        // No started activity means the player was never launched.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aPaidSubscriptionSetsUpThePinAndThenPlaysTheTitle() {
        ApiServer.setBillingApproves(true);
        subscribeByCardFromTitle();
        // The PIN setup step is recognised by its message view once the approved commit brings it
        // up.
        Dialog setup = spStep(VodResourceIds.TV_Message);
        // the PIN shows masked, any part of it too
        EditText first = (EditText) setup.findViewById(VodResourceIds.ET_PC_Num1);
        // Asks the field's transformation method to render a one-digit text and checks its first
        // character.
        assertEquals('*', first.getTransformationMethod().getTransformation("7", first).subSequence(0, 1).charAt(0));
        // The same four digits go in twice; only then is the purchase message awaited.
        typePin(setup, "7777");
        typePin(setup, "7777");
        waitUntil("the purchase", () -> latestDialog().isShowing() && message(latestDialog()).contains("can be watched now"));
        // SetPinCode must be the last billing request, coming after the commit.
        assertEquals("/api/SetPinCode", billingSteps().get(billingSteps().size() - 1));
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The positive button starts the player with the title's stream URL on the ApiServer base.
        assertEquals(ApiServer.BASE + "media/104_hq.mp4", intent.getStringExtra("strVodUrl"));
        // The account is refreshed after the purchase, and the wait lasts until
        // allowedManufacturer reads true.
        waitUntil("the account refresh", () -> VodActivity.appConfig.allowedManufacturer);
    }

    @Test
    public void aKnownVoucherAddsCreditsAndAnUnknownOneIsRefused() {
        // The server learns the code SPRING25 before the app starts; the test expects 25 credits
        // from it.
        ApiServer.addVoucher("SPRING25", 1, 25, false);
        launchHome();
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_SubmitVoucher).performClick();
        activity.voucherInput.setText("SPRING25");
        // The code is submitted through the keyboard's Done action on the input field rather than
        // a button.
        activity.voucherInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // appConfig.channelPrice is the value the test watches for the added credits: 0 before, 25
        // after this voucher.
        waitUntil("the credits", () -> VodActivity.appConfig.channelPrice == 25 && latestDialog().isShowing());
        assertEquals("25 credits were added to your account.", message(latestDialog()));
        press(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        // a code the server was not given, and the same code a second time, are refused
        for (String code : new String[] {"WINTER99", "SPRING25"}) {
            activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
            activity.accountDialog.findViewById(VodResourceIds.RL_Account_SubmitVoucher).performClick();
            activity.voucherInput.setText(code);
            activity.voucherInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The refusal only comes after the server replies, so the wait is for the progress
            // dialog to go away.
            waitUntil("the refusal", () -> !activity.progressDialog.isShowing());
            assertEquals("This voucher code is not valid.", message(latestDialog()));
            latestDialog().dismiss();
        }
        // One accepted submission plus two refusals: the repeated code still reaches the server,
        // and the balance stays at 25.
        assertEquals(3, requestsTo(ApiStringKeys.Voucher_Request));
        assertEquals(25, VodActivity.appConfig.channelPrice);
    }

    @Test
    public void unsubscribingEndsTheSubscriptionOnTheServer() {
        launchHome();
        // The account key is the value baseParams holds under the first name of Base_Request;
        // marking it subscribed on the server changes nothing in the app until the refresh below.
        ApiServer.setSubscribed(VodActivity.baseParams.get(VodActivity.resources.getStringArray(ApiStringKeys.Base_Request)[0]), true);
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_RefreshAccount).performClick();
        // Waiting for the progress dialog too makes sure the refresh has finished before the
        // account dialog is opened again.
        waitUntil("the subscription", () -> VodActivity.appConfig.allowedManufacturer && !activity.progressDialog.isShowing());
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_SubStatus).performClick();
        activity.accountDialog.findViewById(VodResourceIds.B_Account_SubStatus_Terminate).performClick();
        assertEquals("Do you want to end your subscription?", message(latestDialog()));
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the answer", () -> message(latestDialog()).equals("Your subscription has been ended."));
        // the account is read again from the server: no subscription any more
        waitUntil("the account refresh", () -> !VodActivity.appConfig.allowedManufacturer);
        // Exactly one unsubscribe request went out for the confirmed answer.
        assertEquals(1, requestsTo(ApiStringKeys.UnSubscribe_Request));
    }

    @Test
    public void aBundleBoughtByPhoneBillAddsItsCredits() {
        ApiServer.setBillingApproves(true);
        launchHome();
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_Bundles).performClick();
        // The list counts as loaded once the bundle list holds the server's two bundles.
        waitUntil("the bundles", () -> latestDialog().isShowing() && activity.bundleList.size() == 2);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The positive then neutral buttons lead from the bundle list to the phone-bill form
        // inside the account dialog, which the next assertion checks is showing.
        press(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.accountDialog.isShowing());
        // the phone bill needs no carrier PIN
        assertEquals(android.view.View.GONE, activity.accountDialog.findViewById(VodResourceIds.ET_MMIT_PinCode).getVisibility());
        ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_MMIT_PhoneNumber)).setText("+15550100");
        activity.accountDialog.findViewById(VodResourceIds.B_MMIT_Submit).performClick();
        // After the approved bill, channelPrice reads 50 and the confirmation dialog is showing.
        waitUntil("the credits", () -> VodActivity.appConfig.channelPrice == 50 && latestDialog().isShowing());
        assertEquals("50 credits were added to your account.", message(latestDialog()));
        // A bundle paid by phone bill stores payment mode 1, while the card flow in the first test
        // stores 0.
        assertEquals(1, VodActivity.preferences.getInt("iPaymentMode", -1));
    }

    @Test
    public void backOnTheBundleListReturnsToTheCatalogue() {
        launchHome();
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_Bundles).performClick();
        waitUntil("the bundles", () -> latestDialog().isShowing() && activity.bundleList.size() == 2);
        // Back goes to the bundle list itself; idling runs what the key posts.
        latestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Every dialog shown during the test must be closed, the account dialog under the list
        // included, which leaves the catalogue.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void theDemoVersionOpensOnlyWithItsPassword() {
        // The flag goes into the "VP" preferences before launch, so the app starts in its
        // password-protected demo mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("VP", 0).edit()
                .putBoolean("bPPDemoVersion_PasswordNeeded", true).commit();
        launch();
        waitUntil("the terms prompt", () -> latestDialog() != null);
        // The first dialog after launch is the terms prompt, which must be accepted before the
        // password prompt appears.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // A wrong password first, then the right one; each round waits for the prompt titled "Demo
        // version".
        for (String password : new String[] {"guess", "demo2468"}) {
            waitUntil("the password prompt", () -> latestDialog().isShowing() && activity.demoPasswordField != null
                    && shadowOf(latestDialog()).getTitle().toString().equals("Demo version"));
            // The home screen must not appear while the prompt is up.
            assertFalse(VodActivity.homeShown);
            activity.demoPasswordField.setText(password);
            press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
            if (password.equals("guess")) {
                waitUntil("the refusal", () -> message(latestDialog()).equals("The demo password is not correct."));
                // Closing the refusal with its neutral button brings the prompt back for the next
                // round.
                press(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
            }
        }
        waitUntil("the home screen", () -> VodActivity.homeShown && !activity.itemList.isEmpty());
        // Once the password is accepted, the stored flag reads false.
        assertFalse(VodActivity.preferences.getBoolean("bPPDemoVersion_PasswordNeeded", true));
        // Both attempts, wrong and right, were checked by the server.
        assertEquals(2, requestsTo(ApiStringKeys.CheckDemoPassword_Request));
    }

    @Test
    public void theNextCardPaymentAsksForThePinOfTheSavedCard() {
        ApiServer.setBillingApproves(true);
        subscribeByCardFromTitle();
        Dialog setup = spStep(VodResourceIds.TV_Message);
        typePin(setup, "4321");
        typePin(setup, "4321");
        waitUntil("the purchase", () -> latestDialog().isShowing() && message(latestDialog()).contains("can be watched now"));
        // Open: the details come again, now playable
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        waitUntil("the details", () -> VodActivity.vodItem.canPlay && activity.mainDialog.isShowing() && !activity.progressDialog.isShowing());
        // The details are closed so that the account button on the home screen can be reached.
        activity.mainDialog.dismiss();
        // credits next: the kept method is only confirmed, the saved card only needs its PIN
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_Bundles).performClick();
        waitUntil("the bundles", () -> latestDialog().isShowing() && activity.bundleList.size() == 2);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The bundle confirmation names the bundle and, after the line separator, the payment
        // method kept from the subscription.
        assertEquals("50 credits Rent up to three films" + VodActivity.lineSeparator + "Credit card", message(latestDialog()));
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The saved-card step is recognised by its forgot-code button; 1234 is not the PIN set
        // above, so it is refused.
        typePin(spStep(VodResourceIds.B_ForgotCodeOrChangeCard), "1234");
        // A wrong PIN shows a dialog titled "PIN code", and its neutral button returns to the PIN
        // step.
        waitUntil("the wrong PIN", () -> latestDialog().isShowing() && shadowOf(latestDialog()).getTitle().toString().equals("PIN code"));
        press(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        typePin(spStep(VodResourceIds.B_ForgotCodeOrChangeCard), "4321");
        Dialog confirm = spStep(VodResourceIds.TV_PC_Last4Digits);
        // The card is shown masked, ending in the last four digits of the number typed in
        // payByNewCard.
        assertEquals("XXXXXXXXX-1111", ((android.widget.TextView) confirm.findViewById(VodResourceIds.TV_PC_Last4Digits)).getText().toString());
        confirm.findViewById(VodResourceIds.B_Confirm).performClick();
        waitUntil("the credits", () -> VodActivity.appConfig.channelPrice == 50 && latestDialog().isShowing());
        assertEquals("50 credits were added to your account.", message(latestDialog()));
        List<String> steps = billingSteps();
        // In the last six billing steps, each PIN attempt is checked and opens a transaction, and
        // only the second attempt, with the right PIN, is committed.
        assertEquals(List.of("/api/GetProductInfo", "/api/CheckPinCode", "/api/OpenTransaction", "/api/CheckPinCode",
                "/api/OpenTransaction", "/api/CommitTransaction"), steps.subList(steps.size() - 6, steps.size()));
    }

    @Test
    public void aTitleSoldOutrightIsDeclinedByCardUntilTheBillingApprovesThenOwnedAndPlayed() {
        launchHome();
        // Harbor Lights (position 1) is sold outright besides its rental
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, 1, 0);
        waitUntil("the payment dialog", () -> activity.isDialogShowing());
        // The neutral button of the payment dialog opens the title's details, where the outright
        // purchase is offered.
        press(activity.paymentDialog, AlertDialog.BUTTON_NEUTRAL);
        View buy = activity.mainDialog.findViewById(VodResourceIds.B_Vod_Purchase);
        View play = activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("19.90", ((TextView) activity.mainDialog.findViewById(VodResourceIds.TV_Vod_PurchasePrice)).getText().toString());
        buyByNewCard(buy);
        waitUntil("the failure", () -> message(latestDialog()).equals("The payment was not approved."));
        latestDialog().dismiss();
        // Harbor Lights has id 102; after the declined payment it is not among the owned titles
        // and Play stays disabled.
        assertFalse(activity.channelList2.contains(102));
        assertFalse(play.isEnabled());
        // approved, the title is bought: the first card payment sets up its PIN
        ApiServer.setBillingApproves(true);
        // The details dialog stays open after the failure, so the same buy view is used again.
        buyByNewCard(buy);
        Dialog setup = spStep(VodResourceIds.TV_Message);
        typePin(setup, "2580");
        typePin(setup, "2580");
        waitUntil("the purchase", () -> latestDialog().isShowing() && message(latestDialog()).equals("The purchase is complete: the title is yours."));
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        // Once owned, the title is in channelList2 and Play is enabled, and the wait also covers
        // the reload's progress dialog.
        waitUntil("the title owned", () -> activity.channelList2.contains(102) && play.isEnabled() && !activity.progressDialog.isShowing());
        // The buy button hides once the title is owned.
        assertEquals(View.GONE, buy.getVisibility());
        play.performClick();
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // An owned title plays the 102_dl.mp4 file, while the rental in the next test plays
        // 102_hq.mp4.
        assertEquals(ApiServer.BASE + "media/102_dl.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("strVodUrl"));
    }

    @Test
    public void aRentalPaysWithCreditsAndPlaysTheTitle() {
        launchHome();
        // 20 credits are set on the server, and the refresh below reads them into channelPrice.
        ApiServer.setCredits(VodActivity.baseParams.get(VodActivity.resources.getStringArray(ApiStringKeys.Base_Request)[0]), 20);
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_RefreshAccount).performClick();
        waitUntil("the credits", () -> VodActivity.appConfig.channelPrice == 20 && !activity.progressDialog.isShowing());
        activity.accountDialog.dismiss();
        // Harbor Lights (position 1) is rented for 15 credits
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, 1, 0);
        waitUntil("the payment dialog", () -> activity.isDialogShowing());
        // With enough credits, the payment dialog's positive button reads "Rent", and pressing it
        // pays without any card step.
        assertEquals("Rent", activity.paymentDialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(activity.paymentDialog, AlertDialog.BUTTON_POSITIVE);
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ApiServer.BASE + "media/102_hq.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("strVodUrl"));
        // After the rental the balance is read again: 20 minus 15 leaves 5.
        waitUntil("the account refresh", () -> VodActivity.appConfig.channelPrice == 5);
        // The purchase flag is cleared once the rental completes.
        assertFalse(activity.purchaseInProgress);
    }
}
