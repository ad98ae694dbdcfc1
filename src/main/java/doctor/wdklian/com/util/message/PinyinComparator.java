/*
 * Orders contacts by the first letter of their sort key, with the non-letter group last.
 */
package doctor.wdklian.com.util.message;

import java.util.Comparator;

/**
 * 类描述：联系人按首字母（letters）排序，A-Z 在前，其他（#）在后，同字母再按拼音全拼比较
 */

public class PinyinComparator implements Comparator<Friend> {
    private static PinyinComparator instance;

    /**
     * A single shared comparator; it keeps no per-call state, so sharing it is harmless.
     */
    public static synchronized PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(Friend o1, Friend o2) {
        // "zhangsan" and "Zhou" both fall in 'Z'; "123", "" and null fall in '#'.
        char s1 = section(o1.getLetters());
        char s2 = section(o2.getLetters());
        if (s1 != s2) {
            if (s1 == '#') {
                return 1;
            }
            if (s2 == '#') {
                return -1;
            }
            // Different letters compare by character code, so 'A' against 'C' gives -2 and A sorts
            // first.
            return s1 - s2;
        }
        // Within one letter the whole key decides, ignoring case, so "Zhang" comes before "zhou".
        return nullToEmpty(o1.getLetters()).compareToIgnoreCase(nullToEmpty(o2.getLetters()));
    }

    /**
     * 首字母分组：A-Z，其余为 '#'
     */
    private static char section(String letters) {
        if (letters == null || letters.length() == 0) {
            return '#';
        }
        char c = Character.toUpperCase(letters.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
