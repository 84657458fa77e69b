/*
 * Runs the back-home or leave-home scene of the current central control device when its button is
 * tapped, and opens a web set-up page on a long press. For one fixed product key the scenes come
 * from the gateway through the SDK, and their results return through mListener, matched by a
 * sequence number. Any other device looks the scene up in the cached cloud list and runs it
 * through a web request whose observer toasts the result. If no scene could be started, a set-up
 * prompt is shown instead.
 */
package com.gizwits.maikeweier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.gizwits.gizwifisdk.api.GizDeviceScene;
import com.gizwits.gizwifisdk.api.GizDeviceSceneCenter;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSceneListener;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.activity.WebViewActivity;
import com.gizwits.maikeweier.base.BaseFragment;
import com.gizwits.maikeweier.bean.SceneDevice;
import com.gizwits.maikeweier.delegate.MulDeviceDelegate;
import com.gizwits.maikeweier.http.SceneInterface;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.List;

import okhttp3.ResponseBody;

import org.chromium.base.ContextUtils;

import rx.Observer;

public class MulDeviceFragment extends BaseFragment<MulDeviceDelegate> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Sequence number of the latest SDK scene execution. It is pre-incremented for each call, so
     * the first run uses 1, and the listener ignores results that carry an older number.
     */
    private int mExecuteSceneSN = 0;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Static, so one timestamp is shared by both buttons and every instance: a leave-home tap
     * right after a back-home tap is also rejected.
     */
    private static long lastClickTime;

    /**
     * Only the result for the latest sequence number is toasted. If two gateway scenes share the
     * requested name, they run with consecutive numbers, say 3 and 4, and only the result for 4 is
     * shown. Any scene name other than backHome gets the leave-home texts.
     */
    GizDeviceSceneListener mListener = new GizDeviceSceneListener() {
        @Override
        public void didExecuteScene(GizDeviceScene gizDeviceScene, GizWifiErrorCode result, int sn) {
            Log.d(TAG, "didExecuteScene result:" + result + ", sn:" + sn + ", exeSn:" + mExecuteSceneSN);

            if (sn == mExecuteSceneSN) {
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    if (gizDeviceScene.getSceneName().equals("backHome")) {
                        ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.backHomescene_success));
                    } else {
                        ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.leaveHomescene_success));
                    }
                } else {
                    if (gizDeviceScene.getSceneName().equals("backHome")) {
                        ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.backHomescene_error) + "(" + result + ")");
                    } else {
                        ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.leaveHomescene_error) + "(" + result + ")");
                    }
                }
            }
        }

    };

    /**
     * A scene's result may arrive after the fragment has left its activity: the text then comes
     * from the application, else in the screen's language.
     */
    private String resultText(int resId) {
        return isAdded() ? getString(resId) : ContextUtils.getApplicationContext().getString(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the sequence counter and the
        // listener set on scenes are not replaced.
        setRetainInstance(true);
    }

    /**
     * Opens the scene's set-up page, passing the relative page path and a localized title in the
     * extras under url and title. Returning true consumes the long press, so the click handler
     * does not also run.
     */
    @OnLongClick(R.id.ll_back_home)
    public boolean backHomeLongClick() {
        Intent it = new Intent(getContext(), WebViewActivity.class);
        Bundle b = new Bundle();

        String url = "index.html#/scene/backHome";

        b.putString("url",url);
        b.putString("title",getString(R.string.back_home));
        it.putExtras(b);
        startActivity(it);
        return true;
    }
    /**
     * Whether the last executeScene call started a scene. It is reset at the start of that call
     * and read at its end to decide on the prompt.
     */
    boolean hasScene;
    //一键回家
    @OnClick(R.id.ll_back_home)
    public void backHomeClick() {

        Log.d("newSceneName", "backHomeClick");
        if (isFastClick()) return;
        executeScene("backHome");
    }

    /**
     * Reports true when less than MIN_DELAY_TIME has passed since the previous call. The time is
     * stored even for rejected taps, so with taps at 0, 500 and 1400 ms the last two are rejected
     * (gaps of 500 and 900), and a tap at 2500 ms passes. The first tap passes because
     * lastClickTime starts at 0.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @OnLongClick(R.id.ll_leave_home)
    public boolean leaveHomeLongClick() {
        Intent it = new Intent(getContext(), WebViewActivity.class);
        Bundle b = new Bundle();

        String url = "index.html#/scene/leaveHome";

        b.putString("url",url);
        b.putString("title",getString(R.string.leave_home));
        it.putExtras(b);
        startActivity(it);
        return true;
    }

    //一键离家
    @OnClick(R.id.ll_leave_home)
    public void leaveHomeClick() {
        if (isFastClick()) return;
        executeScene("leaveHome");
    }

    private void executeScene(String sceneName) {

        GizWifiCentralControlDevice gizWifiCentralControlDevice = MyApplication.getInstance().getCurrDevice();
        hasScene = false;
        // The gateway path is taken only for the product key compared here; every other device
        // uses the cloud scene list.
        if(gizWifiCentralControlDevice.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")){
            List<GizDeviceScene> sceneList = GizDeviceSceneCenter.getSceneListGateway(gizWifiCentralControlDevice);
            for (GizDeviceScene gizDeviceScene : sceneList) {
                // 根据所需的场景名称，获取对应的场景进行操作，否则可能操作到在云端增加的其他场景
                if (gizDeviceScene.getSceneName().equals(sceneName)) {

                    // 设置场景执行结果的监听
                    gizDeviceScene.setListener(mListener);
                    // 执行场景
                    gizDeviceScene.executeScene(true, ++mExecuteSceneSN);
                    hasScene = true;
                }
            }
        }else {

            String scenePk = CommonUtils.getScenePk(gizWifiCentralControlDevice);

            // Cloud scene names are the base name followed by the key from getScenePk, so the same
            // base name maps to a different entry per device type.
            String newSceneName = sceneName+scenePk;
            String sceneID = null;
            List<SceneDevice> sceneDevices = CommonUtils.getSceneDevices();
            boolean isHaveTasks = false;
            Log.d("newSceneName", ""+newSceneName);
            // If several entries carry that name, sceneID ends up as the ID of the last one, while
            // isHaveTasks becomes true when any of them has at least one task.
            for (SceneDevice s : sceneDevices) {
                    if(s.getScene_name().equals(newSceneName)){
                        Log.d("getScene_name", ""+(s.getTasks().size()==0));
                        sceneID = s.getId();
                        if(s.getTasks().size() > 0){
                            isHaveTasks = true;
                        }
                    }
                }

            // A matching entry with an empty task list counts as missing: the request is sent only
            // when an ID was found and a matching entry has tasks.
            if(sceneID !=null && isHaveTasks){
                hasScene = true;
                SceneInterface.getInstance().executeScene(sceneID).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The failure text ends with the exception message in brackets.
                    @Override
                    public void onError(Throwable e) {
                        if (sceneName.equals("backHome")) {
                            ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.backHomescene_error) + "(" + e.getMessage() + ")");
                        } else {
                            ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.leaveHomescene_error) + "(" + e.getMessage() + ")");
                        }
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                            if (sceneName.equals("backHome")) {
                                ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.backHomescene_success));
                            } else {
                                ToastTools.short_Toast(ContextUtils.getApplicationContext(), resultText(R.string.leaveHomescene_success));
                            }
                    }
                });
            }


        }
        // Reached when neither path started a scene, including when a cloud scene exists but has
        // no tasks.
        if (!hasScene) {
            if (sceneName.equals("backHome")) {
                showToast(R.string.before_setting_the_back_home_scene_please_press_back_home_button_to_set_it);
            } else {
                showToast(R.string.before_setting_the_leave_home_scene_please_press_leave_home_button_to_set_it);
            }
        }
    }


}
