package com.gizwits.maikeweier.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device group from the OpenAPI. The same bean holds a row of the group list (id, group_name,
 * product_key) and a row of one group's device list (did, product_key). Field names are the JSON
 * keys Gson maps.
 */
public class Group implements Parcelable {

    private String id;
    private String group_name;
    private String product_key;
    private String did;

    protected Group(Parcel in) {
        id = in.readString();
        group_name = in.readString();
        product_key = in.readString();
        did = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(group_name);
        dest.writeString(product_key);
        dest.writeString(did);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getDid() {
        return did;
    }
}
