package com.android.databinding.library;

public final class R {
	private R(){}
	public static final class attr{
	private attr(){}
	public static final int font=2130837651;
	public static final int fontProviderAuthority=2130837653;
	public static final int fontProviderCerts=2130837654;
	public static final int fontProviderFetchStrategy=2130837655;
	public static final int fontProviderFetchTimeout=2130837656;
	public static final int fontProviderPackage=2130837657;
	public static final int fontProviderQuery=2130837658;
	public static final int fontStyle=2130837659;
	public static final int fontWeight=2130837661;
	}
	public static final class bool{
	private bool(){}
	public static final int abc_action_bar_embed_tabs=2130903040;
	}
	public static final class color{
	private color(){}
	public static final int notification_action_color_filter=2130968649;
	public static final int notification_icon_bg_color=2130968650;
	public static final int ripple_material_light=2130968660;
	public static final int secondary_text_default_material_light=2130968662;
	}
	public static final class dimen{
	private dimen(){}
	public static final int compat_button_inset_horizontal_material=2131034191;
	public static final int compat_button_inset_vertical_material=2131034192;
	public static final int compat_button_padding_horizontal_material=2131034193;
	public static final int compat_button_padding_vertical_material=2131034194;
	public static final int compat_control_corner_material=2131034195;
	public static final int notification_action_icon_size=2131034221;
	public static final int notification_action_text_size=2131034222;
	public static final int notification_big_circle_margin=2131034223;
	public static final int notification_content_margin_start=2131034224;
	public static final int notification_large_icon_height=2131034225;
	public static final int notification_large_icon_width=2131034226;
	public static final int notification_main_column_padding_top=2131034227;
	public static final int notification_media_narrow_margin=2131034228;
	public static final int notification_right_icon_size=2131034229;
	public static final int notification_right_side_padding_top=2131034230;
	public static final int notification_small_icon_background_padding=2131034231;
	public static final int notification_small_icon_size_as_large=2131034232;
	public static final int notification_subtext_size=2131034233;
	public static final int notification_top_pad=2131034234;
	public static final int notification_top_pad_large_text=2131034235;
	}
	public static final class drawable{
	private drawable(){}
	public static final int notification_action_background=2131099757;
	public static final int notification_bg=2131099758;
	public static final int notification_bg_low=2131099759;
	public static final int notification_bg_low_normal=2131099760;
	public static final int notification_bg_low_pressed=2131099761;
	public static final int notification_bg_normal=2131099762;
	public static final int notification_bg_normal_pressed=2131099763;
	public static final int notification_icon_background=2131099764;
	public static final int notification_template_icon_bg=2131099765;
	public static final int notification_template_icon_low_bg=2131099766;
	public static final int notification_tile_bg=2131099767;
	public static final int notify_panel_notification_icon_bg=2131099768;
	}
	public static final class id{
	private id(){}
	public static final int action_container=2131165197;
	public static final int action_divider=2131165200;
	public static final int action_image=2131165201;
	public static final int action_text=2131165208;
	public static final int actions=2131165209;
	public static final int async=2131165220;
	public static final int blocking=2131165224;
	public static final int chronometer=2131165234;
	public static final int dataBinding=2131165245;
	public static final int forever=2131165262;
	public static final int icon=2131165272;
	public static final int icon_group=2131165273;
	public static final int info=2131165277;
	public static final int italic=2131165279;
	public static final int line1=2131165283;
	public static final int line3=2131165284;
	public static final int normal=2131165295;
	public static final int notification_background=2131165296;
	public static final int notification_main_column=2131165297;
	public static final int notification_main_column_container=2131165298;
	public static final int right_icon=2131165315;
	public static final int right_side=2131165316;
	public static final int text=2131165354;
	public static final int text2=2131165355;
	public static final int time=2131165361;
	public static final int title=2131165362;
	}
	public static final class integer{
	private integer(){}
	public static final int status_bar_notification_info_maxnum=2131230725;
	}
	public static final class layout{
	private layout(){}
	public static final int notification_action=2131296291;
	public static final int notification_action_tombstone=2131296292;
	public static final int notification_template_custom_big=2131296293;
	public static final int notification_template_icon_group=2131296294;
	public static final int notification_template_part_chronometer=2131296295;
	public static final int notification_template_part_time=2131296296;
	}
	public static final class string{
	private string(){}
	public static final int status_bar_notification_info_overflow=2131558460;
	}
	public static final class style{
	private style(){}
	public static final int TextAppearance_Compat_Notification=2131624178;
	public static final int TextAppearance_Compat_Notification_Info=2131624179;
	public static final int TextAppearance_Compat_Notification_Line2=2131624180;
	public static final int TextAppearance_Compat_Notification_Time=2131624181;
	public static final int TextAppearance_Compat_Notification_Title=2131624182;
	public static final int Widget_Compat_NotificationActionContainer=2131624288;
	public static final int Widget_Compat_NotificationActionText=2131624289;
	}
	public static final class styleable{
	private styleable(){}
	public static final int[] FontFamily={2130837653,2130837654,2130837655,2130837656,2130837657,2130837658};
	public static final int FontFamily_fontProviderAuthority=0;
	public static final int FontFamily_fontProviderCerts=1;
	public static final int FontFamily_fontProviderFetchStrategy=2;
	public static final int FontFamily_fontProviderFetchTimeout=3;
	public static final int FontFamily_fontProviderPackage=4;
	public static final int FontFamily_fontProviderQuery=5;

	public static final int[] FontFamilyFont={android.R.attr.font,android.R.attr.fontWeight,android.R.attr.fontStyle,android.R.attr.ttcIndex,android.R.attr.fontVariationSettings,2130837651,2130837659,2130837660,2130837661,2130837854};
	public static final int FontFamilyFont_android_font=0;
	public static final int FontFamilyFont_android_fontStyle=2;
	public static final int FontFamilyFont_android_fontVariationSettings=4;
	public static final int FontFamilyFont_android_fontWeight=1;
	public static final int FontFamilyFont_android_ttcIndex=3;
	public static final int FontFamilyFont_font=5;
	public static final int FontFamilyFont_fontStyle=6;
	public static final int FontFamilyFont_fontVariationSettings=7;
	public static final int FontFamilyFont_fontWeight=8;
	public static final int FontFamilyFont_ttcIndex=9;
	}
}
