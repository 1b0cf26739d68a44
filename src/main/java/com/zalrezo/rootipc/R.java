package com.zalrezo.rootipc;

/**
 * Do not modify this class by manual.  
 */
public final class R {
	public static final class style
	{
    	public static final int AppBaseTheme = 0x7F080000;
    	public static final int AppTheme = 0x7F080001;
	}
	public static final class string
	{
		public static final int app_name = 0x7F07000D;
		public static final int floatview_finish_toast = 0x7F070010;
		public static final int floatview_noaccessroot_toast = 0x7F070011;
		public static final int floatview_noinfo = 0x7F07000E;
		public static final int floatview_norootprocess_toast = 0x7F070014;
		public static final int floatview_noscriptfiletorun_toast = 0x7F070013;
		public static final int floatview_running_toast = 0x7F070012;
		public static final int floatview_toast = 0x7F07000F;
	}
	public static final class raw
	{
		public static final int eventservice = 0x7F050000;
	}
	public static final class drawable
	{
		public static final int ic_launcher = 0x7F020046;
	}
}
