/*
 * Turns a numeric result code into feedback for the user. showErrorToast matches the code in one
 * when block, and for most codes it shows one toast whose text comes from the activity's
 * getResourceText. A few codes break this pattern: 402 logs the user out instead, several codes
 * are kept silent, and -1 does nothing. Any code not listed, such as 0 or 200, falls to the else
 * branch and shows the same text as -2.
 */
package com.cynorel.movinglife.ui.utils

import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import app.util2.ToastUtil

/**
 * Holds no state. All work happens in showErrorToast, which needs a live BaseActivity because both
 * the text lookup and the logout path take it as an argument.
 */
object ErrorToaster {
    /**
     * Exactly one branch runs for each call. For example, code 605 shows net_item_605, while code
     * 200 matches no listed value and ends in else with test_account_err.
     */
    fun showErrorToast(baseActivity: BaseActivity, code: Int){
        when(code){
            -2 -> ToastUtil.showToast(baseActivity.getResourceText(R.string.test_account_err))


            // Codes 201 and 202 each use the string that carries their own number. The same
            // numbering rule holds through the 3xx, 4xx, 5xx, 6xx and 7xx groups, except where a
            // branch below says otherwise.
            201 ->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_201))
            }
            202 ->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_202))
            }



            301 ->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_301))
            }
            302 ->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_302))
            }



            403->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_403))
            }

            // 401 has no string of its own here and reuses the 404 text, so editing net_item_404
            // changes what both codes show.
            401, 404 ->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_404))
            }
            // 402 shows no toast and instead passes the activity to UserHelper.logout.
            402-> UserHelper.logout(baseActivity)
            405-> ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_405))

            503->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_503))
            }
            504->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_504))
            }
            505->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_505))
            }
            506->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_506))
            }
            // Listing these codes explicitly keeps them out of else, which would otherwise show
            // the test_account_err text for them.
            501, 502, 507->{
                // these codes show no toast
            }

            601->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_601))
            }
            602->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_602))
            }
            603->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_603))
            }
            604->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_604))
            }
            605->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_605))
            }
            606->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_606))
            }
            // 607 and 623 are pulled out of the 6xx run in the same way, so they neither toast nor
            // reach the else fallback.
            607, 623->{
                // these codes show no toast
            }
            608->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_608))
            }
            609->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_609))
            }
            610->{
                // Code 610 shows one of two texts depending on isOverseas. The ids are plain
                // numbers rather than R.string references; public.xml keeps them on those texts.
                val resId = if(UserHelper.isOverseas()){
                    2131886156
                } else {
                    2131886157
                }
                // Both region branches end in this single lookup, so 610 still shows exactly one
                // toast whichever way isOverseas answers.
                ToastUtil.showToast(baseActivity.getResourceText(resId))
            }
            611->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_611))
            }
            612->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_612))
            }
            613->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_613))
            }
            614->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_614))
            }
            615->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_615))
            }
            616->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_616))
            }
            617->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_617))
            }
            618->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_618))
            }
            619->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_619))
            }
            620->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_620))
            }
            621->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_621))
            }
            622->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_622))
            }
            624->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_624))
            }
            625->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_625))
            }
            626->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_626))
            }
            627->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_627))
            }

            // The 7xx codes follow the plain numbering rule, each mapping to net_item with the
            // same number.
            701->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_701))
            }
            702->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_702))
            }
            703->{
                ToastUtil.showToast(baseActivity.getResourceText(R.string.net_item_703))
            }




            -1-> {

            }


            else ->{
                // Every unlisted code shares the -2 text. A new server code therefore needs its
                // own branch above, or it will show this message.
                ToastUtil.showToast(baseActivity.getResourceText(R.string.test_account_err))
            }

        }
    }
}
