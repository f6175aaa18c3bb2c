/*
 * Turns text into pinyin joined by the separator. The mapping narrows the trie matches, and each
 * kept match is read from the dictionaries as a whole word. Every other character goes through
 * PinyinHelper.toPinyin on its own. The mapping must return matches in ascending, non-overlapping
 * order, as DefaultMapping does.
 */
package com.github.promeg.pinyin;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.Trie;

import java.util.Collections;
import java.util.List;

final class PinyinEngine {

    static String convert(String input, Trie trie, List<PinyinDictionary> dictionaries,
                          String separator, PinyinMapping mapping) {
        // Null and empty input come back unchanged.
        if (input == null || input.length() == 0) {
            return input;
        }
        // With no trie or no mapping, no words are matched, so each character is converted alone.
        List<Emit> words = trie == null || mapping == null ? Collections.<Emit>emptyList()
                : mapping.select(trie.parseText(input));
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (Emit word : words) {
            for (; pos < word.getStart(); pos++) {
                append(sb, PinyinHelper.toPinyin(input.charAt(pos)), separator);
            }
            for (String pinyin : lookup(word.getKeyword(), dictionaries)) {
                append(sb, pinyin, separator);
            }
            // Emit ends are inclusive, so the next unmatched character is one past the end.
            pos = word.getEnd() + 1;
        }
        for (; pos < input.length(); pos++) {
            append(sb, PinyinHelper.toPinyin(input.charAt(pos)), separator);
        }
        return sb.toString();
    }

    /**
     * The first dictionary that holds the word wins. If none does, the word adds nothing to the
     * output.
     */
    private static String[] lookup(String word, List<PinyinDictionary> dictionaries) {
        for (PinyinDictionary dictionary : dictionaries) {
            if (dictionary.getWords().contains(word)) {
                return dictionary.toPinyin(word);
            }
        }
        return new String[0];
    }

    private static void append(StringBuilder sb, String pinyin, String separator) {
        // The separator goes only between pieces, never before the first.
        if (sb.length() > 0) {
            sb.append(separator);
        }
        sb.append(pinyin);
    }
}
