/*
 * Wraps the OpenAPI scene endpoints: list, create, update and execute. Each call builds a fresh
 * Api from OpenApi, so the current domain and token apply, and delivers through OpenApi.onMain.
 * Create and update share one body builder. The class keeps no state.
 */
package com.gizwits.maikeweier.http;

import com.gizwits.maikeweier.bean.SceneDevice;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/**
 * User scenes of the Gizwits OpenAPI (single-product mode). Results arrive on the main thread.
 */
public class SceneInterface {

    /**
     * Relative paths, resolved against the OpenAPI domain set in OpenApi.create.
     */
    interface Api {
        @GET("app/scenes")
        Observable<List<SceneDevice>> sceneList();

        @POST("app/scenes")
        Observable<SceneDevice> createScene(@Body RequestBody body);

        @PUT("app/scenes/{id}")
        Observable<ResponseBody> updateScene(@Path("id") String id, @Body RequestBody body);

        /**
         * The POST carries no body; the path alone names the scene.
         */
        @POST("app/scenes/{id}/flows")
        Observable<ResponseBody> executeScene(@Path("id") String id);
    }

    /**
     * Stateless singleton.
     */
    private static final SceneInterface instance = new SceneInterface();

    public static SceneInterface getInstance() {
        return instance;
    }

    public Observable<List<SceneDevice>> sceneList() {
        return OpenApi.onMain(OpenApi.create(Api.class).sceneList());
    }

    /**
     * Emits the scene as the server returns it after creation.
     */
    public Observable<SceneDevice> createScene(String sceneName, JSONArray tasks) {
        return OpenApi.onMain(OpenApi.create(Api.class).createScene(sceneBody(sceneName, tasks)));
    }

    public Observable<ResponseBody> updateScene(String id, String sceneName, JSONArray tasks) {
        return OpenApi.onMain(OpenApi.create(Api.class).updateScene(id, sceneBody(sceneName, tasks)));
    }

    /**
     * Runs the scene's tasks on the server.
     */
    public Observable<ResponseBody> executeScene(String id) {
        return OpenApi.onMain(OpenApi.create(Api.class).executeScene(id));
    }

    /**
     * With the name Home and tasks [] this gives {"scene_name":"Home","tasks":[]}. The name is
     * quoted and escaped; tasks is inserted by its toString.
     */
    private static RequestBody sceneBody(String sceneName, JSONArray tasks) {
        return OpenApi.json("{\"scene_name\":" + JSONObject.quote(sceneName) + ",\"tasks\":" + tasks + "}");
    }
}
