package com.example.cyjhpaylibrary;

/**
 * Do not modify this class by manual.  
 */
public final class R {
	public static final class attr {
	}
	public static final class dimen
	{
		public static int activity_horizontal_margin = 0x7F040000;
	}
	public static final class drawable
	{
		public static int cyjhpay_bg_left = 0x7F020000;
		public static int cyjhpay_bg_list = 0x7F020001;
		public static int cyjhpay_bg_title = 0x7F020002;
		public static int cyjhpay_btn_orange = 0x7F020003;
		public static int cyjhpay_btn_orange_click = 0x7F020004;
		public static int cyjhpay_btn_sel = 0x7F020005;
	}
	public static final class id
	{
		public static int gotopay = 0x7F070007;
    	public static int header_left_btn = 0x7F070001;
		public static int listView1 = 0x7F070006;
    	public static int list_amount = 0x7F070004;
		public static int list_checkbox = 0x7F070002;
		public static int list_content = 0x7F070003;
		public static int pay_empty_layoutid = 0x7F070000;
		public static int progressBar1 = 0x7F070009;
		public static int show_load_view = 0x7F070008;
		public static int show_pay_view = 0x7F070005;
		public static int textView3 = 0x7F07000A;
	}
	public static final class layout
	{
		public static int cyjhpay_empty_layout = 0x7F030000;
		public static int cyjhpay_header_layout = 0x7F030001;
		public static int cyjhpay_item_layout = 0x7F030002;
		public static int cyjhpay_layout = 0x7F030003;
	}
	public static final class string
	{
		public static int cyjhpay_loding_list = 0x7F050001;
		public static int cyjhpay_use_alipay = 0x7F050000;
	}
	public static final class style
	{
		public static int AppBaseTheme = 0x7F060000;
	}
}
