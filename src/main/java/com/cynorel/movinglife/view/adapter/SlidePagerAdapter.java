/*
 * Supplies ViewPager pages from a caller-provided factory. Each page view is built on demand by
 * the PageViewProvider, added to the pager and returned as that page's key object. The pager later
 * hands the key back so the same view can be removed.
 */
package com.cynorel.movinglife.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidePagerAdapter extends PagerAdapter {

    public interface PageViewProvider {
        View createPageView(int startPage, int position);
    }

    private PageViewProvider pageProvider;

    private int pageCount;

    private int startPage = 0;

    public SlidePagerAdapter(PageViewProvider pageProvider, int pageCount) {
        this.pageProvider = pageProvider;
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {// 判断view和object是否相同
        return view == o;
    }

    // container : 实际就是本来的ViewPager,将view添加到container中
    // position : 当前页面是第几页
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The provider receives startPage along with the page position.
        View view = pageProvider.createPageView(startPage, position);
        ((ViewPager) container).addView(view, 0);
        // The view itself is the key, so isViewFromObject can compare by identity and destroyItem
        // can cast the key back to a View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
