package com.mivorio.dev136619.app243562;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/*
 * Cache manager for commonly used date formats
 */
final class DateFormatCache {
   /**
    * Each thread gets its own map, since SimpleDateFormat is not thread-safe. The map is held
    * softly, so the collector may drop it under memory pressure.
    */
   private static final ThreadLocal formatCache = new SoftMapThreadLocal();

   public static SimpleDateFormat getFormat(final String pattern, final boolean useLocale) {
      SimpleDateFormat simpleDateFormat = null;

      final SoftReference softRef = (SoftReference) formatCache.get();
      Map formatMap = (Map) softRef.get();
      if (formatMap == null)  {
         formatMap = new HashMap();
         formatCache.set(new SoftReference(formatMap));
      } else {
         // The cache key holds the locale flag, so each pattern is cached once per locale.
         simpleDateFormat = (SimpleDateFormat) formatMap.get(useLocale + pattern);
      }
      if (simpleDateFormat == null) {
         // if using the default locale is not required, use the fixed value Locale.US:
         if (useLocale) {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
         } else {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
         }
         // Every cached format parses and prints in UTC, whatever the locale.
         simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
         formatMap.put(useLocale + pattern, simpleDateFormat);
      }

      return simpleDateFormat;
   }
}
