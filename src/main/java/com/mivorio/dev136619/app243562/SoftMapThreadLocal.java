/*
 * Gives each thread its own HashMap, held through a SoftReference so the runtime may reclaim it
 * under memory pressure.
 */
package com.mivorio.dev136619.app243562;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
   @Override
   protected final Object initialValue() {
      return new SoftReference(new HashMap());
   }
}
