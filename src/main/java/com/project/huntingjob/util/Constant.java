/*
 * Keeps app-wide values in static fields. defaultIndex and selectedHome are mutable, so any class
 * can read or change them through Constant. CATEGORY is a key string, and the five final indexes
 * number the radio buttons 1 to 5.
 */
package com.project.huntingjob.util;

/**
 * @Description: 常量设置
 * 
 */
public class Constant {

	/**
	 * 默认菜单项目索引
	 */
	public static int defaultIndex = 1;

	/**
	 * 主页面已经选中的ActivityIndex
	 */
	public static int selectedHome = 0;

	/**
	 * 系列跳页传递数据
	 */
	public static String CATEGORY = "category";

	/**
	 * 花瓣各个按钮索引Start
	 */
	public static final int RADIO_HOME            = 1;	//首页
	public static final int RADIO_CLASSICCASE     = 2;	//精彩案例
	public static final int RADIO_LAWONLINE       = 3;	//法律在线问答
	public static final int RADIO_LEGALADVISER    = 4;	//聘法顾问
	public static final int RADIO_CENTER          = 5;	//个人中心


}
