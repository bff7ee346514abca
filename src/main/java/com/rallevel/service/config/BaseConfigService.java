/*
 * Keeps app configuration in the private "config" shared preferences: the Config object as Gson
 * JSON and the user group as an int, with the device id read through DeviceId. Changing the group
 * writes the new value and then broadcasts it through UserGroupChangedMonitor. Reset, version,
 * minVersion and appScheme are left to subclasses.
 */
package com.rallevel.service.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rallevel.service.bean.Config;
import com.google.gson.Gson;

public abstract class BaseConfigService implements ConfigService {
    protected Context context;
    SharedPreferences prefs;

    public BaseConfigService(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        DeviceId.init(context);
    }

    @Override
    public Config config() {
        // Returns null when nothing has been stored yet; otherwise the stored JSON is parsed back
        // into a Config.
        String configJsonString = prefs.getString("config", null);
        Config config = null;
        if (!TextUtils.isEmpty(configJsonString)) {
            Gson gson = new Gson();
            config = gson.fromJson(configJsonString, Config.class);
        }

        return config;
    }

    @Override
    public void update(Config config) {
        Gson gson = new Gson();
        prefs.edit().putString("config", gson.toJson(config)).apply();
    }

    @Override
    public final String deviceId() {
        return DeviceId.instance().id();
    }

    @Override
    public UserGroup userGroup() {
        return UserGroup.fromType(prefs.getInt("user_group", UserGroup.Female.type()));
    }

    @Override
    public void changeUserGroup(UserGroup changedUserGroup) {
        // Compares against the stored group, so when nothing is stored, choosing Female neither
        // writes nor broadcasts.
        if (changedUserGroup != userGroup()) {
            prefs.edit().putInt("user_group", changedUserGroup.type()).apply();

            UserGroupChangedMonitor.notifyUserGroupChanged(changedUserGroup);
        }
    }
}
