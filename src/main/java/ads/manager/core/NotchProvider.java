/*
 * Computes a display-cutout inset as a Rect whose edge follows the screen rotation, with a base
 * check that reports no notch. getNotchRect looks up a dimension resource by name, reads it in
 * pixels or falls back to 0, and passes the value to createRotatedRect. Subclasses override the
 * check and the inset source but reuse the rotation step.
 */
package ads.manager.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

import app.util.text.codec.strings.StringDecoder;
import app.util.text.codec.strings.StringDecoder2;
import kotlin.jvm.internal.Intrinsics;

public class NotchProvider {
   /**
    * Base behaviour: after the null check it returns false for every device, so only subclasses
    * can report a notch.
    */
   public boolean hasNotch(Context context) throws IllegalAccessException, InvocationTargetException {
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, 6));
      return false;
   }

   @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
   public Rect getNotchRect(Context context) {
      Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(new byte[]{}, 113));
      // getIdentifier returns 0 when the named resource is absent, so a dimension is read only for
      // a positive id; otherwise the inset is 0.
      int identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 233));
      return this.createRotatedRect(context, identifier > 0 ? context.getResources().getDimensionPixelOffset(identifier) : 0);
   }

   public final Rect createRotatedRect(Context context, int inset) {
      Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(new byte[]{}, 181));
      Object systemService = context.getSystemService(StringDecoder2.decode(new byte[]{}, 82));
      if (systemService == null) {
         // The service arrives as Object and is cast to WindowManager; a null service ends in
         // NullPointerException instead of a Rect.
         throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 103));
      } else {
         WindowManager windowManager = (WindowManager)systemService;
         Display display = windowManager.getDefaultDisplay();
         Intrinsics.checkNotNullExpressionValue(display, StringDecoder2.decode(new byte[]{}, 58));
         int rotation = display.getRotation();
         // Put the inset on the edge that matches the current display rotation
         Rect rect;
         // getRotation gives 0, 1, 2 or 3 for 0, 90, 180 and 270 degrees; 0 maps to top, 1 to
         // left, 3 to right, and 2 gives an empty Rect. With inset 80 and rotation 1 the result is
         // Rect(80, 0, 0, 0).
         if (rotation != 0) {
            if (rotation != 1) {
               if (rotation != 3) {
                  rect = new Rect(0, 0, 0, 0);
               } else {
                  rect = new Rect(0, 0, inset, 0);
               }
            } else {
               rect = new Rect(inset, 0, 0, 0);
            }
         } else {
            rect = new Rect(0, inset, 0, 0);
         }

         return rect;
      }
   }
}
