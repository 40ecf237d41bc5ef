/*
 * Holds a login result: tokenHead and token strings, the user's picture, name and an int userSex,
 * plus a list of ComListBean id and name pairs. Only ComListBean implements Serializable, so a
 * single entry can be serialized while LoginData itself cannot.
 */
package com.talmevio.location.bean;

import java.io.Serializable;
import java.util.List;

public class LoginData {

    /**
     * tokenHead and token are stored separately; this class does not join them, so a caller
     * needing both must combine them itself.
     */
    private String tokenHead;
    private String token;
    private String userPic;
    private String userName;
    /**
     * An int with no range check here; 0 when never set.
     */
    private int userSex;
    private List<ComListBean> comList;

    public String getTokenHead() {
        return tokenHead;
    }

    public void setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public List<ComListBean> getComList() {
        return comList;
    }

    public void setComList(List<ComListBean> comList) {
        this.comList = comList;
    }

    public static class ComListBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
