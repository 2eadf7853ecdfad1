/*
 * Holds one target width and height and reports whether a camera size equals it in either
 * orientation, so 640x480 matches 480x640. A null size never matches.
 */
package applock;

import android.hardware.Camera;

class PreviewSizeMatcher
{
   private int width;
   private int height;
   
   public PreviewSizeMatcher(final int width, final int height) {
	   this.width = width;
	   this.height = height;
	}
   
   public boolean matchesSize(final Camera.Size size) {
	   return size != null && ((this.width == size.width && this.height == size.height) || (this.width == size.height && this.height == size.width));
	}
}
