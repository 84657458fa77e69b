/*
 * Covers startup when a user is already stored. The agreement flag and a User row are written
 * before the splash starts, and a MockWebServer answers the update check at the address set in the
 * version.url property. Each test polls until a dialog shows or an activity is queued. The tests
 * check a fresh login that leads to Main, an update dialog for a newer version, and failed or
 * malformed checks that still reach Main. A refused password must clear the stored user and return
 * to login.
 */
package com.gizwits.maikeweier;

import android.app.Dialog;
import android.widget.TextView;

import com.gizwits.maikeweier.activity.LoginActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.bean.User;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: a stored user is logged in again at splash, then the update check leads on. */
public class AutoLoginTest extends AppTest {

    /**
     * A new server for each test instance, shut down in stopServer after every test, started or
     * not.
     */
    private final MockWebServer updateServer = new MockWebServer();
    /**
     * Set by each poll in waitForMainOrDialog, so tests can read the dialog that ended the wait.
     */
    private Dialog latest;

    @After
    public void stopServer() throws Exception {
        updateServer.shutdown();
    }

    /** What an earlier login on this phone left: the agreement accepted and the user in the database. */
    private void storeUser(String password) {
        SharedPreferencesHelper.getInstance(app()).putBooleanValue("hasAgreeAgreement", true);
        User user = new User();
        // The login account goes into the phone field; it must match the email given to
        // registerAccount for the re-login to succeed.
        user.setPhone("ann@example.com");
        user.setPassword(password);
        XDBManager.getUserDao().insert(user);
    }

    private void serveVersion(String version) throws Exception {
        serve("<?xml version=\"1.0\" encoding=\"utf-8\"?><string>"
                + "{\"Level\":\"1\",\"Msg\":\"ok\",\"Obj\":{\"ID\":1,\"SNAME\":\"app\",\"SVESION\":\"" + version
                + "\",\"DURL\":\"http://127.0.0.1/app.apk\"}}</string>");
    }

    private void serve(String... bodies) throws Exception {
        for (String body : bodies) {
            updateServer.enqueue(new MockResponse().setBody(body));
        }
        // Responses are queued before start, then handed out one per request in order.
        updateServer.start();
        // This replaces the closed-port address from resetStandIns; tests that skip serve keep
        // that address, so their update request fails.
        System.setProperty("version.url", updateServer.url("/version").toString());
    }

    private void waitForMainOrDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                latest = ShadowDialog.getLatestDialog();
                // peekNextStartedActivity leaves the intent queued, so follow can still consume
                // and check it after the wait.
                return (latest != null && latest.isShowing()) || shadowOfApp().peekNextStartedActivity() != null;
            }
        });
    }

    private static org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(app());
    }

    @Test
    public void storedUserIsLoggedInAgainThenMainOpens() throws Exception {
        registerAccount("ann@example.com", "secret1");
        storeUser("secret1");
        // With V2.1.2 served, no dialog is expected and Main opens; V2.1.3 in the next test brings
        // the update dialog instead.
        serveVersion("V2.1.2");
        startApp();
        waitForMainOrDialog();
        assertTrue(MyApplication.getInstance().isLogin());
        // takeRequest waits up to 5 s and would give null if no request came, failing on getPath.
        assertEquals("/version", updateServer.takeRequest(5, TimeUnit.SECONDS).getPath());
        follow(MainActivity.class);
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        registerAccount("ann@example.com", "secret1");
        storeUser("secret1");
        serveVersion("V2.1.3");
        startApp();
        waitForMainOrDialog();
        // While the update dialog shows, nothing has been started; Main follows only after cancel.
        assertNull(nextStarted());
        TextView content = latest.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("V2.1.3"));
        latest.findViewById(R.id.tv_cancel).performClick();
        follow(MainActivity.class);
    }

    @Test
    public void failedUpdateCheckStillOpensMain() throws Exception {
        registerAccount("ann@example.com", "secret1");
        storeUser("secret1");
        startApp();
        waitForMainOrDialog();
        follow(MainActivity.class);
    }

    @Test
    public void malformedOrUnexpectedUpdateAnswersStillOpenMain() throws Exception {
        registerAccount("ann@example.com", "secret1");
        storeUser("secret1");
        // Two bodies, one for each start in the loop; the first has an unclosed body tag, and
        // neither carries the expected XML string.
        serve("<html><body>Bad gateway</html>", "<html><body>Bad gateway</body></html>");
        for (int start = 0; start < 2; start++) {
            startApp();
            waitForMainOrDialog();
            follow(MainActivity.class);
        }
    }

    @Test
    public void refusedStoredPasswordSendsTheUserBackToLogin() throws Exception {
        registerAccount("ann@example.com", "secret1");
        // The stored password differs from the registered one, so the re-login at splash is
        // refused.
        storeUser("changed elsewhere");
        startApp();
        waitForMainOrDialog();
        assertEquals(text(R.string.login_failure), ((TextView) latest.findViewById(R.id.tv_content)).getText().toString());
        latest.findViewById(R.id.tv_know).performClick();
        // After the failure notice is acknowledged, the user table must be empty, so the next
        // start cannot retry the stale password.
        assertTrue(XDBManager.getUserDao().loadAll().isEmpty());
        follow(LoginActivity.class);
    }
}
