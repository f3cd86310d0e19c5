/*
 * Static helpers that report device and runtime state: external storage, memory, screen size and
 * state, battery, network address and operator, and whether the app is in the foreground. Most
 * methods take a Context, while getScreenSize, getDeviceIpAddress and isLowEndDevice get the
 * application context from GDTADManager. Most failures are caught and turned into a fallback value
 * (0, false, null, an empty or constant string) instead of being thrown. isAppInForeground chains
 * its checks, falling back from the top running task, to a per-process file read through readFile,
 * to the running process list. The only shared state is the cached lowEndDevice flag.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.qq.ad.comm.plugin.util.GDTLogger2;
import com.qq.e.comm.managers.GDTADManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import obfuscation.strings.runtime.decoder.impl.StringDecoder;
import obfuscation.strings.runtime.decoder.impl.StringDecoder3;

public class DeviceInfoUtil
{
  /**
   * Cached result of isLowEndDevice; null means not yet computed, and once set it is never
   * recomputed for the life of the process.
   */
  private static Boolean lowEndDevice = null;

  /**
   * Returns free external storage in bytes, or 0 when the storage state does not match the
   * expected constant, the directory is missing, or StatFs throws.
   */
  public static long getAvailableExternalStorageSize()
  {
    if (StringDecoder3.cacheHelper(new byte[0], 17).equals(Environment.getExternalStorageState()))
    {
      File localFile = Environment.getExternalStorageDirectory();
      if ((localFile != null) && (localFile.exists()))
      {
        try
        {
          StatFs localStatFs = new StatFs(localFile.getPath());
          // Both int results are widened to long before multiplying, so 4096-byte blocks times
          // 1,000,000 free blocks gives 4,096,000,000 without int overflow.
          long l1 = localStatFs.getBlockSize();
          long l2 = localStatFs.getAvailableBlocks();
          return l2 * l1;
        }
        catch (Exception localException) {}
      }
    }
    return 0L;
  }

  /**
   * Reads a whole text file and joins its lines with a constant separator. The separator goes
   * before every line except the first, so lines "a","b" give "a" + sep + "b", and an empty file
   * gives "".
   */
  private static String readFile(String paramString)
                    throws IOException
  {
    StringBuilder localStringBuilder = new StringBuilder();
    BufferedReader localBufferedReader = null;
    String str2;
    try
    {
      localBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(paramString), com.qq.e.comm.plugin.text.CharsetConstants.DEFAULT_CHARSET));
      String str1 = localBufferedReader.readLine();
      str2 = "";
      while (str1 != null)
      {
        localStringBuilder.append(str2).append(str1);
        // Assigned after the first append so the first line gets no leading separator.
        str2 = StringDecoder.name(new byte[0], 137);
        str1 = localBufferedReader.readLine();
      }
      return localStringBuilder.toString();
    }
    finally {
      if (localBufferedReader != null) {
        localBufferedReader.close();
      }
    }
  }

  /**
   * Reads a per-process file whose path is formatted with the given pid, and reports foreground
   * only if neither of two marker substrings appears in it. An empty file throws IOException so
   * the caller falls back to the process-list check.
   */
  private static boolean checkForegroundByMarkers(int paramInt)
            throws IOException
  {
    String str1 = readFile(String.format(StringDecoder3.cacheHelper(new byte[0], 124), new Object[] { Integer.valueOf(paramInt) }));
    GDTLogger2.logWithTag(StringDecoder.name(new byte[0], 156), StringDecoder3.cacheHelper(new byte[0], 41), new Object[] { str1 });
    if (TextUtils.isEmpty(str1))
      throw new IOException(StringDecoder3.cacheHelper(new byte[0], 209));
    return (!str1.contains(StringDecoder3.cacheHelper(new byte[0], 181))) && (!str1.contains(StringDecoder3.cacheHelper(new byte[0], 2)));
  }

  /**
   * Returns true only if a running process has foreground importance and a process name exactly
   * equal to the package name, so a process whose name differs from the package name never
   * matches. A null context or an empty process list gives false.
   */
  private static boolean isForegroundByProcesses(Context paramContext)
  {
    if (paramContext != null)
    {
      List localList = ((ActivityManager)paramContext.getSystemService(StringDecoder3.cacheHelper(new byte[0], 235))).getRunningAppProcesses();
      if ((localList != null) && (!localList.isEmpty()))
      {
        String str = paramContext.getPackageName();
        Iterator localIterator = localList.iterator();
        while (localIterator.hasNext())
        {
          ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)localIterator.next();
          // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
          if ((localRunningAppProcessInfo.importance == 100) && (str.equals(localRunningAppProcessInfo.processName)))
            return true;
        }
      }
    }
    return false;
  }

  /**
   * Reads an int extra from a battery intent, defaulting to -1 when absent; only the values 2 and
   * 5 count as charging, and a null intent gives false.
   */
  public static boolean isBatteryCharging(Intent paramIntent)
  {
    if (paramIntent != null)
    {
      int i = paramIntent.getIntExtra(StringDecoder.name(new byte[0], 150), -1);
      if ((i == 2) || (i == 5))
        return true;
    }
    return false;
  }

  /**
   * Returns the default display size as (height, width), in that order. From API 17 it uses
   * getRealMetrics, otherwise getMetrics; e.g. a 1080x1920 portrait screen gives (1920, 1080).
   */
  public static Pair<Integer, Integer> getScreenSize()
  {
    Display localDisplay = ((WindowManager)GDTADManager.getInstance().getAppContext().getSystemService(StringDecoder.name(new byte[0], 230))).getDefaultDisplay();
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    if (Build.VERSION.SDK_INT >= 17)
      localDisplay.getRealMetrics(localDisplayMetrics);
    else
      localDisplay.getMetrics(localDisplayMetrics);
    return new Pair(Integer.valueOf(localDisplayMetrics.heightPixels), Integer.valueOf(localDisplayMetrics.widthPixels));
  }

  /**
   * Reads the per-pid file, splits it on a constant separator and requires more than 40 fields;
   * the app counts as foreground when the field at index 40 parses to 0. An empty file or too few
   * fields throws IOException, which isAppInForeground catches to fall back.
   */
  private static boolean checkForegroundByField(int paramInt)
            throws IOException
  {
    String str1 = readFile(String.format(StringDecoder.name(new byte[0], 34), new Object[] { Integer.valueOf(paramInt) }));
    GDTLogger2.logWithTag(StringDecoder.name(new byte[0], 37), StringDecoder3.cacheHelper(new byte[0], 172), new Object[] { str1 });
    if (TextUtils.isEmpty(str1))
      throw new IOException(StringDecoder.name(new byte[0], 198));
    String[] arrayOfString = str1.split(StringDecoder3.cacheHelper(new byte[0], 40));
    if ((arrayOfString == null) || (arrayOfString.length <= 40))
      throw new IOException(StringDecoder.name(new byte[0], 148));
    return Integer.parseInt(arrayOfString[40]) == 0;
  }

  /**
   * Asks for only the single topmost running task and compares its top activity's package with
   * ours. Throws IllegalStateException for a null context or an empty task list, so
   * isAppInForeground can move on to other checks.
   */
  private static boolean isForegroundByTopTask(Context paramContext)
          throws IllegalStateException
  {
    if (paramContext == null)
      throw new IllegalStateException(StringDecoder3.cacheHelper(new byte[0], 73));
    ActivityManager localActivityManager = (ActivityManager)paramContext.getSystemService(StringDecoder.name(new byte[0], 105));
    String str = paramContext.getPackageName();
    List localList = localActivityManager.getRunningTasks(1);
    if ((localList == null) || (localList.isEmpty()))
      throw new IllegalStateException(StringDecoder3.cacheHelper(new byte[0], 12));
    ComponentName localComponentName = ((ActivityManager.RunningTaskInfo)localList.get(0)).topActivity;
    return (localComponentName != null) && (str.equals(localComponentName.getPackageName()));
  }

  /**
   * Same pattern as isBatteryCharging but with a different extra; values 2 and 1 count as plugged,
   * a missing extra (-1) or null intent gives false.
   */
  public static boolean isBatteryPlugged(Intent paramIntent)
  {
    if (paramIntent != null)
    {
      int i = paramIntent.getIntExtra(StringDecoder.name(new byte[0], 158), -1);
      if ((i == 2) || (i == 1))
        return true;
    }
    return false;
  }

  /**
   * Registering with a null receiver returns the current sticky intent without keeping a
   * registration, so nothing needs to be unregistered. Returns null for a null context or when
   * registration throws; the result is meant for isBatteryCharging and isBatteryPlugged.
   */
  public static Intent getBatteryChangedIntent(Context paramContext)
  {
    Intent localIntent = null;
    if (paramContext != null)
    {
      try
      {
        localIntent = paramContext.registerReceiver(null, new IntentFilter(StringDecoder3.cacheHelper(new byte[0], 36)));
      }
      catch (Exception localException)
      {
      }
    }
    return localIntent;
  }

  /**
   * Chooses the address source by which network is connected: network type 0 uses the first
   * non-loopback IPv4 address from the interfaces, otherwise network type 1 uses WifiManager's
   * address.
   */
  @SuppressLint({"MissingPermission"})
  public static String getDeviceIpAddress()
  {
    String str1;
    String str2;
    try
    {
      Context localContext = GDTADManager.getInstance().getAppContext();
      ConnectivityManager localConnectivityManager = (ConnectivityManager)localContext.getSystemService(StringDecoder.name(new byte[0], 227));
      // Any missing service, no connected network, or null Wi-Fi info returns the same constant
      // fallback string.
      if (localConnectivityManager == null)
        return StringDecoder.name(new byte[0], 195);
      NetworkInfo localNetworkInfo1 = localConnectivityManager.getNetworkInfo(0);
      NetworkInfo localNetworkInfo2 = localConnectivityManager.getNetworkInfo(1);
      if ((localNetworkInfo1 != null) && (localNetworkInfo1.isConnected()))
      {
        str1 = getLocalIpAddress();
        str2 = StringDecoder.name(new byte[0], 135);
      }
      else
      {
        if ((localNetworkInfo2 == null) || (!localNetworkInfo2.isConnected()))
          return StringDecoder.name(new byte[0], 195);
        WifiManager localWifiManager = (WifiManager)localContext.getSystemService(StringDecoder.name(new byte[0], 242));
        if (localWifiManager == null)
          return StringDecoder.name(new byte[0], 195);
        WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
        if (localWifiInfo == null)
          return StringDecoder.name(new byte[0], 195);
        str1 = intToIp(localWifiInfo.getIpAddress());
        str2 = StringDecoder3.cacheHelper(new byte[0], 38);
      }
    }
    catch (Exception localException)
    {
      // A failure while looking up the address returns a different constant than the no-network
      // cases, after logging the exception message.
      str1 = StringDecoder.name(new byte[0], 69);
      String str3 = StringDecoder.name(new byte[0], 42) + localException.getMessage();
      GDTLogger2.log(str3, new Object[0]);
      return str1;
    }
    try
    {
      // Logging is wrapped on its own so a logging failure cannot lose the already computed
      // address.
      GDTLogger2.log(str2 + str1, new Object[0]);
    }
    catch (Exception localException)
    {
      GDTLogger2.log(StringDecoder.name(new byte[0], 42) + localException.getMessage(), new Object[0]);
    }
    return str1;
  }

  /**
   * Formats the int with its low byte first, joining the four bytes with constant separators; e.g.
   * 0x0100A8C0 yields 192, 168, 0, 1 in that order.
   */
  private static String intToIp(int paramInt)
  {
    return (paramInt & 0xFF) + StringDecoder.name(new byte[0], 91) + (0xFF & paramInt >> 8) + StringDecoder.name(new byte[0], 67) + (0xFF & paramInt >> 16) + StringDecoder3.cacheHelper(new byte[0], 73) + (0xFF & paramInt >> 24);
  }

  /**
   * Maps the network operator code to 1, 2 or 3 by exact match against three groups of constant
   * codes; an empty code or one in no group gives 0.
   */
  public static int getOperatorType(Context paramContext)
  {
    String str = getNetworkOperator(paramContext);
    if (!TextUtils.isEmpty(str))
    {
      if ((str.equals(StringDecoder.name(new byte[0], 138))) || (str.equals(StringDecoder.name(new byte[0], 225))) || (str.equals(StringDecoder3.cacheHelper(new byte[0], 224))) || (str.equals(StringDecoder.name(new byte[0], 105))))
        return 1;
      if ((str.equals(StringDecoder3.cacheHelper(new byte[0], 202))) || (str.equals(StringDecoder3.cacheHelper(new byte[0], 10))))
        return 2;
      if ((str.equals(StringDecoder.name(new byte[0], 121))) || (str.equals(StringDecoder.name(new byte[0], 9))))
        return 3;
    }
    return 0;
  }

  /**
   * Returns the first non-loopback, non-IPv6 address in interface enumeration order; if none is
   * found or enumeration throws SocketException, returns a constant fallback string.
   */
  private static String getLocalIpAddress()
  {
    try
    {
      Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();
      while ((localEnumeration != null) && (localEnumeration.hasMoreElements()))
      {
        Enumeration localAddresses = ((NetworkInterface)localEnumeration.nextElement()).getInetAddresses();
        while (localAddresses.hasMoreElements())
        {
          InetAddress localInetAddress = (InetAddress)localAddresses.nextElement();
          if ((!localInetAddress.isLoopbackAddress()) && (!(localInetAddress instanceof Inet6Address)))
          {
            return localInetAddress.getHostAddress();
          }
        }
      }
    }
    catch (SocketException localSocketException)
    {
      GDTLogger2.log(StringDecoder3.cacheHelper(new byte[0], 41) + localSocketException.toString(), new Object[0]);
    }
    return StringDecoder.name(new byte[0], 17);
  }

  /**
   * Converts bytes to whole megabytes by integer division, e.g. 3,221,225,472 bytes gives 3072.
   * Returns 0 when ActivityManager is unavailable.
   */
  public static int getTotalMemoryMb(Context paramContext)
  {
    ActivityManager localActivityManager = (ActivityManager)paramContext.getSystemService(StringDecoder3.cacheHelper(new byte[0], 248));
    if (localActivityManager != null)
    {
      ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
      localActivityManager.getMemoryInfo(localMemoryInfo);
      // totalMem needs API 16; older devices fall back to the available memory
      long l = localMemoryInfo.availMem;
      if (Build.VERSION.SDK_INT >= 16)
        l = localMemoryInfo.totalMem;
      return (int)(l / 1024L / 1024L);
    }
    return 0;
  }

  /**
   * Computed once from a JSON config string read through getSM. The device is low-end if SDK_INT
   * is at or below a configured level, or if total memory in MB is below a configured limit; e.g.
   * a limit of 2048 and a 1536 MB device gives true.
   */
  public static boolean isLowEndDevice()
  {
    if (lowEndDevice == null)
    {
      // Set to false before parsing so that a JSONException leaves false cached instead of
      // retrying every call.
      lowEndDevice = Boolean.valueOf(false);
      String str = GDTADManager.getInstance().getSM().getString(StringDecoder3.cacheHelper(new byte[0], 91), StringDecoder.name(new byte[0], 197));
      try
      {
        JSONObject localJSONObject = new JSONObject(str);
        byte[] arrayOfByte = new byte[17];
        arrayOfByte[0] = 100;
        arrayOfByte[1] = 103;
        arrayOfByte[2] = 90;
        arrayOfByte[3] = 118;
        arrayOfByte[4] = 79;
        arrayOfByte[5] = 86;
        arrayOfByte[6] = 119;
        arrayOfByte[7] = 117;
        arrayOfByte[8] = 88;
        arrayOfByte[9] = 84;
        arrayOfByte[10] = 82;
        arrayOfByte[11] = 98;
        arrayOfByte[12] = 78;
        arrayOfByte[13] = 81;
        arrayOfByte[14] = 61;
        arrayOfByte[15] = 61;
        arrayOfByte[16] = 10;
        // optInt returns 0 when the key is absent, and no device has SDK_INT at or below 0, so a
        // missing key never marks the device low-end.
        int i = localJSONObject.optInt(StringDecoder.name(arrayOfByte, 23));
        lowEndDevice = Boolean.valueOf(Build.VERSION.SDK_INT <= i);
        if (!lowEndDevice.booleanValue())
        {
          int j = getTotalMemoryMb(GDTADManager.getInstance().getAppContext());
          // A missing memory key likewise gives 0, and memory is never below 0 MB, so it cannot
          // mark the device low-end.
          int k = localJSONObject.optInt(StringDecoder3.cacheHelper(new byte[0], 204));
          boolean bool = false;
          Boolean localBoolean = lowEndDevice;
          if (j < k)
            bool = true;
          lowEndDevice = Boolean.valueOf(localBoolean | bool);
        }
      }
      catch (JSONException localJSONException)
      {
      }
    }
    return lowEndDevice.booleanValue();
  }

  /**
   * Returns the telephony operator code, or an empty string when the service is unavailable or the
   * call throws.
   */
  public static String getNetworkOperator(Context paramContext)
  {
    try
    {
      TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService(StringDecoder3.cacheHelper(new byte[0], 110));
      if (localTelephonyManager != null)
      {
        String str2 = localTelephonyManager.getNetworkOperator();
        return str2;
      }
    }
    catch (Exception localException)
    {
      GDTLogger2.logError(StringDecoder.name(new byte[0], 65), localException);
      return "";
    }
    return "";
  }

  public static boolean isRunningInMainLooperEntry()
  {
    // Takes the main thread's stack and checks its last element, the outermost frame, against a
    // constant class name.
    StackTraceElement[] arrayOfStackTraceElement = Looper.getMainLooper().getThread().getStackTrace();
    if ((arrayOfStackTraceElement != null) && (arrayOfStackTraceElement.length > 0))
    {
      StackTraceElement localStackTraceElement = arrayOfStackTraceElement[(-1 + arrayOfStackTraceElement.length)];
      if ((localStackTraceElement != null) && (StringDecoder.name(new byte[0], 107).equals(localStackTraceElement.getClassName())))
        return true;
    }
    return false;
  }

  /**
   * Tries the top-task check first; a SecurityException or IllegalStateException is logged and the
   * method falls through to a pid-based file check.
   */
  public static boolean isAppInForeground(Context paramContext)
  {
    try
    {
      boolean bool2 = isForegroundByTopTask(paramContext);
      return bool2;
    }
    catch (SecurityException localSecurityException)
    {
      GDTLogger2.log(StringDecoder3.cacheHelper(new byte[0], 172), new Object[0]);
    }
    catch (IllegalStateException localIllegalStateException)
    {
      GDTLogger2.logError(localIllegalStateException.getMessage(), localIllegalStateException);
    }
    int i = android.os.Process.myPid();
    // Which per-pid file check runs depends only on whether a constant path exists; either one
    // throwing IOException leads to the process-list check at the end.
    if (new File(StringDecoder3.cacheHelper(new byte[0], 61)).exists())
    {
      try
      {
        boolean bool1 = checkForegroundByMarkers(i);
        return bool1;
      }
      catch (IOException localIOException1)
      {
        GDTLogger2.log(StringDecoder.name(new byte[0], 127), new Object[0]);
      }
    }
    else
    {
      try
      {
        boolean bool3 = checkForegroundByField(i);
        return bool3;
      }
      catch (IOException localIOException2)
      {
        GDTLogger2.log(StringDecoder3.cacheHelper(new byte[0], 104), new Object[0]);
      }
    }
    return isForegroundByProcesses(paramContext);
  }

  /**
   * Returns false for a null context or missing KeyguardManager, otherwise whether input is
   * restricted by the keyguard.
   */
  public static boolean isKeyguardLocked(Context paramContext)
  {
    if (paramContext != null)
    {
      KeyguardManager localKeyguardManager = (KeyguardManager)paramContext.getSystemService(StringDecoder.name(new byte[0], 194));
      if (localKeyguardManager != null)
        return localKeyguardManager.inKeyguardRestrictedInputMode();
    }
    return false;
  }

  /**
   * From API 20 the screen counts as off if any display reports the off state; a null or empty
   * display list gives false. Below API 20 it uses the negation of PowerManager.isScreenOn.
   */
  public static boolean isScreenOff(Context paramContext)
  {
    boolean bool1 = false;
    if (paramContext != null)
    {
      if (Build.VERSION.SDK_INT >= 20)
      {
        DisplayManager localDisplayManager = (DisplayManager)paramContext.getSystemService(StringDecoder3.cacheHelper(new byte[0], 225));
        if (localDisplayManager != null)
        {
          Display[] arrayOfDisplay = null;
          try
          {
            arrayOfDisplay = localDisplayManager.getDisplays();
          }
          catch (Exception localException)
          {
          }
          if ((arrayOfDisplay != null) && (arrayOfDisplay.length > 0))
          {
            int i = arrayOfDisplay.length;
            for (int j = 0; j < i; j++)
            {
              Display localDisplay = arrayOfDisplay[j];
              // 1 is Display.STATE_OFF
              if ((localDisplay != null) && (localDisplay.getState() == 1))
                return true;
            }
            return bool1;
          }
        }
      }
      else
      {
        PowerManager localPowerManager = (PowerManager)paramContext.getSystemService(StringDecoder.name(new byte[0], 114));
        if (localPowerManager != null)
          bool1 = !localPowerManager.isScreenOn();
      }
    }
    return bool1;
  }

  /**
   * Unlike getScreenSize, these read the metrics of the given context's resources rather than the
   * default display's real metrics.
   */
  public static int getScreenWidth(Context paramContext)
  {
    return paramContext.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context paramContext)
  {
    return paramContext.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * Divides by the float density and rounds, e.g. 301 px at density 2.0 gives 150.5, rounded to
   * 151 dp.
   */
  public static int pxToDp(Context paramContext, int paramInt)
  {
    return Math.round(paramInt / paramContext.getResources().getDisplayMetrics().density);
  }
}
