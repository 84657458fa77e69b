package com.gizwits.maikeweier.bean;

/**
 * The logged-in user, stored as the single row of the USER table. Gson also serialises it for the
 * H5 pages (UserService.getUserInfo), so the field names are the JSON keys.
 */
public class User {

    /**
     * Database key, written back by UserDao on insert so that insertOrReplace on the same object
     * replaces its row.
     */
    private Long id;
    private String uid;
    private String token;
    private String phone;
    private String password;
    private String username;

    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
