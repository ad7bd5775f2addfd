/*
 * Robolectric tests that drive the merchant app's start-up and account screens (splash, number
 * configuration, privacy policy, sign-in, activation, OTP login, forgotten password, version check
 * and TPIN setup) and check both the UI and the test backend's records in backend.store. Each test
 * builds real activities, clicks views through the helpers at the bottom and reads OTPs straight
 * from backend.store instead of typing known codes. Dialogs, fragments and started activities can
 * appear only after the main looper runs, so most steps are followed by waitUntil, fragment,
 * nextStarted or idle. The @Before method stores privacy acceptance and grants permissions for
 * every test; privacyPolicyMustBeAccepted clears that acceptance.
 */
package com.belnodex.merchant.cyberplate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.belnodex.merchant.cyberplate.activities.ActivitySplash;
import com.belnodex.merchant.cyberplate.activities.ChangeTPINActivity;
import com.belnodex.merchant.cyberplate.activities.DomainConfigureActivity;
import com.belnodex.merchant.cyberplate.activities.OTPLoginActivity;
import com.belnodex.merchant.cyberplate.activities.SignInActivity;
import com.belnodex.merchant.cyberplate.dialog_fragment.OTPForgotPasswordDialogFragment;
import com.belnodex.merchant.cyberplate.utils.IncomingSMS;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher through configuration, activation and sign-in, against the stand-in. */
public class SignInTest extends AppTest {

    /**
     * Runs before each test, so every screen starts past the privacy dialog and the permission
     * prompts.
     */
    @Before
    public void privacyAcceptedAndPermissionsGranted() {
        PrefUtils.saveToPrefs(context(), "privacy_agree", "AGREE");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
    }

    /** Splash, then configure; empty field, unknown number, registered number. */
    @Test
    public void firstRunConfiguresAndOpensSignIn() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Advances the main looper's clock by three seconds so work the splash screen schedules
        // within that time runs before its started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DomainConfigureActivity.class.getName(), next.getComponent().getClassName());

        DomainConfigureActivity configure = Robolectric.buildActivity(DomainConfigureActivity.class, next).setup().get();
        EditText mobile = configure.findViewById(R.id.edittextMobileNumber);
        click(configure, R.id.buttonConfigure);
        // An empty field is rejected on the EditText's error, with no dialog.
        assertEquals("Enter Mobile Number", String.valueOf(mobile.getError()));

        mobile.setText("9000011111");
        click(configure, R.id.buttonConfigure);
        String failure = dialogText();
        // The failure message is passed as the assertion message, so a mismatch shows the dialog's
        // actual text.
        assertTrue(failure, failure.contains("Failure") && failure.contains("Mobile number 9000011111 is not registered"));

        mobile.setText("9876543210");
        click(configure, R.id.buttonConfigure);
        Intent signIn = nextStarted(configure);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("9876543210", signIn.getStringExtra("userName"));
        SharedPreferences other = context().getSharedPreferences("OtherPrefs", 0);
        // Configuring with a registered number clears isFirstRun and stores the company name from
        // backend.store.
        assertFalse(other.getBoolean("isFirstRun", true));
        assertEquals(backend.store.setting("CompanyName"), other.getString("companyName", ""));

        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        assertEquals("9876543210", text(screen, R.id.edittextUserName));
        assertEquals(backend.store.setting("CompanyName"), text(screen, R.id.secondApplicationName));
    }

    /** Activation code by mobile, the stand-in's OTP, a new password, then sign in with it. */
    @Test
    public void activatesNewAccountAndSignsIn() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(screen, R.id.txtActivation);
        DialogFragment activation = fragment(screen, "activationCodeDialogFragment");
        setText(activation, R.id.edittextMobileNumber, "9876511111");
        click(activation, R.id.buttonSubmit);

        DialogFragment otp = fragment(screen, "otpNewUserDialogFragment");
        // The OTP is taken from backend.store under the key "activation:" plus the number, not
        // typed as a fixed value.
        setText(otp, R.id.otp_view, backend.store.lastOtp("activation:9876511111"));
        click(otp, R.id.verifyOtpBtn);

        // The password dialog is shown under the same tag as the OTP dialog, so the replacement is
        // detected by comparing the fragment's identity with the old one.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("otpNewUserDialogFragment") != otp);
        DialogFragment password = fragment(screen, "otpNewUserDialogFragment");
        setText(password, R.id.edittextPassword, "Imran@123");
        setText(password, R.id.edittextConfirmPassword, "Imran@123");
        click(password, R.id.buttonChangePassword);
        assertTrue(dialogText().contains("Password set successfully"));
        Store.Account a = backend.store.byMobile("9876511111");
        // Setting the password must also mark the account active in backend.store.
        assertTrue(a.active);

        signInWith(screen, "9876511111", "Imran@123");
        // The new account has no TPIN yet, so a good sign-in asks for one.
        assertTrue(dialogText().contains("Please update your TPIN"));
    }

    /** Right password opens the dashboard; wrong one shows the Error dialog; empty user name. */
    @Test
    public void signInRightWrongAndEmpty() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(screen, R.id.buttonSignIn);
        assertEquals("Enter UserName", String.valueOf(((EditText) screen.findViewById(R.id.edittextUserName)).getError()));

        signInWith(screen, "9876543210", "Wrong@123");
        String error = dialogText();
        assertTrue(error, error.contains("Error") && error.contains("Invalid User Name or Password"));
        // A failed sign-in clears the password field.
        assertEquals("", text(screen, R.id.edittextPassword));

        signInWith(screen, "9876543210", "Retail@123");
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("RT1001", PrefUtils.getFromPrefs(context(), "userName", ""));
        // A successful sign-in stores the account code and a key in the preferences, not the typed
        // mobile number and password.
        assertEquals("KRT1001demokey", PrefUtils.getFromPrefs(context(), "password", ""));
    }

    /** An unknown device goes through the OTP login screen to the dashboard. */
    @Test
    public void newDeviceSignsInWithOtp() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signInWith(screen, "9876533333", "Newdev@123");
        Intent otpIntent = nextStarted(screen);
        assertEquals(OTPLoginActivity.class.getName(), otpIntent.getComponent().getClassName());

        OTPLoginActivity otpScreen = Robolectric.buildActivity(OTPLoginActivity.class, otpIntent).setup().get();
        ((EditText) otpScreen.findViewById(R.id.otp_view)).setText(backend.store.lastOtp("login:RT1004"));
        otpScreen.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(otpScreen).getComponent().getClassName());
        assertTrue(backend.store.byCode("RT1004").devices.contains(""));
        // Saved like a sign-in on a known device.
        assertEquals("Om", PrefUtils.getFromPrefs(context(), "Name", ""));
        assertEquals("om@merchant-portal.example", PrefUtils.getFromPrefs(context(), "Emailid", ""));
        assertEquals("9876533333", PrefUtils.getFromPrefs(context(), "Mobile", ""));
    }

    /** Forgot password by mobile and OTP; the new password signs in, the old one doesn't. */
    @Test
    public void forgotPasswordSetsNewPassword() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittextUserName)).setText("9876543210");
        click(screen, R.id.txtForgetPasswod);
        DialogFragment forget = fragment(screen, "forgetPasswordDialogFragment");
        // The user name typed on the sign-in screen is copied into the forgot-password dialog.
        assertEquals("9876543210", text(forget, R.id.edittextMobileNumber));
        click(forget, R.id.buttonSubmit);

        DialogFragment otp = fragment(screen, "otpNewUserDialogFragment");
        assertTrue(otp instanceof OTPForgotPasswordDialogFragment);
        String sent = backend.store.lastOtp("forgot:9876543210");
        // Picks a code that differs from the one sent: if the sent OTP is "000000" the wrong code
        // is "111111", otherwise "000000".
        setText(otp, R.id.otp_view, "000000".equals(sent) ? "111111" : "000000");
        click(otp, R.id.verifyOtpBtn);
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong OTP only raises a toast; the OTP dialog stays open for another try.
        assertTrue(otp.getDialog().isShowing());
        // The OTP read from the SMS is filled in and verified.
        OTPForgotPasswordDialogFragment.OTPRecieved(sent);

        // Same tag reuse as in activation: waits for a different fragment under the tag, which is
        // the password step.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("otpNewUserDialogFragment") != otp);
        DialogFragment password = fragment(screen, "otpNewUserDialogFragment");
        setText(password, R.id.edittextPassword, "Fresh@456");
        setText(password, R.id.edittextConfirmPassword, "Fresh@456");
        click(password, R.id.buttonChangePassword);
        assertTrue(dialogText().contains("Password set successfully"));

        signInWith(screen, "9876543210", "Retail@123");
        // After the reset, the old password fails and only the new one signs in.
        assertTrue(dialogText().contains("Invalid User Name or Password"));
        signInWith(screen, "9876543210", "Fresh@456");
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** The privacy policy shows until it is accepted with its box checked. */
    @Test
    public void privacyPolicyMustBeAccepted() {
        // Undoes the @Before acceptance so the policy dialog appears for this test.
        PrefUtils.saveToPrefs(context(), "privacy_agree", "");
        Robolectric.buildActivity(DomainConfigureActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.button_proceed).performClick();
        assertTrue(dialogText().contains("Agree to privacy Policy details first"));
        // Proceeding without the box checked shows a message and leaves the preference unchanged.
        assertEquals("", PrefUtils.getFromPrefs(context(), "privacy_agree", ""));

        ((android.widget.CheckBox) policy.findViewById(R.id.check_policy)).setChecked(true);
        policy.findViewById(R.id.button_proceed).performClick();
        assertFalse(policy.isShowing());
        assertEquals("AGREE", PrefUtils.getFromPrefs(context(), "privacy_agree", ""));
    }

    /** The forgot-password SMS from the sender the receiver knows fills in the OTP and verifies it. */
    @Test
    public void forgotPasswordSmsFillsInTheOtp() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittextUserName)).setText("9876543210");
        click(screen, R.id.txtForgetPasswod);
        click(fragment(screen, "forgetPasswordDialogFragment"), R.id.buttonSubmit);
        DialogFragment otp = fragment(screen, "otpNewUserDialogFragment");
        String sent = backend.store.lastOtp("forgot:9876543210");

        // Another sender's SMS is ignored.
        new IncomingSMS().onReceive(context(), sms("VM-OTHERS", "Your forgot password OTP: " + sent + "."));
        // Gives any queued work 200 ms to run, so an empty field proves the message was ignored
        // rather than not yet handled.
        idle(200);
        assertEquals("", text(otp, R.id.otp_view));

        new IncomingSMS().onReceive(context(), sms("DM-CyberP", "Your forgot password OTP: " + sent + ". Do not share it."));
        // Checked straight after onReceive returns, so the matching SMS fills the field before
        // that call ends.
        assertEquals(sent, text(otp, R.id.otp_view));
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("otpNewUserDialogFragment") != otp);
        // The dialog now under the tag has a confirm-password field, showing the OTP was accepted
        // and the password step opened.
        assertTrue(fragment(screen, "otpNewUserDialogFragment").getDialog().findViewById(R.id.edittextConfirmPassword) != null);
    }

    /** An SMS OTP with no forgot-password dialog open is ignored. */
    @Test
    public void smsOtpWithoutDialogIsIgnored() {
        // Has no assertion: the test passes as long as this call does not throw when no dialog is
        // open.
        OTPForgotPasswordDialogFragment.OTPRecieved("123456");
    }

    /** A newer version on the stand-in shows the update dialog; the same version doesn't. */
    @Test
    public void versionCheckShowsUpdateOnlyForNewerVersion() {
        SignInActivity same = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Lets the version reply arrive; with the version unchanged no dialog with an update
        // button is showing.
        idle(1500);
        assertNull(updateDialog());
        // Finishes the first screen before the second is built for the newer version.
        same.finish();

        backend.store.setSetting("appVersion", "2.0");
        Robolectric.buildActivity(SignInActivity.class).setup();
        waitUntil(() -> updateDialog() != null);
        // The update dialog cannot be dismissed by the user.
        assertFalse(isCancelable(updateDialog()));
    }

    /** A merchant with no TPIN sets one with the OTP and reaches the dashboard. */
    @Test
    public void merchantWithoutTpinSetsItAndReachesDashboard() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signInWith(screen, "9876522222", "NoPin@123");
        assertTrue(dialogText().contains("Welcome , Please update your TPIN to proceed."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent tpinIntent = nextStarted(screen);
        assertEquals(ChangeTPINActivity.class.getName(), tpinIntent.getComponent().getClassName());

        ChangeTPINActivity tpin = Robolectric.buildActivity(ChangeTPINActivity.class, tpinIntent).setup().get();
        ((EditText) tpin.findViewById(R.id.newTPIN)).setText("5678");
        ((EditText) tpin.findViewById(R.id.confirmTPIN)).setText("5678");
        tpin.findViewById(R.id.btnChangeTPIN).performClick();
        // The OTP dialog is recognised by its otpET field and must be showing, not just created.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        ((EditText) otpDialog.findViewById(R.id.otpET)).setText(backend.store.lastOtp("tpin:RT1003"));
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(tpin).getComponent().getClassName());
        // The verified OTP must both save the TPIN in backend.store and move the screen to the
        // dashboard while it finishes.
        assertEquals("5678", backend.store.byCode("RT1003").tpin);
        assertTrue(tpin.isFinishing());
    }

    /** A TPIN that is not 4 digits is refused before any OTP is sent. */
    @Test
    public void tpinMustBeFourDigits() {
        signIn("RT1003");
        ChangeTPINActivity tpin = Robolectric.buildActivity(ChangeTPINActivity.class).setup().get();
        ((EditText) tpin.findViewById(R.id.newTPIN)).setText("12");
        ((EditText) tpin.findViewById(R.id.confirmTPIN)).setText("12");
        tpin.findViewById(R.id.btnChangeTPIN).performClick();
        idle(300);
        // No OTP is recorded under "tpin:RT1003", so the two-digit TPIN was refused before any OTP
        // request.
        assertNull(backend.store.lastOtp("tpin:RT1003"));
        // texts(tpin) is also the assertion message, showing the screen's texts on failure.
        assertTrue(texts(tpin), texts(tpin).contains("TPIN must be 4 digits"));
    }

    // ---- helpers ----

    /** The SMS_RECEIVED broadcast of one GSM SMS-DELIVER PDU from an alphanumeric sender. */
    private static Intent sms(String sender, String body) {
        // Builds the bytes in order: service centre, first octet, sender length, address type,
        // sender, protocol, coding, timestamp, user data length, user data.
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // Rounds up the packed sender's bit count to semi-octets, for example "DM-CyberP": 9 chars
        // × 7 = 63 bits, (63 + 3) / 4 = 16.
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        byte[] address = septets(sender);
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol identifier
        pdu.write(0x00); // GSM 7-bit default alphabet
        byte[] timestamp = {0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00};
        pdu.write(timestamp, 0, timestamp.length);
        // The length is written as a single byte, so a body must be at most 255 characters; a
        // single SMS holds at most 160 septets.
        pdu.write(body.length()); // user data length in septets
        byte[] text = septets(body);
        pdu.write(text, 0, text.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The broadcast carries one PDU in "pdus" and declares the 3GPP format so it is parsed as
        // a GSM message.
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    /** Packs text of letters, digits, space and ".:-" (the same codes in the GSM alphabet) into septets. */
    private static byte[] septets(String text) {
        // Allocates the bytes needed for 7 bits per character, rounded up: 9 characters give (63 +
        // 7) / 8 = 8 bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            // Keeps the low 7 bits; for the characters the comment lists these equal their GSM
            // codes.
            int c = text.charAt(i) & 0x7F;
            // The cast drops the bits that do not fit in the current byte; the next step places
            // them in the following byte.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // Starting at bit offset 0 or 1, all 7 bits fit in one byte; from offset 2 on some
            // spill over, for example at offset 7 only one bit fits and the other six go into the
            // next byte.
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return out;
    }

    private static void signInWith(SignInActivity screen, String user, String password) {
        ((EditText) screen.findViewById(R.id.edittextUserName)).setText(user);
        ((EditText) screen.findViewById(R.id.edittextPassword)).setText(password);
        // Runs pending main-looper tasks so the new text is settled before the click.
        idle(0);
        screen.findViewById(R.id.buttonSignIn).performClick();
    }

    private static void click(Activity activity, int id) {
        // Each click first runs pending looper tasks so earlier dialogs and screens are in place.
        idle(0);
        activity.findViewById(id).performClick();
    }

    private static void click(DialogFragment f, int id) {
        idle(0);
        f.getDialog().findViewById(id).performClick();
    }

    private static void setText(DialogFragment f, int id, String text) {
        ((EditText) f.getDialog().findViewById(id)).setText(text);
    }

    private static String text(DialogFragment f, int id) {
        return ((android.widget.TextView) f.getDialog().findViewById(id)).getText().toString();
    }

    /** Waits until the dialog fragment with that tag is showing. */
    private static DialogFragment fragment(FragmentActivity activity, String tag) {
        // A dialog fragment's dialog exists only after its transaction runs, so both a non-null
        // dialog and isShowing are required.
        waitUntil(() -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; each call to
        // getNextStartedActivity removes the intent it returns, so it must be stored on the call
        // that finds it.
        waitUntil(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    private static Dialog updateDialog() {
        // The update dialog is recognised by its btnUpdate view among the dialogs that are still
        // showing; returns null when none is.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btnUpdate) != null) {
                return d;
            }
        }
        return null;
    }

    private static boolean isCancelable(Dialog d) {
        // Reads the cancelable flag from the Robolectric shadow of the dialog.
        return shadowOf(d).isCancelable();
    }

    /** Runs the main looper for about ms milliseconds (lets pending replies come back). */
    private static void idle(long ms) {
        // The deadline uses the wall clock, so this waits in real time without moving the looper's
        // clock.
        long end = System.currentTimeMillis() + ms;
        // The do-while runs at least one pass, so idle(0) still runs the due tasks once and sleeps
        // 20 ms.
        do {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test as an AssertionError instead of being ignored.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
