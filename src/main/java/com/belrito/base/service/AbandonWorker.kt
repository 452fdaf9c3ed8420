/*
 * Background job that posts the stored abandoned-cart notification, with an abandonCart extra on
 * the ScanActivity intent. Nothing is shown when OrderReviewPrefs holds no push or
 * abandonCartEnabled is off. In every case the job reports success, so WorkManager does not retry
 * it.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ui.NotificationHelper
import app.ui.OrderReviewPrefs
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity

class AbandonWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {

        var push = OrderReviewPrefs.getAbandonCartPush()
        push?.let {
            var id = it.getId()
            var body = it.getBody()
            var deepLink = it.getDeepLink()
            if (BelritoApplication.instance.abandonCartEnabled) {
                val intent = Intent(
                    context,
                    ScanActivity::class.java
                )
                intent.putExtra("abandonCart", true)
                NotificationHelper(context).showNotification(
                    id,
                    body,
                    intent,
                    deepLink
                )
            }
        }

        return Result.success()
    }
}
