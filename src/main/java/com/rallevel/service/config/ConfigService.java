/*
 * Declares the configuration contract: a stored Config with update and reset, the device id,
 * version data, the app scheme, and the user group with a change method.
 */
package com.rallevel.service.config;

import com.rallevel.service.base.Service;
import com.rallevel.service.bean.Config;
import com.rallevel.service.bean.Version;

public interface ConfigService extends Service {
    Config config();

    void update(Config config);

    void reset();

    String deviceId();

    Version version();

    int minVersion();

    String appScheme();

    UserGroup userGroup();

    void changeUserGroup(UserGroup changedUserGroup);
}
