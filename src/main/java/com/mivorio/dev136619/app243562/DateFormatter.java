/*
 * parseDate tries each known pattern and takes the first one that reads the whole trimmed text;
 * format writes that date in the stored pattern, or the current time when nothing fits.
 * formatRelative turns the gap between a date and now into whole minutes, hours or days ago, and
 * into an absolute date after a week.
 */
package com.mivorio.dev136619.app243562;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Feed dates: read in the forms feeds use, stored in a form that sorts as text in time order,
 * and shown relative to now.
 */
final class DateFormatter {

	// The stored form, in UTC
	static final String STORED = "yyyy-MM-dd HH:mm:ss";
	// RFC 822 (RSS), then ISO 8601 (Atom), tried in turn
	private static final String[] PATTERNS = {
		STORED,
		"EEE, dd MMM yyyy HH:mm:ss Z",
		"EEE, dd MMM yyyy HH:mm:ss z",
		"dd MMM yyyy HH:mm:ss Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
		"yyyy-MM-dd'T'HH:mm:ssXXX",
		"yyyy-MM-dd'T'HH:mm:ss'Z'",
		"yyyy-MM-dd",
	};

	/**
	 * @return the date, or null when no known form fits the whole text
	 */
	static Date parseDate(String text) {
		// text must not be null.
		text = text.trim();
		for (String pattern : PATTERNS) {
			SimpleDateFormat format = DateFormatCache.getFormat(pattern, false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text, position);
			// Checking the end index rejects a partial read, such as a date-only pattern matching
			// just the start of a longer timestamp.
			if (date != null && position.getIndex() == text.length()) {
				return date;
			}
		}
		return null;
	}

	static String formatRelative(Date date, Date now) {
		// Integer division drops the remainder, so 119 seconds gives 1 minute. A date in the
		// future gives a negative count, and so "just now".
		long minutes = (now.getTime() - date.getTime()) / 60000L;
		if (minutes < 1) {
			return "just now";
		} else if (minutes < 60) {
			return plural(minutes, "minute");
		} else if (minutes < 24 * 60) {
			// For example, 150 minutes gives 150 / 60 = 2, "2 hours ago".
			return plural(minutes / 60, "hour");
		} else if (minutes < 7 * 24 * 60) {
			// For example, 3000 minutes gives 3000 / 1440 = 2, "2 days ago".
			return plural(minutes / (24 * 60), "day");
		}
		// From 10080 minutes (7 days) on, the month, day and year are shown instead.
		return DateFormatCache.getFormat("MMM d, yyyy", true).format(date);
	}

	private static String plural(long count, String unit) {
		// Only a count of exactly 1 takes the singular: "1 minute ago", but "5 minutes ago".
		return count + " " + unit + (count == 1 ? "" : "s") + " ago";
	}

	static String currentDate() {
		return DateFormatCache.getFormat(STORED, false).format(new Date());
	}

	/**
	 * @return a feed's date in the stored form; the current date when it can't be read
	 */
	static String format(String feedDate) {
		Date date = parseDate(feedDate);
		// A date that cannot be read is stored as now, so it sorts with the newest items.
		return date == null ? currentDate() : DateFormatCache.getFormat(STORED, false).format(date);
	}
}
