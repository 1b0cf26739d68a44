/*
 * Plain holder for one advertised app entry. Every field is kept as a String, numeric ones
 * included, and each has a matching getter and setter. ADDataConvert reads an instance to build a
 * download record, so the values set here decide the download URL, the saved file's name and the
 * record's numeric id.
 */
package com.zalrezo.elfin.model;

/**
 * There is no constructor logic or validation, so any field stays null until its setter runs. ID
 * and AdTitle should be filled before the entry is converted.
 */
public class ADApkInfo  {

	/**
	 * 需要下载的APK ID
	 */
	private String ID;
	/**
	 * 标题
	 */
	private String AdTitle;
	/**
	 * ICO地址
	 */
	private String AdIco;
	/**
	 * 广告位置
	 */
	private String AdPosition;
	/**
	 * 目标路径
	 */
	private String AdLinkUrl;
	/**
	 * 是否为APK
	 */
	private String IsApk;
	/**
	 * 包名
	 */
	private String ApkPackName;

	/**
	 * 文件大小
	 */
	private String APKSize;
	/**
	 * APK版本
	 */
	private String APKVer;
	/**
	 * 排序
	 */
	private String OrderBy;
	
	/**
	 * 模拟下载次数
	 */
	private String VirDownCount;
	
	/**
	 * 更新时间
	 */
	private String RefreshTime;
	
	/**
	 * 广告描述
	 */
	private String ApkDesc;
	
	/**
	 * Apk所属类型
	 */
	private String ApkTypeName;
	
	public String getID() {
		return ID;
	}
	/**
	 * The ID must be a decimal integer string such as "42". ADDataConvert parses it with
	 * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getAdTitle() {
		return AdTitle;
	}
	/**
	 * The title is stored unchanged as the download file name. With '/' and '\' replaced by '_',
	 * it also becomes the base name of the saved .apk.
	 */
	public void setAdTitle(String adTitle) {
		AdTitle = adTitle;
	}
	public String getAdIco() {
		return AdIco;
	}
	public void setAdIco(String adIco) {
		AdIco = adIco;
	}
	public String getAdPosition() {
		return AdPosition;
	}
	public void setAdPosition(String adPosition) {
		AdPosition = adPosition;
	}
	public String getAdLinkUrl() {
		return AdLinkUrl;
	}
	/**
	 * This value is copied as the download URL of the converted record.
	 */
	public void setAdLinkUrl(String adLinkUrl) {
		AdLinkUrl = adLinkUrl;
	}
	public String getIsApk() {
		return IsApk;
	}
	public void setIsApk(String isApk) {
		IsApk = isApk;
	}
	public String getApkPackName() {
		return ApkPackName;
	}
	public void setApkPackName(String apkPackName) {
		ApkPackName = apkPackName;
	}
	public String getAPKSize() {
		return APKSize;
	}
	public void setAPKSize(String aPKSize) {
		APKSize = aPKSize;
	}
	public String getAPKVer() {
		return APKVer;
	}
	public void setAPKVer(String aPKVer) {
		APKVer = aPKVer;
	}
	public String getOrderBy() {
		return OrderBy;
	}
	public void setOrderBy(String orderBy) {
		OrderBy = orderBy;
	}
	public String getVirDownCount() {
		return VirDownCount;
	}
	public void setVirDownCount(String virDownCount) {
		VirDownCount = virDownCount;
	}
	public String getRefreshTime() {
		return RefreshTime;
	}
	public void setRefreshTime(String refreshTime) {
		RefreshTime = refreshTime;
	}
	public String getApkDesc() {
		return ApkDesc;
	}
	public void setApkDesc(String apkDesc) {
		ApkDesc = apkDesc;
	}
	public String getApkTypeName() {
		return ApkTypeName;
	}
	public void setApkTypeName(String apkTypeName) {
		ApkTypeName = apkTypeName;
	}
	
}
