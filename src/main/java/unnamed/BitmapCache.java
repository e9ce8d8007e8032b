/*
 * Defines a string-keyed cache of Android bitmaps that supports insert, lookup, removal, key
 * listing and clearing.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {

  boolean put(String key, Bitmap bitmap);

  Bitmap get(String key);

  Bitmap remove(String key);

  Collection<String> keys();

  void clear();
}
