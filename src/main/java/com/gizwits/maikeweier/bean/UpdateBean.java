/*
 * Models an update response. The top level holds a level and a message, and ObjBean holds an id, a
 * name, a version string and a URL. Field names keep their upper-case spelling, and each getter
 * and setter uses that same spelling.
 */
package com.gizwits.maikeweier.bean;

public class UpdateBean {

    private String Level;
    private String Msg;
    private ObjBean Obj;

    /**
     * ObjBean is static, so it can be created without an UpdateBean instance.
     */
    public static class ObjBean {

        private int ID;
        private String SNAME;
        /**
         * The version is a plain String, so any ordering or comparison of versions is left to the
         * caller.
         */
        private String SVESION;
        private String DURL;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getSNAME() {
            return SNAME;
        }

        public void setSNAME(String SNAME) {
            this.SNAME = SNAME;
        }

        public String getSVESION() {
            return SVESION;
        }

        public void setSVESION(String SVESION) {
            this.SVESION = SVESION;
        }

        public String getDURL() {
            return DURL;
        }

        public void setDURL(String DURL) {
            this.DURL = DURL;
        }
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public ObjBean getObj() {
        return Obj;
    }

    public void setObj(ObjBean Obj) {
        this.Obj = Obj;
    }
}
