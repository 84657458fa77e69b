/*
 * Describes a scene: an id, a name and a list of tasks. Each task names a device by did and
 * product key and carries an attrs payload kept as a plain Object. The task list starts empty
 * rather than null, but setTasks can replace it with null.
 */
package com.gizwits.maikeweier.bean;

import java.util.ArrayList;
import java.util.List;

public class SceneDevice {

    private String id;
    private String scene_name;
    private List<SenceData> tasks =new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setTasks(List<SenceData> tasks) {
        this.tasks = tasks;
    }

    public List<SenceData> getTasks() {
        return tasks;
    }

    /**
     * SenceData is an inner, non-static class, so each instance can only be created through an
     * enclosing SceneDevice.
     */
    public class SenceData {

        private String did;
        private String product_key;
        private String verbose_name;
        /**
         * attrs has no declared type, so callers must check or cast it when reading it.
         */
        private Object attrs;

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
        }

        public void setProduct_key(String product_key) {
            this.product_key = product_key;
        }

        public String getProduct_key() {
            return product_key;
        }

        public void setVerbose_name(String verbose_name) {
            this.verbose_name = verbose_name;
        }

        public String getVerbose_name() {
            return verbose_name;
        }

        public void setAttrs(Object attrs) {
            this.attrs = attrs;
        }

        public Object getAttrs() {
            return attrs;
        }

    }
}
