/*
 * Lets a plain Activity act as an IndexedViewProvider, looking up views by ID in the activity.
 * When the activity is a LifecycleOwner, both destroy callbacks run together on its destroy event.
 */
package com.cytavel.kace

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.view.IndexedViewProvider

class AndroidExtensionsActivity(
    private val activity: Activity,
    onViewDestroy: () -> Unit,
    onComponentDestroy: () -> Unit
) : IndexedViewProvider {

    init {
        // An activity that is not a LifecycleOwner gets no observer, so neither callback is ever
        // invoked.
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : KaceLifecycleObserver() {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    onViewDestroy.invoke()
                    onComponentDestroy.invoke()
                }
            })
        }
    }

    override fun getChildView(id: Int): View? {
        return activity.findViewById(id)
    }
}
