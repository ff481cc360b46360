/*
 * Shows one image full screen. init takes the URL passed under IMAGE_URL_FLAG and has Glide load
 * it into a zoomable PhotoView.
 */
package com.cynorel.movinglife.ui.common

import com.bumptech.glide.Glide

import com.github.chrisbanes.photoview.PhotoView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity

class ImageActivity : BaseActivity() {

    private lateinit var imageUrl: String

    companion object {

        private const val IMAGE_URL_FLAG = "IMAGE_URL_FLAG"

    }

    override fun getLayoutId(): Int {
        return R.layout.common_activity_image
    }

    override fun init() {
        // The launching intent must carry this extra, because a missing one throws here.
        imageUrl = intent.getStringExtra(IMAGE_URL_FLAG)!!
        Glide.with(this).asDrawable().load(imageUrl).into(findViewById<PhotoView>(R.id.image))
    }
}
