/*
 * Maps a device category to a new search fragment, either an empty-state screen or the search
 * screen, for scales or tapes.
 */
package app.searchfactory

import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.device.search.scale.SearchEmptyScaleFragment
import com.cynorel.movinglife.ui.device.search.scale.SearchScaleFragment
import com.cynorel.movinglife.ui.device.search.tape.SearchEmptyTapeFragment
import com.cynorel.movinglife.ui.device.search.tape.SearchTapeFragment
import com.drarebex.device.model.constant.SDeviceCategory

/**
 * Never instantiated. Callers use the companion functions directly.
 */
abstract class SearchFragmentFactory {

    companion object {
        /**
         * The when has no else branch, so adding an SDeviceCategory value stops this from
         * compiling until a branch is added here and in createFragment. Each call returns a new
         * fragment.
         */
        fun createEmptyFragment(deviceCategory: SDeviceCategory): BaseFragment = when (deviceCategory) {
            SDeviceCategory.SCALE -> SearchEmptyScaleFragment()
            SDeviceCategory.TAPE -> SearchEmptyTapeFragment()
        }


        fun createFragment(deviceCategory: SDeviceCategory): BaseFragment = when (deviceCategory) {
            SDeviceCategory.SCALE -> SearchScaleFragment()
            SDeviceCategory.TAPE -> SearchTapeFragment()
        }
    }

}
