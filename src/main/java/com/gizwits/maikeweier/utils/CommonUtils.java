/*
 * Static helpers for the app's Gizwits device screens. They build display names for devices and
 * central-control hubs, find sub devices by product key, and check online state. They also send
 * on/off commands through CmdUtils, map each product's attribute names onto one shared JSON shape,
 * pick run-mode icons and show centered toasts. Many helpers read the current user, bound-device
 * lists or current sub device from MyApplication. The scene device list is a static field shared
 * by every caller.
 */
package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.bean.SceneDevice;
import com.mai.xmai_fast_lib.utils.MLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * setSceneDevices stores the given list itself, so later changes the caller makes to that list
     * are seen by getSceneDevices.
     */
    private static List<SceneDevice> mSceneDevices = new ArrayList<SceneDevice>();
    
    public static void setSceneDevices(List<SceneDevice> scenes) {
        mSceneDevices = scenes;
    }

    public static List<SceneDevice> getSceneDevices() {
        return mSceneDevices;
    }

    public static String getDeviceName(GizWifiDevice device) {

        String device_name = "";
        if (device == null) {
            return device_name;
        }
        // Without an alias, the name is the product name plus the last two characters of the MAC.
        // For example, MAC "AABBCCDDEEFF" has length 12, so len becomes 10 and the suffix is "FF".
        // A MAC of two characters or fewer adds an empty suffix. A null device returns "".
        if(TextUtils.isEmpty(device.getAlias())) {
            int len = device.getMacAddress().length();
        	if(len > 2){
        		len = len - 2;
        	}
            device_name = device.getProductName() + device.getMacAddress().substring(len);
        } else {
            device_name = device.getAlias();
        }
        return device_name;
    }
    
    /**
     * 在界面头部展示的时候用这个  主机设备
     * @param centralDevice
     * @param isTitle 是否是首页子设备头部名字栏需要
     * @return
     */
    public static String getTitleDeviceName(GizWifiCentralControlDevice centralDevice, boolean isTitle){

        Log.d("中控不显示日志2",""+centralDevice);
        String str = "";
        if (centralDevice == null){

            return str;
        }
        if (centralDevice != null && !isTitle ){

            Log.d("中控不显示日志3",""+centralDevice.getProductKey());
        }
        int device_size;
        
        // Three product keys take their count from one of MyApplication's bound-device lists and
        // their label from the product name, through getName. Any other hub uses getDeviceName and
        // its own sub device list.
        if (centralDevice.getProductKey().equals("f27e4e41a3164c449909c3ae73f52c64")) {

        	device_size = MyApplication.getInstance().getbindThermostatDevices().size();
        	str = getName(centralDevice,device_size,isTitle);

        } else if (centralDevice.getProductKey().equals("5c094401648a4364bb9ade970d117b57")) {

        	device_size = MyApplication.getInstance().getbindHrbDevices().size();
        	str = getName(centralDevice,device_size,isTitle);

        }else if (centralDevice.getProductKey().equals("228d62b5dabe4cbf83bfdfc96cc068cd")) {

        	device_size = MyApplication.getInstance().getbindHrbNewWindDevices().size();
        	str = getName(centralDevice,device_size,isTitle);

        }else {

            // The non-title form adds "(" and the count, so a hub named "Hub" with 3 sub devices
            // gives "Hub(3". The title form is the name alone.
            if (!isTitle){

                device_size = centralDevice.getSubDeviceList().size();
                str = getDeviceName(centralDevice) + "(" + device_size ;
            }else {

                str = getDeviceName(centralDevice) ;
            }
        }
        return str;
    }

    /**
     * Same title rule as the fallback branch above, but the label is always the product name,
     * never the alias or MAC suffix.
     */
    private static String getName(GizWifiCentralControlDevice centralDevice, int device_size, boolean isTitle) {

    	String str;
    	if (!isTitle){

            str = centralDevice.getProductName() + "(" + device_size ;
        }else {

            str = centralDevice.getProductName() ;
        }
    	return str;
	}

	/**
     * 获取场景的产品key
     * @param mDevice
     * @return
     */
    public static String getScenePk(GizWifiDevice mDevice){

        // A null device gives an empty string.
        if (mDevice == null){

            return "";
        }
        // Returns the last five characters of the product key. Precondition: the key is at least
        // five characters long, or substring throws.
        return mDevice.getProductKey().substring(mDevice.getProductKey().length()-5,mDevice.getProductKey().length());
    }

    /**
     * 是否是双模设备
     * @param centralDevice
     * @return
     */
    public static boolean isMulDeivce(GizWifiCentralControlDevice centralDevice){

    	// The hub qualifies (true) as soon as any sub device has one of the two listed keys.
    	// Otherwise the result is false only for a hub whose key equals getAPPInfo's product_key,
    	// and true for every other hub.
    	List<GizWifiDevice> subDevices = centralDevice.getSubDeviceList();
    	for(GizWifiDevice cur : subDevices){
    		if (cur.getProductKey().equals("91c789be780e42fdb5a3a6f223d61cb1") || cur.getProductKey().equals("2a3fb451681048cb88f25601a2853977")) {
    			return true;
    		}
    	}
    	if (centralDevice.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {

    		return false;
    	}else {

    		return true;
    	}
    }
    
    public static GizWifiDevice getOutSubDevice(GizWifiCentralControlDevice centralDevice){

        Log.d("kankanpk",""+centralDevice.getProductKey());
        // Returns the first sub device with the listed key, or null if none has it.
        List<GizWifiDevice> subDevices = centralDevice.getSubDeviceList();
        for(GizWifiDevice cur : subDevices){
        	if (cur.getProductKey().equals("b046b339bc3a4ee0a1f6ec2b2926afe1")) {
				return cur;
			}
        }
        return  null;
    }

    /**
     * 是否选定了子设备
     * @return
     */
    public static boolean hasChooseSubDevice(){

        // True once MyApplication holds a current sub device, whatever its online state.
        return MyApplication.getInstance().getCurrSubDevice() != null;
    }
    
    /**
     * 判断当前设备是否在线
     * @return
     */
    public static boolean isOnline(GizWifiDevice device){

        // Only the Controlled and Online net statuses count as online; any other status returns
        // false.
        if (device.getNetStatus() != GizWifiDeviceNetStatus.GizDeviceControlled && device.getNetStatus() != GizWifiDeviceNetStatus.GizDeviceOnline) {

            MLog.log("设备不在线");
            return false;
        }else {

            MLog.log("设备在线");
            return true;
        }
    }

    /**
     * 搜索绑定的设备
     */
    public static void searchDevices() {

        MLog.log("进入多少次设备绑定请求");
        // Requires a logged-in user, since uid and token are read from it. The SDK call returns
        // nothing here; the bound devices come back later through the SDK's listener.
        GizWifiSDK.sharedInstance().getBoundDevices(MyApplication.getInstance().getCurrUser().getUid(), MyApplication.getInstance().getCurrUser().getToken());
    }

    public static String getOnlineStatus(GizWifiDevice device){

        // Wraps isOnline's answer as a one-key JSON string, with 1 for online and 0 otherwise.
        if (!isOnline(device)){

            return "{\"isOnline\":0}";
        }
        return "{\"isOnline\":1}";
    }

    /**
     * 获取APP信息
     * @return
     */
    public static String getAPPInfo() {

        // Builds a JSON string from app and product identifiers plus the API domain from
        // MyApplication. If a put throws, the error is printed and the keys already added are
        // still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", "YOUR_APP_ID");
            json.put("app_secret", "YOUR_APP_SECRET");
            json.put("product_key", "0bdd6e06e6b14da3a9a5f542ec8854d3");
            json.put("product_secret", "YOUR_PRODUCT_SECRET");
            json.put("openAPIDomain", MyApplication.getInstance().getOpenAPIDomain());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  json.toString();
    }

    public static String getPRODUCT_SECRET(String pk) {

        String secret = "";
        // Maps a product key to its product secret; an unknown key gives an empty string.
        switch (pk) {
		case "f27e4e41a3164c449909c3ae73f52c64"://温控器
			secret = "YOUR_THERMOSTAT_PRODUCT_SECRET";
			break;
		case "5c094401648a4364bb9ade970d117b57"://第五代
			secret = "YOUR_FIFTH_GEN_PRODUCT_SECRET";
			break;
		case "228d62b5dabe4cbf83bfdfc96cc068cd"://新风机
			secret = "YOUR_FRESH_AIR_PRODUCT_SECRET";
			break;
		case "91c789be780e42fdb5a3a6f223d61cb1"://嵌入式双模
			secret = "YOUR_EMBEDDED_DUAL_MODE_PRODUCT_SECRET";
			break;
		case "b046b339bc3a4ee0a1f6ec2b2926afe1"://外接模块
			secret = "YOUR_EXTERNAL_MODULE_PRODUCT_SECRET";
			break;
			
			//新的模块
		case "2a3fb451681048cb88f25601a2853977":
			secret = "YOUR_NEW_MODULE_PRODUCT_SECRET";
			break;
		default:
			break;
		}
		return secret;
	}

	public static void choiceMipmap(String pk,ImageView imageview,int Run_mode) {

		int run_mode = Run_mode;
		// For this one key, run modes 1, 5 and 6 are rotated before the icon lookup: 1 shows icon
		// 5, 5 shows icon 6, and 6 shows icon 1. Every other key uses Run_mode as it is.
		if (pk.equals("2a3fb451681048cb88f25601a2853977")) {
			
			switch (Run_mode) {
			case 1:
				run_mode = 5;
				break;
			case 5:
				run_mode = 6;
				break;
			case 6:
				run_mode = 1;
				break;
			default:
				break;
			}
		}
		switch (run_mode) {
		case 0://制冷
			imageview.setImageResource(R.mipmap.tab_cold_icon1);
			break;
		case 1://除湿
			imageview.setImageResource(R.mipmap.tab_dehumidifier_icon1);
			break;
		case 2://通风
			imageview.setImageResource(R.mipmap.tab_air_icon1);
			break;
		case 3://制热
			imageview.setImageResource(R.mipmap.tab_sun_icon3);
			break;
		case 4://自动
			imageview.setImageResource(R.mipmap.tab_wind_auto_icon1);
			break;
		case 5:
			imageview.setImageResource(R.mipmap.tab_dehumidifier_heat_icon3);
			break;
		case 6:
			imageview.setImageResource(R.mipmap.tab_floor_icon3);
			break;
		case 7:
			imageview.setImageResource(R.mipmap.tab_floor_heat_icon3);
			break;
		// Modes outside 0 to 7 leave the ImageView unchanged.
		default:
			break;
		}
	}
	
	public static JSONObject choiceAttrValue(String pk,JSONObject devceAttr) {

		JSONObject cmd = null;
		try {
			// The device attributes hold a nested "data" object, which is parsed again from its
			// string form. Each product key's own field names are copied onto shared keys, so one
			// key's RoomTemp and RoomHumity become RoomTemperature and Disp_Humidity.
			JSONObject data = new JSONObject(devceAttr.get("data")+"");
			cmd = new JSONObject();
			switch (pk) {
			
			case "5c094401648a4364bb9ade970d117b57"://第五代温控器
				cmd.put("switch", data.get("switch_A_IN"));
				cmd.put("RoomTemperature", data.get("RoomTemperature"));
				cmd.put("Disp_Humidity", data.get("Disp_Humidity"));
				break;
			case "228d62b5dabe4cbf83bfdfc96cc068cd"://新风机
				cmd.put("switch", data.get("switch_A_IN"));
				cmd.put("RoomTemperature", data.get("RoomTemp"));
				cmd.put("Disp_Humidity", data.get("RoomHumity"));
				break;
			case "91c789be780e42fdb5a3a6f223d61cb1"://模块
				cmd.put("switch", data.get("switch"));
				cmd.put("RoomTemperature", data.get("Room_temperature"));
				cmd.put("temperature", data.get("temperature"));
				cmd.put("Running_mode", data.get("Running_mode"));
				break;

			//新的模块
			case "2a3fb451681048cb88f25601a2853977":
			// The case label just above falls through to here, so both keys share these field
			// names.
			case "f27e4e41a3164c449909c3ae73f52c64"://温控器
				cmd.put("switch", data.get("switch_A_IN"));
				cmd.put("RoomTemperature", data.get("RoomTemperature"));
				cmd.put("temperature", data.get("temperature_A_IN"));
				cmd.put("Running_mode", data.get("Run_mode_A_IN"));
				break;
			// An unknown key returns an empty JSONObject, not null.
			default:
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// null is returned when "data" or any field read for the key is missing, because
			// JSONObject.get throws in that case.
			cmd = null;
		}
		
		return cmd;
	}

    public static void switchOnOrOff(boolean isOn, List<GizWifiDevice> mSubInDevices, GizWifiDevice currDevice) {

        try {
            JSONObject cmdSwitch = new JSONObject();
            String key = "switch_A_IN";
            MyApplication.getInstance().getCurrDevice();
            // 没有子设备列表时改为控制 currDevice
            if(mSubInDevices == null || mSubInDevices.size() > 0) {
                // This is reached with a null list or a non-empty one; an empty list sends
                // nothing. The attribute is "switch" when the first sub device, or else
                // currDevice, has the listed key, and "switch_A_IN" otherwise.
                if((mSubInDevices != null && mSubInDevices.get(0).getProductKey().equals("91c789be780e42fdb5a3a6f223d61cb1")) ||
                        (currDevice != null && currDevice.getProductKey().equals("91c789be780e42fdb5a3a6f223d61cb1"))){
                    key = "switch";
                }
                cmdSwitch.put(key,isOn);

                // The one-key JSON is copied into a CmdUtils.
                Iterator<String> in = cmdSwitch.keys();
                CmdUtils cmd = new CmdUtils();
                while (in.hasNext()) {
                    String name = in.next();
                    cmd.add(name, cmdSwitch.get(name));
                }
                // A non-null list gets the same command written to each sub device, each write
                // taking its own sequence number. A null list writes once to currDevice.
                if (mSubInDevices!=null){
                	for (GizWifiDevice cur : mSubInDevices) {
                        cmd.write(cur);
					}
                }else {
                	 cmd.write(currDevice);
				}
               
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断输入的密码是否符合规范
     * @param context
     * @param pwd
     * @return
     */
    public static Boolean passwordCommont(Context context,String pwd){

        // Accepts 8 to 16 characters that also pass PhoneNoUtil.isPasswordNo. Anything else shows
        // the please_input_pwd toast and returns false.
        if (TextUtils.isEmpty(pwd)||pwd.length() < 8||pwd.length() > 16||!PhoneNoUtil.isPasswordNo(pwd)) {

            showToast(context,context.getString(R.string.please_input_pwd));
            return false;
        }
        return true;
    }

    public static void showToast(Context context, String str){

        // Uses the application context and center gravity; showToastShort differs only in using
        // LENGTH_SHORT.
        MyToast toast = MyToast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastShort(Context context, String str){

        MyToast toast = MyToast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
}
