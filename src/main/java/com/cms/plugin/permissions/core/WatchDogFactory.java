/*
 * LazyValue whose createValue builds the PermissionWatchDog that getInstance returns.
 */
package com.cms.plugin.permissions.core;

import com.common.LazyValue;

final class WatchDogFactory extends LazyValue {
    @Override
    protected final Object createValue() {
        return new PermissionWatchDog((byte) 0);
    }
}
