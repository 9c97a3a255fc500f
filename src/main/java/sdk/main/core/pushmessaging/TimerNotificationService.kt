/*
 * Shows one foreground countdown notification per id and keeps each id's pending end task in
 * endings, all on the main looper. A start intent shows the notification and schedules its end; a
 * stop intent or that task removes the id, and the service stops once none remain.
 */
package sdk.main.core.pushmessaging

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat

/**
 * Shows a TIMER message as a counting-down notification (PushHandler starts it) and removes it when
 * the time is up or when DismissNotificationReceiver asks it to stop ("action_stop_timer").
 */
class TimerNotificationService : Service() {

    private val handler = Handler(Looper.getMainLooper())
    private val endings = HashMap<Int, Runnable>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationId = intent?.getIntExtra("notification_id", -1) ?: -1
        // A missing intent or id gives -1, and the command shows nothing.
        if (intent == null || notificationId == -1) return START_NOT_STICKY
        if (intent.action == "action_stop_timer") {
            stopTimer(notificationId)
            return START_NOT_STICKY
        }
        @Suppress("DEPRECATION")
        val message = intent.getParcelableExtra<PushMessage>("notification") ?: return START_NOT_STICKY
        // A missing duration is 0, so the end task runs on the next main-loop pass.
        val duration = intent.getLongExtra("timer_duration", 0L)
        val channelId = intent.getStringExtra("channel_id") ?: ""
        // The chronometer counts down to now plus the duration, so 60000 ms shows 1:00 falling to
        // 0:00.
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(intent.getIntExtra("small_icon", 0))
            .setContentTitle(message.title)
            .setContentText(message.message)
            .setOnlyAlertOnce(true)
            .setUsesChronometer(true)
            .setChronometerCountDown(true)
            .setWhen(System.currentTimeMillis() + duration)
        val notification: Notification = builder.build()
        startForeground(notificationId, notification)
        val ending = Runnable { stopTimer(notificationId) }
        endings[notificationId] = ending
        handler.postDelayed(ending, duration)
        return START_NOT_STICKY
    }

    private fun stopTimer(notificationId: Int) {
        // Taking the task out first means a stop intent cannot be followed by a second stop from
        // the still-posted task.
        endings.remove(notificationId)?.let { handler.removeCallbacks(it) }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        // stopForeground(true) also removes the foreground notification, and this happens only
        // after the last timer ends.
        if (endings.isEmpty()) {
            @Suppress("DEPRECATION")
            stopForeground(true)
            stopSelf()
        }
    }
}
