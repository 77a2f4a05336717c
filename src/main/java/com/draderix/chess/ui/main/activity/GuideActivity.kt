/*
 * Shows a full-screen, title-less ViewPager fed by MyPagerAdapter and passes each selected page
 * index to the circle view. onCreate sets window features, inflates the layout, finds both views,
 * registers the listener, then attaches the adapter.
 */
package com.draderix.chess.ui.main.activity

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.draderix.chess.R
import com.draderix.chess.ui.main.viewpage.Circle
import com.draderix.chess.ui.main.viewpage.MyPagerAdapter

class GuideActivity  : FragmentActivity(){

    private var circle: Circle? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: MyPagerAdapter? = null
    private var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, since requestWindowFeature throws once content has been
        // set.
        initActivity()
        setContentView(R.layout.activity_guide)
        activity = this

        viewPager = findViewById(R.id.viewPager)
        circle = findViewById(R.id.circle)

        // Needs viewPager already found; if the layout lacks that id, the !! throws here.
        scrollPager()

        mAdapter = MyPagerAdapter(supportFragmentManager)
        mAdapter!!.setForActivity(activity)
        viewPager!!.adapter = mAdapter
    }

    private fun initActivity() {
        // 去掉表头
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 隐藏状态栏，全屏显示
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun scrollPager(){
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swiping to the third page passes 2, since positions start at zero.
                circle!!.choose(position)
            }
        })
    }
}
