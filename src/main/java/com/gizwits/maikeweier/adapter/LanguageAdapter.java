/*
 * Shows a list of language labels as rows, each with a radio button and a text view. The row whose
 * value matches the "language" entry in shared preferences is checked and tinted green, and
 * tapping a row's button writes that entry. The localized "auto" label is mapped to one fixed
 * marker value both when comparing and when storing, so the stored value does not depend on the
 * current UI language. After each write, notifyDataSetChanged rebinds every row so that only the
 * newly stored row appears checked.
 */
package com.gizwits.maikeweier.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gizwits.maikeweier.R;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.util.List;

import org.chromium.base.ContextUtils;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder> {

    /**
     * Row positions follow this list's order, and getItemCount returns its size.
     */
    private List<String> LanguageList;
    /**
     * Scratch value recomputed on each bind for the row being bound; it is only meaningful inside
     * a single onBindViewHolder call.
     */
    private String newLanguage;
    private Context mContext;


    public interface onItemClickListener {
        /**
         * Declared to throw IOException, so any caller of onItemClick must handle it.
         */
        void onItemClick(View view, int position, Object data) throws IOException;
    }

    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public LanguageAdapter(Context mContext, List<String> LanguageList) {
        this.mContext = mContext;
        this.LanguageList = LanguageList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against the parent without attaching, so the row layout's params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_change_language, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * setButtonTintList needs API 21, hence the annotation here and on the click handler.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String Language = LanguageList.get(position);
        // If the row text equals R.string.auto in the current locale, the fixed marker is compared
        // instead of the label; any other label such as "English" is compared as it stands.
        if (Language.equals(mContext.getString(R.string.auto))) {
            newLanguage = "跟随系统";
        } else {
            newLanguage = Language;
        }
        holder.tvLanguage.setText(Language);
        // Both branches set the check state and tint because holders are recycled and would
        // otherwise keep the previous row's checked look.
        if (SharedPreferencesHelper.getInstance(ContextUtils.getApplicationContext()).getStringValue("language").equals(newLanguage)) {
            holder.rbLanguage.setChecked(true);
            holder.rbLanguage.setButtonTintList(mContext.getResources().getColorStateList(R.color.green));

        } else {
            holder.rbLanguage.setChecked(false);
            holder.rbLanguage.setButtonTintList(mContext.getResources().getColorStateList(R.color.gray1));
        }
        holder.rbLanguage.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // Repeats the bind-time mapping so the written value is exactly what later binds
                // compare against.
                if (Language.equals(mContext.getString(R.string.auto))) {
                    SharedPreferencesHelper.getInstance(ContextUtils.getApplicationContext()).putStringValue("language", "跟随系统");
                } else {
                    SharedPreferencesHelper.getInstance(ContextUtils.getApplicationContext()).putStringValue("language", Language);
                }
                Log.d("dddddddddd", SharedPreferencesHelper.getInstance(ContextUtils.getApplicationContext()).getStringValue("language") + "");
                // Rebinds all rows rather than one, since the previously checked row must also
                // turn unchecked and gray.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return LanguageList.size();

    }

    /**
     * Caches the row's views by id once per inflation so binds do no lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        RadioButton rbLanguage;
        TextView tvLanguage;
        View itemview;

        public MyViewHolder(View itemView) {
            super(itemView);


            itemview = itemView;
            tvLanguage = itemView.findViewById(R.id.tv_language);
            rbLanguage = itemView.findViewById(R.id.rb_language);

        }

    }
}
