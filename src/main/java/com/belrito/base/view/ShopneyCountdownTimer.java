/*
 * A text view that runs an Android CountDownTimer toward a parsed end date and rewrites its text
 * on every tick. startCountdown cancels any running timer and parses the date. If the date is
 * missing, unparseable or past, it shows zeros and calls finish() at once. Otherwise it starts a
 * timer whose ticks feed showRemaining and whose end calls finish(). finish() hides the view when
 * asked and tells the listener. Detaching the view cancels the timer.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts down to an end date, once a second, as days, hours, minutes and seconds. type 1 writes
 * "1d 02:03:04", type 2 (the category banner) "01 : 02 : 03 : 04".
 */
public class ShopneyCountdownTimer extends BelritoTextView {

    public interface CountdownTimerListener {
        void onFinish();
    }

    public int type = 1;
    public boolean hideWhenFinished;
    public CountdownTimerListener countdownTimerListener;
    public CountDownTimer timer;

    public ShopneyCountdownTimer(Context context) {
        super(context);
    }

    public ShopneyCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopneyCountdownTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHideWhenFinished(Boolean hideWhenFinished) {
        // A null Boolean counts as false.
        this.hideWhenFinished = hideWhenFinished != null && hideWhenFinished;
    }

    /** A colour as "#RRGGBB" or "#AARRGGBB"; an empty one keeps the current colour. */
    public void setTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // A non-empty string that Color.parseColor cannot read makes it throw
            // IllegalArgumentException.
            setTextColor(Color.parseColor(color));
        }
    }

    public void setCountdownTimerListener(CountdownTimerListener listener) {
        this.countdownTimerListener = listener;
    }

    /** endDate is ISO 8601 with an offset, e.g. "2020-01-15T18:23:00.707+03:00". */
    public void startCountdown(String endDate) {
        // Cancelling first means a repeated call leaves only one timer writing to the view.
        if (timer != null) {
            timer.cancel();
        }
        Date end = parseDate(endDate);
        // A date that fails to parse gives null and is treated like one already past, so remaining
        // is 0.
        long remaining = end == null ? 0 : end.getTime() - System.currentTimeMillis();
        if (remaining <= 0) {
            showRemaining(0);
            finish();
            return;
        }
        showRemaining(remaining);
        // Ticks every 1000 ms, counting down from remaining.
        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showRemaining(0);
                finish();
            }
        };
        timer.start();
    }

    public void showRemaining(long millis) {
        // Integer division drops partial seconds, so 999 ms shows as zero. Example: 93,784,000 ms
        // is 93,784 s, which gives days 1, hours 26 % 24 = 2, minutes 1563 % 60 = 3 and seconds 4,
        // so type 1 shows "1d 02:03:04".
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds / 3600 % 24;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        if (type == 2) {
            // %02d is a minimum width, so 100 days still prints as "100".
            setText(String.format(Locale.US, "%02d : %02d : %02d : %02d", days, hours, minutes, secs));
        } else {
            setText(String.format(Locale.US, "%dd %02d:%02d:%02d", days, hours, minutes, secs));
        }
    }

    /**
     * Called both when the timer ends and when the countdown ends before it starts.
     */
    public void finish() {
        if (hideWhenFinished) {
            setVisibility(View.GONE);
        }
        if (countdownTimerListener != null) {
            countdownTimerListener.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window, so a timer no longer writes to a
        // detached view.
        if (timer != null) {
            timer.cancel();
        }
    }

    /** The offset's colon is dropped so that the pattern letter Z reads it on every API level. */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // A trailing "Z" becomes "+0000", and an ending such as "+03:00" becomes "+0300". Strings
        // with no such ending pass through unchanged.
        String text = date.endsWith("Z") ? date.substring(0, date.length() - 1) + "+0000"
                : date.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        // Tried in order, the pattern with milliseconds first; the first one that parses gives the
        // result.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException ignored) {
            }
        }
        // Reached when neither pattern parses. startCountdown then shows zeros and finishes at
        // once.
        return null;
    }
}
