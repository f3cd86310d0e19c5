/*
 * A singleton hub that finds SocialAgent implementations at runtime and forwards activity
 * lifecycle events and social operations to them. On the first activityOnCreate, init reads agent
 * class names from config entries loaded through AssetLoader. It then loads and instantiates each
 * SocialAgent subclass, and reads a default agent type from an asset XML file. An agent joins the
 * agents list only when it runs the Runnable passed to its init. Public operations find an agent
 * by its getType value, and many post their work to MainHandler so the agent call runs later
 * rather than on the caller's stack. A wxAppid value with a queue of AdEvent waiters lets callers
 * register before the appid is known and be notified when setWxAppid supplies it.
 */
package com.sa.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.agent.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import platform.core.base.util.text.StringDecoder;
import platform.core.base.util.text.StringCipher;
import platform.api.callback.AdEvent;
import platform.api.callback.ResultCallback;
import platform.api.callback.ResultHolder;
import app.asset.loader.AssetLoader;
import app.asset.loader.MainHandler;
import app.asset.loader.LogHelper;
import app.ads.core.ActivityHolder;
import app.bridge.context.ContextBridge;

// 此类为代理管理类，所有SocialAgent需要执行的代码在此处执行
public class SocialAgentHub {
	// 单例
	private static SocialAgentHub instance = null;
	/**
	 * Creates the instance on the first call and returns that same object afterwards; most
	 * operations below look agents up through this instance rather than through this.
	 */
	public static SocialAgentHub getInstance() {
		if (instance == null) instance = new SocialAgentHub();
		return instance;
	}

	// 此字段是从配置中读取到的所有SocialAgent类名
	private final static List<String> agentClassNames = new ArrayList<String>() {};
	// 此字段是自动读取到的所有的SocialAgent
	private List<SocialAgent> agents = new ArrayList<SocialAgent>();
	// 此字段是为了限制初始化动作只能执行一次
	private boolean inited = false;
	// 此字段是SocialAgent默认类型
	private int defaultType = 0;

	// 此字段存储的是微信的Appid
	private volatile String wxAppid;
	// 此字段是用于存储注册的wx等待回调
	private CopyOnWriteArrayList<AdEvent> wxConfigCallbacks;

	/**
	 * Static accessor used by the anonymous Runnable in loadAgentClass to reach the hub's list; it
	 * returns the field itself, so additions through it change the list that getAgent and the
	 * lifecycle loops read.
	 */
	public static List getAgents(SocialAgentHub paramSocialAgentHub) {
		return paramSocialAgentHub.agents;
	}

	/**
	 * Runs under the class lock and hands wxAppid to every queued callback, removing each one
	 * after its call so it fires only once; a missing or empty queue only logs.
	 */
	private void dispatchWxConfigCallbacks() {
		synchronized (SocialAgentHub.class) {
			if (this.wxConfigCallbacks == null || this.wxConfigCallbacks.size() == 0) {
				LogHelper.info(StringCipher.decode(new byte[]{}, 1), StringCipher.decode(new byte[]{}, 139));
				return;
			}

			// Removing inside this for-each loop does not disturb it, because a
			// CopyOnWriteArrayList iterator walks a snapshot taken when the loop starts.
			for (AdEvent adEvent : wxConfigCallbacks) {
				adEvent.onResult(wxAppid);
				wxConfigCallbacks.remove(adEvent);
			}
		}
	}

	// 读取Xml并获取SocialAgent的类名
	private void loadAgentClassNames(Context ctx) {
		// Collects agent class names by parsing each config entry as its own XML document and
		// taking the text of the first element with a given tag name.
		String msgTag = StringCipher.decode(new byte[]{}, 105);
		String msgContent;
		LogHelper.debugMessage(msgTag, StringDecoder.decode(new byte[]{}, 162));
		// 读取Xml文件
		try {
			// A null context returns before the clear below, so names from an earlier call stay in
			// place.
			if (ctx == null) return;
			// Clearing first makes a repeated call replace the names instead of appending
			// duplicates to this static list.
			agentClassNames.clear();
			// 解析Xml文件的内容
			String configPath = ContextBridge.instance().lookup(StringDecoder.decode(new byte[]{}, 172));
			msgTag = StringCipher.decode(new byte[]{}, 73);
			LogHelper.debugMessage(msgTag, StringCipher.decode(new byte[]{}, 63) + configPath);
			// The path comes from a ContextBridge lookup, and each string in the returned list is
			// parsed below as a separate XML document.
			List<String> configs = AssetLoader.loadEntries(ctx, configPath);
			msgTag = StringCipher.decode(new byte[]{}, 242);
			LogHelper.debugMessage(msgTag, StringCipher.decode(new byte[]{}, 188) + configs);
			// A null or empty list logs and returns early, which skips the closing log at the end
			// of the method.
			if (configs != null && configs.size() != 0) {
				Iterator<String> iterator = configs.iterator();
				while (iterator.hasNext()) {
					// A fresh factory and builder is made per entry; getBytes uses the platform
					// default charset to turn the entry text into parser input.
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					Element element = builder.parse(new ByteArrayInputStream(iterator.next().getBytes())).getDocumentElement();
					if (element != null) {
						LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 4));
						// Only the first matching element of each entry counts; for example, three
						// entries where only two contain the tag give two class names.
						Element agentNode = (Element) element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 43)).item(0);
						if (agentNode != null) {
							agentClassNames.add(agentNode.getTextContent());
							msgTag = StringCipher.decode(new byte[]{}, 192);
							msgContent = StringCipher.decode(new byte[]{}, 201) + agentNode.getTextContent();
							LogHelper.debugMessage(msgTag, msgContent);
						}
					}
				}
			} else {
				msgTag = StringCipher.decode(new byte[]{}, 13);
				msgContent = StringDecoder.decode(new byte[]{}, 234);
				LogHelper.debugMessage(msgTag, msgContent);
				return;
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 79), StringCipher.decode(new byte[]{}, 59));
			throw e;
		}
		msgTag = StringCipher.decode(new byte[]{}, 28);
		msgContent = StringDecoder.decode(new byte[]{}, 129);
		LogHelper.debugMessage(msgTag, msgContent);
	}

	// 加载传进来的类名
	private void loadAgentClass(String className) {
		String msgTag = StringCipher.decode(new byte[]{}, 89);
		String msgContent = StringDecoder.decode(new byte[]{}, 82) + className;
		LogHelper.debugMessage(msgTag, msgContent);
		// The log above runs before this null check, so a null name is logged and then skipped.
		if (className == null) return;
		Class  baseClass = SocialAgent.class;
		ClassLoader classLoader = getClass().getClassLoader();
		try {
			// The class is loaded through the hub's own class loader; a class that is not a
			// SocialAgent subtype is skipped without any message.
			Class clazz = classLoader.loadClass(className);
			if (baseClass.isAssignableFrom(clazz)) { // 判断这个类，是否是这个类的父类
				// newInstance needs an accessible no-argument constructor; any exception from
				// loading, instantiating or agent.init lands in the empty catch below, so a
				// failing agent is simply absent.
				final SocialAgent agent = (SocialAgent) clazz.newInstance();
				LogHelper.debugMessage(StringCipher.decode(new byte[]{}, 230), StringCipher.decode(new byte[]{}, 235));
				// 执行Java活动初始化方法
				agent.init(ActivityHolder.getCurrent().getContext(), new Runnable() {
					@Override
					public void run() {
						String msgTag = StringDecoder.decode(new byte[]{}, 225);
						String msgContent = StringCipher.decode(new byte[]{}, 213) + className;
						LogHelper.debugMessage(msgTag, msgContent);
						getAgents(SocialAgentHub.this).add(agent);
					}
				});
			}
		} catch (Exception e) {
		}
	}

	// Activity - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// 以下都是代理方法
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Each lifecycle method forwards to agents in the order they were added; an agent added
		// later receives only the events that come after it joins.
		for (SocialAgent agent : agents) {
			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
		for (SocialAgent agent : agents) {
			agent.onConfigurationChanged(activity, newConfig);
		}
	}

	public void activityOnCreate(Activity activity) {
		// init runs first, so the first onCreate loads the agents. Only agents that ran their init
		// Runnable within agent.init are in the list for this loop; agents that run it later miss
		// this onCreate.
		init();
		for (SocialAgent agent : agents) {
			agent.onCreate(activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onDestroy(activity);
		}
	}

	public void activityOnNewIntent(Activity activity, Intent intent) {
		for (SocialAgent agent : agents) {
			agent.onNewIntent(activity, intent);
		}
	}

	public void activityOnPause(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onPause(activity);
		}
	}

	public void activityOnRestart(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onRestart(activity);
		}
	}

	public void activityOnResume(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onResume(activity);
		}
	}

	public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
		for (SocialAgent agent : agents) {
			agent.onSaveInstanceState(activity, outState);
		}
	}

	public void activityOnStop(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onStop(activity);
		}
	}

	public void activityonStart(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onStart(activity);
		}
	}
	// Activity - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	// 其他方法 - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public void askPeopleForSomething(int callbackId, String[] message, String tag, String feedType, int agentType) {
		// The callback hands an empty map to holder.setResult and logs the map; nothing reaches
		// the caller, and callbackId is only passed through to the agent.
		SocialAgentHub socialagenthub = SocialAgentHub.getInstance();
		SocialAgent agent = socialagenthub.getAgent(agentType);
		if (agent != null) {
			agent.askPeopleForSomething(callbackId, message, tag, feedType,
				new ResultCallback() {
					public void onResult(ResultHolder holder) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						holder.setResult(hashMap);
						LogHelper.debugMessage("SocialAgentHub", "agent result " + hashMap);
					}
				}
			);
		}
	}

	/**
	 * Linear search where the first agent with a matching getType wins, so with duplicate types
	 * the earlier-added agent is returned; null means none, and every caller here checks for it.
	 */
	public SocialAgent getAgent(final int agentType) {
		for (final SocialAgent agent : agents) {
			if (agent.getType() == agentType) return agent;
		}
		return null;
	}

	/**
	 * defaultType is 0 until init runs and sets it to 1 or to a configured value, so before init
	 * this asks for an agent of type 0.
	 */
	public SocialAgent getDefaultAgent() { return getAgent(defaultType); }

	/**
	 * Returns null when there is no agent of that type or its holder is null; otherwise returns a
	 * new map after passing it to holder.setResult.
	 */
	public HashMap<String, String> getLoginResult(final int agentType) {
		SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
		if (agent != null) {
			ResultHolder holder = agent.getLoginResult();
			if (holder != null) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				holder.setResult(hashMap);
				return hashMap;
			}
		}
		return null;
	}

	public HashMap<String, String> getUserInfo(final int agentType) {
		SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
		if (agent != null) {
			ResultHolder holder = agent.getUserInfo();
			if (holder != null) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				holder.setResult(hashMap);
				return hashMap;
			}
		}
		return null;
	}

	/**
	 * Locked on this; inited is set before any loading, so every later call returns at once, even
	 * when loading failed or threw.
	 */
	public void init() {
		synchronized (this) {
			// 向agents加入SocialAgent
			{
				if (!inited) {
					inited = true;
					// 读取Xml并获取SocialAgent的类名
					loadAgentClassNames(ActivityHolder.getCurrent().getContext());
					// 将读取到的每一个参数传入loadAgentClass中
					for (String name: agentClassNames) {
						loadAgentClass(name);
					}

					// 读取Xml中的默认代理类型
					defaultType = 1;
					// The empty catch keeps whatever defaultType holds when an exception occurs,
					// which is 1 here because every assignment after it happens only on a
					// successful match.
					try {
						AssetManager assetMgr = ActivityHolder.getCurrent().getContext().getAssets();
						InputStream inputStream = assetMgr.open(StringDecoder.decode(new byte[]{}, 255));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						Element element = builder.parse(inputStream).getDocumentElement();
						if (element != null) {
							Element configNode = (Element) element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 129)).item(0);
							if (configNode != null) {
								// equalsIgnoreCase ignores letter case but not whitespace, so text
								// with leading or trailing spaces or newlines matches no branch.
								String defaultAgent = configNode.getTextContent();
								if (defaultAgent.equalsIgnoreCase(StringCipher.decode(new byte[]{}, 53))) {
									defaultType = 1;
								} else if (defaultAgent.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 238))) {
									defaultType = 2;
								} else if (defaultAgent.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 81))) {
									defaultType = 3;
								} else if (defaultAgent.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 199))) {
									defaultType = 4;
								}
							}
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Posted to MainHandler, so the work runs later; a missing key does nothing, while a
	 * non-numeric value makes parseInt throw inside the posted Runnable.
	 */
	public void invite(final HashMap<String, String> params) {
		MainHandler.post(new Runnable() {
			public void run() {
				if (params != null && params.get(StringDecoder.decode(new byte[]{}, 180)) != null) {
					int agentType = Integer.parseInt(params.get(StringCipher.decode(new byte[]{}, 229)));
					SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
					if (agent != null) {
						// The result callback ignores the holder, so the caller gets no outcome
						// from invite.
						agent.invite(params, new ResultCallback() {
							public void onResult(ResultHolder holder) {
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Unlike invite this runs on the caller's thread; it returns false for null params, a missing
	 * key or an unknown agent type.
	 */
	public Boolean inviteEnable(final HashMap<String, String> params) {
		if (params != null && params.get(StringCipher.decode(new byte[]{}, 20)) != null) {
			int agentType = Integer.parseInt(params.get(StringCipher.decode(new byte[]{}, 188)));
			SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
			if (agent != null) {
				return agent.inviteEnable();
			}
		}
		return Boolean.valueOf(false);
	}

	/**
	 * This and the two checks below all answer false when no agent has the given type, without
	 * telling that apart from the agent's own false.
	 */
	public boolean isInited(int agentType) {
		SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
		if (agent != null) {
			return agent.isInited();
		}
		return false;
	}

	public boolean isLogined(int agentType) {
		SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
		if (agent != null) {
			return agent.isLogined();
		}
		return false;
	}

	public boolean isSupportSocialAgent(int agentType) {
		SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
		if (agent != null) {
			return agent.isSupport();
		}
		return false;
	}

	/**
	 * Does nothing when no agent of that type exists.
	 */
	public void launchMiniProgram(int agentType, String userName, String page) {
		SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
		if (agent != null) {
			agent.launchMiniProgram(userName, page);
		}
	}

	/**
	 * Only agentType 3 acts. When the package lookup throws because the package is not installed,
	 * or the first startActivity throws, the catch opens a second intent built from mobilePage
	 * instead of page.
	 */
	public void launchPage(int agentType, String page, String mobilePage) {
		if (agentType == 3) {
			try {
				ActivityHolder.getCurrent().getContext().getPackageManager().getPackageInfo(StringCipher.decode(new byte[]{}, 61), 0);
				ActivityHolder.getCurrent().getContext().startActivity(new Intent(StringDecoder.decode(new byte[]{}, 228), Uri.parse(StringDecoder.decode(new byte[]{}, 112) + page)));
			} catch (Exception e) {
				ActivityHolder.getCurrent().getContext().startActivity(new Intent(StringCipher.decode(new byte[]{}, 31), Uri.parse(StringDecoder.decode(new byte[]{}, 221) + mobilePage)));
			}
		}
	}

	/**
	 * Fire and forget: the result is only logged, and an unknown agent type does nothing.
	 */
	public void login(final int agentType) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
				if (agent != null) {
					agent.login(new ResultCallback() {
						public void onResult(ResultHolder holder) {
							HashMap<String, String> hashMap = new HashMap<String, String>();
							holder.setResult(hashMap);
							LogHelper.debugMessage("SocialAgentHub", "agent result " + hashMap);
						}
					});
				}
			}
		});
	}

	public void login(final int agentType, final int loginType) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
				if (agent != null) {
					agent.login(loginType,
						new ResultCallback() {
							public void onResult(ResultHolder holder) {
								HashMap<String, String> hashMap = new HashMap<String, String>();
								holder.setResult(hashMap);
								LogHelper.debugMessage("SocialAgentHub", "agent result " + hashMap);
							}
						});
				}
			}
		});
	}

	/**
	 * When no agent matches, the callback is called with null, so callbacks here must accept a
	 * null holder; the callback itself has to be non-null.
	 */
	public void login(final int agentType, final ResultCallback callback) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
				if (agent != null) {
					agent.login(callback);
				} else {
					callback.onResult(null);
				}
			}
		});
	}

	public void logout(final int agentType) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
				if (agent != null) {
					agent.logout();
				}
			}
		});
	}

	public void openApplication(final int agentType) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
				if (agent != null) {
					agent.openApplication();
				}
			}
		});
	}

	/**
	 * Always targets agent type 1 and, like the login overload with a callback, reports null when
	 * that agent is missing.
	 */
	public void openWxCustomer(final String corpId, final String url, final ResultCallback callback) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(1);
				if (agent != null) {
					agent.openWxCustomer(corpId, url, callback);
				} else {
					callback.onResult(null);
				}
			}
		});
	}

	/**
	 * Creates the queue on first use, even when adEvent is null. With a non-empty appid the
	 * callback runs at once and is not queued; otherwise it waits. For example, registering before
	 * setWxAppid("x") queues it, and that call then delivers "x".
	 */
	public void registerWxConfigCallback(AdEvent adEvent) {
		if (this.wxConfigCallbacks == null) this.wxConfigCallbacks = new CopyOnWriteArrayList<AdEvent>();
		if (adEvent == null) return;
		if (!TextUtils.isEmpty(this.wxAppid)) {
			adEvent.onResult(this.wxAppid);
		} else {
			wxConfigCallbacks.add(adEvent);
		}
	}

	public void setUserInfo(int agentType, HashMap<String, String> userInfo) {
		SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
		if (agent != null) {
			agent.setUserInfo(userInfo);
		}
	}

	/**
	 * Dispatch does not check the value, so a null or empty appid is still delivered to queued
	 * callbacks and empties the queue.
	 */
	public void setWxAppid(String wxAppid) {
		this.wxAppid = wxAppid;
		dispatchWxConfigCallbacks();
	}

	/**
	 * The result callback calls holder.cancel on any non-null holder and reports nothing back to
	 * the caller.
	 */
	public void share(final HashMap<String, String> params) {
		MainHandler.post(new Runnable() {
			public void run() {
				if (params != null && params.get(StringCipher.decode(new byte[]{}, 100)) != null) {
					int agentType = Integer.parseInt(params.get(StringCipher.decode(new byte[]{}, 217)));
					SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
					if (agent != null) {
						agent.share(params, new ResultCallback() {
							public void onResult(ResultHolder holder) {
								if (holder != null) {
									holder.cancel();
								}
							}
						});
					}
				}
			}
		});
	}

	/**
	 * debugLevel 0 selects the one-argument overload, while any other value is passed to the
	 * two-argument overload; both callbacks only log the map.
	 */
	public void updateUserInfo(final int agentType, final int debugLevel) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
				if (agent != null) {
					if (debugLevel == 0) {
						agent.updateUserInfo(new ResultCallback() {
							public void onResult(ResultHolder holder) {
								HashMap<String, String> hashMap = new HashMap<String, String>();
								holder.setResult(hashMap);
								LogHelper.debugMessage("SocialAgentHub", "agent result " + hashMap);
							}
						});
					} else {
						agent.updateUserInfo(new ResultCallback() {
							public void onResult(ResultHolder holder) {
								HashMap<String, String> hashMap = new HashMap<String, String>();
								holder.setResult(hashMap);
								LogHelper.debugMessage("SocialAgentHub", "agent result " + hashMap);
							}
						}, debugLevel);
					}
				}
			}
		});
	}

	/**
	 * Mirrors the login overload with a callback: a missing agent yields callback.onResult(null)
	 * on the main handler.
	 */
	public void updateUserInfo(final int agentType, final ResultCallback callback) {
		MainHandler.post(new Runnable() {
			public void run() {
				SocialAgent agent = SocialAgentHub.getInstance().getAgent(agentType);
				if (agent != null) {
					agent.updateUserInfo(callback);
				} else {
					callback.onResult(null);
				}
			}
		});
	}
	// 其他方法 - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
}
