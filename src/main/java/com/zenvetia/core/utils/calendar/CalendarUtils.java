/*
 * Reads and writes the device calendar through a ContentResolver for live-lesson events.
 * isSubscribed looks for an event with the same title, start and end. addReminder inserts the
 * event into the first calendar the provider lists, then attaches an alert reminder to the new
 * event's id. Both methods answer false or -1 instead of throwing when calendar permission is
 * refused.
 */
package com.zenvetia.core.utils.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Reminders of live lessons in the device's calendar.
 */
public class CalendarUtils {
    /**
     * Minutes before DTSTART that the alert fires: a lesson starting at 20:00 alerts at 19:50.
     */
    private static final int REMIND_MINUTES = 10;

    /**
     * Whether the calendar already holds the lesson's event (same title and times).
     */
    public static boolean isSubscribed(ContentResolver resolver, String title, String description, long begin, long end) {
        // The description is not part of the match; begin and end must equal the stored
        // milliseconds exactly.
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=? AND "
                        + CalendarContract.Events.DTEND + "=?",
                new String[]{title, String.valueOf(begin), String.valueOf(end)}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (SecurityException e) {
            // Refused calendar permission reads as not subscribed.
            return false;
        }
    }

    /**
     * Adds the lesson to the first calendar with a reminder before it starts; the event's id, or
     * -1 when no calendar can take it.
     */
    public static long addReminder(ContentResolver resolver, long begin, long end, String title, String description) {
        try (Cursor calendars = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // With no calendar on the device, nothing is inserted.
            if (calendars == null || !calendars.moveToFirst()) {
                return -1;
            }
            ContentValues event = new ContentValues();
            // Column 0 is _ID, the only column asked for.
            event.put(CalendarContract.Events.CALENDAR_ID, calendars.getLong(0));
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, begin);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone on events it inserts.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri inserted = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (inserted == null) {
                return -1;
            }
            long eventId = ContentUris.parseId(inserted);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The event id is returned whatever this insert yields.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return eventId;
        } catch (SecurityException e) {
            // Refused calendar permission gives -1, like having no calendar.
            return -1;
        }
    }
}
