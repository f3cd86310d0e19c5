/*
 * Service implementation of JsonHelper whose handle method forwards non-null ad open parameters to
 * the AccountManager singleton's openAd; null parameters are ignored.
 */
package app.startup.impl;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.ad.core.account.AccountManager;
import app.startup.common.lib.service.api.AdOpenParams;
import app.startup.common.lib.service.provider.JsonHelper;

@ServiceImpl
public class AppInitializerImpl implements JsonHelper {
    @Override
    public void handle(AdOpenParams openParams){
        if (openParams == null){ return; }
        AccountManager.getInstance().openAd(openParams);
    }
}
