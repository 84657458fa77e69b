/*
 * Drives the first-run agreement dialog that SplashActivity shows once startApp has granted
 * permissions and idled. Each test reaches the dialog through ShadowDialog.getLatestDialog.
 * Agreeing must close the dialog, store hasAgreeAgreement, queue LoginActivity and finish the
 * splash. Disagreeing must finish the splash, queue nothing and leave the flag false. The dialog's
 * two clickable spans must each open AboutAgreement with the linked words as its title.
 */
package com.gizwits.maikeweier;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.gizwits.maikeweier.activity.AboutAgreement;
import com.gizwits.maikeweier.activity.LoginActivity;
import com.gizwits.maikeweier.activity.SplashActivity;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 2 and 3: the first-run agreement dialog and its two links. */
public class AgreementTest extends AppTest {

    @Test
    public void agreeingIsStoredAndOpensLogin() {
        SplashActivity splash = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is already showing after startApp's 200 ms idle, so no further idle is needed
        // before the click.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesHelper.getInstance(app()).getBooleanValue("hasAgreeAgreement"));
        // follow takes the next queued intent and asserts it targets LoginActivity, so this also
        // proves the agree click started login.
        follow(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingExits() {
        SplashActivity splash = startApp();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // A null here means the disagree click queued no activity at all.
        assertNull(nextStarted());
        assertFalse(SharedPreferencesHelper.getInstance(app()).getBooleanValue("hasAgreeAgreement"));
    }

    @Test
    public void linksOpenTheUserAgreementAndThePrivacyPolicy() {
        startApp();
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            // The words a span covers must equal the title of the page it opens, which ties each
            // link to its page.
            String linked = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(links);
            // follow consumes this span's intent, so the next loop pass sees only the next span's
            // start.
            AboutAgreement page = follow(AboutAgreement.class);
            TextView title = page.findViewById(R.id.tvBaseBarTitle);
            TextView content = page.findViewById(R.id.tv_agreement_content);
            assertEquals(linked, title.getText().toString());
            // The expected body depends on the link text: the User_Agreement link expects
            // user_agreement_content, and any other link expects privacy_policy_content.
            assertEquals(text(linked.equals(text(R.string.User_Agreement))
                    ? R.string.user_agreement_content : R.string.privacy_policy_content), content.getText().toString());
        }
    }
}
