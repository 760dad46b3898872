/*
 * Static helpers that build update and feedback request URLs, create directories and classify file
 * extensions. Both URL builders join the server base, a path and a query string. The query is
 * filled from device identifiers, the manifest channel id, the package name and the version name.
 * Identifiers and the channel id are kept in static fields after the first successful read, so
 * later calls skip the system queries. The extension arrays hold lowercase names with a leading
 * dot, which scanFileType matches exactly.
 */
package com.lb.drink.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.net.URLEncoder;

public final class ApiUtils {

	/**
	 * Null means not yet read. Once set, the value is reused for the life of the process.
	 */
	private static String imsi;
	private static String imei;
	/**
	 * "-1" marks the channel as unresolved. getChannel then reads it from the manifest. Because
	 * the field is public, other code can set it first and skip that lookup.
	 */
	public  static String cpId = "-1";
	/**
	 * Matching is exact and case-sensitive, so ".JPG" is not recognized as an image.
	 */
	public static final String[] imageExts = { ".png", ".gif", ".jpg", ".jpeg", ".bmp"};
	public static final String[] audioExts = { ".mp3", ".wav", ".ogg", ".midi", ".wma"};
	public static final String[] webExts = { ".html", ".htm", ".php"};
	public static final String[] archiveExts = { ".jar", ".zip", ".rar", ".gz" };
	public static final String[] videoExts = {".mp4", ".rm", ".mpg", ".avi", ".mpeg"};
	public static final String[] apkExts = {".apk"};

	/**
	 * 获取扩展存储路径
	 * 
	 * @return
	 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().toString();
	}

	/**
	 * 服务器地址，可由系统属性 eyesee.server 指定
	 */
	private static String getServer() {
		// The system property overrides the built-in base. Callers append paths that start with
		// "/".
		return System.getProperty("eyesee.server", "http://203.0.113.10:8092");
	}

	/**
	 * 构建升级信息url
	 * 
	 * @param context
	 * @return
	 */
	public static String buildUpdateUrl(Context context) {
		String url = getServer() + "/apk" + "/update";
		// The result has the form base +
		// "/apk/update?imei=…&imsi=…&channel=…&package=…&version=…". These values are inserted
		// without URL encoding.
		url += String.format(
				"?imei=%s&imsi=%s&channel=%s&package=%s&version=%s",
				getImei(context), getImsi(context), getChannel(context)
				, context.getPackageName(), getVersionName(context));
		return url;
	}

	/**
	 * 构建意见反馈url
	 * 
	 * @param context
	 * @param text 反馈内容
	 * @return
	 */
	public static String buildFeedbackUrl(Context context, String email, String text){
		String url = getServer() + "/apk" + "/feedback";
		
		// Only text and email are percent-encoded. The single-argument encoder uses the platform
		// default charset. The other values are inserted as they are.
		text = URLEncoder.encode(text);
		String pkg = context.getPackageName();
		String imsi = ApiUtils.getImsi(context);
		
		url += String.format("?channel=%s&package=%s&imsi=%s&imei=%s&email=%s&text=%s", ApiUtils.getChannel(context), 
				pkg,imsi, ApiUtils.getImei(context), URLEncoder.encode(email), text);
		return url;
	}
	
	/**
	 * 获取当前应用的版本名称
	 * 
	 * @param context
	 * @return
	 */
	private static String getVersionName(Context context){
		// Returned unchanged when the package lookup fails.
		String version = "1.0.0";
		PackageManager packageManager = context.getPackageManager();    
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获取渠道id
	 * 
	 * @param context
	 * @return
	 */
	private static String getChannel(Context context) {
		
		if(cpId == null || cpId == "-1") {
			try {
				// The SD_CPID metadata is read as a string first. A value declared as a number
				// makes getString return null, so it is then read with getInt; for example, 1001
				// becomes "1001".
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				cpId = appInfo.metaData.getString("SD_CPID");
				if(cpId == null) {
					cpId = appInfo.metaData.getInt("SD_CPID", -1)+"";
				}
				
			} catch (Exception e) {
				// Any failure, including a missing metadata bundle, keeps "-1", so the lookup is
				// tried again on the next call.
				cpId = "-1";
			}
		}
		
		return cpId;
	}

	
	/**********************************************************/
	/*********************  文件基本操作 ************************/
	/**********************************************************/
	
	/**
	 * 创建目录操作
	 * 
	 * @param dirPath 目录路径，如：/mnt/sdcard/TestFile
	 * @return true 目录已存在或创建成功， false 创建不成功
	 */
	public static boolean ensureDir(String dirPath) {
		boolean result = true;
		File dir = new File(dirPath);
		dir.isDirectory();

		// mkdirs runs only when nothing exists at the path. It also creates missing parent
		// directories, and its result is returned.
		if (!dir.exists()) {
			result = dir.mkdirs();
		}
		return result;
	}
	
	/**
	 * 判断并记录文件的媒体类型
	 * 
	 * @param filePath
	 */
	public static void scanFileType(String filePath) {
		try {
			String type = "*/*";
			
			Log.e("TAG", "扫描文件地址"+filePath);
			
			// 扩展名数组中的元素带有"."，因此比较时也带上"."
			String end = "." + filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());

			if (containsExt(imageExts, end)) {
				type = "image/*";
			} else if (containsExt(audioExts, end)) {
				type = "audio/*";
			} else if (containsExt(videoExts, end)) {
				type = "video/*";
			} else if (containsExt(apkExts, end)) {
				type = "application/vnd.android.package-archive";
			}
			
			Log.e("TAG", "扫描文件类型"+type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断文件类型
	 * 
	 * @param exts
	 * @param end
	 * @return
	 */
	private static boolean containsExt(String[] exts, String end) {
		for (String s : exts) {
			if (s.equals(end))
				return true;
		}

		return false;
	}
	
	/**********************************************************/
	/*********************  文件基本操作 ************************/
	/**********************************************************/

	
	
	/**
	 * 获取imsi
	 * 
	 * @param con
	 * @return
	 */
	private static String getImsi(Context con) {
		if (imsi != null) {
			return imsi;
		}
		TelephonyManager telephonyManager = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		// When no subscriber id is available, a fixed default is stored and cached like a real
		// value. getImei below does the same.
		imsi = telephonyManager.getSubscriberId();
		if (imsi == null)
			imsi = "000000000000000";
		return imsi;
	}

	/**
	 * 获取imei
	 * 
	 * @param con
	 * @return
	 */
	private static String getImei(Context con) {
		if (imei != null) {
			return imei;
		}
		TelephonyManager telephonyManager = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telephonyManager.getDeviceId();
		if (imei == null)
			imei = "000000000000000";
		return imei;
	}
}
