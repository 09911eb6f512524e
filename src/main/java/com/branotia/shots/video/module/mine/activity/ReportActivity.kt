/*
 * Shows a report screen with two entries, one for reporting content and one for reporting an
 * account. Each entry opens MineReportListFragment through Util.startFragment with the same title
 * and flags. The only difference between them is the report_type value placed in the fragment's
 * bundle.
 */
package com.branotia.shots.video.module.mine.activity

import android.os.Bundle
import android.view.View

import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.fragment.MineReportListFragment
import com.branotia.shots.video.util.Util
import com.quarenia.common.utils.StatisticHelper
import android.widget.ImageView
import android.widget.TextView

class ReportActivity : AppActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_report
    }

    /**
     * Filled from the launching Intent in initView; getStringExtra returns null when an extra is
     * absent, which replaces these empty defaults.
     */
    var videoId: String? = ""
    var userId: String? = ""
    var type = 0

    override fun initView() {
        userId = intent.getStringExtra("authorId")
        videoId = intent.getStringExtra("videoId")
        type = intent.getIntExtra("report_type",0)
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener(click)
        findViewById<TextView>(R.id.tvReportContent)!!.setOnClickListener(click)
        findViewById<TextView>(R.id.tvReportAccount)!!.setOnClickListener(click)
        findViewById<TextView>(R.id.tvTitle)!!.text = "Report"
    }

    override fun loadData() {

    }

    /**
     * One listener is shared by the back button and both report entries, and it records every
     * click through StatisticHelper before dispatching on the id.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.tvReportContent -> {
                Util.startFragment(
                    context,
                    MineReportListFragment::class.java,
                    true,
                    true,
                    context.getString(R.string.title_report),
                    bundle = Bundle().apply {
                        // Type 1 marks a content report for the list fragment.
                        putInt("report_type", 1)
                    }
                );
            }
            R.id.tvReportAccount -> {
                Util.startFragment(
                    context,
                    MineReportListFragment::class.java,
                    true,
                    true,
                    context.getString(R.string.title_report),
                    bundle = Bundle().apply {
                        // Type 2 marks an account report; otherwise this matches the content
                        // branch.
                        putInt("report_type", 2)
                    }
                );
            }
            else -> {
            }
        }
    }

}
