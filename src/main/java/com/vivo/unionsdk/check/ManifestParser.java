/*
 * Reads an XML stream with a pull parser in a single pass and fills a ManifestInfo with the
 * components, meta-data, permissions, features and packages it declares. Only start tags are
 * examined, and each tag name is compared against encoded constants. The variable komponentEntry
 * holds the most recent component and intentFilter the most recent filter, so action, category and
 * data tags apply to whichever filter was opened last. Parsing failures are logged and the partly
 * filled result is returned; a null stream returns null.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import obfuscated.strings.runtime.codec.tables.StringCache;
import obfuscated.strings.runtime.codec.tables.StringTable;

public class ManifestParser {
    /**
     * For a non-null stream the result is never null: the ManifestInfo is created before parsing,
     * so an exception midway still returns whatever was added up to that point. The stream is
     * closed once parsing starts, whether or not it succeeds.
     */
    public static ManifestInfo parse(Context context, InputStream ins) {
        XmlPullParser parser;
        ComponentEntry komponentEntry;
        IntentFilter intentFilter = null;
        if (ins == null) {
            return null;
        }
        int eventCode;
        ManifestInfo manifestInfo = new ManifestInfo();
        try {
            parser = Xml.newPullParser();
            parser.setInput(ins, StringTable.name(new byte[0], 8));
            eventCode = parser.getEventType();
            komponentEntry = null;
            // 1 is XmlPullParser.END_DOCUMENT, and the loop advances with next() until it is
            // reached.
            while (eventCode != 1) {
                String tag = parser.getName();

                // 2 is XmlPullParser.START_TAG. End tags and text are skipped, so a component
                // stays current until another component tag replaces it.
                if (eventCode == 2) {

                    if (StringTable.name(new byte[0], 255).equals(tag)) {
                        String activityName = parser.getAttributeValue(null, StringTable.name(new byte[0], 254));

                        if (!TextUtils.isEmpty(activityName)) {
                            // Replaces a placeholder token in the name with the host package name.
                            // Null or empty names skip this and are passed to ActivityEntry
                            // unchanged.
                            activityName = activityName.replace(StringTable.name(new byte[0], 74), context.getPackageName());
                        }
                        ActivityEntry activityEntry = new ActivityEntry(activityName);
                        komponentEntry = activityEntry;

                        // true is passed as the second argument. Entries for which parseBoolean
                        // yields false go to the activity-record list; the rest are stored as
                        // launch activities and also get a resolved resource id.
                        if (!DeviceUtil.parseBoolean(parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 64)), true)) {
                            manifestInfo.addActivityRecord(activityEntry);
                        } else {
                            manifestInfo.addLaunchActivity(activityEntry);

                            // Resolve the resource id from the part after the last separator
                            int resId = 0;
                            String icon = parser.getAttributeValue(null, StringTable.name(new byte[0], 26));

                            if (!TextUtils.isEmpty(icon)) {
                                // If the separator is absent, lastIndexOf gives -1 and
                                // substring(0) keeps the whole value. If the separator is the last
                                // character, result is empty and resId stays 0.
                                int size = icon.lastIndexOf(StringTable.name(new byte[0], 19));
                                String result = icon.substring(size + 1, icon.length());

                                if (!TextUtils.isEmpty(result)) {
                                    // getIdentifier returns 0 when nothing matches, so setTheme
                                    // receives 0 both for a missing attribute and for an unknown
                                    // name.
                                    resId = context.getResources().getIdentifier(result, StringTable.name(new byte[0], 253), StringTable.name(new byte[0], 37));
                                }
                            }

                            activityEntry.setTheme(resId);
                        }
                    } else if (StringCache.cacheHelper(new byte[0], 136).equals(tag)) {
                        ActivityEntry activityEntry = new ActivityEntry(parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 251)));
                        komponentEntry = activityEntry;

                        // Unlike the first branch, entries for which parseBoolean returns true are
                        // not stored at all. They still become current, so later filters attach to
                        // them.
                        if (!DeviceUtil.parseBoolean(parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 75)), true)) {
                            manifestInfo.addActivity(activityEntry);
                        }

                    } else if (StringTable.name(new byte[0], 138).equals(tag)) {
                        komponentEntry = new ComponentEntry(parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 4)));

                        if (!DeviceUtil.parseBoolean(parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 56)), true)) {
                            manifestInfo.addService(komponentEntry);
                        }

                    } else if (StringTable.name(new byte[0], 67).equals(tag)) {
                        intentFilter = new IntentFilter();

                        // Filters are kept only for ActivityEntry owners. For a plain
                        // ComponentEntry the filter is still built and filled, but it is not
                        // stored anywhere.
                        if (komponentEntry instanceof ActivityEntry) {
                            ((ActivityEntry) komponentEntry).addIntentFilter(intentFilter);
                        }

                    } else if (StringCache.cacheHelper(new byte[0], 21).equals(tag)) {
                        // These child tags always update the last filter created, even after the
                        // current component has changed.
                        intentFilter.addAction(parser.getAttributeValue(null, StringTable.name(new byte[0], 23)));
                    } else {
                        if (StringTable.name(new byte[0], 94).equals(tag)) {
                            intentFilter.addCategory(parser.getAttributeValue(null, StringTable.name(new byte[0], 170)));
                        } else if (StringTable.name(new byte[0], 33).equals(tag)) {
                            String intentDataScheme = parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 87));

                            if (!TextUtils.isEmpty(intentDataScheme)) {
                                // As with activity names, a placeholder in the scheme is swapped
                                // for the host package name before the scheme is added.
                                intentFilter.addDataScheme(intentDataScheme.replace(StringTable.name(new byte[0], 149), context.getPackageName()));
                            }

                            // 读取IntentFilter中的Data内容
                            String intentDataAuthority = parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 215));
                            if (!TextUtils.isEmpty(intentDataAuthority)) {
                                // The port is passed as null, so the authority matches any port.
                                intentFilter.addDataAuthority(intentDataAuthority, null);
                            }
                            String intentDataPath = parser.getAttributeValue(null, StringTable.name(new byte[0], 30));
                            if (!TextUtils.isEmpty(intentDataPath)) {
                                // PATTERN_LITERAL makes the path match only exactly, with no
                                // wildcard handling.
                                intentFilter.addDataPath(intentDataPath, PatternMatcher.PATTERN_LITERAL);
                            }
                        } else if (StringCache.cacheHelper(new byte[0], 159).equals(tag)) {
                            komponentEntry = new ComponentEntry(parser.getAttributeValue(null, StringTable.name(new byte[0], 235)));
                            // Providers are added without any boolean-attribute check.
                            manifestInfo.addProvider(komponentEntry);
                        } else if (StringTable.name(new byte[0], 251).equals(tag)) {
                            String metaDataName = parser.getAttributeValue(null, StringTable.name(new byte[0], 30));
                            String metaDataValue = parser.getAttributeValue(null, StringTable.name(new byte[0], 208));

                            // For one specific meta-data name, the declared value is discarded and
                            // a fixed constant is stored instead.
                            if (StringCache.cacheHelper(new byte[0], 59).equals(metaDataName)) {
                                metaDataValue = StringTable.name(new byte[0], 115);
                            }

                            komponentEntry = new MetaDataInfo(metaDataName, metaDataValue);

                            manifestInfo.addMetaData((MetaDataInfo) komponentEntry);
                        } else if (StringTable.name(new byte[0], 240).equals(tag)) {
                            // The same parseBoolean test used for components decides whether the
                            // permission, feature and package entries here are recorded. A missing
                            // name attribute yields null from getAttributeValue, and that null is
                            // passed on as the value.
                            if (!DeviceUtil.parseBoolean(parser.getAttributeValue(null, StringTable.name(new byte[0], 31)), true)) {
                                manifestInfo.addPermission(parser.getAttributeValue(null, StringCache.cacheHelper(new byte[0], 109)));
                            }
                        } else if (StringTable.name(new byte[0], 178).equals(tag)) {
                            if (!DeviceUtil.parseBoolean(parser.getAttributeValue(null, StringTable.name(new byte[0], 231)), true)) {
                                manifestInfo.addFeature(parser.getAttributeValue(null, StringTable.name(new byte[0], 245)));
                            }
                        } else if (StringTable.name(new byte[0], 16).equals(tag) && !DeviceUtil.parseBoolean(parser.getAttributeValue(null, StringTable.name(new byte[0], 154)), true)) {
                            manifestInfo.addPackage(parser.getAttributeValue(null, StringTable.name(new byte[0], 165)));
                        }
                    }
                }

                // 读取下一个结点
                eventCode = parser.next();

            }

        } catch (Exception e) {
            // Any exception ends the loop here, and the entries collected so far are kept in the
            // returned result.
            Logger.error(StringTable.name(new byte[0], 240), StringTable.name(new byte[0], 76), e);
        } finally {
            // ins is known to be non-null at this point. Close failures are ignored so they cannot
            // replace the result.
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                }
            }
        }

        return manifestInfo;
    }
}
