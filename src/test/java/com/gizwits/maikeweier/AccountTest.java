/*
 * Robolectric tests for the account screens: register, forgot password (phone and email), account
 * info, change password and logout, plus direct checks of the input rules in PhoneNoUtil and
 * CommonUtils.passwordCommont. Each flow starts from the login screen, drives the UI with
 * AppTest's click, type and follow helpers, and reads results back from the last toast, the next
 * started screen or the view states. SMS codes the app sent are read back through
 * GizRunHooks.lastSmsCode, so the code typed is the one the screen expects. Steps that are
 * scheduled after a delay need an idle of at least that length before the next screen can be
 * followed.
 */
package com.gizwits.maikeweier;

import android.app.Activity;
import android.view.View;

import com.gizwits.gizwifisdk.api.GizRunHooks;
import com.gizwits.maikeweier.activity.ForgetPwd1Activity;
import com.gizwits.maikeweier.activity.ForgetPwd2Activity;
import com.gizwits.maikeweier.activity.LoginActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.activity.RegisterActivity;
import com.gizwits.maikeweier.activity.UpdatePwdActivity;
import com.gizwits.maikeweier.activity.UserInfoActivity;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.PhoneNoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 3: account jobs 7, 8, 48-50, and the input rules they rest on. */
public class AccountTest extends AppTest {
    /**
     * Passes PhoneNoUtil's email rule because "example" is a top-level label of at least two
     * letters.
     */
    static final String EMAIL = "ann@mail.example";
    /**
     * Eleven printable ASCII characters with no space, so it satisfies both the character rule and
     * the 8-16 length rule.
     */
    static final String NEW_PWD = "Other#Pass2";

    /** Registers EMAIL with PWD on the register screen; the login screen opens again after 2 s. */
    static LoginActivity signUpByEmail(LoginActivity login) {
        click(openRegister(login, EMAIL), R.id.tv_register);
        // Waits out the 2 s delay before the register screen returns to login; following earlier
        // would find no new screen.
        idle(2000);
        return follow(LoginActivity.class);
    }

    /** Clicks and returns the toast it showed. */
    static String toastOf(Activity a, int id) {
        // The toast is read right after the click, so it belongs to that click rather than to an
        // earlier step.
        click(a, id);
        return lastToast();
    }

    @Test
    public void job7RegisterByEmailGoesBackToLoginAndByPhoneOpensMain() {
        LoginActivity login = toLogin();
        RegisterActivity register = openRegister(login, EMAIL);
        // An email account needs no SMS code, so the code row is hidden and registration answers
        // with the activation toast.
        assertEquals(View.GONE, register.findViewById(R.id.rl_get_code).getVisibility());
        assertEquals(text(R.string.activate), toastOf(register, R.id.tv_register));
        idle(2000);
        follow(LoginActivity.class);
        assertTrue(register.isFinishing());

        // The same login screen is reused, because the email path ended by reopening login rather
        // than finishing it.
        register = openRegister(login, PHONE);
        assertEquals(View.VISIBLE, register.findViewById(R.id.rl_get_code).getVisibility());
        assertEquals(text(R.string.send_sms_succ), toastOf(register, R.id.tv_get_code));
        idle(1000);
        // After one second the get-code button is disabled while its resend countdown runs.
        assertFalse(register.findViewById(R.id.tv_get_code).isEnabled());
        type(register, R.id.et_phone_code, GizRunHooks.lastSmsCode(PHONE));
        click(register, R.id.tv_register);
        MainActivity main = follow(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, MyApplication.getInstance().getCurrUser().getPhone());
        // The new account is logged in, so Main leaves its loading view for the empty-account screen.
        idle(100);
        assertEquals(View.GONE, main.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_device).getVisibility());
        // The next login screen offers the new account (stored under "user_account", the key it reads).
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, textOf(next, R.id.et_account));
    }

    @Test
    public void registerRefusesBadInputAWrongCodeAndATakenAccount() {
        // EMAIL is registered first so that the last step finds it taken.
        LoginActivity login = signUpByEmail(toLogin());
        // Each fix in turn exposes the next check: empty account, bad format, missing code, a
        // password of only 6 characters, a code that was never sent, and then the taken email,
        // which needs no code.
        RegisterActivity register = openRegister(login, "");
        assertEquals(text(R.string.please_input_phone_email), toastOf(register, R.id.tv_register));
        type(register, R.id.et_phone, "ann.mail.example");
        assertEquals(text(R.string.please_input_right_phone_email), toastOf(register, R.id.tv_register));
        type(register, R.id.et_phone, PHONE);
        assertEquals(text(R.string.please_input_code), toastOf(register, R.id.tv_register));
        type(register, R.id.et_phone_code, "123456");
        type(register, R.id.et_password, "short1");
        assertEquals(text(R.string.please_input_pwd), toastOf(register, R.id.tv_register));
        type(register, R.id.et_password, PWD);
        assertEquals(text(R.string.GIZ_OPENAPI_CODE_INVALID), toastOf(register, R.id.tv_register));
        type(register, R.id.et_phone, EMAIL);
        assertEquals(text(R.string.GIZ_OPENAPI_EMAIL_UNAVALIABLE), toastOf(register, R.id.tv_register));
        // None of the refused attempts started another screen.
        assertNull(nextStarted());
    }

    @Test
    public void job8ResetByPhoneMakesTheNextLoginNeedTheNewPassword() throws Exception {
        // Signing up by phone and logging out leaves a login screen and an account whose password
        // can be reset.
        LoginActivity login = logout(signUpByPhone(toLogin()));
        click(login, R.id.tv_forget_pwd);
        ForgetPwd1Activity step1 = follow(ForgetPwd1Activity.class);
        assertEquals(text(R.string.please_input_phone_email), toastOf(step1, R.id.tv_get_code));
        // Seven digits fail both the phone rule (11 digits) and the email rule.
        type(step1, R.id.et_phone, "1391234");
        assertEquals(text(R.string.please_input_right_phone_email), toastOf(step1, R.id.tv_get_code));
        type(step1, R.id.et_phone, PHONE);
        click(step1, R.id.tv_get_code);
        ForgetPwd2Activity step2 = follow(ForgetPwd2Activity.class);
        assertTrue(step1.isFinishing());
        assertEquals(text(R.string.please_input_code), toastOf(step2, R.id.tv_confirm));
        String code = GizRunHooks.lastSmsCode(PHONE);
        // Prefixing "0" guarantees a code different from the one that was sent.
        type(step2, R.id.et_phone_code, "0" + code);
        type(step2, R.id.et_new_password, NEW_PWD);
        assertEquals(text(R.string.GIZ_OPENAPI_CODE_INVALID), toastOf(step2, R.id.tv_confirm));
        type(step2, R.id.et_phone_code, code);
        assertEquals(text(R.string.has_set_new_password), toastOf(step2, R.id.tv_confirm));
        idle(2000);
        assertTrue(step2.isFinishing());

        // The old password is now refused, which shows the reset really changed it on the account.
        type(login, R.id.et_password, PWD);
        assertEquals(text(R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR), toastOf(login, R.id.tv_login));
        type(login, R.id.et_password, NEW_PWD);
        click(login, R.id.tv_login);
        follow(MainActivity.class);
    }

    @Test
    public void job8ResetByEmailShowsTheLinkToast() throws Exception {
        LoginActivity login = signUpByEmail(toLogin());
        click(login, R.id.tv_forget_pwd);
        ForgetPwd1Activity step1 = follow(ForgetPwd1Activity.class);
        type(step1, R.id.et_phone, EMAIL);
        // The email path only shows a toast telling the user to use the link in their mail; no
        // second step opens.
        assertEquals(text(R.string.go_set_new_pwd), toastOf(step1, R.id.tv_get_code));
        assertNull(nextStarted());
        // The screen closes on its own only after 7 s have passed.
        idle(7000);
        assertTrue(step1.isFinishing());
    }

    @Test
    public void job48AccountInfoShowsTheEmailLoggedInWith() {
        LoginActivity login = signUpByEmail(toLogin());
        // Logging in with the email makes the info screen show that email, not the phone field's
        // usual content.
        logIn(login, EMAIL, PWD);
        MainActivity main = follow(MainActivity.class);
        click(main, R.id.tv_user_info);
        assertEquals(EMAIL, textOf(follow(UserInfoActivity.class), R.id.tv_phone));
    }

    @Test
    public void job49ChangePasswordChecksTheFormThenStoresTheNewOne() {
        MainActivity main = signUpByPhone(toLogin());
        click(main, R.id.tv_user_info);
        click(follow(UserInfoActivity.class), R.id.rl_set_pwd);
        UpdatePwdActivity update = follow(UpdatePwdActivity.class);
        // The save checks run in this order: empty old password, new password too short, empty
        // confirmation, confirmation mismatch, and finally a wrong old password.
        assertEquals(text(R.string.please_input_old_pwd), save(update, "", NEW_PWD, NEW_PWD));
        assertEquals(text(R.string.please_input_pwd), save(update, PWD, "short1", "short1"));
        assertEquals(text(R.string.input_confirm_pwd), save(update, PWD, NEW_PWD, ""));
        assertEquals(text(R.string.pwd1_unequal_pwd2), save(update, PWD, NEW_PWD, NEW_PWD + "x"));
        assertEquals(text(R.string.OLD_PASSWORD_ERROR), save(update, "wrong-pass1", NEW_PWD, NEW_PWD));
        // A successful save swaps the form for the success view and writes the new password into
        // the single locally stored user.
        save(update, PWD, NEW_PWD, NEW_PWD);
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_succ).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.ll_update_pwd).getVisibility());
        assertEquals(NEW_PWD, XDBManager.getUserDao().loadAll().get(0).getPassword());
        click(update, R.id.tv_finish);
        assertTrue(update.isFinishing());
    }

    /**
     * Retypes all three fields on every call, so no value carries over from an earlier attempt.
     */
    static String save(UpdatePwdActivity update, String old, String new1, String new2) {
        type(update, R.id.et_pwd, old);
        type(update, R.id.et_new_pwd1, new1);
        type(update, R.id.et_new_pwd2, new2);
        return toastOf(update, R.id.tv_save);
    }

    @Test
    public void job50LogoutForgetsTheUserAndOpensLogin() {
        MainActivity main = signUpByPhone(toLogin());
        // Logout clears the current user and the local user table, yet the login screen keeps the
        // account prefilled with an empty password.
        LoginActivity login = logout(main);
        assertTrue(main.isFinishing());
        assertNull(MyApplication.getInstance().getCurrUser());
        assertTrue(XDBManager.getUserDao().loadAll().isEmpty());
        assertEquals(PHONE, textOf(login, R.id.et_account));
        assertEquals("", textOf(login, R.id.et_password));
    }

    @Test
    public void phoneEmailAndPasswordRules() {
        // The rule is a leading 1, a second digit from 3 to 9, and 11 digits in total, so 129...,
        // 10-digit and 12-digit numbers, a +86 prefix and a trailing letter all fail.
        for (String ok : new String[]{"13912345678", "19800000000"}) {
            assertTrue(ok, PhoneNoUtil.isPhoneNo(ok));
        }
        for (String bad : new String[]{"", "12912345678", "1391234567", "139123456789", "+8613912345678", "1391234567a"}) {
            assertFalse(bad, PhoneNoUtil.isPhoneNo(bad));
        }
        for (String ok : new String[]{EMAIL, "a.b_c+d@sub.mail-host.org"}) {
            assertTrue(ok, PhoneNoUtil.isEmail(ok));
        }
        // These fail for, in order: empty input, no dot in the domain, an empty local part, an
        // empty label before the dot, a space, and a one-letter top-level label.
        for (String bad : new String[]{"", "ann@mail", "@mail.example", "ann@.example", "an n@mail.example", "ann@mail.e"}) {
            assertFalse(bad, PhoneNoUtil.isEmail(bad));
        }
        // Every symbol here lies in 0x21-0x7E, so punctuation-only passwords are accepted by the
        // character rule.
        for (String ok : new String[]{PWD, NEW_PWD, "~!@#$%^&*()_+{}"}) {
            assertTrue(ok, PhoneNoUtil.isPasswordNo(ok));
        }
        // These fail because of an empty string (the rule needs at least one character), a space
        // (0x20), Chinese characters and a tab.
        for (String bad : new String[]{"", "with space1", "密码secret01", "tab\tpass01"}) {
            assertFalse(bad, PhoneNoUtil.isPasswordNo(bad));
        }
    }

    @Test
    public void passwordCommontTakesEightToSixteenRuleCharactersElseToasts() {
        // The bounds are inclusive: 8 and 16 characters pass, while 7 and 17 fail.
        for (String ok : new String[]{"12345678", "abcdefghijklmnop", NEW_PWD}) {
            assertTrue(ok, CommonUtils.passwordCommont(app(), ok));
        }
        for (String bad : new String[]{null, "", "1234567", "abcdefghijklmnopq", "with space1"}) {
            // Reset first so that a toast left over from the previous iteration cannot satisfy the
            // assertion; null must also be refused with the same toast.
            ShadowToast.reset();
            assertFalse(bad, CommonUtils.passwordCommont(app(), bad));
            assertEquals(text(R.string.please_input_pwd), lastToast());
        }
    }
}
