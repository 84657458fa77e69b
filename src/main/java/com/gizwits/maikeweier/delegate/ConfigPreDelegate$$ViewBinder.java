/*
 * Binds the four views of the pre-config screen into ConfigPreDelegate on bind and nulls them on
 * unbind. These are the scan button, the scan hint text, the loading panel and the loading image.
 * Each lookup stops bind with an error if the id is missing from source or the view cannot be cast
 * to its field's type.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ConfigPreDelegate$$ViewBinder<T extends ConfigPreDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_scan_wifi, "field 'tvScanWifi'");
    target.tvScanWifi = finder.castView(view, R.id.tv_scan_wifi, "field 'tvScanWifi'");
    view = finder.findRequiredView(source, R.id.tv_text_scan, "field 'tvTextScan'");
    target.tvTextScan = finder.castView(view, R.id.tv_text_scan, "field 'tvTextScan'");
    view = finder.findRequiredView(source, R.id.pb_wifi_loading, "field 'pbWifiLoading'");
    target.pbWifiLoading = finder.castView(view, R.id.pb_wifi_loading, "field 'pbWifiLoading'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
  }

  @Override
  public void unbind(T target) {
    target.tvScanWifi = null;
    target.tvTextScan = null;
    target.pbWifiLoading = null;
    target.ivLoading = null;
  }
}
