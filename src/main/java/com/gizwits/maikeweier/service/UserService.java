/*
 * Static helpers around the logged-in user kept by MyApplication: login checks, direct access to
 * that user, and a JSON form of it. Each method reads the user from MyApplication at call time, so
 * results match whichever user is current at that moment.
 */
package com.gizwits.maikeweier.service;

import android.content.Context;
import android.content.Intent;

import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.activity.LoginActivity;
import com.gizwits.maikeweier.bean.User;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserService {


    /**
     * 校验登录机制
     * @param context
     * @return 
     */
    public static boolean checkUser(Context context){
        // With no current user this opens LoginActivity and returns false, so the caller can see
        // that no user was found.
        if(MyApplication.getInstance().getCurrUser() == null){
            context.startActivity(new Intent(context,LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 只检查不登陆
     * @return
     */
    public static boolean checkUser(){
        // Same test as the overload above, but with no navigation.
        if(MyApplication.getInstance().getCurrUser() == null){
            return false;
        }
        return true;
    }

    /**
     * 获取用户
     * @return
     */
    public static User getCurrUser(){
        return MyApplication.getInstance().getCurrUser();
    }

    public static String getUserInfo(){
        try {
            // Precondition: a current user must exist, because user.getUid() is called on it
            // below.
            User user = MyApplication.getInstance().getCurrUser();
            Gson gson = new Gson();
            // Gson turns the User's fields into JSON. An extra "id" key copied from getUid() is
            // then added, replacing any field already named id.
            JSONObject jsonObject = new JSONObject(gson.toJson(user));
            jsonObject.put("id",user.getUid());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only reached when building the JSON throws.
        return null;
    }
}
