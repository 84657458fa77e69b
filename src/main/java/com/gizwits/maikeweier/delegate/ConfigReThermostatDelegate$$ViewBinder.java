/*
 * Binds the ten views of the thermostat reset screen into ConfigReThermostatDelegate and clears
 * them on unbind. The views form three groups. The first is the generic reset panel with its two
 * GIF images and two tip texts. The second is two model-specific prompt panels, and the third is
 * three next buttons, one for each panel. Each view is looked up by id in source and cast to its
 * field's type, and a missing id or wrong type stops bind with an error naming the field.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ConfigReThermostatDelegate$$ViewBinder<T extends ConfigReThermostatDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gif_iv_reset_wifi, "field 'mGifIvResetWifi'");
    target.mGifIvResetWifi = finder.castView(view, R.id.gif_iv_reset_wifi, "field 'mGifIvResetWifi'");
    view = finder.findRequiredView(source, R.id.gif_iv_mc327reset_wifi, "field 'mGifIvMc327resetWifi'");
    target.mGifIvMc327resetWifi = finder.castView(view, R.id.gif_iv_mc327reset_wifi, "field 'mGifIvMc327resetWifi'");
    view = finder.findRequiredView(source, R.id.tv_tips_one, "field 'mTvTipsOne'");
    target.mTvTipsOne = finder.castView(view, R.id.tv_tips_one, "field 'mTvTipsOne'");
    view = finder.findRequiredView(source, R.id.tv_tips_two, "field 'mTvTipsTwo'");
    target.mTvTipsTwo = finder.castView(view, R.id.tv_tips_two, "field 'mTvTipsTwo'");
    view = finder.findRequiredView(source, R.id.ll_reset_devices, "field 'mLlResetDevices'");
    target.mLlResetDevices = finder.castView(view, R.id.ll_reset_devices, "field 'mLlResetDevices'");
    view = finder.findRequiredView(source, R.id.mc330b_prompt, "field 'mMc330bPrompt'");
    target.mMc330bPrompt = finder.castView(view, R.id.mc330b_prompt, "field 'mMc330bPrompt'");
    view = finder.findRequiredView(source, R.id.mc330d_prompt, "field 'mMc330dPrompt'");
    target.mMc330dPrompt = finder.castView(view, R.id.mc330d_prompt, "field 'mMc330dPrompt'");
    // All three next buttons are bound even though only one panel shows at a time, because the
    // delegate's countdown writes to all three on every tick.
    view = finder.findRequiredView(source, R.id.redevices_next_gray, "field 'redevicesNextGray'");
    target.redevicesNextGray = finder.castView(view, R.id.redevices_next_gray, "field 'redevicesNextGray'");
    view = finder.findRequiredView(source, R.id.mc330b_next, "field 'redeviceNextMc330b'");
    target.redeviceNextMc330b = finder.castView(view, R.id.mc330b_next, "field 'redeviceNextMc330b'");
    view = finder.findRequiredView(source, R.id.mc330d_next, "field 'redeviceNextMc330d'");
    target.redeviceNextMc330d = finder.castView(view, R.id.mc330d_next, "field 'redeviceNextMc330d'");
  }

  @Override
  public void unbind(T target) {
    target.mGifIvResetWifi = null;
    target.mGifIvMc327resetWifi = null;
    target.mTvTipsOne = null;
    target.mTvTipsTwo = null;
    target.mLlResetDevices = null;
    target.mMc330bPrompt = null;
    target.mMc330dPrompt = null;
    target.redevicesNextGray = null;
    target.redeviceNextMc330b = null;
    target.redeviceNextMc330d = null;
  }
}
