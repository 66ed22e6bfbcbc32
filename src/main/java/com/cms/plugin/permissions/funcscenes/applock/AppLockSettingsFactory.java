/*
 * Creates the AppLockSettings instance that AppLockSettings.getInstance obtains through LazyValue.
 */
package com.cms.plugin.permissions.funcscenes.applock;

import com.common.LazyValue;

final class AppLockSettingsFactory extends LazyValue {
    @Override
    protected final Object createValue() {
        return new AppLockSettings();
    }

}
