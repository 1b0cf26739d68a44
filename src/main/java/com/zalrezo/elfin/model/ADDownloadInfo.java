/*
 * Holds one ad APK download record: its ids, file name and save path, download and icon addresses,
 * app details and the rename and resume flags, all filled through setters. Only the id, file name
 * and save path can be read back; the other fields are written here but this class gives no getter
 * for them.
 */
package com.zalrezo.elfin.model;

/**
 * A download of an ad's APK, made from an ADApkInfo by ADDataConvert.
 */
public class ADDownloadInfo  {

	/**
	 * 下载ID，即广告的APK ID
	 */
	private int id;
	/**
	 * 广告ID
	 */
	private String AdId;
	/**
	 * 广告类型
	 */
	private String AdType;
	/**
	 * 文件名
	 */
	private String FileName;
	/**
	 * 保存路径
	 */
	private String FileSavePath;
	/**
	 * 下载地址
	 */
	private String DownloadUrl;
	/**
	 * 图标地址
	 */
	private String AppIco;
	/**
	 * 应用介绍
	 */
	private String AppIntroduction;
	/**
	 * 应用类型
	 */
	private String AppType;
	/**
	 * 包名
	 */
	private String ApkPackName;
	/**
	 * 文件大小
	 */
	private String ApkSize;
	/**
	 * 安装次数
	 */
	private String InstalledCount;
	/**
	 * 开始下载的时间
	 */
	private String StartTime;
	/**
	 * 更新时间
	 */
	private String RefreshTime;
	/**
	 * 是否自动重命名
	 */
	private boolean AutoRename;
	/**
	 * 是否断点续传
	 */
	private boolean AutoResume;

	/**
	 * The numeric APK id; AdTest expects 7 when the source ID text is "7".
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setAdId(String adId) {
		AdId = adId;
	}
	public void setAdType(String adType) {
		AdType = adType;
	}
	/**
	 * Kept as given from the ad title, so AdTest sees "a/b" here unchanged while the save path
	 * holds "a_b".
	 */
	public String getFileName() {
		return FileName;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	/**
	 * Full path ending in the download folder plus the name and .apk, e.g.
	 * .../AnJianDownload/a_b.apk for title a/b.
	 */
	public String getFileSavePath() {
		return FileSavePath;
	}
	public void setFileSavePath(String fileSavePath) {
		FileSavePath = fileSavePath;
	}
	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}
	public void setAppIco(String appIco) {
		AppIco = appIco;
	}
	public void setAppIntroduction(String appIntroduction) {
		AppIntroduction = appIntroduction;
	}
	public void setAppType(String appType) {
		AppType = appType;
	}
	public void setApkPackName(String apkPackName) {
		ApkPackName = apkPackName;
	}
	public void setApkSize(String apkSize) {
		ApkSize = apkSize;
	}
	public void setInstalledCount(String installedCount) {
		InstalledCount = installedCount;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public void setRefreshTime(String refreshTime) {
		RefreshTime = refreshTime;
	}
	/**
	 * The two flags are only stored here; nothing in this class reads them.
	 */
	public void setAutoRename(boolean autoRename) {
		AutoRename = autoRename;
	}
	public void setAutoResume(boolean autoResume) {
		AutoResume = autoResume;
	}

}
