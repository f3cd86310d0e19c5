/*
 * Carries a long status, two int values and an optional string id for a progress update. Only the
 * constructors taking a String set adsById; the others leave it null. The getters return the
 * fields as stored.
 */
package app.download.resume;

public class ProgressEvent {
  public long status;
  public int application;
  public int plugins;
  public String adsById;

  /**
   * adsById is not assigned here, so getAdsById returns null for objects built this way.
   */
  public ProgressEvent(long status, int application, int plugins, long adsById) {
    this.status = status;
    this.application = application;
    this.plugins = plugins;
  }

  public ProgressEvent(long status, int application, int plugins, String adsById) {
    this.status = status;
    this.application = application;
    this.plugins = plugins;
    this.adsById = adsById;
  }

  /**
   * As with the long overload, the int argument is not stored and adsById stays null.
   */
  public ProgressEvent(long status, int application, int plugins, int adsById) {
    this.status = status;
    this.application = application;
    this.plugins = plugins;
  }

  /**
   * plugins is not set here and keeps its default of 0.
   */
  public ProgressEvent(long status, int application, String adsById) {
    this.status = status;
    this.application = application;
    this.adsById = adsById;
  }

  public long getStatus() {
    return status;
  }

  public int getPlugins() {
    return plugins;
  }

  public int getApplication() {
    return application;
  }

  public String getAdsById() {
    return adsById;
  }
}
