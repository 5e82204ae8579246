// Stand-in for com.youth.banner.loader.ImageLoader from the Banner 1.x API. The served banner 2.2.3
// has no loader package; the app's loaders (widget/GuideLoader, widget/MyLoader) extend this type.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner page's image into its ImageView. Subclasses decide what the path object is
 * (a resource id, a URL, ...).
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
