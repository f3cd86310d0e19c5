/*
 * Collects a device ID from up to six stores (SharedPreferences files and files under external
 * storage) and writes a new ID back to two of them. init must run first: it builds every store,
 * and each public method skips any store that is still null. Each store extends BaseIdSource,
 * which guards its subclass's read and write with a per-instance read-write lock and turns
 * failures into empty results. getAnyId falls back through the hashed, package and default stores
 * in that order. storeId writes only to the hashed prefs store and to the writable file store,
 * which hashes the ID before writing it.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.io.IoUtils;
import com.vivo.mobilead.antifraud.io.StringUtils2;
import com.vivo.mobilead.antifraud.core.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

/**
 * 获取设备ID，可从多个来源读取Id，并将新的Id保存到多个来源中
 */
public class DeviceIdentifiers {
	/**单例*/
	private static DeviceIdentifiers instance;

	/**空字符串*/
	private static String emptyString = "";

	/**根据appKey和包名生成的ID*/
	private IdSource hashedSource;

	/**普通写文件的ID*/
	private IdSource writableSource;

	/**默认的ID*/
	private IdSource defaultSource;

	/**固定文件名的文件ID*/
	private IdSource fileListSource;

	/**根据包名生成的ID*/
	private IdSource packageSource;

	/**扫描文件ID的来源*/
	private IdSource scanSource;

	/**
	 * Private, so the single instance comes only from getInstance.
	 */
	private DeviceIdentifiers() {
	}

	/**
	 * 获取实例
	 * @return DeviceIdentifiers对象
	 */
	public static DeviceIdentifiers getInstance() {
		// The first check avoids taking the lock once the instance exists. The second check, made
		// under the lock, stops two threads that both saw null from each building an instance.
		if (instance == null) {
			synchronized (DeviceIdentifiers.class) {
				if (instance == null) {
					instance = new DeviceIdentifiers();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化：设置相关变量
	 *
	 * @param deviceIdFileName 文件名
	 * @param appKey appKey
	 */
	public final synchronized void init(String deviceIdFileName, String appKey) {
		// Sources are built in order and any exception is swallowed. If one constructor throws on
		// the first call, it and every source after it stay null, and the methods below then skip
		// them.
		try {
			hashedSource = new DeviceIdentifiers.HashedPrefsIdSource(appKey);
			writableSource = new DeviceIdentifiers.WritableFileIdSource(appKey, deviceIdFileName);
			defaultSource = new DefaultIdSource();
			fileListSource = new DeviceIdentifiers.FileListIdSource();
			packageSource = new DeviceIdentifiers.PackageIdSource();
			scanSource = new DeviceIdentifiers.ScanFileIdSource(deviceIdFileName);
		} catch (Exception e) {
		}

	}

	/**
	 * 把各来源的Id填充到IdCallback中
	 * @param callback IdCallback对象
	 */
	public final void fillInfo(IdCallback callback) {
		// Not synchronized, so a concurrent init can swap sources between these reads. A null
		// source leaves that callback field unset.
		if (hashedSource != null) {
			callback.setHashedId(hashedSource.getId());
		}
		if (writableSource != null) {
			callback.setWritableId(writableSource.getId());
		}
		if (defaultSource != null) {
			callback.setDefaultId(defaultSource.getId());
		}
		if (fileListSource != null) {
			callback.setFileListId(fileListSource.getId());
		}
		if (packageSource != null) {
			callback.setPackageId(packageSource.getId());
		}
		if (scanSource != null) {
			callback.setScanId(scanSource.getId());
		}
		// Repeats the read of the hashed, package and default stores, so those three are each read
		// twice per call.
		callback.setAnyId(getAnyId());
	}

	/**
	 * 当设置新的id时，将id同时保存到多个地方
	 * @param newId 新的device id
	 */
	public final void storeId(String newId) {
		// An empty or null ID is ignored inside BaseIdSource.store. The file-based write also
		// skips any path where a file already exists.
		if (hashedSource != null) {
			hashedSource.store(newId);
		}
		if (writableSource != null) {
			writableSource.store(newId);
		}
	}

	/**
	 * 从多个来源中获取第一个不为空的id
	 * @return 第一个不为空的id
	 */
	public final synchronized String getAnyId() {
		// Priority order is hashed, then package, then default. For example, if the hashed store
		// gives "" and the package store gives "abc", the result is "abc" and the default store is
		// never read.
		List<IdSource> sources = new ArrayList<DeviceIdentifiers.IdSource>();
		if (hashedSource != null) {
			sources.add(hashedSource);
		}
		if (packageSource != null) {
			sources.add(packageSource);
		}
		if (defaultSource != null) {
			sources.add(defaultSource);
		}
		for (IdSource source : sources) {
			String id = source.getId();
			if (!TextUtils.isEmpty(id)) {
				return id;
			}
		}
		// Returned when every source is missing or empty, or when each read timed out on its lock.
		return "";
	}

	/**
	 * 返回hashed id,即根据appKey和包名生成的id
	 * @return hashed id
	 */
	public final synchronized String getHashedId() {
		if(hashedSource == null){
			return emptyString;
		}
		return hashedSource.getId();
	}

	/**
	 * 获取可变化的id
	 */
	public final synchronized String getWritableId(){
		if(writableSource == null){
			return emptyString;
		}
		return writableSource.getId();
	}
	/**
	 * 返回列表中的第一个非空字符串
	 * @param list 列表数据
	 * @return 第一个非空字符串
	 */
	private static String firstNonEmpty(List<IdSource> list) {
		// Unlike getAnyId, a Throwable from one source is caught here, so the loop moves on to the
		// next source instead of failing.
		for (IdSource part : list) {
			try {
				String id = part.getId();
				if (!TextUtils.isEmpty(id)) {
					return id;
				}
			} catch (Throwable e) {
			}
		}
		return "";
	}

	/**
	 * id 的来源
	 */
	public interface IdSource {
		/**
		 * 获取id
		 * @return id
		 */
		String getId();

		/**
		 * 保存id
		 * @param id
		 */
		void store(String id);
	}

	/**
	 * 获取id的基类
	 */
	public static abstract class BaseIdSource implements IdSource{

		/**同步锁*/
		private ReadWriteLock lock = new ReentrantReadWriteLock(true);

		/**
		 * Private, so only the classes nested in DeviceIdentifiers can extend it.
		 */
		private BaseIdSource() {
		}

		/**
		 * 写数据
		 * @param id device id
		 */
		public abstract void write(String id);

		/**
		 * 读数据
		 * @return 读到的id
		 */
		public abstract String read();

		@Override
		public final String getId() {
			try {
				// Waits at most 50 ms for the fair read lock, so a long-running store cannot block
				// readers for long. On timeout or interrupt the result is the empty string. If
				// read() returns null, getId passes that null through.
				if(lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)){
					try{
						return read();
					} finally {
						lock.readLock().unlock();
					}
				}
			} catch (Exception e) {
			}
			return emptyString;
		}

		@Override
		public void store(String id) {
			// Null or empty IDs never reach write, so existing values cannot be blanked through
			// store.
			if (TextUtils.isEmpty(id)) {
				return;
			}
			try {
				// Takes the exclusive write lock with no timeout, so readers wait for a write to
				// finish or give up after 50 ms. Exceptions from write are swallowed.
				lock.writeLock().lock();
				write(id);
			} catch (Exception e) {
			} finally{
				lock.writeLock().unlock();
			}
		}

	}

	/**
	 * 通过share preference的系统默认存储进行读写
	 */
	public static abstract class PrefsIdSource extends BaseIdSource {

		private PrefsIdSource() {
		}

		/**
		 * 获取存储id的文件名
		 * @return 文件名
		 */
		public abstract String getPrefsName();

		/**
		 * 获取id的key
		 * @return id key
		 */
		public abstract String getPrefsKey();

		@Override
		public final void write(String id) {
			try {
				String name = getPrefsName();
				String key = getPrefsKey();
				// Both a name and a key are required. If either is null or empty, or there is no
				// context, nothing is written.
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
					SharedPreferences pref = getPrefs(name);
					if (pref == null) {
						return;
					}
					SharedPreferences.Editor editor = pref.edit();
					editor.putString(key, id);
					// apply() updates memory at once and saves to disk in the background, so a
					// read right after sees the new value.
					editor.apply();
				}
			} catch (Exception e) {
			}
		}

		@Override
		public String read() {
			try {
				String name = getPrefsName();
				String key = getPrefsKey();
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
					SharedPreferences pref = getPrefs(name);
					if (pref == null) {
						// read has three outcomes: null when the context, name or key is missing;
						// "" when the key is absent or an exception is thrown; otherwise the
						// stored string.
						return null;
					}
					return pref.getString(key, "");
				} else {
					return null;
				}
			} catch (Exception e) {
				return "";
			}
		}

		/**
		 * 获取SharedPreferences
		 * @param fileName 存储文件名
		 * @return preference对象
		 */
		private static SharedPreferences getPrefs(String fileName) {
			Context context = AppContextHolder.context;
			if (context == null) {
				return null;
			}
			// Mode 0 is Context.MODE_PRIVATE, which keeps the file private to this app.
			return context.getSharedPreferences(fileName, 0);
		}
	}

	/**
	 * appKey加密后的存储
	 */
	public static final class HashedPrefsIdSource extends PrefsIdSource {
		private String hashedValue;

		/**
		 * 构造函数，根据appKey、配置的字符和包名来生成加密后的key
		 * @param appKey appKey
		 */
		public HashedPrefsIdSource(String appKey) {
			// Without a context, hashedValue stays null, so the name and key are empty: read
			// returns null and write does nothing.
			Context context = AppContextHolder.context;
			if (context == null) {
				return;
			}
			try {
				// The hash of appKey, a decoded constant and the package name serves as both the
				// prefs file name and the key.
				hashedValue = IoUtils.hash(appKey + StringDecoder.decode(new byte[]{}, 23) + context.getPackageName());
			} catch (Exception e) {
			}
		}

		@Override
		public final String getPrefsName() {
			return hashedValue;
		}

		@Override
		public final String getPrefsKey() {
			return hashedValue;
		}
	}

	/**
	 * 固定文件名和key的存储
	 */
	public static final class KeyedPrefsIdSource extends PrefsIdSource {
		/** 本地缓存文件名 */
		private static final String prefsName = StringUtils2.decode(StringDecoder.decode(new byte[]{}, 118));

		/** 存储id的key */
		private static final String prefsKey = StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 253));

		@Override
		public final String getPrefsName() {
			// Both constants are decoded once, when the class loads.
			return prefsName;
		}

		@Override
		public final String getPrefsKey() {
			return prefsKey;
		}
	}

	/**
	 * 默认文件的ID
	 */
	public static final class DefaultIdSource extends PrefsIdSource {

		private DefaultIdSource() {
		}

		/** 本地缓存文件名 */
		@Override
		public final String getPrefsName() {
			// The name and key are decoded again on every call instead of being cached.
			return StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 180));
		}

		/** 存储id的key */
		@Override
		public final String getPrefsKey() {
			return StringUtils2.decode(StringDecoder.decode(new byte[]{}, 226));
		}
	}

	/**
	 * 包名生成的ID
	 */
	public static final class PackageIdSource extends PrefsIdSource {

		/**
		 * 生成包ID来源名
		 */
		private static final String suffix = StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 194));

		private PackageIdSource() {
		}

		@Override
		public final String getPrefsName() {
			Context context = AppContextHolder.context;
			if (context == null) {
				return null;
			}
			String pkgname = context.getPackageName();
			// The hash is recomputed on each call and also serves as the key. It returns null when
			// there is no context, which makes read return null.
			return IoUtils.hash(pkgname + suffix);
		}

		@Override
		public final String getPrefsKey() {
			return getPrefsName();
		}

		@Override
		public final String read() {
			// write stores the value as given, while read passes a non-empty stored value through
			// SMSDK.xx6 along with the prefs name. An empty value returns "" without that call.
			String encValue = super.read();
			if (TextUtils.isEmpty(encValue)) {
				return emptyString;
			}
			return SMSDK.xx6(encValue, getPrefsName());
		}
	}

	/**
	 * 基于SD卡文件的IdSource。路径位于SD卡根目录下。
	 * <p>
	 * 读时逐个扫描文件路径，返回第一个存在的文件的内容；<br>
	 * 写时对每个不存在的文件先写临时文件，再重命名为目标文件，<br>
	 * 单个文件出错时继续处理下一个。
	 * <p>
	 * 子类应对文件列表进行初始化。
	 */
	public static abstract class FileIdSource extends BaseIdSource  {

		private FileIdSource() {
		}

		/**
		 * 获取SD文件列表
		 * @return 文件列表
		 */
		public abstract List<String> getPaths();

		/**
		 * 获取外部存储路径
		 * @return 文件路径
		 */
		private static String getExternalDir() {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		@Override
		public final void write(String encValue) {

			// Writing happens only if IoUtils.isEnabled approves and the blocked-sources option
			// does not list this source. Otherwise the method returns without touching any file.
			try {
				// SD卡权限关闭则直接返回
				if (!IoUtils.isEnabled(StringDecoder2.decode(new byte[]{}, 253)))
					return;

				Set<String> set = VivoAntiFraud.option.getBlockedSources();
				boolean blocked = false;
				if (set != null && set.contains(StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 185)))) {
					blocked = true;
				}

				if (blocked)
					return;

				List<String> paths = getPaths();

				if (paths == null || paths.size() == 0) {
					return;
				}

				String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();

				// Each path is resolved under the external storage root, and a failure on one path
				// is caught so the next path is still tried.
				for (String path : paths) {
					String fullPath = externalDir + File.separator + path;
					File theFile = new File(fullPath);
					try {
						// An existing file is never overwritten, so an ID written earlier survives
						// later store calls.
						if (theFile.exists()) {
							continue;
						}

						theFile.getParentFile().mkdirs();

						// Writes to a temporary file next to the target and then renames it, so
						// the target name appears only with its full contents. The result of
						// renameTo is not checked.
						String tempPath = theFile.getPath() + StringDecoder.decode(new byte[]{}, 154);
						FileWriter w = null;
						File temp = new File(tempPath);
						if(!StringUtils2.isEmpty(encValue)) {
							try {
								w = new FileWriter(temp);
								w.write(encValue);
							} finally {
								if (w != null) {
									w.close();
								}
							}
							temp.renameTo(theFile);
						} else {
							// An empty value throws inside the per-path try, so it is caught right
							// away and no file is made for this path.
							IOException exception = new IOException(StringDecoder.decode(new byte[]{110,
									118, 101, 98, 47, 116, 54, 120, 119, 43,
									79, 66, 43, 73, 122, 112, 109, 114, 114,
									102, 115, 115, 75, 50, 122, 119, 61, 61,
									10}, 248));
							throw exception;
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}

		@Override
		public String read() {
			// read has three outcomes: null when disabled or when there are no paths; "" when
			// blocked or when no listed file exists; otherwise the contents of the first existing
			// file in list order.
			try {
				// SD卡权限关闭则直接返回
				if(!IoUtils.isEnabled(StringDecoder2.decode(new byte[]{56, 86, 50, 64, 47, 70, 34, 12,
						124, 25, 107, 6, 111, 28, 111, 6, 105, 7, 41, 123, 62, 127, 59, 100,
						33, 121, 45, 104, 58, 116, 53, 121, 38, 117, 33, 110, 60, 125, 58,
						127}, 89))){
					return null;
				}
				Set<String> set = VivoAntiFraud.option.getBlockedSources();
				boolean blocked = false;
				if (set != null && set.contains(StringUtils2.decode(StringDecoder.decode(new byte[]{}, 57)))) {
					blocked = true;
				}
				if (blocked) {
					return emptyString;
				}

				List<String> paths = getPaths();

				if (paths == null || paths.size() == 0) {
					return null;
				}

				String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();

				for (String path : paths) {
					String fullPath = externalDir + File.separator + path;
					File theFile = new File(fullPath);
					try {
						// A read error on one file is caught and the scan moves on to the next
						// path.
						if (theFile.exists()) {
							String resVal = IoUtils.readFile(theFile);
							return resVal;
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
			return emptyString;
		}
	}

	/**
	 * 扫描所有可能存在此文件的ID，包括几个默认ID的目录
	 */
	public static final class ScanFileIdSource extends FileIdSource {
		/** 扫描文件ID的来源名 */
		private static final String suffix = StringUtils2.decode(StringDecoder.decode(new byte[]{}, 121));

		/** 扫描路径 */
		private static final String[] scanDirs = new String[]{
				"",
				StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 239)),
				StringUtils2.decode(StringDecoder.decode(new byte[]{}, 196)),
				StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 248)),
				StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 5))
		};

		/** 文件名 */
		private String fileName;

		/** 文件的全路径 */
		private List<String> paths;

		/**
		 * 初始化读ID的文件名
		 * @param newVal
		 */
		public ScanFileIdSource(String newVal) {
			// The file name is the decoded prefix followed by the name passed to init. It is also
			// the value later given to SMSDK.xx6.
			fileName = suffix + newVal;
			paths = new ArrayList<String>();
			for(int i=0; i < scanDirs.length; i++){
				// Builds one path for each scan directory, five in all. The first entry is "",
				// which gives File.separator plus the file name, and java.io.File collapses the
				// doubled separator into a file directly under the external storage root.
				paths.add(scanDirs[i] + File.separator + fileName);
			}
		}

		@Override
		public final List<String> getPaths() {
			return paths;
		}

		@Override
		public final String read() {
			// An empty result, including "" from a blocked source or missing file, returns ""
			// without calling SMSDK.xx6.
			String encValue = super.read();
			if (TextUtils.isEmpty(encValue)) {
				return emptyString;
			}
			return SMSDK.xx6(encValue, fileName);
		}
	}

	/**
	 * 可变化ID的文件来源
	 */
	public static final class WritableFileIdSource extends FileIdSource {
		/** 可变ID的来源名 */
		private static final String fileBase = StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 164));

		/** 基础路径 */
		private static final String[] scanDirs = new String[] {
		};

		/** appKey */
		private String baseDir;

		/** 文件路径列表 */
		private List<String> paths;

		/**
		 * 初始化
		 * @param appKey
		 * @param fileSuffix
		 */
		public WritableFileIdSource(String appKey, String fileSuffix) {
			// The field named baseDir holds the appKey. It is used only as the first part of the
			// hashed input in store.
			baseDir = appKey;
			String fileName = fileBase + fileSuffix;
			paths = new ArrayList<String>();
			for(int i=0; i < scanDirs.length; i++){
				paths.add(scanDirs[i] + File.separator + fileName);
			}
		}

		@Override
		public final List<String> getPaths() {
			return paths;
		}

		@Override
		public final void store(String newVal) {
			try {
				// Instead of the raw ID, this stores the IoUtils.hashBytes hash of appKey, a
				// decoded constant and the new ID, encoded with the platform default charset. An
				// IOException from hashing means nothing is stored.
				super.store(IoUtils.hashBytes((baseDir + StringDecoder2.decode(new byte[]{}, 120) + newVal).getBytes()));
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 固定文件名的文件ID来源
	 */
	public static final class FileListIdSource extends FileIdSource {
		/**固定的读取记录的文件名*/
		private static final String fileName = StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 219));

		/** 文件路径 */
		private List<String> paths;

		public FileListIdSource() {
			// A single fixed path relative to the external storage root. read is not overridden,
			// so the file's raw contents are returned without passing through SMSDK.xx6.
			paths = new ArrayList<String>();
			paths.add(fileName);
		}

		@Override
		public final List<String> getPaths() {
			return paths;
		}
	}
}
