// Stand-in for TinyPinyin's city lexicon (not served): the readings of a few city names whose first
// character reads otherwise on its own.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyin.PinyinDictionary;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict implements PinyinDictionary {

    private static final CnCityDict INSTANCE = new CnCityDict();

    private final Map<String, String[]> words = new HashMap<>();

    private CnCityDict() {
        words.put("厦门", new String[]{"XIA", "MEN"});
        words.put("重庆", new String[]{"CHONG", "QING"});
        words.put("长沙", new String[]{"CHANG", "SHA"});
        words.put("长春", new String[]{"CHANG", "CHUN"});
        words.put("长治", new String[]{"CHANG", "ZHI"});
        words.put("乐山", new String[]{"LE", "SHAN"});
    }

    /**
     * The context is ignored; TinyPinyin's city lexicon reads its words from assets through it.
     */
    public static CnCityDict getInstance(Context context) {
        return INSTANCE;
    }

    @Override
    public Set<String> getWords() {
        return words.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return words.get(word);
    }
}
