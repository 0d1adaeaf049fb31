/*
 * Caches answers per question as a JSON list in key-value storage, keeping one list per key such
 * as homework, in a store named for the logged-in user. A write reads the whole list, replaces or
 * adds one entry, and writes the whole list back.
 */
package cn.teltevex.appsupport.tqmanager3.util;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.bean.support.LocalAnswer;
import cn.teltevex.appsupport.util.UserManagerUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerCacheUtil {
    /**
     * The store name ends in the login ID, which is read on each call, so each user keeps
     * separate answers.
     */
    private static final String storageName = "QuestionAnswerCache_";

    private static String getStorageName() {
        return storageName + UserManagerUtil.getloginID();
    }
    public static final String homeworkKey = "homework";
    public static final String qianFenJianCeKey = "qianfenjiance";

    /**
     * Removes the first entry with the same question ID and appends the new one, so each ID
     * appears once and the latest answer moves to the end. For example, updating A in [A, B] gives
     * [B, A'].
     */
    public static void putQuestionAnswer(String key, String questionID, String answer) {
        List<LocalAnswer> answerList = getQuestionAnswer(key);
        if (answerList != null) {
            for (int i = 0; i < answerList.size(); i++) {
                if (answerList.get(i).questionId.equals(questionID)) {
                    answerList.remove(i);
                    break;
                }
            }
        } else {
            answerList = new ArrayList<>();
        }

        LocalAnswer localAnswer = new LocalAnswer();
        localAnswer.questionId = questionID;
        localAnswer.answer = answer;

        answerList.add(localAnswer);

        putAnswer(key, answerList);
    }

    private static void putAnswer(String key, List<LocalAnswer> answerList) {
        if (answerList != null) {
            Gson gson = new Gson();
            String answer = gson.toJson(answerList);
            SPStoreUtil.putString(getStorageName(), key, answer);
        }
    }

    /**
     * Returns null when the stored text is empty, as after clear, because Gson maps empty JSON
     * input to null. Callers must check for null.
     */
    public static List<LocalAnswer> getQuestionAnswer(String key) {
        String answer = SPStoreUtil.getString(getStorageName(), key);
        Gson gson = new Gson();
        List<LocalAnswer> answerList = gson.fromJson(answer, new TypeToken<List<LocalAnswer>>() {
        }.getType());

        return answerList;
    }

    /**
     * Stores an empty string, which getQuestionAnswer then reads back as null.
     */
    public static void clear(String key) {
        SPStoreUtil.putString(getStorageName(), key, "");
    }
}
