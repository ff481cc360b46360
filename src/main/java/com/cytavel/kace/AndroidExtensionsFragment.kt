/*
 * Lets a Fragment act as an IndexedViewProvider. Its view lifecycle and its own lifecycle are
 * tracked apart, so view cleanup and component cleanup run at their own destroy events.
 */
package com.cytavel.kace

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.view.IndexedViewProvider

class AndroidExtensionsFragment(
    private val fragment: Fragment,
    onViewDestroy: () -> Unit,
    onComponentDestroy: () -> Unit
) : IndexedViewProvider {

    init {
        // A new observer is added for each view lifecycle the fragment creates, so onViewDestroy
        // runs once per destroyed view.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) {
            it?.lifecycle?.addObserver(object : KaceLifecycleObserver() {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    onViewDestroy.invoke()
                }
            })
        }
        fragment.lifecycle.addObserver(object : KaceLifecycleObserver() {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                onComponentDestroy.invoke()
            }
        })
    }

    override fun getChildView(id: Int): View? {
        // Returns null while the fragment has no view.
        return fragment.view?.findViewById(id)
    }
}
