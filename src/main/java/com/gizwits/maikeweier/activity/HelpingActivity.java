/*
 * Help menu that lists seven localized question titles in a vertical RecyclerView and opens a help
 * screen when a row is tapped. The row position picks the screen: 0 and 1 open
 * HelpDistrinetworkActivity, 2 and 3 open HelpSweepCodeActivity, and every later row opens
 * HelpContentActivity. Each screen gets a bundle holding the title and the position as "id".
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.HelpingDelegate;

import java.util.ArrayList;
import java.util.List;

public class HelpingActivity extends BaseActivity<HelpingDelegate> {
    private RecyclerView recyHelp;
    private HelpingActivity.helpAdapter adapter;
    /**
     * The order of these titles matters. Each title's index is the position the click handler
     * switches on and the id passed along, so inserting a title changes which screen the later
     * rows open.
     */
    List<String> realtitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realtitleList.add(getString(R.string.how_configure_gateway));
        realtitleList.add(getString(R.string.how_configure_withoutgateway));
        realtitleList.add(getString(R.string.how_share_devices_viaQRcode));
        realtitleList.add(getString(R.string.how_scan_add_devices));
        realtitleList.add(getString(R.string.reason_failed_configuration));
        realtitleList.add(getString(R.string.No_device_hotspot_available));
        realtitleList.add(getString(R.string.No_device_available));
        initHelpRecycler();
    }

    private void initHelpRecycler() {
        recyHelp = findViewById(R.id.help_list_question);
        adapter = new helpAdapter(realtitleList);
        recyHelp.setLayoutManager(new LinearLayoutManager(this));
        recyHelp.setAdapter(adapter);
    }

    class helpAdapter extends RecyclerView.Adapter<helpAdapter.ViewHolder> {
        /**
         * A raw List, so each item is cast to String when it is read.
         */
        private List questionlist;

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView helpTitleText;

            public ViewHolder(View itemView) {
                super(itemView);
                helpTitleText = itemView.findViewById(R.id.item_title);
            }
        }

        public helpAdapter(List questionlists) {
            // Keeps a reference to the caller's list rather than a copy, so getItemCount reflects
            // the activity's realtitleList.
            questionlist = questionlists;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_titles_item, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            // The listener is attached once per created holder and reads getAdapterPosition at
            // click time, so a recycled holder reports the row it currently shows. For example,
            // tapping the fifth row (position 4) reaches default and opens HelpContentActivity
            // with id 4.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = (String) questionlist.get(holder.getAdapterPosition());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putInt("id",holder.getAdapterPosition());
                    // Positions 0 and 1 share one case, while 2 and 3 have separate cases that
                    // open the same HelpSweepCodeActivity.
                    switch (holder.getAdapterPosition()) {
                        case 0:
                        case 1:
                            startActivity(HelpDistrinetworkActivity.class, bundle,false);
                            break;
                        case 2:
                            startActivity(HelpSweepCodeActivity.class, bundle,false);
                            break;
                        case 3:
                            startActivity(HelpSweepCodeActivity.class, bundle,false);
                            break;
                        default:
                            startActivity(HelpContentActivity.class, bundle,false);
                            break;
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String title = (String) questionlist.get(position);
            holder.helpTitleText.setText(title);
        }

        @Override
        public int getItemCount() {
            // The row count follows the list's size, which is seven once onCreate has run.
            return questionlist.size();
        }
    }
}
