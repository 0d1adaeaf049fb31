/*
 * Keeps a per-user history of search terms as a JSON array of SearchEntity, stored through
 * SPStoreUtil under the "MelmeTixTeacher" store with a key made of a fixed prefix plus the current
 * login ID. putSearchCache(String) reads the list, moves or inserts the term at the front, then
 * writes the whole list back through the list overload. cleanSearchCache stores an empty string.
 * Gson parses an empty or missing string to null, so readers must expect null rather than an empty
 * list.
 */
package cn.teltevex.melmetix.resource.ui.util;

import android.text.TextUtils;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.videolearning.ui.entity.SearchEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ResourceCacheUtil {

    /**
     * The key includes the login ID, which is read on each access, so each user keeps a
     * separate search history.
     */
    private static final String storageName= "Resource_SearchCache_";


    /**
     * 获取资源搜索记录缓存
     */
    public static List<SearchEntity> getSearchCacheList(){
        String content = SPStoreUtil.getString("MelmeTixTeacher",storageName + UserManagerUtil.getloginID());
        Gson gson = new Gson();
        List<SearchEntity> searchEntityList = gson.fromJson(content, new TypeToken<List<SearchEntity>>(){}.getType());
        return searchEntityList;
    }

    /**
     * 添加缓存
     */
    public static void putSearchCache(String content) {
        if (!TextUtils.isEmpty(content)) {
            List<SearchEntity> searchEntityList = getSearchCacheList();
            if (searchEntityList != null) {
                for (int i = 0; i < searchEntityList.size(); i++) {
                    // Stops at the first match. Each insert removes an earlier copy first, so
                    // there is at most one. Example: stored ["b","a"] plus "a" becomes ["a","b"].
                    // The list has no size limit.
                    if (searchEntityList.get(i).getContent().equals(content)) {
                        searchEntityList.remove(i);
                        break;
                    }
                }
            } else {
                // Covers both a first-ever search and a history that was just cleared, since both
                // parse to null.
                searchEntityList = new ArrayList<>();
            }
            SearchEntity searchEntity = new SearchEntity();
            searchEntity.setContent(content);
            searchEntityList.add(0, searchEntity);
            putSearchCache(searchEntityList);
        }
    }

    public static void putSearchCache(List<SearchEntity> searchEntityList) {
        if (searchEntityList != null) {
            Gson gson = new Gson();
            String content = gson.toJson(searchEntityList);
            SPStoreUtil.putString("MelmeTixTeacher", storageName + UserManagerUtil.getloginID(), content);
        }
    }

    /**
     * 清空搜索记录
     */
    public static void cleanSearchCache() {
        SPStoreUtil.putString("MelmeTixTeacher", storageName + UserManagerUtil.getloginID(), "");
    }
}
