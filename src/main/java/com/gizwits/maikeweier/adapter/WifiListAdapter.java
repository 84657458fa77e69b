/*
 * Turns each WifiBean of the list it was given into a row and passes row taps to one optional
 * outside listener. onBindViewHolder reads the name, state and level from the bean at that
 * position. The listener gets the tapped view, the holder's current position and the bean. The
 * listener may throw IOException, which the adapter logs instead of passing on.
 */
package com.gizwits.maikeweier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.bean.WifiBean;

import java.io.IOException;
import java.util.List;

/**
 * Rows of nearby Wi-Fi networks: name, connection state and signal icon. It keeps the caller's
 * list, so the caller edits that list and calls notifyDataSetChanged.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.MyViewHolder> {

    private List<WifiBean> wifiList;
    private Context mContext;

    public interface onItemClickListener {
        void onItemClick(View view, int position, Object data) throws IOException;
    }

    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WifiListAdapter(Context mContext, List<WifiBean> wifiList) {
        this.mContext = mContext;
        this.wifiList = wifiList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The bean's level is a string and must parse as a whole number, or Integer.parseInt
        // throws NumberFormatException while the row binds.
        final WifiBean wifiBean = wifiList.get(position);
        holder.tvWifiName.setText(wifiBean.getWifiName());
        holder.tvWifiState.setText(wifiBean.getState());
        // The icon is a level-list drawable; the level is the signal level 0-4.
        holder.ivWifiLevel.setImageLevel(Integer.parseInt(wifiBean.getLevel()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    try {
                        // The position is read when the tap happens, so it follows later list
                        // changes. The bean is the one captured at bind time. The position is -1
                        // if the row was removed while its view is still on screen.
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(), wifiBean);
                    } catch (IOException e) {
                        Log.w("WifiListAdapter", "connect failed", e);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    /**
     * Looks up the three views once per row view, so binding only sets text and the image level.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvWifiName;
        TextView tvWifiState;
        ImageView ivWifiLevel;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvWifiName = itemView.findViewById(R.id.tv_wifi_name);
            tvWifiState = itemView.findViewById(R.id.tv_wifi_state);
            ivWifiLevel = itemView.findViewById(R.id.iv_wifi_level);
        }
    }
}
