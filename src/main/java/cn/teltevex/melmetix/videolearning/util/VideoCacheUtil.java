/*
 * Keeps a per-login search history as a JSON list of SearchEntity in the "MelmeTixTeacher"
 * preferences store, newest entry first. Each write re-reads the stored list, changes it in memory
 * and serializes the whole list back under the same key.
 */
package cn.teltevex.melmetix.videolearning.util;

import android.text.TextUtils;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.videolearning.ui.entity.SearchEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheUtil {

    /**
     * The key includes the login ID, which is read on each access, so each user keeps a
     * separate search history.
     */
    private static final String storageName = "SearchCache_";

    /**
     * 获得搜索缓存
     */
    public static List<SearchEntity> getVideoCacheList() {
        String info = SPStoreUtil.getString("MelmeTixTeacher", storageName + UserManagerUtil.getloginID());
        Gson gson = new Gson();
        // Gson returns null when the stored string is null or empty, so callers must treat null as
        // an empty history.
        List<SearchEntity> list = gson.fromJson(info, new TypeToken<List<SearchEntity>>() {}.getType());
        return list;
    }

    /**
     * 存入搜索缓存
     * @param content 搜索内容
     */
    public static void putSearchCache(String content){
        if(!TextUtils.isEmpty(content)){
            List<SearchEntity> list = getVideoCacheList();
            // An entry with the same text is removed and the new one is put at index 0, so a
            // repeated search moves to the front instead of being duplicated. For example, [b, a]
            // plus "a" becomes [a, b].
            if(list != null){
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getContent().equals(content)){
                        list.remove(i);
                        break;
                    }
                }
            }else{
                list = new ArrayList<>();
            }
            SearchEntity item = new SearchEntity();
            item.setContent(content);
            list.add(0,item);
            putSearchCache(list);
        }
    }

    /**
     * 存入搜索缓存
     */
    public static void putSearchCache(List<SearchEntity> list){
        if(list!=null){
            Gson gson = new Gson();
            String info = gson.toJson(list);
            SPStoreUtil.putString("MelmeTixTeacher", storageName + UserManagerUtil.getloginID(), info);
        }
    }

    /**
     * 清除搜索缓存
     */
    public static void cleanSearchCache(){
        // Clears only the current login's history, by overwriting its key with an empty string.
        SPStoreUtil.putString("MelmeTixTeacher", storageName + UserManagerUtil.getloginID(), "");
    }
}
