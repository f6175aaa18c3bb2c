/*
 * Converts Chinese text to pinyin through static state that apply installs: a trie built from the
 * registered dictionaries, the dictionaries themselves, and a mapping. convert hands all three to
 * PinyinEngine. Single characters are resolved without dictionaries: the code point offset is
 * split across three packed tables, and a 9-bit index is read into the pinyin name table. Builder
 * collects dictionaries and a mapping, and apply accepts it only when both are non-null, so a
 * builder with no dictionary added changes nothing.
 */
package com.github.promeg.pinyin;

import org.ahocorasick.trie.Trie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PinyinHelper {

    /**
     * Shared state read by convert; it is null until a valid builder is applied, and again after
     * apply(null).
     */
    static Trie trie = null;

    static PinyinMapping mapping = null;

    static List<PinyinDictionary> dictionaries = null;

    private PinyinHelper() {
    }

    /**
     * Null resets all state, while an invalid builder is ignored and the previous state stays. On
     * each accepted call the trie is rebuilt from the full dictionary list.
     */
    public static void apply(Builder builder) {
        if (builder == null) {
            trie = null;
            mapping = null;
            dictionaries = null;
            return;
        }

        if (!builder.isValid()) {
            return;
        }
        dictionaries = Collections.unmodifiableList(builder.getDictionaries());
        trie = TrieBuilder.build(builder.getDictionaries());
        mapping = builder.getMapping();
    }

    /**
     * Null or empty dictionaries are ignored. The currently applied list is copied into a fresh
     * builder, so the new dictionary is merged with the existing ones rather than replacing them,
     * and then everything is rebuilt.
     */
    public static void addDictionary(PinyinDictionary dictionary) {
        if (dictionary != null && dictionary.getWords() != null &&
                dictionary.getWords().size() != 0) {
            Builder builder = new Builder(dictionaries);
            builder.addDictionary(dictionary);
            PinyinHelper.apply(builder);
        }
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static String convert(String input, String separator) {
        return PinyinEngine.convert(input, trie, dictionaries, separator, mapping);
    }

    public static String toPinyin(char ch) {
        if (isChineseChar(ch)) {
            if (ch == 0x3007) {
                return "LING";
            }
            int idx = getPinyinIndex(ch);
            return PinyinTables.pinyinNames[idx];
        }
        return String.valueOf(ch);
    }

    public static boolean isChineseChar(final char ch) {
        // An index of 0 counts as having no reading, so toPinyin returns such characters
        // unchanged.
        return (ch >= 0x4e00 && ch <= 0x9fa5 && getPinyinIndex(ch) > 0)
                || 0x3007 == ch;
    }

    private static int getPinyinIndex(char ch) {
        // Each data class holds 7000 characters; e.g. offset 7005 reads entry 5 of PinyinData2,
        // and offset 15000 reads entry 1000 of PinyinData3.
        int idx = ch - 0x4e00;
        if (idx >= 0 && idx < 7000) {
            return readEntry(PinyinData1.bits, PinyinData1.values, idx);
        }
        if (7000 <= idx && idx < 14000) {
            idx -= 7000;
            return readEntry(PinyinData2.bits, PinyinData2.values, idx);
        }
        idx -= 14000;
        return readEntry(PinyinData3.bits, PinyinData3.values, idx);
    }

    private static short readEntry(byte[] bits, byte[] values, int idx) {
        // Eight characters share one byte of bits; e.g. idx 19 uses byte 2 with mask 3.
        final int maskIdx = idx / 8;
        final int valueIdx = idx % 8;
        short result = (short) (values[idx] & 0xff);
        // the ninth bit of each index is packed separately, one bit per character
        boolean isCapital = (bits[maskIdx] & PinyinTables.bitMasks[valueIdx]) != 0;
        return isCapital ? (short) (result | 0x0100) : result;
    }

    public static final class Builder {

        List<PinyinDictionary> dictionaries;

        PinyinMapping mapping;

        /**
         * Starts from a copy of the given list, so adding here does not alter the list already
         * applied; the mapping defaults to DefaultMapping.
         */
        private Builder(final List<PinyinDictionary> dictionaries) {
            if (dictionaries != null) {
                this.dictionaries = new ArrayList<>(dictionaries);
            }
            mapping = new DefaultMapping();
        }

        public Builder addDictionary(final PinyinDictionary dictionary) {
            if (dictionary != null) {
                if (dictionaries == null) {
                    dictionaries = new ArrayList<>();
                    dictionaries.add(dictionary);
                } else {
                    // Duplicates by equals are skipped, so adding the same dictionary twice keeps
                    // a single entry.
                    if (!dictionaries.contains(dictionary)) {
                        dictionaries.add(dictionary);
                    }
                }
            }
            return this;
        }

        boolean isValid() {
            return getDictionaries() != null && getMapping() != null;
        }

        PinyinMapping getMapping() {
            return mapping;
        }

        List<PinyinDictionary> getDictionaries() {
            return dictionaries;
        }
    }
}
