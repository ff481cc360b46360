package com.cynorel.movinglife.ui.common

import imageloader.ImageLoader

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
        // The caller must put IMAGE_URL_FLAG in the intent. If the extra is missing, this line
        // throws before any load starts.
        imageUrl = intent.getStringExtra(IMAGE_URL_FLAG)!!
        ImageLoader.with(this).newRequest().load(imageUrl).into(findViewById<PhotoView>(R.id.image))
    }
}
