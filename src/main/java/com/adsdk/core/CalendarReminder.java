/*
 * Writes one event and one alert reminder into the system calendar provider and reports the
 * outcome as a boolean instead of throwing. addEvent queries calendar ids, uses the first row the
 * provider returns, inserts the event under it, then inserts the reminder keyed by the event id
 * taken from the returned URI.
 */
package com.adsdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.TimeZone;

/** Adds an event with a reminder to the first calendar on the device (needs the calendar permissions). */
public class CalendarReminder {

    public static boolean addEvent(Context context, String title, String description, Long start, Long end, int minutesBefore) {
        // The try-with-resources closes the cursor on every exit, including the early returns
        // below.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, cursor.getLong(0));
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // If the URI ends in a non-numeric segment, parseLong throws and the catch returns
            // false, even though the event row already exists.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return true;
        } catch (RuntimeException e) {
            Log.w("CalendarReminder", "addEvent", e);
            return false;
        }
    }
}
