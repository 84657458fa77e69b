/*
 * Handles JPush notification callbacks. An arriving notification is only logged. An opened
 * notification is logged, and its title and content are passed as extras to PushMessageActivity,
 * which is then started.
 */
package com.gizwits.maikeweier.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.gizwits.maikeweier.activity.PushMessageActivity;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
	
	@Override  
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
			
		Log.d("shoudaotongzhi", message+"");
	}  
	
	@Override  
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {

		Log.d("dianji", message+"");
		// Extras use the keys "notificationContent" and "notificationTitle"; PushMessageActivity
		// must read these exact names.
		Bundle bundle = new Bundle();
	      bundle.putString("notificationContent", message.notificationContent);
	      bundle.putString("notificationTitle", message.notificationTitle);
	      Intent intent = new Intent(context,PushMessageActivity.class);
	      intent.putExtras(bundle);
	      // NEW_TASK is needed to start an activity from a receiver's non-Activity context.
	      // CLEAR_TOP brings back an existing PushMessageActivity by finishing the activities
	      // above it.
	      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      context.startActivity(intent);
	}
}
