/*
 * Tests the drawer's language, About and Help entries after a sign-up by phone, then push
 * delivery, which sends the app a broadcast like the push service's and checks what the receiver
 * does. Language choice restarts Main with the ChangeLangae extra and swaps the app's strings,
 * error texts from GIzErrorHelper included. About and Help are checked by the intents they start
 * and the panels they show; row reads an item view from a RecyclerView that has already been laid
 * out.
 */
package com.gizwits.maikeweier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.activity.AboutUsActivity;
import com.gizwits.maikeweier.activity.ChangeLangaeActivity;
import com.gizwits.maikeweier.activity.HelpContentActivity;
import com.gizwits.maikeweier.activity.HelpDistrinetworkActivity;
import com.gizwits.maikeweier.activity.HelpSweepCodeActivity;
import com.gizwits.maikeweier.activity.HelpingActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.activity.PushMessageActivity;
import com.gizwits.maikeweier.activity.UserInfoActivity;
import com.gizwits.maikeweier.utils.GIzErrorHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 3: the drawer's language, about and help jobs (51-53) and push (54-55). */
public class MenuPushTest extends AppTest {

    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // visible positions can be read.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void job51ChosenLanguageRestartsMainInIt() {
        MainActivity main = signUpByPhone(toLogin());
        assertEquals("Account", textOf(main, R.id.tv_user_info));
        click(main, R.id.tv_official_language);
        ChangeLangaeActivity languages = follow(ChangeLangaeActivity.class);
        // The list holds three choices, with the automatic one first.
        assertEquals(3, ((RecyclerView) languages.findViewById(R.id.recy_language)).getAdapter().getItemCount());
        assertEquals(text(R.string.auto), ((TextView) row(languages, R.id.recy_language, 0).findViewById(R.id.tv_language)).getText());
        // Choosing row 1 and confirming finishes both Main and the language screen and starts a
        // new Main flagged with ChangeLangae. Its labels, the logout text and the error helper's
        // messages then come out in Chinese.
        row(languages, R.id.recy_language, 1).findViewById(R.id.rb_language).performClick();
        click(languages, R.id.tvBaseBarRight);
        assertTrue(main.isFinishing());
        assertTrue(languages.isFinishing());
        MainActivity chinese = follow(MainActivity.class);
        assertTrue(chinese.getIntent().getBooleanExtra("ChangeLangae", false));
        assertEquals("账户", textOf(chinese, R.id.tv_user_info));
        click(chinese, R.id.tv_user_info);
        assertEquals("退出登录", textOf(follow(UserInfoActivity.class), R.id.tv_logout));
        assertEquals("用户名或密码错误", GIzErrorHelper.getError(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR));
    }

    @Test
    public void job52AboutUsOpensTheSiteAndDialsThePhone() {
        MainActivity main = signUpByPhone(toLogin());
        click(main, R.id.tv_about);
        AboutUsActivity about = follow(AboutUsActivity.class);
        // The site row starts a view intent for the site_url string; the phone row starts a dial
        // intent with tel: followed by service_phone, so the number is offered, not called.
        click(about, R.id.rl_site);
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse(text(R.string.site_url)), site.getData());
        click(about, R.id.rl_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(R.string.service_phone), dial.getData().toString());
    }

    @Test
    public void job53HelpRowsOpenTheirPanels() {
        MainActivity main = signUpByPhone(toLogin());
        click(main, R.id.tv_help);
        HelpingActivity help = follow(HelpingActivity.class);
        // Rows 1, 2 and 4 each open a different panel: the no-gateway network help showing only
        // its ac8800 part, the QR help showing only the share code, and the content screen with
        // the first question.
        row(help, R.id.help_list_question, 1).performClick();
        HelpDistrinetworkActivity network = follow(HelpDistrinetworkActivity.class);
        assertEquals(text(R.string.how_configure_withoutgateway), textOf(network, R.id.tvBaseBarTitle));
        assertEquals(View.GONE, network.findViewById(R.id.Ll_Help_match_gateway).getVisibility());
        assertEquals(View.VISIBLE, network.findViewById(R.id.Ll_Help_match_ac8800).getVisibility());
        row(help, R.id.help_list_question, 2).performClick();
        HelpSweepCodeActivity qr = follow(HelpSweepCodeActivity.class);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.help_share_code).getVisibility());
        assertEquals(View.GONE, qr.findViewById(R.id.help_add_code).getVisibility());
        row(help, R.id.help_list_question, 4).performClick();
        HelpContentActivity content = follow(HelpContentActivity.class);
        assertEquals(text(R.string.help_questtion1), textOf(content, R.id.help_content));
    }

    /** What the push service does when a notification arrives or the user opens it. */
    static void deliverPush(boolean opened) {
        // The app's package is added as the category, and EXTRA_OPENED chooses between a
        // notification that has just arrived and one the user has opened; idle lets the receiver
        // run before the caller checks.
        Intent push = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .addCategory(app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "Filter")
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, "Clean the indoor unit's filter.")
                .putExtra(JPushMessageReceiver.EXTRA_OPENED, opened);
        app().sendBroadcast(push);
        idle(0);
    }

    @Test
    public void job54ArrivedNotificationReachesTheReceiverAndOpensNothing() {
        // toLogin only brings the app up; an arrived notification starts no screen and is logged
        // once, under that tag, with its title.
        toLogin();
        deliverPush(false);
        assertNull(nextStarted());
        assertEquals(1, ShadowLog.getLogsForTag("shoudaotongzhi").size());
        assertTrue(ShadowLog.getLogsForTag("shoudaotongzhi").get(0).msg.contains("Filter"));
    }

    @Test
    public void job55OpenedNotificationShowsPushMessage() {
        toLogin();
        // An opened notification starts PushMessageActivity with FLAG_ACTIVITY_NEW_TASK and shows
        // the push's title and content.
        deliverPush(true);
        PushMessageActivity message = follow(PushMessageActivity.class);
        assertTrue((message.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Filter", textOf(message, R.id.tvBaseBarTitle));
        assertEquals("Clean the indoor unit's filter.", textOf(message, R.id.tvpushmessage));
    }
}
