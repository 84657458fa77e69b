/*
 * Runs the launch flow: after a short delay it checks a fixed set of runtime permissions and
 * requests any that are missing. Granted or not, the flow ends in toMainActivity. That method
 * starts the SDK and either shows the disclaimer dialog or goes straight to UserService.checkUser.
 * A successful login callback, once the disclaimer has been accepted, fetches the version answer.
 * showUpdateTip then parses it and either offers an update or opens MainActivity. The flag
 * "hasAgreeAgreement" in SharedPreferencesHelper is the state shared by these steps; every failure
 * path along the way falls through to MainActivity or LoginActivity.
 */
package com.gizwits.maikeweier.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.XDBManager;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.UpdateBean;
import com.gizwits.maikeweier.delegate.SplashDelegate;
import com.gizwits.maikeweier.http.MyThrowable;
import com.gizwits.maikeweier.http.VersionInterface;
import com.gizwits.maikeweier.service.UserService;
import com.gizwits.maikeweier.utils.DialogUtils;
import com.gizwits.maikeweier.utils.GIzErrorHelper;
import com.google.gson.Gson;
import com.mai.xmai_fast_lib.utils.MLog;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.mai.xmai_fast_lib.utils.XAppManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class SplashActivity extends BaseActivity<SplashDelegate> {
    /**
     * Tag passed with the permission request; doNext acts only on results carrying this same
     * value.
     */
    private final int PERMISSION_REQUEST_CODE = 1;
    private TextView tvAgreement;

    /**
     * All five permissions are checked and requested as one batch, so a single missing one
     * triggers a request for the whole array.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            , Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created on the main thread, so checkPermission runs there 100 ms after
        // onCreate returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermission();

            }
        }, 100);

    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * 检查权限
     */
    private void checkPermission() {

        // When every permission is already held, no system prompt appears and the flow moves on at
        // once.
        if (hasPermissions()) {//有权限
            MLog.log("有权限");
            toMainActivity();
        } else {//没权限
            // The user's answer comes back asynchronously through onRequestPermissionsResult,
            // which hands it to doNext.
            ActivityCompat.requestPermissions(this, perms, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 是否有相应权限
     *
     * @return
     */
    private boolean hasPermissions() {
        // Returns false at the first permission not granted; only when all five pass does it
        // return true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 结果回掉
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the per-permission results are needed; the permission names
        // are not checked again.
        doNext(requestCode, grantResults);
    }

    /**
     * 处理权限回掉
     *
     * @param requestCode
     * @param grantResults int{允许，不允许}
     */

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isGranted = true;
            // Any single denial clears isGranted. An empty grantResults array leaves it true, so
            // that case is treated as all granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                }
            }
            if (isGranted) {
                MLog.log("全部允许了");
                toMainActivity();
            } else {
                MLog.log("不允许了");
                //弹框提示
                DialogUtils.showDialog(this, getString(R.string.permission_alarm),new Action0() {
                    @Override
                    public void call() {
                        toMainActivity();
                    }
                });
            }
        }
    }

    private void checkIsUpdateAppVersion() {

        // On success the returned text goes to showUpdateTip. On error the base MyThrowable
        // handling runs first, then MainActivity opens, so a failed check never blocks startup.
        VersionInterface.getInstance().getVersion().subscribe(new Action1<String>() {

            @Override
            public void call(String s) {
                Log.d("版本更新：", "" + s);
                SplashActivity.this.showUpdateTip(s);
            }
        }, new MyThrowable() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                Log.d("版本出错：", "" + throwable);
                startActivity(MainActivity.class, true);
            }
        });
    }

    public void showUpdateTip(String xml) {
        // For null or blank input inStream stays null and is handed to the parser as is.
        ByteArrayInputStream inStream = null;
        //xml不为空时创建输入流
        if (xml != null && !(xml.trim().equals(""))) {
            inStream = new ByteArrayInputStream(xml.getBytes());
        }
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        // An answer with no <string> element holds no version: Main opens as after a failed check.
        boolean hasVersion = false;
        try {
            parser.setInput(inStream, "UTF-8");       //设置输入流 并指明编码方式
            int eventType = parser.getEventType();
            // Walks the pull events until END_DOCUMENT; only START_TAG events do any work.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        //判断当前事件是否是标签元素开始事件
                        if (parser.getName().equalsIgnoreCase("string")) { //判断开始标签元素是否是string
                            hasVersion = true;
                            // nextText reads the text inside the string element, which is expected
                            // to be JSON; Gson maps it onto UpdateBean, whose getObj() holds the
                            // version and download URL.
                            Gson gson = new Gson();
                            //返回json,解析为实体
                            UpdateBean updateBean = gson.fromJson(parser.nextText(), UpdateBean.class);

                            // Compares the getSVESION value against the built-in version through
                            // isNeedUpdate. When that returns false, MainActivity opens with no
                            // dialog.
                            if (isNeedUpdate(updateBean.getObj().getSVESION()) == true) {
                                //需要更新
                                DialogUtils.showSplashSelectDialog(this, getString(R.string.Latest_version) + updateBean.getObj().getSVESION() + getString(R.string.Need_updates), new Action0() {
                                    @Override
                                    public void call() {
                                        Log.d("确定更新新版本", "11111");
                                        // Confirming hands getDURL to whatever app handles a VIEW
                                        // intent for that URI. This branch does not open
                                        // MainActivity.
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(updateBean.getObj().getDURL());
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    }
                                }, new Action0() {
                                    @Override
                                    public void call() {
                                        Log.d("取消更新新版本", "11111");
                                        // Declining the update continues into the app as if no
                                        // update existed.
                                        startActivity(MainActivity.class, true);
                                    }
                                });


                            } else {//直接进主页
                                startActivity(MainActivity.class, true);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next(); //进入下一个元素并触发相应事件
            }
            if (!hasVersion) {
                startActivity(MainActivity.class, true);
            }
            // The stream is closed only on the normal path; the catch blocks show a toast and open
            // MainActivity instead.
            inStream.close();
        } catch (XmlPullParserException e) {
            // A malformed answer or one whose string text cannot be read shows the error toast and
            // still opens MainActivity.
            e.printStackTrace();
            showToast(R.string.control_error);
            startActivity(MainActivity.class, true);
        } catch (IOException e) {
            e.printStackTrace();
            showToast(R.string.control_error);
            startActivity(MainActivity.class, true);
        }
    }

    /**
     * 比较是否需要更新
     *
     * @return boolean
     */
    public boolean isNeedUpdate(String latestVersion) {
        // VersionName
        String currentVersion = "V2.1.2";
        // Both versions drop every "V" and "." and compare the remaining digits as one integer.
        // Example: "V2.1.2" gives 212 and "V2.2.0" gives 220; 220 > 212, so the result is true.
        String latestDigits = "";
        int current = 0, last = 0;
        boolean isNeedUpdate = false;
        try {
            currentVersion = currentVersion.replace("V", "");
            currentVersion = currentVersion.replace(".", "");
            // Integer.valueOf throws for digits that do not form an int; the catch below turns
            // that into false.
            current = Integer.valueOf(currentVersion);

            latestDigits = latestVersion.replace("V", "");
            latestDigits = latestDigits.replace(".", "");
            // A null latestVersion throws on replace and is also caught, so the result is false.
            last = Integer.valueOf(latestDigits);
            MLog.log("版本比较" + current + " " + last);
            // Equal or lower numbers leave isNeedUpdate false; only a strictly larger latest value
            // asks for an update.
            if (last > current)
                isNeedUpdate = true;
        } catch (Exception e) {
            // Any parsing failure means no update prompt, never an exception to the caller.
            isNeedUpdate = false;
        }
        return isNeedUpdate;
    }

    /**
     * 跳转主页
     */
    private void toMainActivity() {
        // The SDK is started and error codes are set before the disclaimer check, so both happen
        // on every launch whatever the user answers.
        MyApplication.getInstance().initGizwit();
        GIzErrorHelper.setErrcode(this);
        //是否已经同意过免责声明了
        if (!SharedPreferencesHelper.getInstance(this).getBooleanValue("hasAgreeAgreement")) {
            // setCancelable(false) makes the dialog close only through the agree or disagree
            // buttons.
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_agreement)
                    .setCancelable(false)
                    .create();
            dialog.show();
            //不同意
            TextView tvDisagree = ButterKnife.findById(dialog, R.id.tv_disagree);
            //同意
            TextView tvAgree = ButterKnife.findById(dialog, R.id.tv_agree);

            tvDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining the disclaimer exits the app through XAppManager; the flag stays
                    // unset, so the dialog returns on the next launch.
                    XAppManager.getInstance().AppExit(SplashActivity.this,false);
                }
            });
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The flag is stored before checkUser runs, so a login callback that arrives
                    // after this point passes the agreement check in did4ActivityUserLogin.
                    SharedPreferencesHelper.getInstance(SplashActivity.this).putBooleanValue("hasAgreeAgreement", true);
                    // A false result from checkUser ends the splash screen here. Otherwise it
                    // stays open, and the login callback decides the next screen.
                    if (UserService.checkUser(SplashActivity.this) == false) {
                        finish();
                    }
                }
            });
            tvAgreement = ButterKnife.findById(dialog, R.id.tv_agreement);
            String permissionAgreement = getString(R.string.permission_agreement);
           // Span ranges come from the position of each title inside the full agreement text. The
           // text must contain both titles, since indexOf returns -1 when one is missing.
           int userAgreementPosition = permissionAgreement.indexOf(getString(R.string.User_Agreement));
           int privacyAgreementPosition = permissionAgreement.indexOf(getString(R.string.Privacy_Policy));
            int userAgreementlength=getString(R.string.User_Agreement).length();
            int privacyAgreementlength=getString(R.string.Privacy_Policy).length();
            Log.d("cecececeeeee",""+getString(R.string.User_Agreement) +"------"+userAgreementPosition+"----------"+privacyAgreementPosition);
            // Each title gets two spans over the same range: a ClickableSpan that opens
            // AboutAgreement with "PrivacyOrUser" set to "User" or "Privacy", and a
            // ForegroundColorSpan.
            SpannableString spannableString = new SpannableString(permissionAgreement);
            //用户协议：是Clickable的扩展类。表示文字内容是可点击的。
            ClickableSpan userClickableSpan = new ClickableSpan() {
                //点击该文字时调用
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PrivacyOrUser", "User");
                    startActivity(AboutAgreement.class,bundle,false);
                }
                //该方法在ClickableSpan刚开始渲染时自动调用
                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文本颜色。
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.colorPrimary));
                    //去掉下划线。
                    ds.setUnderlineText(false);
                }

            };
            //Spannable：是对于文字进行修饰的一个接口类。我们可以拿到实现其的SpannableString类，对文本的局部进行多种样式的设置。

            //SpannableString 的父接口是Spannable，也就是说它的对象可以对于文字进行修饰。
            //setSpan：为文字设置点击事件，也就是上面创建的ClickSpan。(ImageSpan是设置前置图片)
            //userAgreementPosition：设置此事件开始点击会生效的起始字符位置。
            //userAgreementPosition+userAgreementlength：设置此事件在哪个字符为止End。
            //最后一个参数SPAN_EXCLUSIVE_INCLUSIVE：在前面插入的字符不包含在内，在后面插入的字符包含在内
            spannableString.setSpan(userClickableSpan, userAgreementPosition, userAgreementPosition + userAgreementlength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //为指定文字设置颜色。
            ForegroundColorSpan userColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_color));
            spannableString.setSpan(userColorSpan, userAgreementPosition, userAgreementPosition + userAgreementlength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //隐私协议：是Clickable的扩展类。表示文字内容是可点击的。
            ClickableSpan privacyClickableSpan = new ClickableSpan() {
                //点击该文字时调用
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PrivacyOrUser", "Privacy");
                    startActivity(AboutAgreement.class,bundle,false);
                }
                //该方法在ClickableSpan刚开始渲染时自动调用
                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文本颜色。
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.colorPrimary));
                    //去掉下划线。
                    ds.setUnderlineText(false);
                }

            };
            //Spannable：是对于文字进行修饰的一个接口类。我们可以拿到实现其的SpannableString类，对文本的局部进行多种样式的设置。
            //SpannableString 的父接口是Spannable，也就是说它的对象可以对于文字进行修饰。
            //setSpan：为文字设置点击事件，也就是上面创建的ClickSpan。(ImageSpan是设置前置图片)
            //privacyAgreementPosition：设置此事件开始点击会生效的起始字符位置。
            //privacyAgreementPosition+privacyAgreementlength：设置此事件在哪个字符为止End。
            //最后一个参数SPAN_EXCLUSIVE_INCLUSIVE：在前面插入的字符不包含在内，在后面插入的字符包含在内
            spannableString.setSpan(privacyClickableSpan, privacyAgreementPosition, privacyAgreementPosition + privacyAgreementlength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //为指定文字设置颜色。
            ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_color));
            spannableString.setSpan(privacyColorSpan, privacyAgreementPosition, privacyAgreementPosition + privacyAgreementlength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Without the LinkMovementMethod set next, the ClickableSpans would draw but not react
            // to taps.
            tvAgreement.setText(spannableString);
            //setMovementMethod：通过给TextView设置后让点击事件生效。
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // Once the disclaimer has been accepted, launch goes straight to the user check with
            // no dialog.
            if (UserService.checkUser(this) == false) {
                finish();
            }
        }
    }

    @Override
    public void did4ActivityUserLogin(GizWifiErrorCode error, String errorMessage, String uid, String token) {
        super.did4ActivityUserLogin(error, errorMessage, uid, token);
        Log.d("SplashActivitylogin", "error:" + error + ", errorMessage:" + errorMessage);
        // After a successful login the version check waits 100 ms on the main thread and runs only
        // if the disclaimer flag is set.
        if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    //是否已经同意过免责声明了
                    if (SharedPreferencesHelper.getInstance(SplashActivity.this).getBooleanValue("hasAgreeAgreement")) {
                        checkIsUpdateAppVersion();
                    }
                }
            });

        } else {
            // A failed login leaves nothing behind: once the dialog is confirmed, stored users,
            // the current user and the current device are cleared before LoginActivity opens.
            DialogUtils.showDialog(this, getString(R.string.login_failure),new Action0() {
                @Override
                public void call() {
                    XDBManager.getUserDao().deleteAll();
                    MyApplication.getInstance().setCurrUser(null);
                    MyApplication.getInstance().setCurrDevice(null);
                    startActivity(LoginActivity.class, true);
                }
            });

        }
    }
}
