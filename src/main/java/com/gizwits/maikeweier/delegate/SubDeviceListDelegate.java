/*
 * Lists sub devices with temperature readings and an on/off switch per row, taken from statuses
 * cached in the application. The first initSubDevice call builds an adapter around the given list,
 * and later calls only refresh it. For six seconds after a switch tap, refreshes are skipped
 * unless a master switch value is in force. Each row's shown switch state is kept per device id in
 * didOnOrOffChangeMap. A tap flips that state, sends the command and starts a timer that clears
 * the tap flag and requests the device status again.
 */
package com.gizwits.maikeweier.delegate;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.google.gson.Gson;
import com.mai.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.mai.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子设备列表
 */
public class SubDeviceListDelegate extends AppDelegate {
    @Bind(R.id.lv_device)
    ListView lvDevice;
    /**
     * Created once, on the first initSubDevice call, and kept afterwards; it holds the list passed
     * on that call.
     */
    BaseListViewAdapter<GizWifiDevice> subDeviceAdapter;
    Gson gson = new Gson();
    /**
     * True from a switch tap until its timer finishes. While it is set and mAllSwitchStatus is 0,
     * initSubDevice skips refreshes, so the tapped icon stays as drawn.
     */
    boolean isHasClick = false;
    /**
     * Master switch value from the caller: 1 shows every switch on and 2 shows every switch off.
     * Any other value shows the reported switch for online devices and off for offline ones. A tap
     * resets it to 0.
     */
    int mAllSwitchStatus;
    /**
     * Scratch value shared by all rows and click handlers. Each use sets it before reading it, and
     * the lasting per-device state lives in didOnOrOffChangeMap.
     */
    boolean onOrOffChange;
    /**
     * Shown switch state per device id. initView writes an entry before attaching the switch
     * listener, so the listener's get never finds the id missing.
     */
    protected ConcurrentHashMap<String, Boolean> didOnOrOffChangeMap = new ConcurrentHashMap<>();
    /**
     * One timer for all rows: a new tap cancels the running one, so only the latest tap's
     * six-second window and status request remain.
     */
    CountDownTimer timer;

    @Override
    public int getRootLayoutId() {
        return R.layout.vp_item_device;
    }

    /**
     * Stores allSwitchStatus on every call. subInDevices is used only on the first call, when the
     * adapter is built; later calls read it just for the log line below.
     */
    public void initSubDevice(List<GizWifiDevice> subInDevices, int allSwitchStatus) {
        Log.e("sub设备数量", (lvDevice.getVisibility() == View.GONE) + " " + subInDevices.size());
        // Assigned before the refresh check below, so a non-zero value passed now forces a refresh
        // even inside a tap's six-second window.
        mAllSwitchStatus = allSwitchStatus;
        if (subDeviceAdapter == null) {
            subDeviceAdapter = new BaseListViewAdapter<GizWifiDevice>(subInDevices) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_device_mainserching;
                }

                @Override
                protected void initView(final GizWifiDevice data, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_device, CommonUtils.getDeviceName(data));
                    boolean isOnline=CommonUtils.isOnline(data);
                    Log.d("列表里的pk",""+data.getMacAddress()+"----"+data.getAlias()+isOnline);
                    int textColor;
                    // Online rows use text_xxgray and offline rows text_gray, and the same color
                    // goes to all three text views of the row.
                    if (isOnline) {
                        textColor=getResources().getColor(R.color.text_xxgray);
                    } else {
                            textColor=getResources().getColor(R.color.text_gray);
                    }
                    ((TextView)(viewHolder.findViewById(R.id.tv_device))).setTextColor(textColor);
                    final TextView tvDeviceTemperature = (TextView) viewHolder.findViewById(R.id.tv_device_temperature);
                    final TextView tvDeviceSeting = (TextView) viewHolder.findViewById(R.id.tv_device_seting);
                    tvDeviceTemperature.setTextColor(textColor);
                    tvDeviceSeting.setTextColor(textColor);
                    final ImageView ivdeviceSeting = (ImageView) viewHolder.findViewById(R.id.iv_device_seting);
                    final ImageView ivRight = (ImageView) viewHolder.findViewById(R.id.iv_right);
                    // Latest cached status for this device id, or null when none is cached; a null
                    // leads to the placeholders.
                    final DeviceStatus deviceStatus = MyApplication.getInstance().getStatusByDid(data.getDid());
                    // Stays false unless the status fills the whole row; the row then shows the
                    // placeholders, so a recycled row keeps nothing of the device it showed before.
                    boolean hasValues = false;

                    if (deviceStatus != null) {
                        try {
                            // A status string that is not valid JSON throws JSONException here,
                            // and the row shows the placeholders.
                            final JSONObject jsonObject = new JSONObject(deviceStatus.getStatusJson());
                            // Keeps only the attributes for this product key. A null result shows
                            // the placeholders below.
                            JSONObject newJsonObject = CommonUtils.choiceAttrValue(data.getProductKey(), jsonObject);
                            if (newJsonObject != null) {
                                // Rows for these two product keys show room temperature and
                                // humidity and hide the mode icon. All other rows show room
                                // temperature, a mode icon and a set temperature.
                                if (data.getProductKey().equals("5c094401648a4364bb9ade970d117b57")||data.getProductKey().equals("228d62b5dabe4cbf83bfdfc96cc068cd")) {
                                    // A missing RoomTemperature or Disp_Humidity throws
                                    // JSONException. The placeholders then overwrite any text this
                                    // branch set before failing.
                                    tvDeviceTemperature.setText(getString(R.string.newfanroom) + " " + newJsonObject.get("RoomTemperature") + "℃");
                                    ivdeviceSeting.setVisibility(View.GONE);
                                    tvDeviceSeting.setText(getString(R.string.humidity) + " " + newJsonObject.get("Disp_Humidity") + "%RH");
                                } else {
                                    tvDeviceTemperature.setText(getString(R.string.room) + " " + newJsonObject.get("RoomTemperature") + "℃  " + getString(R.string.edit));
                                        // JSONObject.get returns the raw value, so Running_mode
                                        // must hold an int and switch a boolean. A missing key
                                        // throws JSONException, caught below, and the row shows
                                        // the placeholders.
                                        int runningMode=(int)newJsonObject.get("Running_mode");
                                        ivdeviceSeting.setVisibility(View.VISIBLE);
                                        CommonUtils.choiceMipmap(data.getProductKey(),ivdeviceSeting,runningMode);
                                        tvDeviceSeting.setText(newJsonObject.get("temperature") + "℃");
                                }

                                boolean onOrOff = (boolean) newJsonObject.get("switch");
                                int switchMipmap=onOrOff?R.mipmap.switch_on: R.mipmap.switch_off;
                                // Example: with mAllSwitchStatus at 1, an offline row still shows
                                // on. With 0, an online device reporting true shows on, while an
                                // offline one shows off.
                                if (mAllSwitchStatus == 1) {
                                    ivRight.setImageResource(R.mipmap.switch_on);
                                    onOrOffChange = true;

                                } else if (mAllSwitchStatus == 2) {
                                    ivRight.setImageResource( R.mipmap.switch_off);
                                    onOrOffChange = false;
                                } else if (isOnline) {
                                    ivRight.setImageResource(switchMipmap);
                                    onOrOffChange = onOrOff;
                                } else {
                                    ivRight.setImageResource( R.mipmap.switch_off);
                                    onOrOffChange = false;
                                }
                                // Recorded for every row drawn with values, so a later tap flips
                                // what the row actually shows.
                                didOnOrOffChangeMap.put(data.getDid(), onOrOffChange);

                                ivRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap on a row whose device has gone offline does
                                        // nothing; the check runs at tap time, not at bind time.
                                        if (CommonUtils.isOnline(data)) {
                                            isHasClick = true;
                                            // Dropping the master value to 0 lets later rebinds
                                            // show per-device states and lets isHasClick block
                                            // refreshes.
                                            mAllSwitchStatus = 0;
                                            // Example: a row shown on has true stored, so the tap
                                            // stores false, draws switch_off and sends off.
                                            onOrOffChange=!didOnOrOffChangeMap.get(data.getDid());
                                            didOnOrOffChangeMap.put(data.getDid(), onOrOffChange);
                                            ivRight.setImageResource(onOrOffChange?R.mipmap.switch_on:R.mipmap.switch_off);
                                            CommonUtils.switchOnOrOff(onOrOffChange,null,data);
                                            if (timer != null) {
                                                timer.cancel();
                                            }
                                            // 点击后6秒内不刷新列表，结束后重新获取设备状态
                                            timer = new CountDownTimer(6000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    Log.d("更新的2", millisUntilFinished + "");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    // Clearing the flag before the status request lets
                                                    // the next initSubDevice call refresh the rows
                                                    // again.
                                                    isHasClick = false;
                                                    data.getDeviceStatus();
                                                }
                                            }.start();
                                        }
                                    }
                                });
                                hasValues = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!hasValues) {

                                // With no cached status, or one that does not fill the row, the row
                                // shows fixed placeholders: room 25℃, then either 60%RH or a 25℃ set
                                // temperature with the mode-0 icon.
                                if (data.getProductKey().equals("5c094401648a4364bb9ade970d117b57")||data.getProductKey().equals("228d62b5dabe4cbf83bfdfc96cc068cd")) {
                                    tvDeviceTemperature.setText(getString(R.string.newfanroom) + " 25℃");
                                    ivdeviceSeting.setVisibility(View.GONE);
                                    tvDeviceSeting.setText(getString(R.string.humidity) + " 60%RH");
                                } else {
                                    tvDeviceTemperature.setText(getString(R.string.room) + " 25℃  " + getString(R.string.edit));
                                    ivdeviceSeting.setVisibility(View.VISIBLE);
                                    CommonUtils.choiceMipmap(data.getProductKey(),ivdeviceSeting,0);
                                    tvDeviceSeting.setText("25℃");
                                }

                        // The switch shows off and its listener is replaced by one that sends
                        // nothing, so a recycled row no longer toggles the device it showed
                        // before.
                        ivRight.setImageResource( R.mipmap.switch_off);
                        ivRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!CommonUtils.isOnline(data)) {
                                }
                            }
                        });
                    }
                }


            };

            lvDevice.setAdapter(subDeviceAdapter);
        } else {
            // Example: after a tap, mAllSwitchStatus is 0 and isHasClick is true, so the refresh
            // is skipped. A caller passing 1 or 2 gets a refresh at once.
            if (!isHasClick||mAllSwitchStatus!=0) {
                subDeviceAdapter.notifyDataSetChanged();
            }
        }
    }
}
