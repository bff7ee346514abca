/*
 * Adapts BaseConfigService for this app: version and minimum version come from the inherited
 * config() with null-safe fallbacks, reset does nothing, user-group changes pass straight to the
 * base class, and the app scheme is fixed.
 */
package com.bratanor.dudu.service.config;

import android.content.Context;

import com.rallevel.service.bean.Version;
import com.rallevel.service.config.BaseConfigService;
import com.rallevel.service.config.UserGroup;

public class DefaultConfigService
        extends BaseConfigService {
    private static final int DEFAULT_MINVERSION = 0;

    public DefaultConfigService(Context context) {
        super(context);
    }

    @Override
    public Version version() {
        return config() != null && config().getVersion() != null ? config().getVersion() : null;
    }

    @Override
    public int minVersion() {
        // A missing config and a stored 0 both give DEFAULT_MINVERSION.
        return config() != null && config().getMinVersion() != 0 ? config().getMinVersion() : DEFAULT_MINVERSION;
    }

    @Override
    public void reset() {
    }

    @Override
    public void changeUserGroup(UserGroup changedUserGroup) {
        super.changeUserGroup(changedUserGroup);
    }

    @Override
    public String appScheme() {
        return "dudu";
    }
}
