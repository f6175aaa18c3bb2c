/*
 * Sorts and searches area models by their index letter and by the pinyin initials of the region
 * name.
 */
package com.mivivan.medicalpioneer.helper;

import com.github.promeg.pinyinhelper.Pinyin;
import com.mivivan.medicalpioneer.model.AreaModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaUtils {
	public static List<AreaModel> sortByLetter(List<AreaModel> models) {
		// Sorts the given list in place and returns that same list. E.g. the letters B, @, #, A
		// end up as #, A, B, @. Every letter must be non-null.
		Collections.sort(models, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return this.compareModels((AreaModel) o1, (AreaModel) o2);
			}

			// "#" sorts before the letters, "@" after them
			public int compareModels(AreaModel o1, AreaModel o2) {
				return o1.getLetter().equals(o2.getLetter()) ? 0 : (o1.getLetter().equals("@") || o2.getLetter().equals("#") ? 1 : (o1.getLetter().equals("#") || o2.getLetter().equals("@") ? -1 : o1.getLetter().compareTo(o2.getLetter())));
			}
		});
		return models;
	}

	public static boolean isLetterStart(String content) {
		// Checks the first char against ASCII A–Z and a–z; an empty string throws.
		return content.charAt(0) >= 65 && content.charAt(0) <= 90 || content.charAt(0) >= 97 && content.charAt(0) <= 122;
	}

	public static boolean matches(String keyword, AreaModel model) {
		// Matches when the region name contains the keyword, when the letter equals it as is or
		// upper-cased, or when the pinyin initials contain it. E.g. if Pinyin gives BEI,JING, the
		// initials are bj and BJ, so bj or BJ matches but Bj does not.
		return model.getRegionName().contains(keyword) || model.getLetter().equals(keyword) || model.getLetter().toUpperCase().equals(keyword) || matchesInitials(keyword, model) || matchesInitialsUpper(keyword, model);
	}

	private static boolean matchesInitials(String keyword, AreaModel model) {
		return contains(keyword, Pinyin.toPinyin(model.getRegionName(), ",").toLowerCase().split(","));
	}

	private static boolean matchesInitialsUpper(String keyword, AreaModel model) {
		return contains(keyword, Pinyin.toPinyin(model.getRegionName(), ",").toUpperCase().split(","));
	}

	// Joins the first character of each pinyin syllable and looks for the keyword in it
	private static boolean contains(String needle, String[] haystack) {
		StringBuilder sb = new StringBuilder();

		for(int i = 0; i < haystack.length; ++i) {
			sb.append(haystack[i].charAt(0));
		}

		return sb.toString().contains(needle);
	}
}
