/*
 * Wraps the OpenAPI group endpoints: list, rename, delete, list members, add or remove devices,
 * control, and create-then-add. Each public method builds a fresh Api through OpenApi.create, so
 * the current domain and token apply, then passes the call through OpenApi.onMain. JSON bodies are
 * assembled as strings: text values go through JSONObject.quote, and arrays or objects are
 * inserted by their toString. The class holds no state, so the single instance may be shared
 * freely.
 */
package com.gizwits.maikeweier.http;

import com.gizwits.maikeweier.bean.Group;
import com.gizwits.maikeweier.bean.OpenApiRes;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;
import rx.functions.Func1;

/**
 * Device groups of the Gizwits OpenAPI (single-product mode). Results arrive on the main thread;
 * a failed request delivers retrofit2.HttpException with an OpenApiErrRes body.
 */
public class GroupInterface {

    /**
     * Retrofit endpoint descriptions. Paths are relative, so they resolve against the base URL
     * that OpenApi.create sets.
     */
    interface Api {
        @GET("app/group")
        Observable<List<Group>> groupList();

        @POST("app/group")
        Observable<Group> createGroup(@Body RequestBody body);

        @PUT("app/group/{id}")
        Observable<ResponseBody> updateGroup(@Path("id") String id, @Body RequestBody body);

        @DELETE("app/group/{id}")
        Observable<ResponseBody> deleteGroup(@Path("id") String id);

        @GET("app/group/{id}/devices")
        Observable<List<Group>> deviceList(@Path("id") String id);

        @POST("app/group/{id}/devices?show_detail=1")
        Observable<OpenApiRes> addDevices(@Path("id") String id, @Body RequestBody body);

        @HTTP(method = "DELETE", path = "app/group/{id}/devices?show_detail=1", hasBody = true)
        Observable<OpenApiRes> deleteDevices(@Path("id") String id, @Body RequestBody body);

        @POST("app/group/{id}/control")
        Observable<ResponseBody> controlDevices(@Path("id") String id, @Body RequestBody body);
    }

    /**
     * Stateless singleton; every call rebuilds its own Api.
     */
    private static final GroupInterface instance = new GroupInterface();

    public static GroupInterface getInstance() {
        return instance;
    }

    public Observable<List<Group>> groupList() {
        return OpenApi.onMain(OpenApi.create(Api.class).groupList());
    }

    public Observable<ResponseBody> deleteGroup(String id) {
        return OpenApi.onMain(OpenApi.create(Api.class).deleteGroup(id));
    }

    public Observable<ResponseBody> updateGroup(String id, String groupName) {
        // quote adds the surrounding quotes and escapes the text, so the name Hall "A" becomes
        // {"group_name":"Hall \"A\""}.
        String body = "{\"group_name\":" + JSONObject.quote(groupName) + "}";
        return OpenApi.onMain(OpenApi.create(Api.class).updateGroup(id, OpenApi.json(body)));
    }

    public Observable<List<Group>> deviceList(String id) {
        return OpenApi.onMain(OpenApi.create(Api.class).deviceList(id));
    }

    public Observable<OpenApiRes> addDevices(String id, JSONArray dids) {
        return OpenApi.onMain(OpenApi.create(Api.class).addDevices(id, didsBody(dids)));
    }

    public Observable<OpenApiRes> deleteDevices(String id, JSONArray dids) {
        return OpenApi.onMain(OpenApi.create(Api.class).deleteDevices(id, didsBody(dids)));
    }

    /**
     * Writes attrs to every device of the group.
     */
    public Observable<ResponseBody> controlDevices(String id, JSONObject attrs) {
        // attrs is inserted through its toString, so a null attrs is sent as {"attrs":null}.
        String body = "{\"attrs\":" + attrs + "}";
        return OpenApi.onMain(OpenApi.create(Api.class).controlDevices(id, OpenApi.json(body)));
    }

    /**
     * Creates the group, then adds the devices to it; emits the result of the add.
     */
    public Observable<OpenApiRes> createGroup(String groupName, final JSONArray dids, String productKey) {
        String body = "{\"product_key\":" + JSONObject.quote(productKey) + ",\"group_name\":" + JSONObject.quote(groupName) + "}";
        // The same Api serves both the create and the follow-up add, so both requests go to one
        // domain with one token.
        final Api api = OpenApi.create(Api.class);
        // onMain wraps the whole chain: both requests run on the io scheduler and only the add's
        // result reaches the main thread. A failed create skips the add and delivers the error.
        return OpenApi.onMain(api.createGroup(OpenApi.json(body))
                .flatMap(new Func1<Group, Observable<OpenApiRes>>() {
                    @Override
                    public Observable<OpenApiRes> call(Group group) {
                        // The id comes from the group the server just created.
                        return api.addDevices(group.getId(), didsBody(dids));
                    }
                }));
    }

    /**
     * Wraps the array in an object. ["a","b"] becomes {"dids":["a","b"]}.
     */
    private static RequestBody didsBody(JSONArray dids) {
        return OpenApi.json("{\"dids\":" + dids + "}");
    }
}
