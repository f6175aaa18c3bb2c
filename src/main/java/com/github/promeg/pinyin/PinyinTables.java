/*
 * Builds, once, a sorted list of every distinct first reading. It then lets the data chunks store,
 * per character, that reading's index as a byte plus one extra bit. The static block must finish
 * before fill runs, because fill searches pinyinNames. Calling fill from the PinyinData static
 * blocks loads and initialises this class first.
 */
package com.github.promeg.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Built at class load from pinyin4j: each character from 0x4E00 to 0x9FA5 gets its first reading,
 * upper case without tone; index 0 ("") means no reading.
 */
final class PinyinTables {

    static final int FIRST = 0x4E00;

    static final int LAST = 0x9FA5;

    /**
     * bitMasks[i] has only bit i set, e.g. bitMasks[5] is 0x20.
     */
    static final byte[] bitMasks = new byte[8];

    static final String[] pinyinNames;

    /**
     * Configured in the static block before any reading is taken; reading depends on it.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (int i = 0; i < bitMasks.length; i++) {
            bitMasks[i] = (byte) (1 << i);
        }
        // TreeSet drops duplicate readings and keeps them sorted, which Arrays.binarySearch in
        // fill needs. "" sorts first, so it gets index 0.
        TreeSet<String> names = new TreeSet<>();
        names.add("");
        for (int c = FIRST; c <= LAST; c++) {
            names.add(reading((char) c));
        }
        pinyinNames = names.toArray(new String[0]);
    }

    private PinyinTables() {
    }

    /**
     * Falls back to "" when there is no reading or the format combination is rejected.
     */
    private static String reading(char c) {
        try {
            String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? "" : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "";
        }
    }

    /**
     * Fills one chunk: the low 8 bits of each index go to values, the ninth to bits.
     */
    static void fill(int first, byte[] bits, byte[] values) {
        // Stops at LAST, so the last chunk is only partly filled. It starts at FIRST + 14000 and
        // LAST - FIRST is 20901, so 6902 entries are written and the rest stay 0.
        for (int i = 0; i < values.length && first + i <= LAST; i++) {
            // Every reading in the range was added to pinyinNames, so the search finds it and idx
            // is not negative.
            int idx = Arrays.binarySearch(pinyinNames, reading((char) (first + i)));
            // The cast keeps the low 8 bits; e.g. idx 300 (0x12C) stores 0x2C here and sets the
            // ninth bit below.
            values[i] = (byte) idx;
            if ((idx & 0x100) != 0) {
                // Character i's ninth bit is bit i % 8 of bits[i / 8]; e.g. i = 13 uses bit 5 of
                // bits[1].
                bits[i / 8] |= bitMasks[i % 8];
            }
        }
    }
}
