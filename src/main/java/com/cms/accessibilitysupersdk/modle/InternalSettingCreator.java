/*
 * Parcelable creator that rebuilds an AccessibilityInternalSetting by reading one int from the
 * parcel's current position and passing it to setValue.
 */
package com.cms.accessibilitysupersdk.modle;

import android.os.Parcel;
import android.os.Parcelable;

final class InternalSettingCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        AccessibilityInternalSetting setting = new AccessibilityInternalSetting();
        setting.setValue(source.readInt());
        return setting;
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
