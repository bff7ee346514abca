/*
 * Source-retained annotation grouping the item name strings used for statistics by page and
 * position. Its fields are implicitly public static final compile-time constants, so the SOURCE
 * retention policy does not stop code from reading them.
 */
package com.rallevel.service.statistic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatisticItemName {

    /**
     * 「车厘子」子目录
     */
    String home = "home";
    /**
     * 页面======「车厘子」子目录
     */
    String category = "category_";

    /**
     * 页面======「车厘子」首页
     */
    String tab = "tab_";

    /**
     * Tab页面======「车厘子」首页_分类
     */
    String home_tab = "home_tab_";

    /**
     * Tab页面======「车厘子」首页_分类
     */
    String home_tab_rank = "rank_";
    /**
     * Same value as home_tab_pic_pic and class_pic, just as category and home_tab_category both
     * hold category_, so recorded data cannot tell these names apart.
     */
    String home_tab_pic = "pic_";

    /**
     * Tab页面======「车厘子」首页_瀑布流
     */
    String home_tab_feed = "feed_";
    /**
     * Tab页面======「车厘子」首页_轮播图
     */
    String home_tab_roll = "roll_";
    /**
     * Tab页面======「车厘子」首页_分类 ,banner页面
     */
    String banner = "banner_";
    /**
     * Banner======「车厘子」首页_分类 Tab分类_分类
     */
    String home_tab_category = "category_";
    /**
     * Banner======「车厘子」首页_分类 Tab分类_图片
     */
    String home_tab_pic_pic = "pic_";
    /**
     * 「车厘子」子目录_热门搜索词
     */
    String hot_search = "hot_search";

    /**
     * 「车厘子」子目录_全部版块_图片
     */
    String class_pic = "pic_";

    /**
     * 「车厘子」好物发现
     * 一级识别名称对应常量 search
     * 二级识别名称对应常量 home_discovery
     */
    String home_discovery = "discovery";

    /**
     * 「车厘子」全部类别_所有子类
     */
    String all_subcategory = "all_subcategory";

    /**
     * 「搜索页」好物发现_推荐_搜索词_$item_name
     */
    String reco_search = "reco_search";


    /**
     * 页面======「车厘子」首页_收藏页
     */
    String collect = "collect";

    /**
     * 「车厘子」收藏页面_全部类别_所有收藏内容_图片$item_id
     */
    String collect_pic = "collect_pic_1";

    String home_banner = "home_banner_";

    String search = "search";

    String history_search= "history_search";

    /**
     * Unlike the other values, this one begins with an underscore.
     */
    String search_tb = "_tb";

}
