package com.vivo.unionsdk.check;

import java.util.ArrayList;

// The integration template the self-check compares the app against, as ManifestParser reads it.
public class ManifestInfo {
    private final ArrayList requiredActivities = new ArrayList();
    private final ArrayList forbiddenActivities = new ArrayList();
    private final ArrayList forbiddenSecondaryActivities = new ArrayList();
    private final ArrayList requiredComponents = new ArrayList();
    private final ArrayList forbiddenComponents = new ArrayList();
    private final ArrayList metaDataEntries = new ArrayList();
    private final ArrayList firstResourceNames = new ArrayList();
    private final ArrayList secondResourceNames = new ArrayList();
    private final ArrayList thirdResourceNames = new ArrayList();

    public void addActivityRecord(ActivityEntry entry) { requiredActivities.add(entry); }
    public void addLaunchActivity(ActivityEntry entry) { forbiddenActivities.add(entry); }
    public void addActivity(ActivityEntry entry) { forbiddenSecondaryActivities.add(entry); }
    public void addService(ComponentEntry entry) { requiredComponents.add(entry); }
    public void addProvider(ComponentEntry entry) { forbiddenComponents.add(entry); }
    public void addMetaData(MetaDataInfo entry) { metaDataEntries.add(entry); }
    public void addPermission(String name) { firstResourceNames.add(name); }
    public void addFeature(String name) { secondResourceNames.add(name); }
    public void addPackage(String name) { thirdResourceNames.add(name); }

    public ArrayList getRequiredActivities() { return requiredActivities; }
    public ArrayList getForbiddenActivities() { return forbiddenActivities; }
    public ArrayList getForbiddenSecondaryActivities() { return forbiddenSecondaryActivities; }
    public ArrayList getRequiredComponents() { return requiredComponents; }
    public ArrayList getForbiddenComponents() { return forbiddenComponents; }
    public ArrayList getMetaDataEntries() { return metaDataEntries; }
    public ArrayList getFirstResourceNames() { return firstResourceNames; }
    public ArrayList getSecondResourceNames() { return secondResourceNames; }
    public ArrayList getThirdResourceNames() { return thirdResourceNames; }
}
