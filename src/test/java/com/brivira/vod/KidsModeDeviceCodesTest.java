/*
 * Covers kids mode set by a four-digit PIN, PIN-protected categories and device codes, all reached
 * from the account hub. Tests click rows on activity.accountDialog and type one digit per field
 * into activity.pinDialog. They read results from the newest AlertDialog or from the static
 * VodActivity flags. Device-code tests depend on the test server's subscription state for the udid
 * the app sends.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brivira.server.ApiServer;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class KidsModeDeviceCodesTest extends AppTestBase {

    private void openHub() {
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        // The hub opens synchronously, so it must be showing right after the click.
        assertTrue(activity.accountDialog.isShowing());
    }

    private void click(int id) {
        // Unlike the DRM tests' helper this does not idle the looper, so callers wait on a
        // condition afterwards.
        activity.accountDialog.findViewById(id).performClick();
    }

    /** Types four digits into the PIN dialog, one per field. */
    private void typePin(String pin) {
        assertTrue(activity.pinDialog.isShowing());
        int[] fields = {VodResourceIds.ET_PC_Num1, VodResourceIds.ET_PC_Num2, VodResourceIds.ET_PC_Num3, VodResourceIds.ET_PC_Num4};
        // One character per field. Tests press no button afterwards, so the dialog must act once
        // the fourth field is filled.
        for (int i = 0; i < 4; i++)
            ((EditText) activity.pinDialog.findViewById(fields[i])).setText(pin.substring(i, i + 1));
    }

    private String pinMessage() {
        return ((TextView) activity.pinDialog.findViewById(VodResourceIds.TV_KidsMode_Message)).getText().toString();
    }

    private static String message(AlertDialog dialog) {
        // A missing dialog reads as "", so waitUntil conditions can poll before any dialog exists.
        return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    private static String udid() {
        // The value sent under the first Base_Request key; the server's subscription is set for
        // this value.
        return VodActivity.baseParams.get(VodActivity.resources.getStringArray(ApiStringKeys.Base_Request)[0]);
    }

    @Test
    public void aNewPinTurnsKidsModeOnAndOnlyTheRightPinTurnsItOff() {
        launchHome();
        openHub();
        assertEquals("Kids mode: off", ((TextView) activity.accountDialog.findViewById(VodResourceIds.TV_Account_KidsMode)).getText().toString());
        click(VodResourceIds.RL_Account_KidsMode);
        assertTrue(pinMessage().startsWith("Choose a four-digit PIN"));
        // the PIN shows masked, any part of it too
        EditText first = (EditText) activity.pinDialog.findViewById(VodResourceIds.ET_PC_Num1);
        // Transforming a single "7" must already give '*', so each digit is hidden as soon as it
        // is typed.
        assertEquals('*', first.getTransformationMethod().getTransformation("7", first).subSequence(0, 1).charAt(0));
        typePin("5678");
        // The first entry of a new PIN only asks for the same PIN again.
        assertEquals("Enter the same PIN again", pinMessage());
        typePin("5678");
        waitUntil("kids mode on", () -> VodActivity.kidsMode);
        // Kids mode is also stored in the preferences, not only in the static flag.
        assertTrue(VodActivity.preferences.getBoolean("bKidsMode", false));
        assertEquals("Kids mode: on", ((TextView) activity.accountDialog.findViewById(VodResourceIds.TV_Account_KidsMode)).getText().toString());

        // a wrong PIN keeps kids mode on
        click(VodResourceIds.RL_Account_KidsMode);
        assertEquals("Enter your PIN to leave kids mode", pinMessage());
        typePin("1234");
        // A wrong PIN is refused through a dialog, and kids mode stays on.
        waitUntil("the refusal", () -> message(latestDialog()).equals("The PIN is not correct."));
        assertTrue(VodActivity.kidsMode);

        click(VodResourceIds.RL_Account_KidsMode);
        typePin("5678");
        waitUntil("kids mode off", () -> !VodActivity.kidsMode);
        // The default is true, so a missing key would fail just as a stored true would.
        assertFalse(VodActivity.preferences.getBoolean("bKidsMode", true));
    }

    @Test
    public void twoDifferentPinsAreRefusedAndOfferARetry() {
        launchHome();
        openHub();
        click(VodResourceIds.RL_Account_KidsMode);
        typePin("5678");
        typePin("5679");
        AlertDialog refusal = latestDialog();
        assertEquals("The two PINs were not the same.", message(refusal));
        // A mismatch closes the PIN dialog and shows the refusal; its neutral button reopens PIN
        // entry from the first step.
        assertFalse(activity.pinDialog.isShowing());
        refusal.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.pinDialog.isShowing());
        assertTrue(pinMessage().startsWith("Choose a four-digit PIN"));
        assertFalse(VodActivity.kidsMode);
        // nothing was sent to the server
        String path = VodActivity.resources.getStringArray(ApiStringKeys.SetPinCode_Request)[0];
        // Every logged request is checked against the SetPinCode path, so a mismatched PIN reaches
        // the server at no point.
        for (Map<String, String> request : ApiServer.requests()) assertFalse(request.get("path").endsWith(path));
    }

    @Test
    public void aProtectedCategoryAsksForThePinBeforeItOpens() {
        launchHome();
        int lateNight = -1;
        // Keeps the last category flagged with pinCode, which must be the one named below.
        for (int i = 0; i < activity.categories.size(); i++) if (activity.categories.get(i).pinCode) lateNight = i;
        assertEquals("Late Night", activity.categories.get(lateNight).name);
        ExpandableListView list = (ExpandableListView) activity.findViewById(VodResourceIds.ELV_Categories);
        int before = VodActivity.categoryType;
        list.performItemClick(null, lateNight, 0);
        assertEquals("This content is protected: enter your PIN", pinMessage());
        // The category type stays as it was until the PIN is accepted.
        assertEquals(before, VodActivity.categoryType);
        // the server's PIN for an account that set none
        typePin("1234");
        // After the PIN, the category opens once categoryType reaches the expected value and
        // loading has ended.
        waitUntil("the Late Night titles", () -> VodActivity.categoryType == 4 && !activity.progressDialog.isShowing());
        assertEquals("Late Night", VodActivity.categoryName);
        assertEquals(lateNight, activity.categoryAdapter.selectedGroup);
    }

    @Test
    public void aCreatedDeviceCodeIsShownAndListed() {
        launchHome();
        ApiServer.setSubscribed(udid(), true);
        openHub();
        click(VodResourceIds.RL_Account_ConnectDevices);
        click(VodResourceIds.RL_Account_CreateDeviceCode);
        waitUntil("the code", () -> message(latestDialog()).startsWith("Enter this code"));
        // Pulls the first run of six digits out of the message as the code.
        Matcher code = Pattern.compile("\\d{6}").matcher(message(latestDialog()));
        assertTrue(code.find());

        click(VodResourceIds.RL_Account_ConnectDevices);
        click(VodResourceIds.RL_Account_ShowDeviceCodes);
        waitUntil("the list", () -> message(latestDialog()).startsWith("Codes and connected devices:"));
        // The listing must contain the same code right after a line separator.
        assertTrue(message(latestDialog()).contains(VodActivity.lineSeparator + code.group()));
    }

    @Test
    public void noDeviceCodeForAnAccountWithoutSubscription() {
        launchHome();
        openHub();
        click(VodResourceIds.RL_Account_ConnectDevices);
        click(VodResourceIds.RL_Account_CreateDeviceCode);
        waitUntil("the refusal", () -> message(latestDialog()).equals("Only a subscribed account can connect more devices."));
    }

    @Test
    public void aWrongDeviceCodeIsRefusedWithItsReason() {
        launchHome();
        openHub();
        click(VodResourceIds.RL_Account_ConnectDevices);
        click(VodResourceIds.RL_Account_VerifyDeviceCode);
        EditText field = (EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Account_Edit);
        field.setText("123456");
        // The IME done action submits the code, as the keyboard's enter would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("the refusal", () -> message(latestDialog()).equals("This device code is not valid."));
        assertFalse(activity.isFinishing());
        // a code that is no number is refused before any request
        click(VodResourceIds.RL_Account_ConnectDevices);
        click(VodResourceIds.RL_Account_VerifyDeviceCode);
        // Counting shown dialogs before submitting: exactly one more afterwards means the refusal
        // came at once, with no progress dialog before it.
        int shown = ShadowDialog.getShownDialogs().size();
        field = (EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Account_Edit);
        field.setText("abc");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("This device code is not valid.", message(latestDialog()));
        assertFalse(activity.progressDialog.isShowing());
    }
}
