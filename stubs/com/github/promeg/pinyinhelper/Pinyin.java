// Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.Pinyin (not served): init/newConfig/with and
// toPinyin(String, String), handed on to the project's com.github.promeg.pinyin.PinyinHelper.
package com.github.promeg.pinyinhelper;

import com.github.promeg.pinyin.PinyinDictionary;
import com.github.promeg.pinyin.PinyinHelper;

public final class Pinyin {

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        PinyinHelper.apply(config.builder);
    }

    public static String toPinyin(String str, String separator) {
        return PinyinHelper.convert(str, separator);
    }

    public static final class Config {

        private final PinyinHelper.Builder builder = PinyinHelper.newBuilder();

        public Config with(PinyinDictionary dictionary) {
            builder.addDictionary(dictionary);
            return this;
        }
    }
}
