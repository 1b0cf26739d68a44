/*
 * Serializable carrier for one ad log entry: a device IMEI, an ad identifier and a log type, all
 * kept as strings. ADHttpUtil turns an instance into a string with ADObjectUtil, encodes it with
 * ADDesUtil and posts it.
 */
package com.zalrezo.elfin.model;

import java.io.Serializable;

public class ADPostInfoModel implements Serializable
{
    /**
     * The fixed value keeps Java serialization from computing its own class id, so serialized
     * forms stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String            imei;
    private String            adguid;
    private String            logtype;

    public String getImei()
    {
        return imei;
    }

    public void setImei(String imei)
    {
        this.imei = imei;
    }

    public String getAdguid()
    {
        return adguid;
    }

    public void setAdguid(String adguid)
    {
        this.adguid = adguid;
    }

    public String getLogtype()
    {
        return logtype;
    }

    public void setLogtype(String logtype)
    {
        this.logtype = logtype;
    }
}
