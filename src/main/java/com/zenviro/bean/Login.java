/*
 * Holds the name, id and key returned by login or registration. UserInfoDTO repeats those three
 * fields as the form that gets stored. The two classes are not linked, so building a UserInfoDTO
 * means copying each value from a Login by hand, for example through the three-argument
 * constructor.
 */
package com.zenviro.bean;

/**
 * Login/registration data. Callers only build UserInfoDTO from the reply and store it.
 */
public class Login {

    private String username;
    private int userid;
    /**
     * The session key; the getter returns it as set, and it is null if never set.
     */
    private String key;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The logged-in user: name, id and the session key that member routes send.
     */
    public static class UserInfoDTO {

        private String username;
        private int userid;
        private String key;

        /**
         * The no-argument constructor is kept next to the full one, so an empty instance can be
         * created and then filled through the setters.
         */
        public UserInfoDTO() {
        }

        /**
         * Copies the three values as given, in the order username, userid, key, with no null or
         * range check.
         */
        public UserInfoDTO(String username, int userid, String key) {
            this.username = username;
            this.userid = userid;
            this.key = key;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getUserid() {
            return userid;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
