/*
 * Carries a shortcut launch as a Parcelable, so it can travel in an Intent or a Bundle. The
 * constructor fills it directly, and CREATOR rebuilds it from a Parcel written by writeToParcel.
 */
package com.tools.base.shortcut;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A home-screen shortcut's launch: its id, the page it opens and that page's extras. */
public class ShortcutParcel implements Parcelable {
    private final String id;
    private final String target;
    private final Bundle extras;

    public ShortcutParcel(String id, String target, Bundle extras) {
        this.id = id;
        this.target = target;
        // A null Bundle becomes an empty one, so getExtras never returns null; id and target may
        // still be null.
        this.extras = extras == null ? new Bundle() : extras;
    }

    protected ShortcutParcel(Parcel in) {
        // Reads must follow writeToParcel's order exactly: id, then target, then the Bundle.
        id = in.readString();
        target = in.readString();
        // This class's loader lets the app's own Parcelables inside the extras be unparcelled.
        Bundle b = in.readBundle(ShortcutParcel.class.getClassLoader());
        extras = b == null ? new Bundle() : b;
    }

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(target);
        dest.writeBundle(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShortcutParcel> CREATOR = new Creator<ShortcutParcel>() {
        @Override
        public ShortcutParcel createFromParcel(Parcel in) {
            return new ShortcutParcel(in);
        }

        @Override
        public ShortcutParcel[] newArray(int size) {
            return new ShortcutParcel[size];
        }
    };
}
