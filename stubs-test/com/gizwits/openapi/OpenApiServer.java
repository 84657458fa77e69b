// Stand-in for the device cloud's OpenAPI (not served): a small HTTPS server on 127.0.0.1 that keeps each
// user's device groups and scenes in memory. Group control and scene runs set the data points on the SDK
// stand-in's devices (GizRunHooks), so the devices report the change. A test or try starts it.
package com.gizwits.openapi;

import com.gizwits.gizwifisdk.api.GizRunHooks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from start(). Each instance has its own MockWebServer, maps and id counter,
 * but the certificate and trust store are static and shared by every instance in the process.
 */
public final class OpenApiServer {
    /** Read by the SDK stand-in's getCurrentCloudService; the app then calls https://<it>/. */
    private static final String DOMAIN_PROPERTY = "gizwits.openapi.domain";
    /**
     * The same password locks the temporary PKCS12 file and is published as
     * javax.net.ssl.trustStorePassword, so whatever reads those properties can open the store.
     */
    private static final String TRUST_PASSWORD = "openapi";
    /** MockWebServer logs every request at INFO; kept referenced so the level holds. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    // One certificate per process, trusted through a PKCS12 trust store named by the javax.net.ssl properties.
    private static HeldCertificate certificate;
    /**
     * The file is created once, on the first trust() call, and is deleted when the JVM exits.
     */
    private static File trustStore;

    private final MockWebServer server = new MockWebServer();
    // Guarded by this.
    private final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    /**
     * Insertion order is kept, so group and scene lists come back in creation order. Removing an
     * entry does not change the order of the rest.
     */
    private final Map<String, Scene> scenes = new LinkedHashMap<String, Scene>();
    /**
     * One counter serves both groups and scenes, so their ids never collide. For example, the
     * first group created gets "1", and a scene created next gets "2".
     */
    private int lastId;

    /**
     * A group is visible only to the uid that created it. dids keeps the order in which devices
     * were added and never holds duplicates, because adding checks contains first.
     */
    private static final class Group {
        final String id;
        final String uid;
        final String productKey;
        String name;
        final List<String> dids = new ArrayList<String>();

        Group(String id, String uid, String productKey, String name) {
            this.id = id;
            this.uid = uid;
            this.productKey = productKey;
            this.name = name;
        }
    }

    /**
     * Name and tasks are set only by a successful create or replace. A fresh Scene enters the map
     * only after its body passes validation.
     */
    private static final class Scene {
        final String id;
        final String uid;
        String name;
        JSONArray tasks;

        Scene(String id, String uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    private OpenApiServer() {
    }

    /** Starts the server on a free port of 127.0.0.1 and points the SDK's cloud-service answer at it. */
    public static OpenApiServer start() throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        OpenApiServer api = new OpenApiServer();
        // The socket factory serves the held certificate. The call to trust() also sets the
        // javax.net.ssl trust-store properties as a side effect.
        api.server.useHttps(trust().sslSocketFactory(), false);
        // Every request goes through answer(), which is synchronized on this instance, so the
        // group and scene maps are only touched under that lock.
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return api.answer(request);
            }
        });
        api.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DOMAIN_PROPERTY, "127.0.0.1:" + api.server.getPort());
        return api;
    }

    /**
     * The certificate and trust-store file stay in the static fields, so a later start() reuses
     * them and sets the cleared properties again.
     */
    public void shutdown() throws IOException {
        System.clearProperty(DOMAIN_PROPERTY);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        server.shutdown();
    }

    private static synchronized HandshakeCertificates trust() throws IOException {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("127.0.0.1")
                    .addSubjectAlternativeName("localhost")
                    .build();
            trustStore = File.createTempFile("openapi", ".p12");
            trustStore.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustStore)) {
                KeyStore store = KeyStore.getInstance("PKCS12");
                // Loading from a null stream creates an empty keystore, which then receives the
                // single certificate entry.
                store.load(null, TRUST_PASSWORD.toCharArray());
                store.setCertificateEntry("openapi", certificate.certificate());
                store.store(out, TRUST_PASSWORD.toCharArray());
            } catch (GeneralSecurityException e) {
                // Wrapping the exception lets start() declare only IOException.
                throw new IOException(e);
            }
        }
        // The properties are set on every call, even when the certificate is reused, because
        // shutdown() clears them.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return new HandshakeCertificates.Builder().heldCertificate(certificate).build();
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        // When uidOfToken gives null, for example because the header is missing or unknown, the
        // answer is 400 before the path is examined.
        String uid = GizRunHooks.uidOfToken(request.getHeader("X-Gizwits-User-token"));
        if (uid == null) {
            return error(400, "token invalid");
        }
        // For example, "/app/group/5/devices" gives ["app", "group", "5", "devices"]. Index 2 is
        // the id, and index 3 is the sub-resource.
        List<String> path = request.getRequestUrl().pathSegments();
        String method = request.getMethod();
        try {
            String text = request.getBody().readUtf8();
            // An empty body becomes an empty object, so GET and DELETE requests without a body
            // still parse.
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (path.size() >= 2 && path.get(0).equals("app") && path.get(1).equals("group")) {
                return group(uid, method, path, body);
            }
            if (path.size() >= 2 && path.get(0).equals("app") && path.get(1).equals("scenes")) {
                return scene(uid, method, path, body);
            }
        } catch (JSONException e) {
            // This also catches a missing or mistyped field inside group() or scene(), such as
            // absent "group_name" or "tasks", so those cases answer 400 as well.
            return error(400, "bad request body");
        }
        return error(404, "not found");
    }

    /** /app/group[/{id}[/devices|/control]] */
    private MockResponse group(String uid, String method, List<String> path, JSONObject body) throws JSONException {
        // The list holds only the caller's groups, each with id, group_name and product_key.
        if (path.size() == 2 && method.equals("GET")) {
            JSONArray list = new JSONArray();
            for (Group g : groups.values()) {
                if (g.uid.equals(uid)) {
                    list.put(groupJson(g));
                }
            }
            return ok(list.toString());
        }
        if (path.size() == 2 && method.equals("POST")) {
            // Both product_key and group_name are required. If either is missing, getString
            // throws, answer() returns 400 and the group is not stored. The counter is already
            // incremented by then.
            Group g = new Group(String.valueOf(++lastId), uid, body.getString("product_key"), body.getString("group_name"));
            groups.put(g.id, g);
            return ok(groupJson(g).toString()).setResponseCode(201);
        }
        // A group owned by another user gets the same 404 as an id that does not exist.
        Group g = groups.get(path.get(2));
        if (g == null || !g.uid.equals(uid)) {
            return error(404, "group not found");
        }
        String tail = path.size() > 3 ? path.get(3) : "";
        if (tail.isEmpty() && method.equals("PUT")) {
            g.name = body.getString("group_name");
            return ok("{}");
        }
        // Deleting removes only the group record; the devices themselves are not touched.
        if (tail.isEmpty() && method.equals("DELETE")) {
            groups.remove(g.id);
            return ok("{}");
        }
        if (tail.equals("devices") && method.equals("GET")) {
            JSONArray list = new JSONArray();
            for (String did : g.dids) {
                list.put(new JSONObject().put("did", did).put("product_key", g.productKey));
            }
            return ok(list.toString());
        }
        // POST adds only the dids that GizRunHooks reports as bound to this user. For example,
        // with dids ["a", "b"] where only "a" is bound, the answer is success ["a"] and failed
        // ["b"]. A bound did that is already a member still counts as success.
        if (tail.equals("devices") && (method.equals("POST") || method.equals("DELETE"))) {
            JSONArray dids = body.getJSONArray("dids");
            JSONArray success = new JSONArray();
            JSONArray failed = new JSONArray();
            for (int i = 0; i < dids.length(); i++) {
                String did = dids.getString(i);
                boolean done;
                if (method.equals("POST")) {
                    done = GizRunHooks.isBound(did, uid);
                    if (done && !g.dids.contains(did)) {
                        g.dids.add(did);
                    }
                } else {
                    // did is a String, so this is List.remove(Object). It returns true only when
                    // the did was a member, which decides success or failed.
                    done = g.dids.remove(did);
                }
                (done ? success : failed).put(did);
            }
            return ok(new JSONObject().put("success", success).put("failed", failed).toString());
        }
        // The same attrs are sent to every current member as one task each. An empty group answers
        // with empty success and failed arrays.
        if (tail.equals("control") && method.equals("POST")) {
            JSONObject attrs = body.getJSONObject("attrs");
            JSONArray tasks = new JSONArray();
            for (String did : g.dids) {
                tasks.put(new JSONObject().put("did", did).put("attrs", attrs));
            }
            return ok(run(uid, tasks).toString());
        }
        return error(404, "not found");
    }

    /** /app/scenes[/{id}[/flows]] */
    private MockResponse scene(String uid, String method, List<String> path, JSONObject body) throws JSONException {
        if (path.size() == 2 && method.equals("GET")) {
            JSONArray list = new JSONArray();
            for (Scene s : scenes.values()) {
                if (s.uid.equals(uid)) {
                    list.put(new JSONObject().put("id", s.id).put("scene_name", s.name).put("tasks", s.tasks));
                }
            }
            return ok(list.toString());
        }
        Scene s;
        if (path.size() == 2 && method.equals("POST")) {
            // The id is taken before the body is checked, so a rejected create still uses up a
            // number from lastId.
            s = new Scene(String.valueOf(++lastId), uid);
        } else {
            s = scenes.get(path.get(2));
            if (s == null || !s.uid.equals(uid)) {
                return error(404, "scene not found");
            }
        }
        // This runs the stored tasks exactly as they were saved. A malformed task only shows up
        // here, as a 400 from answer().
        if (path.size() == 4 && path.get(3).equals("flows") && method.equals("POST")) {
            return ok(run(uid, s.tasks).toString());
        }
        // This branch covers a create on the collection and a replace on a single scene. A stored
        // scene always has at least one task.
        if ((path.size() == 2 && method.equals("POST")) || (path.size() == 3 && method.equals("PUT"))) {
            JSONArray tasks = body.getJSONArray("tasks");
            if (tasks.length() == 0) {
                return error(400, "a scene needs at least one task");
            }
            // scene_name is read before anything is assigned. A replace with no name therefore
            // throws and leaves the existing scene unchanged.
            s.name = body.getString("scene_name");
            s.tasks = tasks;
            scenes.put(s.id, s);
            // A create answers 201 and a replace answers 200, each with only the id.
            return ok(new JSONObject().put("id", s.id).toString()).setResponseCode(path.size() == 2 ? 201 : 200);
        }
        return error(404, "not found");
    }

    /** Sets each task's attrs on its device: success for the user's online devices, failed for the rest. */
    private static JSONObject run(String uid, JSONArray tasks) throws JSONException {
        JSONArray success = new JSONArray();
        JSONArray failed = new JSONArray();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            String did = task.getString("did");
            // The && chain stops early. setDataPoints, and even the reading of attrs, happens only
            // for devices that are bound to this user and online. So a task with no attrs for an
            // offline device counts as failed rather than causing a 400.
            boolean done = GizRunHooks.isBound(did, uid) && GizRunHooks.isOnline(did)
                    && GizRunHooks.setDataPoints(did, values(task.getJSONObject("attrs")));
            (done ? success : failed).put(did);
        }
        return new JSONObject().put("success", success).put("failed", failed);
    }

    /**
     * Only top-level keys are copied. Nested objects or arrays stay JSON values, and
     * JSONObject.NULL is passed through unchanged.
     */
    private static Map<String, Object> values(JSONObject attrs) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = attrs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, attrs.get(key));
        }
        return map;
    }

    private static JSONObject groupJson(Group g) throws JSONException {
        return new JSONObject().put("id", g.id).put("group_name", g.name).put("product_key", g.productKey);
    }

    /**
     * The MockResponse default status 200 applies unless the caller sets another code.
     */
    private static MockResponse ok(String json) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json);
    }

    private static MockResponse error(int status, String message) {
        // error_code repeats the HTTP status, and quote() escapes the message. For example,
        // error(404, "not found") gives {"error_code":404,"error_message":"not found"} with status
        // 404.
        String json = "{\"error_code\":" + status + ",\"error_message\":" + JSONObject.quote(message) + "}";
        return ok(json).setResponseCode(status);
    }
}
