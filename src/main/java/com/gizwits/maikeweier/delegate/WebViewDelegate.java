/*
 * Hosts an XWalkView page and drives it from native code by loading "javascript:" URLs through
 * loadJs. initDeviceInfo tells the page the device's online state and, when the device is online,
 * its cached status JSON. The bar helpers swap the left and right title-bar icons or text. All of
 * them use wvControl or the base class's bar views, so none may run before binding.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.mai.xmai_fast_lib.utils.MLog;

import org.json.JSONObject;
import org.xwalk.core.XWalkView;

public class WebViewDelegate extends BaseDelegate<BaseViewTitle> {
	
	@Bind(R.id.wv_control)
	public XWalkView wvControl;
	@Override
	public void initWidget() {
		super.initWidget();
		tvBaseBarRight.setVisibility(View.GONE);
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_device_setting;
	}

	/** 通知h5设备状态 */
	public void initDeviceInfo(GizWifiDevice currDevice) {
		if (currDevice != null) {
			MLog.log("告诉h5设备状态--->" + CommonUtils.getOnlineStatus(currDevice));

			loadJs("showFromDeviceState('"
					+ CommonUtils.getOnlineStatus(currDevice) + "')");

			// Status data is sent only for online devices, and always after the online-state call.
			if (CommonUtils.isOnline(currDevice)) {
				DeviceStatus currStatus = MyApplication.getInstance()
						.getStatusByDid(currDevice.getDid());
				if (currStatus != null) {
					MLog.log("设备有状态--->showFromDeviceResponse:"
							+ currStatus.getStatusJson());
					// JSONObject.quote wraps the status in double quotes and escapes quotes,
					// backslashes and control characters, so the function gets one string literal.
					// For example, {"on":true} becomes showFromDeviceResponse("{\"on\":true}").
					loadJs("showFromDeviceResponse("
							+ JSONObject.quote(currStatus.getStatusJson()) + ")");

				}
			}
		}
	}

	public void loadJs(String js) {
		wvControl.load("javascript: " + js, null);
	}

	/** 设置返回键显示样式 */
	public void setBackType(boolean isBack) {
		if (isBack) {
			tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.tab_back_icon1, 0, 0, 0);
		} else {
			tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.tab_menu_icon, 0, 0, 0);
		}
	}

	/** 设置右键样式 */
	public void setRightType(int type) {
		// -1 clears the icon and hides the button, while 1 and 2 drop any text and show a fixed
		// icon. Any other value leaves the button as it was.
		switch (type) {
		case -1:
			tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tvBaseBarRight.setVisibility(View.GONE);
			break;
		case 1:
			tvBaseBarRight.setText(null);
			tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.tab_more_icon1, 0, 0, 0);
			tvBaseBarRight.setVisibility(View.VISIBLE);
			break;
		case 2:
			tvBaseBarRight.setText(null);
			tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.tab_save_icon, 0, 0, 0);
			tvBaseBarRight.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void setRightBarButtonText(String text) {
		tvBaseBarRight.setText(text);
		tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		tvBaseBarRight.setVisibility(View.VISIBLE);
	}
}
