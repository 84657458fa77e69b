/*
 * Drives the login screen through each input check and a wrong password, then a good login, and
 * checks what the app stores and that Main opens on its empty, no-device state.
 */
package com.gizwits.maikeweier;

import android.view.View;
import android.widget.TextView;

import com.gizwits.maikeweier.activity.LoginActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.bean.User;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 6: logging in with an account and its password. */
public class LoginTest extends AppTest {

    @Test
    public void loginChecksTheInputThenOpensMainWithNoDevice() {
        registerAccount("ann@example.com", "secret1");
        // Set before startApp so the app finds the flag already true when it launches.
        SharedPreferencesHelper.getInstance(app()).putBooleanValue("hasAgreeAgreement", true);
        startApp();
        LoginActivity login = follow(LoginActivity.class);

        // The checks run in this order: empty account, malformed account, empty password, then a
        // wrong password from the cloud; each failure only shows a toast.
        logIn(login, "", "secret1");
        assertEquals(text(R.string.please_input_phone_email), lastToast());
        logIn(login, "ann@", "secret1");
        assertEquals(text(R.string.please_input_right_phone_email), lastToast());
        logIn(login, "ann@example.com", "");
        assertEquals(text(R.string.please_input_pwd), lastToast());
        logIn(login, "ann@example.com", "wrong1");
        assertEquals(text(R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR), lastToast());
        // None of the four failed attempts may start another screen.
        assertNull(nextStarted());

        logIn(login, "ann@example.com", "secret1");
        // A good login leaves exactly one stored user, with the account kept in its phone field
        // and again under "user_account".
        List<User> stored = XDBManager.getUserDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("ann@example.com", stored.get(0).getPhone());
        assertEquals("ann@example.com", SharedPreferencesHelper.getInstance(app()).getStringValue("user_account"));
        MainActivity main = follow(MainActivity.class);
        // Gives Main's posted work time to run before the empty-device view is read.
        idle(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_device).getVisibility());
        assertEquals(text(R.string.add_device), ((TextView) main.findViewById(R.id.tvBaseBarTitle)).getText().toString());
    }
}
