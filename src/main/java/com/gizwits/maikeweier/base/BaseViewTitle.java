package com.gizwits.maikeweier.base;

/**
 * The title bar of activity_base, used as the BaseViewInter type of the title-bar delegates.
 * BaseViewDelegate creates it by reflection, so it stays public, concrete and with the default
 * constructor. The left button's default "back" is installed by BaseViewDelegate.create().
 */
public class BaseViewTitle extends BaseBaseView {
}
