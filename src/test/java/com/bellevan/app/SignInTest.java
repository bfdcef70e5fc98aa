/*
 * Exercises the splash, sign-in, sign-up, forgot-password and sign-out flows against the test
 * server, and supplies the helpers the other screen tests use to get signed in. signInScreen
 * launches the sign-in activity and waits until its register section shows. signIn fills in the
 * two fields and taps the button. warehouseHome chains both with the seeded warehouse account and
 * returns the home screen that starts. drawn waits for layout, because tap refuses views that have
 * no size. Results are read from toasts, started activities and the stored session.
 */
package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevan.app.gotrove.activities.DashboardCourierActivity;
import com.bellevan.app.gotrove.activities.ForgotPasswordActivity;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.SignupActivity;
import com.bellevan.app.gotrove.activities.SplashScreenActivity;
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.bellevan.app.models.Company;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import session.SessionManager;

public class SignInTest extends ScreenTest {

    static GoTroveLoginActivity signInScreen() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        // Tests treat the register section becoming visible as the sign-in screen being ready to
        // use.
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        return login;
    }

    static void signIn(GoTroveLoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The fields are set directly, with no key events; the result arrives later as a toast or
        // a started activity.
        tap(login.findViewById(R.id.login_button));
    }

    /** The view once the screen has laid it out, as a person waits for what a tap brought up. */
    static <V extends View> V drawn(V view) {
        // A view is zero by zero until a layout pass, and tap asserts both sizes are positive, so
        // a view that has just been brought up is waited on first.
        waitFor(() -> view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** Signs in as the seeded warehouse worker sara on the sign-in screen; the home that opens. */
    static DashboardWarehouse warehouseHome() {
        signIn(signInScreen(), "sara", "secret1");
        // next fails if the app starts any other activity first, so this also checks that the
        // account leads to the warehouse home.
        return next(DashboardWarehouse.class);
    }

    private static void waitForToast() {
        // This only waits for some toast to appear; the caller then checks its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void splashOpensTheSignInFormAfterTwoSeconds() {
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        // 1900 ms is short of two seconds, so nothing has started yet; the next 200 ms crosses the
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        GoTroveLoginActivity login = next(GoTroveLoginActivity.class);
        assertTrue(login.findViewById(R.id.et_username).isShown());
        assertTrue(login.findViewById(R.id.et_password).isShown());
        assertTrue(login.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void goodCredentialsOpenTheWarehouseHome() {
        GoTroveLoginActivity login = signInScreen();
        // The company's own wording for the button comes from the stored labels once signed in.
        assertEquals("LOGIN", ((TextView) login.findViewById(R.id.txt_signin)).getText().toString());

        signIn(login, "sara", "secret1");
        DashboardWarehouse home = next(DashboardWarehouse.class);
        assertTrue(login.isFinishing());
        // The home's title shows the display name the server returned for the signed-in account.
        assertEquals("Sara Warehouse", ((TextView) home.findViewById(R.id.txt_title)).getText().toString());
        // A stored token is what the next launch of the sign-in screen finds.
        assertTrue(PreferencesManager.getString("user_token_pref", null) != null);

        // Opened again while signed in, it goes straight to the home.
        GoTroveLoginActivity again = signInScreen();
        assertEquals("SIGN IN", ((TextView) again.findViewById(R.id.txt_signin)).getText().toString());
        next(DashboardWarehouse.class);
    }

    @Test
    public void signingOutOfTheCourierHomeSignsTheSignInScreensCallsOut() {
        signIn(signInScreen(), "khalid", "secret3");
        next(DashboardWarehouse.class);
        // The company type is stored after the home opens, so the test waits for "Courier" before
        // launching the courier home directly.
        waitFor(() -> "Courier".equals(companyType()));
        DashboardCourierActivity home = launch(DashboardCourierActivity.class);
        tap(home.findViewById(R.id.image_logout));
        // The logout confirmation's positive button is waited on until it has been laid out, then
        // tapped.
        tap(drawn(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        next(GoTroveLoginActivity.class);
        // The sign-in screen loads the company as anyone signed out gets it, not the courier's own.
        waitFor(() -> companyType() != null && !companyType().equals("Courier"));
    }

    private static String companyType() {
        // This reads the company the session stored, or null while none has been saved.
        Company company = new SessionManager(RuntimeEnvironment.getApplication()).getCompany();
        return company == null ? null : company.getCompany_type().getCompany_type_name();
    }

    @Test
    public void withoutPermissionsTheScreenAsksAndGoesOnWhenGranted() {
        warehouseHome();
        // warehouseHome leaves a signed-in session behind, so once permissions come back the
        // screen goes on to the home.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(state.AppState.getPermissions());
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        assertEquals(0, login.findViewById(R.id.et_username).isShown() ? 0 : 1);
        // Under Robolectric a permission request is only recorded, not shown, so the test checks
        // that it was made.
        assertTrue(shadowOf(login).getLastRequestedPermission() != null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(state.AppState.getPermissions());
        String[] perms = state.AppState.getPermissions();
        // The result is handed over as the system would. new int[perms.length] is all zeros, which
        // is PERMISSION_GRANTED for each permission.
        login.onRequestPermissionsResult(25, perms, new int[perms.length]);
        next(DashboardWarehouse.class);
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        GoTroveLoginActivity login = signInScreen();
        // With both fields empty only the username message shows; these checks run before any
        // request, so their toasts need no waiting.
        signIn(login, "", "");
        assertEquals("Enter username.", ShadowToast.getTextOfLatestToast());
        signIn(login, "sara", "");
        assertEquals("Enter password.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCredentialsShowTheServersMessage() {
        GoTroveLoginActivity login = signInScreen();
        // The server refuses the password; its message is shown unchanged, and no activity starts.
        signIn(login, "sara", "wrong");
        waitForToast();
        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aRegisteredUserCanSignIn() {
        GoTroveLoginActivity login = signInScreen();
        // The textVie3 link opens sign-up. The sign-in activity stays alive under it and is used
        // again once sign-up finishes.
        tap(login.findViewById(R.id.textVie3));
        SignupActivity signup = next(SignupActivity.class);
        ((EditText) signup.findViewById(R.id.et_name)).setText("Nora Packer");
        ((EditText) signup.findViewById(R.id.et_username)).setText("nora");
        ((EditText) signup.findViewById(R.id.et_password)).setText("pack123");
        tap(signup.findViewById(R.id.btn_register));
        // Sign-up finishes itself once the server has accepted the registration, which brings the
        // sign-in screen back.
        waitFor(signup::isFinishing);

        signIn(login, "nora", "pack123");
        DashboardWarehouse home = next(DashboardWarehouse.class);
        // The new account's display name as the home title shows that the server stored the
        // registration.
        assertEquals("Nora Packer", ((TextView) home.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void forgotPasswordAnswersWithTheServersMessage() {
        GoTroveLoginActivity login = signInScreen();
        // The textView4 link opens the forgot-password screen.
        tap(login.findViewById(R.id.textView4));
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.et_email)).setText("nobody@example.com");
        // No account uses this email, so the server answers with a refusal, which is shown as a
        // toast.
        tap(forgot.findViewById(R.id.btn_send));
        waitForToast();
        assertEquals("No account uses that email.", ShadowToast.getTextOfLatestToast());
    }
}
