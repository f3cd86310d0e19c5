/*
 * Checks in the background whether the host app's installed configuration matches a configuration
 * description stored as an asset, then reports the outcome on the main thread. runCheck reads that
 * asset, has ManifestParser turn it into a ManifestInfo of expected entries, and has
 * PackageInfoReader load the app's actual activities, components and meta-data as a
 * PackageInfoHolder. Each check method compares one aspect and appends a text line to the shared
 * messages list for every problem it finds. reportResult runs after runCheck has filled that list,
 * logs all lines, and throws IllegalArgumentException when any were collected.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.PackageInfoHolder;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.JsonUtils;
import com.vivo.unionsdk.utils.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

/**
 * Used through the raw AsyncTask type: doInBackground and onPostExecute only forward to runCheck
 * and reportResult.
 */
public class ConfigCheckTask extends AsyncTask {

   /**
    * Holds the application context, so the task keeps the application-wide context rather than the
    * one it was given.
    */
   private Context context;
   /**
    * Problem lines as Strings, each a prefix from StringDecoder followed by the offending name.
    * Check methods only append to it, and reportResult reads it; an empty list means no problem
    * was found.
    */
   private ArrayList messages = new ArrayList();


   public ConfigCheckTask(Context context) {
      this.context = context.getApplicationContext();
   }
   /**
    * Reports meta-data problems. If the app has no meta-data bundle at all, every expected name is
    * reported. Otherwise an absent or empty value is reported, and a differing value is reported
    * only when an expected value is set. For example, expected "" with actual "x" adds nothing,
    * while expected "a" with actual "b" adds the mismatch line.
    */
   private void checkBundleValues(ManifestInfo manifest, PackageInfoHolder packageInfo) {
      ArrayList entries = manifest.getMetaDataEntries();
      Bundle metaData = packageInfo.getMetaData();
      // With no expected entries nothing is reported, even when the bundle is null.
      if(!entries.isEmpty()) {
         Iterator iterator = entries.iterator();
         if(metaData == null) {
            while(iterator.hasNext()) {
               MetaDataInfo entry = (MetaDataInfo)iterator.next();
               this.messages.add(StringDecoder.name(new byte[0], 36) + entry.getName());
            }
         } else {
            while(iterator.hasNext()) {
               MetaDataInfo entry = (MetaDataInfo)iterator.next();
               String key = entry.getName();
               String expected = entry.getValue();
               String actual = metaData.getString(key);
               // Also covers a key that is missing from the bundle, since getString then yields
               // null.
               if(TextUtils.isEmpty(actual)) {
                  StringBuilder builder = new StringBuilder();
                  this.messages.add(builder.append(StringDecoder.name(new byte[0], 128)).append(key).toString());
               } else if(!TextUtils.isEmpty(expected)) {
                  if(!expected.equals(actual)) {
                     StringBuilder builder = new StringBuilder();
                     this.messages.add(builder.append(StringDecoder2.cacheHelper(new byte[0], 51)).append(key).toString());
                  }
               }
            }
         }
      }
   }

   /**
    * Reports each forbidden secondary activity whose name is a key in the declared
    * secondary-activity map. Only the presence of the key matters; the found entry's contents are
    * not compared.
    */
   private void checkConflictingKeys(ManifestInfo manifest, PackageInfoHolder packageInfo) {
      ArrayList entries = manifest.getForbiddenSecondaryActivities();
      Map declared = packageInfo.getSecondaryActivities();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         ActivityEntry entry = (ActivityEntry)iterator.next();
         String name = entry.getName();
         ActivityEntry found = (ActivityEntry)declared.get(name);
         if(found != null) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder2.cacheHelper(new byte[0], 93)).append(name).toString());
         }
      }

   }

   /**
    * Same presence test as checkConflictingKeys, applied to forbidden components against the map
    * returned by getComponents.
    */
   private void checkPresentKeys(ManifestInfo manifest, PackageInfoHolder packageInfo) {
      ArrayList entries = manifest.getForbiddenComponents();
      Map declared = packageInfo.getComponents();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         ComponentEntry entry = (ComponentEntry)iterator.next();
         String name = entry.getName();
         ComponentEntry found = (ComponentEntry)declared.get(name);
         if(found != null) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder.name(new byte[0], 129)).append(name).toString());
         }
      }

   }

   /**
    * Inverse test: a required component is reported when its name is absent from the map returned
    * by getSecondaryComponents.
    */
   private void checkMissingKeys(ManifestInfo manifest, PackageInfoHolder packageInfo) {
      ArrayList entries = manifest.getRequiredComponents();
      Map declared = packageInfo.getSecondaryComponents();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         ComponentEntry entry = (ComponentEntry)iterator.next();
         String name = entry.getName();
         ComponentEntry found = (ComponentEntry)declared.get(name);
         if(found == null) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder.name(new byte[0], 16)).append(name).toString());
         }
      }

   }

   /**
    * Runs only when MiitHelper.isOutward() is true. It reads a JSON asset and walks three nested
    * levels to one value. It returns without a message only when that value is non-empty and
    * differs from the default string. Every other outcome reaches the message at 168; for example,
    * a missing top-level key makes firstEmpty true and skips straight there.
    */
   private void loadAssetConfig() {
      boolean outward = MiitHelper.isOutward();
      if(outward) {
         InputStream input = null;

         try {
            input = this.context.getAssets().open(StringDecoder2.cacheHelper(new byte[0], 34));
            // AssetManager.open reports a missing asset by throwing IOException, so a failed open
            // is normally handled in the IOException catch.
            if(input == null) {
               this.messages.add(StringDecoder.name(new byte[0], 104));
               return;
            }

            InputStreamReader streamReader = new InputStreamReader(input);
            BufferedReader reader = new BufferedReader(streamReader);
            StringBuilder content = new StringBuilder();

            // readLine drops line terminators, so the lines are joined with no separator before
            // parsing.
            while(true) {
               String line = reader.readLine();
               if(line == null) {
                  break;
               }
               content.append(line);
            }

            // The value sits three JSON levels deep; anything missing or equal to the default is reported
            JSONObject root = new JSONObject(content.toString());
            String firstLevel = JsonUtils.getString(root, StringDecoder2.cacheHelper(new byte[0], 205));
            boolean firstEmpty = TextUtils.isEmpty(firstLevel);
            if(!firstEmpty) {
               // The string stored under the key is parsed again as an object. Text that is not a
               // JSON object throws JSONException, which is only logged, so no message is added.
               JSONObject firstObject = new JSONObject(firstLevel);
               String secondLevel = JsonUtils.getString(firstObject, StringDecoder.name(new byte[0], 171));
               boolean secondEmpty = TextUtils.isEmpty(secondLevel);
               if(!secondEmpty) {
                  JSONObject secondObject = new JSONObject(secondLevel);
                  String value = JsonUtils.getString(secondObject, StringDecoder.name(new byte[0], 227));
                  boolean valueEmpty = TextUtils.isEmpty(value);
                  if(!valueEmpty) {
                     String defaultValue = StringDecoder2.cacheHelper(new byte[0], 69);
                     boolean isDefault = value.equals(defaultValue);
                     if(!isDefault) {
                        return;
                     }
                  }
               }
            }

            // Reached when any level is missing or empty, or when the innermost value equals the
            // default.
            this.messages.add(StringDecoder.name(new byte[0], 190));
         } catch (IOException e) {
            String tag = StringDecoder.name(new byte[0], 89);
            String message = StringDecoder2.cacheHelper(new byte[0], 230);
            Logger.error(tag, message, e);
            // Separates a failed open from a failed read: only a failed open adds a message, and a
            // read failure is just logged.
            if(input == null) {
               this.messages.add(StringDecoder.name(new byte[0], 210));
            }
         } catch (JSONException e) {
            String tag = StringDecoder2.cacheHelper(new byte[0], 69);
            String message = StringDecoder2.cacheHelper(new byte[0], 32);
            Logger.error(tag, message, e);
         } finally {
            // Closes the asset on every exit path, including the early returns inside the try.
            if(input != null) {
               try {
                  input.close();
               } catch (IOException ignored) {
                  ;
               }
            }
         }

      }
   }

   /**
    * Looks up each name in three lists, each with its own resource type string, in the app's own
    * package. getIdentifier returns 0 when no such resource exists, so a positive id means the
    * resource is present, and that presence is reported with a list-specific prefix.
    */
   private void checkResourceIdentifiers(ManifestInfo manifest) {
      ArrayList firstNames = manifest.getFirstResourceNames();
      ArrayList secondNames = manifest.getSecondResourceNames();
      ArrayList thirdNames = manifest.getThirdResourceNames();
      Iterator firstIterator = firstNames.iterator();

      while(firstIterator.hasNext()) {
         String name = (String)firstIterator.next();
         Resources resources = this.context.getResources();
         String packageName = this.context.getPackageName();
         int identifier = resources.getIdentifier(name, StringDecoder.name(new byte[0], 48), packageName);
         if(identifier > 0) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder2.cacheHelper(new byte[0], 218)).append(name).toString());
         }
      }

      Iterator secondIterator = secondNames.iterator();

      while(secondIterator.hasNext()) {
         String name = (String)secondIterator.next();
         Resources resources = this.context.getResources();
         String packageName = this.context.getPackageName();
         int identifier = resources.getIdentifier(name, StringDecoder.name(new byte[0], 8), packageName);
         if(identifier > 0) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder.name(new byte[0], 253)).append(name).toString());
         }
      }

      Iterator thirdIterator = thirdNames.iterator();

      while(thirdIterator.hasNext()) {
         String name = (String)thirdIterator.next();
         Resources resources = this.context.getResources();
         String packageName = this.context.getPackageName();
         int identifier = resources.getIdentifier(name, StringDecoder.name(new byte[0], 251), packageName);
         if(identifier > 0) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder.name(new byte[0], 73)).append(name).toString());
         }
      }

   }

   /**
    * Each required activity must be declared, have the expected theme and have the same intent
    * filters. A theme mismatch skips the filter comparison, so each required activity adds at most
    * one line. Forbidden activities are reported when they are declared.
    */
   private void checkIntentFilters(ManifestInfo manifest, PackageInfoHolder packageInfo) {
      ArrayList required = manifest.getRequiredActivities();
      ArrayList forbidden = manifest.getForbiddenActivities();
      Map declared = packageInfo.getActivities();
      Iterator requiredIterator = required.iterator();

      while(requiredIterator.hasNext()) {
         ActivityEntry expected = (ActivityEntry)requiredIterator.next();
         String name = expected.getName();
         ActivityEntry actual = (ActivityEntry)declared.get(name);
         if(actual == null) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder.name(new byte[0], 88)).append(name).toString());
         } else {
            int expectedTheme = expected.getTheme();
            int actualTheme = actual.getTheme();
            if(expectedTheme != actualTheme) {
               StringBuilder builder = new StringBuilder();
               this.messages.add(builder.append(StringDecoder.name(new byte[0], 16)).append(name).toString());
            } else {
               ArrayList expectedFilters = expected.getIntentFilters();
               ArrayList actualFilters = actual.getIntentFilters();
               this.compareFilterLists(expectedFilters, actualFilters, name);
            }
         }
      }

      Iterator forbiddenIterator = forbidden.iterator();

      while(forbiddenIterator.hasNext()) {
         ActivityEntry entry = (ActivityEntry)forbiddenIterator.next();
         String name = entry.getName();
         ActivityEntry found = (ActivityEntry)declared.get(name);
         if(found != null) {
            StringBuilder builder = new StringBuilder();
            this.messages.add(builder.append(StringDecoder2.cacheHelper(new byte[0], 128)).append(name).toString());
         }
      }

   }

   /**
    * Builds two lists of filters that found no counterpart on the other side, then adds one line
    * for the activity if either list is non-empty. For example, expected [A] with actual [] leaves
    * unmatchedExpected = [A] and reports. Expected [] with actual [B] leaves unmatchedActual = [B]
    * and reports. Two empty lists add nothing.
    */
   private void compareFilterLists(ArrayList<IntentFilter> expected, ArrayList<IntentFilter> actual, String activityName) {
      ArrayList unmatchedActual = new ArrayList();
      ArrayList unmatchedExpected = new ArrayList();
      int expectedCount = expected.size();
      int actualCount = actual.size();
      if(expectedCount == 0) {
         unmatchedActual.addAll(actual);
      } else {
         // When actual is empty, every expected filter stays unmatched.
         unmatchedExpected.addAll(expected);
         if(actualCount != 0) {
            unmatchedActual.addAll(actual);

            for(int i = 0; i < expectedCount; ++i) {
               IntentFilter expectedFilter = (IntentFilter)expected.get(i);
               boolean matched = false;

               // Every actual filter is tested, so one actual filter can match several expected
               // filters and is removed from the unmatched list on its first match.
               for(int j = 0; j < actualCount; ++j) {
                  IntentFilter actualFilter = (IntentFilter)actual.get(j);
                  boolean same = this.filtersMatch(expectedFilter, actualFilter);
                  if(same) {
                     matched = true;
                  }

                  if(same) {
                     unmatchedActual.remove(actualFilter);
                  }
               }

               if(matched) {
                  unmatchedExpected.remove(expectedFilter);
               }
            }

         }
      }

      // A line is added when either unmatched list is non-empty.
      int unmatchedActualCount = unmatchedActual.size();
      if(unmatchedActualCount <= 0) {
         int unmatchedExpectedCount = unmatchedExpected.size();
         if(unmatchedExpectedCount <= 0) {
            return;
         }
      }

      StringBuilder builder = new StringBuilder();
      this.messages.add(builder.append(StringDecoder.name(new byte[0], 197)).append(activityName).toString());
   }

   /**
    * Two filters match when actions, categories, data schemes, data hosts and data paths all
    * match, checked in that order and stopping at the first part that differs. Other filter data
    * such as MIME types is not compared here.
    */
   private boolean filtersMatch(IntentFilter first, IntentFilter second) {
      byte actionsPart = 0;
      boolean actionsMatch = this.filterPartMatches(first, second, actionsPart);
      if(!actionsMatch) {
         return false;
      } else {
         byte categoriesPart = 1;
         boolean categoriesMatch = this.filterPartMatches(first, second, categoriesPart);
         if(!categoriesMatch) {
            return false;
         } else {
            byte schemesPart = 2;
            boolean schemesMatch = this.filterPartMatches(first, second, schemesPart);
            if(!schemesMatch) {
               return false;
            } else {
               byte authoritiesPart = 3;
               boolean authoritiesMatch = this.filterPartMatches(first, second, authoritiesPart);
               if(!authoritiesMatch) {
                  return false;
               } else {
                  byte pathsPart = 4;
                  boolean pathsMatch = this.filterPartMatches(first, second, pathsPart);
                  if(!pathsMatch) {
                     return false;
                  } else {
                     return true;
                  }
               }
            }
         }
      }
   }

   // part: 0 actions, 1 categories, 2 data schemes, 3 data authorities (hosts), 4 data paths
   private boolean filterPartMatches(IntentFilter first, IntentFilter second, int part) {
      // An unknown part number leaves both counts at 0, so the comparison below returns true.
      int firstCount;
      int secondCount;
      if(part == 0) {
         firstCount = first.countActions();
         secondCount = second.countActions();
      } else {
         if(part == 1) {
            firstCount = first.countCategories();
            secondCount = second.countCategories();
         } else {
            if(part == 2) {
               firstCount = first.countDataSchemes();
               secondCount = second.countDataSchemes();
            } else {
               if(part == 3) {
                  firstCount = first.countDataAuthorities();
                  secondCount = second.countDataAuthorities();
               } else {
                  if(part == 4) {
                     firstCount = first.countDataPaths();
                     secondCount = second.countDataPaths();
                  } else {
                     secondCount = 0;
                     firstCount = 0;
                  }
               }
            }
         }
      }

      // Counts must be equal, and each value of the first filter must occur somewhere in the
      // second. Duplicates can hide a difference: first [a, a] against second [a, b] returns true,
      // because b is never looked for.
      if(firstCount != secondCount) {
         return false;
      } else {
         for(int i = 0; i < firstCount; ++i) {
            boolean found = false;

            for(int j = 0; j < secondCount; ++j) {
               Object firstValue = null;
               Object secondValue = null;
               if(part == 0) {
                  firstValue = first.getAction(i);
                  secondValue = second.getAction(j);
               } else {
                  if(part == 1) {
                     firstValue = first.getCategory(i);
                     secondValue = second.getCategory(j);
                  } else {
                     if(part == 2) {
                        firstValue = first.getDataScheme(i);
                        secondValue = second.getDataScheme(j);
                     } else {
                        if(part == 3) {
                           // Authorities are compared by host only, so ports are ignored.
                           firstValue = first.getDataAuthority(i).getHost();
                           secondValue = second.getDataAuthority(j).getHost();
                        } else {
                           if(part == 4) {
                              // Paths are compared by their pattern string only, not by the
                              // pattern's matching type.
                              firstValue = first.getDataPath(i).getPath();
                              secondValue = second.getDataPath(j).getPath();
                           }
                        }
                     }
                  }
               }

               // Every accessor above returns a String, so the cast holds for parts 0 to 4.
               boolean equal = ((String)firstValue).equals(secondValue);
               if(equal) {
                  found = true;
               }
            }

            if(!found) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Copies the stream in 4096-byte chunks until read returns -1. It does not close the stream;
    * runCheck closes it in its finally block.
    */
   private static byte[] readStream(InputStream input) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];

      while(true) {
         int read = input.read(buffer);
         if(read == -1) {
            return output.toByteArray();
         }

         output.write(buffer, 0, read);
      }
   }

   /**
    * Called by AsyncTask on its background thread; all checking happens in runCheck.
    */
   @Override
   public Object doInBackground(Object[] params) {
      return runCheck((Void[]) params);
   }

   /**
    * Called by AsyncTask on the main thread after doInBackground returns.
    */
   @Override
   public void onPostExecute(Object result) {
      reportResult((Void) result);
   }

   /**
    * An unreadable description asset, a parse returning null or missing package info each end the
    * run with a single line, while a read failure is only logged. Otherwise the checks run in a
    * fixed order, which sets the order of lines in the report. loadAssetConfig runs regardless of
    * the ManifestInfo contents.
    */
   public Void runCheck(Void ... params) {
      InputStream input = null;

      try {
         input = this.context.getAssets().open(StringDecoder2.cacheHelper(new byte[0], 251));
      } catch (IOException e) {
         // (byte) 221 is stored as -35, and masking with 0xFF turns it back into 221 before the
         // call.
         byte tagKey = 7;
         byte messageKey = (byte) 221;
         String tag = StringDecoder.name(new byte[0], tagKey & 0xFF);
         String message = StringDecoder2.cacheHelper(new byte[0], messageKey & 0xFF);
         Logger.error(tag, message, e);
         input = null;
      }

      // The finally block closes the asset whether the method returns early or after all checks.
      try {
         if(input == null) {
            String missing = StringDecoder2.cacheHelper(new byte[0], 180);
            this.messages.add(missing);
            return null;
         }

         byte[] data;
         try {
            data = readStream(input);
         } catch (IOException e) {
            String tag = StringDecoder2.cacheHelper(new byte[0], 32);
            String message = StringDecoder.name(new byte[0], 240);
            Logger.error(tag, message, e);
            data = null;
         }

         // data is null only after readStream threw; that case adds no line to messages.
         if(data == null) {
            String tag = StringDecoder2.cacheHelper(new byte[0], 216);
            String message = StringDecoder.name(new byte[0], 72);
            Logger.error(tag, message);
         } else {
            ManifestInfo manifest = ManifestParser.parse(this.context, new ByteArrayInputStream(data));
            if(manifest == null) {
               String message = StringDecoder.name(new byte[0], 69);
               this.messages.add(message);
            } else {
               PackageInfoHolder packageInfo = PackageInfoReader.loadPackageInfo(this.context);
               if(packageInfo == null) {
                  String message = StringDecoder.name(new byte[0], 6);
                  this.messages.add(message);
               } else {
                  this.checkIntentFilters(manifest, packageInfo);
                  this.checkPresentKeys(manifest, packageInfo);
                  this.checkConflictingKeys(manifest, packageInfo);
                  this.checkMissingKeys(manifest, packageInfo);
                  this.checkBundleValues(manifest, packageInfo);
                  this.loadAssetConfig();
                  this.checkResourceIdentifiers(manifest);
               }
            }
         }
      } finally {
         if(input != null) {
            try {
               input.close();
            } catch (IOException ignored) {
               ;
            }
         }
      }

      return null;
   }

   /**
    * Joins all lines, each followed by a separator, logs them between a prefix and suffix, and
    * throws IllegalArgumentException with the same joined text when any line exists. It runs via
    * onPostExecute on the main thread, so the exception propagates there rather than inside the
    * task.
    */
   public void reportResult(Void result) {
      super.onPostExecute(result);
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.messages.iterator();

      while(iterator.hasNext()) {
         String message = (String)iterator.next();
         String separator = StringDecoder2.cacheHelper(new byte[0], 165);
         builder.append(message).append(separator);
      }

      String collected = builder.toString();
      boolean empty = TextUtils.isEmpty(collected);
      // When the joined text is empty, a fixed placeholder is logged instead.
      if(empty) {
         builder.append(StringDecoder.name(new byte[0], 235));
      }

      String prefix = StringDecoder.name(new byte[0], 134);
      String body = builder.toString();
      String suffix = StringDecoder2.cacheHelper(new byte[0], 4);
      String report = prefix + body + suffix;
      String tag = StringDecoder2.cacheHelper(new byte[0], 43);
      Logger.info(tag, report);
      boolean noProblems = this.messages.isEmpty();
      // The throw depends on the list, not on the joined text, so it happens whenever at least one
      // line was collected.
      if(!noProblems) {
         String errorPrefix = StringDecoder.name(new byte[0], 35);
         String errorBody = builder.toString();
         String errorSuffix = StringDecoder2.cacheHelper(new byte[0], 225);
         String errorMessage = errorPrefix + errorBody + errorSuffix;
         throw new IllegalArgumentException(errorMessage);
      }
   }
}
