/*
 * A contact record built with all its values at once; only the sort key (letters) can change
 * later, through setLetters. PinyinComparator reads that key, so it must be set before a list of
 * contacts is sorted. Several stored values, such as region, phone number, status and timestamp,
 * have no getter here.
 */
package doctor.wdklian.com.util.message;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 类描述：通讯录联系人
 */

public class Friend {
    private String userId;
    private String name;
    private Uri portraitUri;
    private String displayName;
    private String region;
    private String phoneNumber;
    private String status;
    private String timestamp;
    /**
     * Pinyin of the name and of the display name, as given by the caller; they are stored as
     * passed.
     */
    private String nameSpelling;
    private String displayNameSpelling;
    /**
     * 排序用的拼音，首字母大写，如 "Zhangsan"
     */
    private String letters;

    public Friend(String userId, String name, Uri portraitUri, String displayName, String region,
                  String phoneNumber, String status, String timestamp, String nameSpelling,
                  String displayNameSpelling) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
        this.region = region;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.timestamp = timestamp;
        this.nameSpelling = nameSpelling;
        this.displayNameSpelling = displayNameSpelling;
    }

    /**
     * 是否有备注名（displayName）
     */
    public boolean isExitsDisplayName() {
        // TextUtils.isEmpty is true only for null or "", so a display name of spaces counts as
        // present.
        return !TextUtils.isEmpty(displayName);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public String getDisplayNameSpelling() {
        return displayNameSpelling;
    }

    /**
     * Null until setLetters is called; the comparator puts a null key in the '#' group.
     */
    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
