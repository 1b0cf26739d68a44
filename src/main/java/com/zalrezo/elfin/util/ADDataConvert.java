/*
 * Maps an ADApkInfo ad entry onto an ADDownloadInfo record ready for downloading, building the
 * target file path from the ad title.
 */
package com.zalrezo.elfin.util;

import android.os.Environment;

import com.zalrezo.elfin.model.ADApkInfo;
import com.zalrezo.elfin.model.ADDownloadInfo;

import java.io.File;
import java.util.Date;

public class ADDataConvert {
    public static ADDownloadInfo apkInfoConvertDownloadInfo(ADApkInfo mApkInfo,String adType)
    {
        // The path is the external storage root, then a fixed download folder, then the sanitized
        // title plus ".apk". For example, the title "Game/HD" is saved as "Game_HD.apk" in that
        // folder.
        String target = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "AnJianDownload/"+ toFileName(mApkInfo.getAdTitle()) + ".apk";

        ADDownloadInfo dInfo = new ADDownloadInfo();
        dInfo.setAppIco(mApkInfo.getAdIco());
        dInfo.setAppIntroduction(mApkInfo.getApkDesc());
        dInfo.setAppType(mApkInfo.getApkTypeName());
        dInfo.setAutoRename(false);
        dInfo.setAutoResume(true);
        dInfo.setDownloadUrl(mApkInfo.getAdLinkUrl());
        // The raw title, not the sanitized one, is stored as the file name.
        dInfo.setFileName(mApkInfo.getAdTitle());
        dInfo.setFileSavePath(target);
        // This throws NumberFormatException when the ID is null or not a decimal integer. The same
        // ID is also kept as a string through setAdId below.
        dInfo.setId(Integer.parseInt(mApkInfo.getID()));
        dInfo.setInstalledCount(mApkInfo.getVirDownCount());
        dInfo.setStartTime(new Date().toString());
        dInfo.setApkPackName(mApkInfo.getApkPackName());
        dInfo.setRefreshTime(mApkInfo.getRefreshTime());
        dInfo.setAdType(adType);
        dInfo.setApkSize(mApkInfo.getAPKSize());
        dInfo.setAdId(mApkInfo.getID());
        return  dInfo;
    }

    /**
     * String.valueOf turns a null title into "null", so a path is still built. Only the two path
     * separator characters are replaced.
     */
    private static String toFileName(String title)
    {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }
}
