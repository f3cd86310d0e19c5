/*
 * Decides how the SDK reaches its plugin and tracks the resulting connection state. start() moves
 * the state to 2 and calls start_plugin(true), which stops any existing plugin, reads an installed
 * package's version code, picks a ServicePlugin or a LocalPlugin and starts it. The plugin reports
 * back through onStateChanged, which drops the plugin for any non-zero state and funnels into
 * updateState. updateState forwards the state to UnionSdkCore, may show a no-network toast and
 * fills a report map.
 */
package com.vivo.unionsdk.connection;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.check.PackageParseLauncher;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.SdkConfig;
import com.vivo.unionsdk.task.UnionSdkCore;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import stringprotect.runtime.internal.decoder.impl.StringDecoder;
import stringprotect.runtime.internal.decoder.impl.StringDecoder2;

public class PluginController implements BasePlugin.ConnectListener, AssetCopier.Callback {

   private Context appContext;
   private String pluginId;
   private int pluginType;
   private boolean enabled = false;
   private boolean useServicePlugin = false;
   private BasePlugin plugin;
   /**
    * Starts at 1; start() sets 2 directly without going through updateState, start_plugin(false)
    * sets 5, and other values arrive through onStateChanged.
    */
   private int state = 1;

   /**
    * 初始化插件控制器
    *
    * @param context     应用上下文
    */
   public PluginController(Context context, String pluginId, int pluginType, boolean enableLocal) {
      this.appContext = context.getApplicationContext();
      this.pluginId = pluginId;
      this.pluginType = pluginType;
      this.enabled = enableLocal;
      this.copier = new AssetCopier(context, this);
   }

   private AssetCopier copier;

   private void updateState(int state) {
      this.state = state;
      // Every state passed here is forwarded to UnionSdkCore.startLogin before any toast or
      // reporting.
      UnionSdkCore.getInstance().startLogin(this.state);
      // 状态为 3 或 4 且没有网络时弹出提示
      if (state == 3 || state == 4) {
         // The toast is shown only for states 3 or 4, and only when the device reports no
         // connection.
         if (!DeviceUtil.isConnected()) {
            Toast.makeText(appContext, Messages.get(StringDecoder.decode(new byte[]{}, 112)), Toast.LENGTH_SHORT).show();
         }
      }

      HashMap<String, String> reportMap = new HashMap<>();
      reportMap.put(StringDecoder2.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 58));
      String stateText = String.valueOf(this.state);
      reportMap.put(StringDecoder2.decode(new byte[]{}, 201), stateText);
      // fillBaseParams adds the common parameters to this map, which already holds a fixed entry
      // and the state as text; null is passed as its last argument.
      PayReporter.fillBaseParams(reportMap, appContext, pluginType, appContext.getPackageName(), null);
   }

   public BasePlugin getPlugin() {
      return this.plugin;
   }

   public String getCopierPath() {
      return this.copier.getCachePath();
   }

   public int getState() {
      return this.state;
   }

   public void start() {

      // A second start() while the state is already 2 only logs a warning, so no second plugin is
      // built.
      if (this.state != 2) {
         this.state = 2;
         start_plugin(true);
      } else {
         Logger.warn(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 117));
      }
   }

   @Override
   public void onStateChanged(int state) {
      // Any non-zero state discards the plugin reference and starts SdkConfig before the state is
      // published; state 0 keeps the plugin.
      if (state != 0) {
         plugin = null;
         SdkConfig.getInstance().start();
      }
      updateState(state);
   }

   public void onConfigurationChanged(Configuration newConfig) {

   }

   public void start_plugin(boolean state) {
      String msg = StringDecoder2.decode(new byte[]{}, 198) + state;
      Logger.debug(StringDecoder.decode(new byte[]{}, 151), msg);
      if (!state) {
         // start_plugin(false) builds no plugin and just reports state 5.
         updateState(5);
      } else {
         if (plugin != null) {
            // The previous plugin is stopped before being replaced, so the old one is not left
            // running.
            plugin.stop();
         }

         // 获取对应包名的版本号
         int version = DeviceUtil.getVersionCode(appContext, StringDecoder.decode(new byte[]{}, 12));

         // 版本号不小于0时，除非（类型为0且版本号小于9）或（类型为2且版本号小于600），否则使用远程服务
         if (version >= 0 && ((pluginType != 0 || version >= 9) && (pluginType != 2 || version >= 600))) {
            // Remote service is chosen when version >= 0 unless type 0 has version < 9 or type 2
            // has version < 600; type 2 at 599 gives local, type 1 at 0 gives service, and version
            // -1 gives local for every type.
            useServicePlugin = true;
         } else {
            useServicePlugin = false;
         }

         // For one specific host package name, versions under 600 force the local plugin
         // regardless of type.
         if (appContext.getPackageName().equals(StringDecoder2.decode(new byte[]{}, 74))) {
            if (version < 600) {
               useServicePlugin = false;
            }
         }

         // 设置插件对象
         plugin = useServicePlugin ? new ServicePlugin(appContext, pluginId, pluginType, version, this)
             : new LocalPlugin(appContext, pluginId, pluginType, this);

         // Package parsing is scheduled on every plugin switch, before the new plugin is started.
         PackageParseLauncher.scheduleParse(appContext);

         // 启动插件
         plugin.start();
      }
   }

}
