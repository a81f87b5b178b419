// Stand-in for JMessage's UserInfo (cn.jpush.im.android.api): a user of the in-process IM, no nickname or avatar.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    private final String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return "";
    }

    public File getAvatarFile() {
        return null;
    }
}
