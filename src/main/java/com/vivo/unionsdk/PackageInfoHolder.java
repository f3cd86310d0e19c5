package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.check.ActivityEntry;
import com.vivo.unionsdk.check.ComponentEntry;

import java.util.HashMap;
import java.util.Map;

// What the app's own package declares (read by PackageInfoReader), by component name.
public class PackageInfoHolder {
    private Bundle metaData;
    private final Map activities = new HashMap();
    private final Map secondaryActivities = new HashMap();
    private final Map components = new HashMap();
    private final Map secondaryComponents = new HashMap();

    public void setMetadata(Bundle metaData) { this.metaData = metaData; }
    public Bundle getMetaData() { return metaData; }
    public void addActivity(ActivityEntry entry) { activities.put(entry.getName(), entry); }
    public void addReceiver(ActivityEntry entry) { secondaryActivities.put(entry.getName(), entry); }
    public void addService(ComponentEntry entry) { components.put(entry.getName(), entry); }
    public void addName(ComponentEntry entry) { secondaryComponents.put(entry.getName(), entry); }
    public Map getActivities() { return activities; }
    public Map getSecondaryActivities() { return secondaryActivities; }
    public Map getComponents() { return components; }
    public Map getSecondaryComponents() { return secondaryComponents; }
}
