/*
 * Extension functions that let a screen, or any Context, open ActivityNavigator's routes with
 * itself as the source. Each one only forwards to the matching ActivityNavigator call, passing the
 * receiver and, where needed, the device.
 */
package com.cynorel.movinglife.ui.utils

import android.content.Context
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.device.db.model.SDevice

/**
 * ActivityNavigator's routes called from a screen on itself.
 */
fun BaseActivity.openHome() = ActivityNavigator.openHome(this)

fun Context.openDeviceCategory() = ActivityNavigator.openDeviceCategory(this)

fun Context.openDeviceInfo(device: SDevice) = ActivityNavigator.openDeviceInfo(this, device)

fun Context.openConfigureWifiSuccess(device: SDevice) = ActivityNavigator.openConfigureWifiSuccess(this, device)

fun Context.openConfigureWifiFail(device: SDevice) = ActivityNavigator.openConfigureWifiFail(this, device)
