package com.cynorel.movinglife.ui.utils

/**
 * The device screens route through DeviceRouter; it is the app's ActivityNavigator.
 */
typealias DeviceRouter = ActivityNavigator
