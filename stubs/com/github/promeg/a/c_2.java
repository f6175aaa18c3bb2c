// Stand-in for com.github.promeg.a.c_2, the obfuscated name of TinyPinyin's Pinyin: a(String, String) is
// toPinyin(String, String), handed on to the Pinyin stand-in.
package com.github.promeg.a;

import com.github.promeg.pinyinhelper.Pinyin;

public final class c_2 {

    private c_2() {
    }

    public static String a(String str, String separator) {
        return Pinyin.toPinyin(str, separator);
    }
}
