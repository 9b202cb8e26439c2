/*
 * Singleton that keeps the news list and saves it as one JSON string under the preferences key
 * "news", made by serializing the whole manager with Gson.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NewsManager {

    private static NewsManager instance;
    private ArrayList<NewsItem> news;
    private final String key = "news";

    private NewsManager() {

    }

    public static NewsManager getInstance() {
        if (instance == null) {
            instance = new NewsManager();
        }
        return instance;
    }

    public void init() {
        // The list is created only here, so init must run before addNews or getNews.
        news = new ArrayList<>();
        String str = AppResources.sharedPreferences.getString(key, "");
        if (!str.equals("")) {
            // When saved JSON exists, the singleton is replaced by the object Gson builds from it,
            // so callers must fetch getInstance() again. The object init was called on keeps its
            // empty list.
            instance = new Gson().fromJson(str, NewsManager.class);
        }
    }

    public void write() {
        if (AppResources.sharedPreferences != null) {
            AppResources.sharedPreferences.edit().putString(key, new Gson().toJson(instance)).apply();
        }
    }

    public void addNews(ArrayList<NewsItem> news) {
        this.news.addAll(news);
    }

    public void addNews(NewsItem item, int index) {
        this.news.add(index, item);
    }


    public ArrayList<NewsItem> getNews() {
        return this.news;
    }
}
