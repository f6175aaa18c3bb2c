/*
 * Builds one trie holding the words of every dictionary, so PinyinEngine can match all of them in
 * a single pass.
 */
package com.github.promeg.pinyin;

import org.ahocorasick.trie.Trie;

import java.util.List;

final class TrieBuilder {

    static Trie build(List<PinyinDictionary> dictionaries) {
        Trie.TrieBuilder builder = Trie.builder();
        for (PinyinDictionary dictionary : dictionaries) {
            builder.addKeywords(dictionary.getWords());
        }
        return builder.build();
    }
}
