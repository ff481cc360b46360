package com.cynorel.movinglife.ui.utils

/**
 * The screens call the login, sync and logout wiring of the modules DataSyncManager; it is the
 * FitManager object.
 */
typealias DataSyncManager = FitManager
