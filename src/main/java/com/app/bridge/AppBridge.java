/*
 * Static entry points that pass calls from outside into process-wide singletons. AppContext
 * handles ad containers keyed by a string, AppConfig handles setup, AccountListener delivers
 * callbacks, and StrategyHolder's filter checks content. Several methods turn a boolean into 1 or
 * 0 for their callers. Methods that start activities or read device size take the current Context
 * or Activity from ActivityHolder, so it must already hold them. reportAd does its work later
 * through MainHandler rather than on the calling thread.
 */
package com.app.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.landing.AdLandingActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.core.base.base.StringDecoder;
import sdk.core.core.base.base.StringDecoder2;
import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.AppConfig;
import ad.splash.core.ConfigStore;
import app.ads.config.AdReporter;
import app.asset.loader.DeviceInfoProvider;
import app.asset.loader.AdSize;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import adsdk.core.ads.manager.AccountListener;
import adsdk.core.common.base.strategy.StrategyHolder;
import adsdk.core.common.base.strategy.filter.AdFilter;
import app.ads.core.ActivityHolder;

/**
 * 静态桥接方法集合
 */
public final class AppBridge
{
	/**
	 * Returns 1 only when ConfigStore.load finds the key and AppContext.loadAdSource then accepts
	 * the loaded page; a miss skips loadAdSource and returns 0.
	 */
	public static int isCached(String containerKey)
	{
		int result = 0;
		ConfigStore adPage = new ConfigStore();
		boolean cacheHit = adPage.load(containerKey);

		//检查缓存是否存在
		if (cacheHit)
		{
			result = AppContext.getInstance().loadAdSource(adPage) ? 1 : 0;
		}

		return result;
	}

	/**
	 * reqId is passed on unchanged; savePageDefault makes the same call with reqId fixed at 0.
	 */
	public static void savePage(String containerKey, boolean append, int reqId)
	{
		AppContext.getInstance().reportResult(containerKey, append, reqId);
	}

	public static void initialize()
	{
		AppConfig.getInstance().init();
	}

	public static void flush()
	{
		AppContext.getInstance().showAdContainers();
	}

	// 空实现
	public static void ignore(int communityCode)
	{
	}

	// 空实现
	public static void pair(String strA, String strB)
	{
	}

	public static void removePage(String containerKey)
	{
		AppContext.getInstance().clearTimeoutAd(containerKey);
	}

	public static void openActivity(String url)
	{
		// The log text is a fixed decoded prefix followed by the url.
		String message = StringDecoder2.decode(new byte[]{}, 218) + url;
		LogHelper.debug(StringDecoder2.decode(new byte[]{}, 248), message);
		// The intent targets AdLandingActivity and carries url as an extra; FLAG_ACTIVITY_NEW_TASK
		// lets it start as a new task, and both Context and Activity come from ActivityHolder.
		Intent intent = new Intent(ActivityHolder.getInstance().getContext(), AdLandingActivity.class);
		intent.putExtra(StringDecoder.name(new byte[]{}, 74), url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityHolder.getInstance().getActivity().startActivity(intent);
	}

	public static void saveInt(String key, int value)
	{
		AppContext.getInstance().onAdEvent(key, value);
	}

	/**
	 * Returns 0 without any evaluation when no AdFilter is installed; otherwise matches(country)
	 * runs first and its result goes to evaluate with both strings, where true becomes 1.
	 */
	public static int validateEntry(final String country, final String content)
	{
		int result = 0;

		AdFilter stringValidator = StrategyHolder.adFilter;
		boolean match;
		if (stringValidator != null)
		{
			match = stringValidator.matches(country);
			result = StrategyHolder.adFilter.evaluate(match, country, content) ? 1 : 0;
		}

		return result;
	}

	public static int getCacheSize()
	{
		return AppContext.getInstance().getViewState();
	}

	public static void savePageDefault(String containerKey, boolean append)
	{
		AppContext.getInstance().reportResult(containerKey, append, 0);
	}

	public static void clearCache()
	{
		AppContext.getInstance().updateLayoutVisibility();
	}

	/**
	 * 广告页面业务响应处理
	 *
	 * @param reqId 请求id
	 * @param response 响应文本
	 */
	public static void handleResponse(int reqId, String response)
	{
		// replaceAll treats each decoded pattern as a regular expression and deletes every match
		// before the text is logged or parsed.
		response = response.replaceAll(StringDecoder.name(new byte[]{}, 139), "");
		response = response.replaceAll(StringDecoder2.decode(new byte[]{}, 66), "");

		LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 208), StringDecoder.name(new byte[]{}, 66) + reqId + StringDecoder2.decode(new byte[]{}, 149) + response);

		// Stays null when parsing throws JSONException or the key is absent, so the cleaned raw
		// response is forwarded; when a request is found, its summary is forwarded instead,
		// together with the request.
		AdRequest request = null;

		try
		{
			JSONObject json = new JSONObject(response);
			if (json.has(StringDecoder2.decode(new byte[]{}, 142)))
			{
				request = AppContext.getInstance().getAdInfoById(Integer.valueOf(json.getString(StringDecoder.name(new byte[]{}, 63))));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		String content = request != null ? request.getSummary() : response;
		AccountListener.getInstance().postCallback(reqId, content, request);
	}

	public static void reportAd(final String containerKey)
	{
		int delay = 0;

		// Delay is 0 unless the key contains the marker string; with the marker, for example, the
		// task runs 100 ms later.
		if (containerKey.contains(StringDecoder2.decode(new byte[]{}, 236)))
		{
			// 包含该标识时延迟100ms
			delay = 100;
		}
		MainHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				List<AdRequest> requests = AppContext.getInstance().parseAdList(containerKey);
				// A null or empty list skips reporting; otherwise only the first request's
				// position is reported. The container is released in both cases.
				if (requests != null && requests.size() > 0)
				{
					AdRequest request = requests.get(0);
					Context context = ActivityHolder.getInstance().getContext();
					AdReporter.reportIsHasAdEvent(context, request.getPosition());
				}
				AppContext.getInstance().releaseAdWithParams(containerKey);
			}
		}, delay);
	}

	// 广告尺寸
	public static HashMap<String, String> getDeviceInfo()
	{
		// Width and height are stored as decimal strings under two fixed keys.
		AdSize adSize = DeviceInfoProvider.getAdSize(ActivityHolder.getInstance().getContext());
		HashMap<String, String> map = new HashMap<>();
		String width = String.valueOf(adSize.getWidth());
		map.put(StringDecoder.name(new byte[]{}, 216), width);
		String height = String.valueOf(adSize.getHeight());
		map.put(StringDecoder.name(new byte[]{}, 158), height);

		return map;
	}

	public static int countPages(int g)
	{
		return AppContext.getInstance().getAdStatus(g);
	}

	/**
	 * Looks the request up by id and returns its load state.
	 */
	public static int getRequestState(int reqId)
	{
		return AppContext.getInstance().getAdInfoById(reqId).getLoadState();
	}

	public static void openPage(String containerKey)
	{
		AppContext.getInstance().openAd(containerKey);
	}

	public static void closePage(String containerKey)
	{
		AppContext.getInstance().closeAd(containerKey);
	}

	public static void loadPage(String containerKey)
	{
		AppContext.getInstance().registerAd(containerKey);
	}

	public static void updateCounts(int communityCode, int changedCount)
	{
		AccountListener.getInstance().notifyAdStatus(communityCode, changedCount);
	}

	public static boolean isMainThread()
	{
		// True only when the calling thread is the main looper's thread.
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static void deletePage(String containerKey)
	{
		AppContext.getInstance().releaseAdWithParams(containerKey);
	}
}
