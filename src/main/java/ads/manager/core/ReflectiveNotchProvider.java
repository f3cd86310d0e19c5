/*
 * Replaces the base notch detection with reflective calls on a class loaded by name through the
 * context's class loader. hasNotch delegates to checkNotchByReflection, which returns that class's
 * boolean result. getNotchRect reads a flag and an int array from two of its methods and passes
 * the array's second entry to the inherited createRotatedRect.
 */
package ads.manager.core;

import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

import app.util.text.codec.strings.StringDecoder;
import app.util.text.codec.strings.StringDecoder2;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectiveNotchProvider extends NotchProvider {
   @Override
   public boolean hasNotch(Context context) throws IllegalAccessException, InvocationTargetException {
      Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(new byte[]{}, 203));
      return this.checkNotchByReflection(context);
   }

   @Override
   public Rect getNotchRect(Context context) {
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, 236));
      int inset = 0;

      try {
         Class targetClass = context.getClassLoader().loadClass(StringDecoder2.decode(new byte[]{}, 139));
         // The class object is passed as the receiver, which Method.invoke ignores for a static
         // method.
         Object flagResult = targetClass.getMethod(StringDecoder.decode(new byte[]{}, 62)).invoke(targetClass);
         if (flagResult == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 188));
         } else {
            boolean enabled = (Boolean)flagResult;
            Object sizeResult = targetClass.getMethod(StringDecoder2.decode(new byte[]{}, 214)).invoke(targetClass);
            if (sizeResult == null) {
               throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 9));
            } else {
               int[] size = (int[])sizeResult;
               // The inset is the second entry of the reflected size array, used only when the flag is set
               if (enabled) {
                  // The string round trip returns the same int, so a size of {0, 96} gives an
                  // inset of 96.
                  inset = Integer.parseInt(String.valueOf(size[1]));
               }
            }
         }
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
      } catch (NoSuchMethodException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.createRotatedRect(context, inset);
   }

   /**
    * Only a missing class or method is caught here and yields false; a null result, a failed cast,
    * and access or invocation errors reach the caller of hasNotch.
    */
   public final boolean checkNotchByReflection(Context context) throws IllegalAccessException, InvocationTargetException {
      boolean result = false;

      try {
         Class targetClass = context.getClassLoader().loadClass(StringDecoder2.decode(new byte[]{}, 168));
         Object flagResult = targetClass.getMethod(StringDecoder2.decode(new byte[]{}, 81)).invoke(targetClass);
         if (flagResult == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 212));
         }

         result = (Boolean)flagResult;
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
      } catch (NoSuchMethodException e) {
         e.printStackTrace();
      }

      return result;
   }
}
