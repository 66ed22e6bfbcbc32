package com.cms.accessibilitysupersdk.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scene id of a session, handed to the background event receiver.
 */
public final class AccessibilityInternalSetting implements Parcelable {
    public static final Parcelable.Creator CREATOR = new InternalSettingCreator();
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    public int getId() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
