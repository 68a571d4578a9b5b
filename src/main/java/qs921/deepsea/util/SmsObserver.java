package qs921.deepsea.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store; on a change it takes the code (the first run of 4 to 8 digits) from the
 * newest inbox message and sends the handler a Message with what 10000 and obj the code.
 * Added as the code field's attach listener, it stops watching when the field leaves the window.
 */
public final class SmsObserver extends ContentObserver implements View.OnAttachStateChangeListener {

	private Context context;
	private Handler handler;

	public SmsObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor;
		try {
			// Sorted newest first, so the first row is the latest inbox message. Only its body is
			// read.
			cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[]{"body"}, null, null, "date desc");
		} catch (SecurityException e) {
			// no READ_SMS permission: the code is typed by hand
			return;
		}
		if (cursor == null) {
			return;
		}
		String body = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		if (body == null) {
			return;
		}
		// The lookarounds reject longer numbers. "code 123456789" gives no match, while "code
		// 4821, valid 5 min" gives 4821.
		Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)").matcher(body);
		if (matcher.find()) {
			// Handlers must check for what 10000. The code arrives as a String in obj.
			Message message = handler.obtainMessage(10000, matcher.group());
			handler.sendMessage(message);
		}
	}

	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		// Attaching does nothing, so once detached the observer stays unregistered.
		context.getContentResolver().unregisterContentObserver(this);
	}
}
