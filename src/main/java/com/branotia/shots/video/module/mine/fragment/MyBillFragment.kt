/*
 * Shows a paged list of transaction bills for one type, with a month header row before the first
 * bill of each calendar month. `instance()` sets the type, `lazyInit()` starts `refresh()`, and
 * `refresh()` fetches one page through `OrderModel` inside the lifecycle scope. It then passes the
 * bills, with headers inserted, to `setData()`; a header is a `BeanBill` holding a bill's time and
 * 1. Page 1 groups from scratch, while later pages compare against the last row already in
 * `mDate`, so a month that spans two pages gets only one header.
 */
package com.branotia.shots.video.module.mine.fragment

import androidx.lifecycle.lifecycleScope

import com.branotia.shots.video.model.OrderModel
import com.branotia.shots.video.module.mine.adapter.BillListAdapter
import com.branotia.shots.video.module.mine.model.BeanBill
import com.quarenia.common.base.BasePullRefreshFragment

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class MyBillFragment : BasePullRefreshFragment<BeanBill>() {

    companion object {
        fun instance(type: Int): MyBillFragment {
            return MyBillFragment().apply {
                this.type = type
            }
        }
    }

    /**
     * Transaction type passed to `getTransactionsByType`; it stays 1 unless `instance()` sets
     * another value.
     */
    var type: Int = 1

    override fun refresh() {
        lifecycleScope.launchWhenCreated {
            // `isFirst` is read for this request and then cleared, so only the first fetch passes
            // true.
            val result = OrderModel.getTransactionsByType(mContext, isFirst, pageIndex, pageSize, type)
            isFirst = false
            // A null result is handled the same way as an empty page.
            if (result == null) {
                setData(emptyList())
                return@launchWhenCreated
            }
            if (result.isEmpty()) {
                setData(emptyList())
                return@launchWhenCreated
            }
            val list = arrayListOf<BeanBill>()
            if (pageIndex == 1) {
                for (bill in result) {
                    // The list starts empty, so the first bill of page 1 always gets a header.
                    if (list.size == 0) {
                        list.add(
                            BeanBill(
                                bill.time,
                                1
                            )
                        )
                    } else {
                        // `list.last()` may be a header, but a header copies its bill's time and
                        // so stands for the same month. Every time must match yyyy-MM-dd HH:mm:ss,
                        // or `parse` throws.
                        val lastTime = DateTime.parse(
                            list.last().time,
                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                        )
                        val billTime =
                            DateTime.parse(bill.time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                        // Only year and month are compared: bills keyed A, A, B produce header A,
                        // bill, bill, header B, bill.
                        if (lastTime.toString("yyyy-MM") != billTime.toString("yyyy-MM")) {
                            list.add(
                                BeanBill(
                                    bill.time,
                                    1
                                )
                            )
                        }
                    }
                    list.add(bill)
                }
            } else {
                //如果加载更多，判断下一页的第一条账单和已加载的最后一条账单是否是同一月，
                // 如果不是同一月，先添加月份标题
                val lastLoadedTime =
                    DateTime.parse(mDate.last().time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                val firstNewTime =
                    DateTime.parse(result.first().time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                if (lastLoadedTime.toString("yyyy-MM") != firstNewTime.toString("yyyy-MM")) {
                    list.add(BeanBill(result.first().time, 1))
                }
                // The first new bill is added directly, so the loop can skip index 0 and compare
                // each later bill with the last row in `list`.
                list.add(result.first())
                for ((index, bill) in result.withIndex()) {
                    if (index == 0) continue
                    if (list.size == 0) {
                        list.add(
                            BeanBill(
                                bill.time,
                                1
                            )
                        )
                    } else {
                        val lastTime = DateTime.parse(
                            list.last().time,
                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                        )
                        val billTime =
                            DateTime.parse(bill.time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                        if (lastTime.toString("yyyy-MM") != billTime.toString("yyyy-MM")) {
                            list.add(
                                BeanBill(
                                    bill.time,
                                    1
                                )
                            )
                        }
                    }
                    list.add(bill)
                }
            }
            setData(list)
        }
    }

    override fun getContentLayoutId(): Int = super.getContentLayoutId()

    override fun lazyInit() {
        refresh()
    }

    override fun setAdapter() = BillListAdapter()


}
