/*
 * Stand-in for the EaseMob IM SDK (not served by any registry): a chat message with a direction,
 * sender, receiver and typed attributes. Parcelable so that it can travel in a broadcast.
 */
package com.easemob.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

public class EMMessage implements Parcelable {
    public enum Direct {SEND, RECEIVE}

    public Direct direct;
    private final String from;
    private final String to;
    private final Bundle attributes;

    public EMMessage(Direct direct, String from, String to) {
        this(direct, from, to, new Bundle());
    }

    private EMMessage(Direct direct, String from, String to, Bundle attributes) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.attributes = attributes;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setAttribute(String key, String value) {
        attributes.putString(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.putInt(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        String value = attributes.getString(key);
        if (value == null) throw new EaseMobException("attribute " + key + " not found");
        return value;
    }

    public String getStringAttribute(String key, String def) {
        return attributes.getString(key, def);
    }

    public int getIntAttribute(String key, int def) {
        return attributes.getInt(key, def);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(direct.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeBundle(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            return new EMMessage(Direct.valueOf(source.readString()), source.readString(), source.readString(),
                    source.readBundle(EMMessage.class.getClassLoader()));
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
