// Stand-in for the device-cloud SDK (not served): one gateway group of devices.
package com.gizwits.gizwifisdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceGroupListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In this stub a group lives only in memory: membership changes under Store.LOCK, and each edit,
 * member change or write is answered on Store.post with GIZ_SDK_SUCCESS to whatever listener is
 * set when the task runs, never a failure code. write hands the values to each member's apply
 * rather than to a gateway, and unparcelling returns the held group for its id.
 */
public class GizDeviceGroup implements Parcelable {
    final int id;
    private volatile String name;
    private volatile GizDeviceGroupListener listener;
    // Guarded by Store.LOCK.
    private final List<GizWifiDevice> members = new ArrayList<GizWifiDevice>();

    GizDeviceGroup(int id, String name, List<GizWifiDevice> devices) {
        this.id = id;
        this.name = name;
        members.addAll(devices);
    }

    public String getGroupName() {
        return name;
    }

    /** A copy of the members, never null. */
    public List<GizWifiDevice> getGroupDeviceList() {
        synchronized (Store.LOCK) {
            return new ArrayList<GizWifiDevice>(members);
        }
    }

    public void setListener(GizDeviceGroupListener listener) {
        this.listener = listener;
    }

    public void editGroupInfo(String groupName) {
        name = groupName;
        post(new Call() {
            @Override
            public void to(GizDeviceGroupListener l) {
                l.didUpdateGroupInfo(GizDeviceGroup.this, GizWifiErrorCode.GIZ_SDK_SUCCESS);
            }
        });
    }

    public void removeGroupDevice(List<GizWifiDevice> devices) {
        synchronized (Store.LOCK) {
            members.removeAll(new ArrayList<GizWifiDevice>(devices));
        }
        postDevices();
    }

    public void addGroupDevice(List<GizWifiDevice> devices) {
        synchronized (Store.LOCK) {
            for (GizWifiDevice d : devices) {
                if (!members.contains(d)) {
                    members.add(d);
                }
            }
        }
        postDevices();
    }

    /** Sets the values on every online member (each reports with sn 0), then answers didWrite. */
    public void write(ConcurrentHashMap<String, Object> data, final int sn) {
        synchronized (Store.LOCK) {
            for (GizWifiDevice d : members) {
                d.apply(data);
            }
        }
        post(new Call() {
            @Override
            public void to(GizDeviceGroupListener l) {
                l.didWrite(GizDeviceGroup.this, GizWifiErrorCode.GIZ_SDK_SUCCESS, sn);
            }
        });
    }

    private void postDevices() {
        final List<GizWifiDevice> list = getGroupDeviceList();
        post(new Call() {
            @Override
            public void to(GizDeviceGroupListener l) {
                l.didUpdateGroupDevices(GizDeviceGroup.this, GizWifiErrorCode.GIZ_SDK_SUCCESS, list);
            }
        });
    }

    private interface Call {
        void to(GizDeviceGroupListener l);
    }

    private void post(final Call call) {
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizDeviceGroupListener l = listener;
                if (l != null) {
                    call.to(l);
                }
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    /** Gives back the group the SDK holds; a detached empty copy only for a removed group. */
    public static final Creator<GizDeviceGroup> CREATOR = new Creator<GizDeviceGroup>() {
        @Override
        public GizDeviceGroup createFromParcel(Parcel in) {
            int id = in.readInt();
            String name = in.readString();
            synchronized (Store.LOCK) {
                GizDeviceGroup group = Store.groupsById.get(id);
                return group != null ? group : new GizDeviceGroup(id, name, new ArrayList<GizWifiDevice>());
            }
        }

        @Override
        public GizDeviceGroup[] newArray(int size) {
            return new GizDeviceGroup[size];
        }
    };
}
