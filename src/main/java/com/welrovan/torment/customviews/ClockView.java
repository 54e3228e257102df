/*
 * Shows the current wall-clock time as text, formatted with an android.text.format.DateFormat
 * pattern given at construction. Attaching to a window starts a self-rescheduling tick on a
 * Handler that refreshes the text about once a second. Detaching sets a flag, so the next tick
 * that runs does not post itself again.
 */
package com.welrovan.torment.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Calendar;

public class ClockView extends TextView {

	private Runnable tickRunnable;
	private boolean detached = false;
	private Handler handler;
	Calendar calendar;
	String format;

	public ClockView(Context context,String format) {
		super(context);
		ensureCalendar(context);
		this.format = format ;
	}

	private void ensureCalendar(Context context) {
		context.getResources();
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
	}	

	@Override
	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();		
		handler = new Handler();
		tickRunnable = new Runnable() {

			public void run() {
				if (!detached) {
					calendar.setTimeInMillis((System.currentTimeMillis()));
			        CharSequence newTime = DateFormat.format(format, calendar);
			        setText(newTime);
			        invalidate();			        
			        // schedule the next tick at the start of the next full second
			        long now = SystemClock.uptimeMillis();
			        // Example: now 12345 gives 12345 + 655 = 13000, while an exact multiple of
			        // 1000 waits a full second. These boundaries are on the uptime clock.
			        long next = now + (1000 - now % 1000);
			        handler.postAtTime(tickRunnable, next);
				}
			}			
		};
		tickRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
	}
	
}
