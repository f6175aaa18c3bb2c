/*
 * Supplies known words and, for each word, the readings to append in order.
 */
package com.github.promeg.pinyin;

import java.util.Set;

public interface PinyinDictionary {

    Set<String> getWords();

    String[] toPinyin(String word);
}
