/*
 * Keeps the signed-in user's state in the default SPUtils store: a token under S_USER_TOKEN and
 * the user as JSON under S_USER_INFO. Callers save the token and user, then check login,
 * membership and linked account types. clearSession blanks both keys, and getInstance returns the
 * one shared instance.
 */
package com.nordaza.record.screen.app;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.nordaza.record.screen.c.CodeConstants;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.model.vo.AccountVo;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivity;
import com.nordaza.record.screen.utils.JsonUtils;

import java.util.List;

/**
 * Session data lives under string keys in SPUtils.getInstance(). Nothing is cached, so every getter re-reads and
 * re-parses.
 */
public class SessionManager {

    /* Private constructor to prevent instantiation */
    private SessionManager() {
        // Stops a second construction through reflection once the singleton exists.
        if (instance != null) {
            throw new IllegalStateException("Already initialized.");
        }
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static SessionManager instance = null;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    // 保存用户信息
    public void saveUserInfo(UserInfo userInfo) {
        // A null user, or one that serialises to an empty string, leaves the stored JSON
        // unchanged.
        if (userInfo != null) {
            String userJson = JsonUtils.toJson(userInfo);
            if (TextUtils.isEmpty(userJson)) {
                return;
            }
            SPUtils.getInstance().put("S_USER_INFO", userJson);
        }
    }

    public void saveToken(String token) {
        if (TextUtils.isEmpty(token)) {
            // A null or empty token is stored as an empty string, which isLoggedIn and checkLogin
            // read as logged out.
            token = "";
        }
        SPUtils.getInstance().put("S_USER_TOKEN", token);
    }

    public boolean hasQQAccount() {
        String userJson = SPUtils.getInstance().getString("S_USER_INFO", "");
        if (TextUtils.isEmpty(userJson)) {
            return false;
        }

        // Returns false when no user is stored, parsing yields null, the user has no accounts, or
        // no account has the QQ type.
        UserInfo userInfo = JsonUtils.fromJson(userJson, UserInfo.class);
        if (userInfo == null) {
            return false;
        }

        List<AccountVo> accountList = userInfo.getAccounts();
        if (accountList == null || accountList.size() == 0) {
            return false;
        }

        for (AccountVo account : accountList) {
            // True if any saved account has type CodeConstants.qqAccountType.
            if (CodeConstants.qqAccountType == account.getType()) {
                return true;
            }
        }
        return false;
    }

    public boolean checkLogin(Activity activity){
        String token = SPUtils.getInstance().getString("S_USER_TOKEN");
        if (TextUtils.isEmpty(token)) {
            // With no token, the login activity is started from the given activity and false is
            // returned.
            com.blankj.utilcode.util.ActivityUtils.startActivity(activity, LogonActivity.class);
            return false;
        }
        return true;
    }

    public boolean hasWeChatAccount() {
        String userJson = SPUtils.getInstance().getString("S_USER_INFO", "");
        if (TextUtils.isEmpty(userJson)) {
            return false;
        }

        UserInfo userInfo = JsonUtils.fromJson(userJson, UserInfo.class);
        if (userInfo == null) {
            return false;
        }

        List<AccountVo> accountList = userInfo.getAccounts();
        if (accountList == null || accountList.size() == 0) {
            return false;
        }

        for (AccountVo account : accountList) {
            // True if any saved account has type CodeConstants.weChatAccountType.
            if (CodeConstants.weChatAccountType == account.getType()) {
                return true;
            }
        }
        return false;
    }

    public void clearSession() {
        SPUtils.getInstance().put("S_USER_INFO", "");
        SPUtils.getInstance().put("S_USER_TOKEN", "");
        // Besides blanking both session keys, resets res_key to the string "480".
        SPUtils.getInstance().put("res_key", "480");
    }

    public String getToken() {
        // The default "token" applies only when the key is absent. After clearSession or
        // saveToken(null) the key holds an empty string, so an empty string is returned.
        return SPUtils.getInstance().getString("S_USER_TOKEN", "token");
    }

    public UserInfo getUserInfo() {
        String userJson = SPUtils.getInstance().getString("S_USER_INFO", "");
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        return JsonUtils.fromJson(userJson, UserInfo.class);
    }

    public boolean isLoggedIn() {
        // Without a default, getString returns an empty string for a missing key, which counts as
        // logged out.
        String token = SPUtils.getInstance().getString("S_USER_TOKEN");
        return !TextUtils.isEmpty(token);
    }

    public boolean isMember() {
        // False when no user is stored or it cannot be parsed; otherwise the answer comes from
        // UserInfo.isMember.
        UserInfo user = getUserInfo();
        if (user == null) {
            return false;
        }

        return user.isMember();
    }
}
