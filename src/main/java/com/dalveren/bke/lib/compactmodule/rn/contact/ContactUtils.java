/*
 * Reads the device's phone-number rows when READ_CONTACTS is granted and turns them into a sorted,
 * de-duplicated ContactData. Each row gets a name (the display name, or given plus family name
 * queried separately), a digits-only or converted number, and a sort letter from CharacterParser.
 * Rows lacking a name or a number are dropped. Names whose first character encodes to one byte and
 * those encoding to more are sorted in two lists with the same comparator and appended in that
 * order. Repeated numbers under one name are dropped.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.compactmodule.rn.contact.data.Contact;
import com.dalveren.bke.lib.compactmodule.rn.contact.data.ContactData;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Description : 通讯录读取
 */

public class ContactUtils {


    private static String TAG = "ContactUtils";
    private static CharacterParser mParser = CharacterParser.getInstance();

    /**
     * Orders by letter, then by name when the letters match; "@" sorts before any other letter and
     * "#" after. Example: letter "#" against "ANNA" fails the second test and returns 1 from the
     * third, so the "#" contact comes last.
     */
    private static Comparator mComparator = new Comparator<Contact>() {

        @Override
        public int compare(Contact db1, Contact db2) {

            if (db1.getLetter().equals(db2.getLetter())) {
                return db1.name.compareTo(db2.name);
            } else if ((db1.getLetter().equals("@") || db2.getLetter().equals("#"))) {
                return -1;
            } else if (db1.getLetter().equals("#") || db2.getLetter().equals("@")) {
                return 1;
            } else {
                int compare = db1.getLetter().compareTo(db2.getLetter());
                return compare == 0 ? db1.name.compareTo(db2.name) : compare;
            }
        }
    };

    /**
     * 数字转化函数接口
     */
    public static Function<String, String> numberConvert;

    /**
     * 获取手机通信录联系人列表
     *
     * @return 手机联系人数据
     */
    @SuppressLint("Range")
    public static ContactData readContacts(@NonNull Context context) {
        AdapterCore.getLogHandler().d(TAG, "readContacts()");
        // Fails fast with a RuntimeException even though the parameter is annotated @NonNull.
        if (context == null) {
            throw new RuntimeException("context can not be null");
        }

        // Stays null when permission is not granted, so callers get null both for that case and
        // for a failed query.
        ContactData data = null;

        int contactReadPermitState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        if (contactReadPermitState == PackageManager.PERMISSION_GRANTED) {
            ContentResolver resolver = context.getContentResolver();

            // 获取手机联系人
            Cursor phoneCursor = null;
            // A query exception is logged and then handled the same way as a null cursor.
            try {
                phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "contentResolver.query Exception:", e);
            }

            if (phoneCursor == null) {
                AdapterCore.getLogHandler().d(TAG, "contentResolver query return null!");
                return null;
            }
            AdapterCore.getLogHandler().d(TAG, "cursor Count = " + phoneCursor.getCount());
            String previousName = null;
            String previousPhone = null;
            ArrayList<Contact> contacts = new ArrayList<>();
            // contacts_2 collects names whose first character takes two or more bytes in the
            // default charset.
            ArrayList<Contact> contacts_2 = new ArrayList<>();

            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = "";
                //得到联系人ID
                String contactId = "";
                //得到联系人名称
                String contactName = "";

                String firstName = "";
                String middleName = "";

                // If a read throws, the values read before it are kept, and the checks below
                // decide whether the row is still used.
                try {
                    contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    // 得到手机号码
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // 得到联系人名称
                    contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    if (TextUtils.isEmpty(contactName)) {
                        String rawContactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
                        firstName = queryNamePart(resolver, rawContactId, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                        middleName = queryNamePart(resolver, rawContactId, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "getString Exception:" + e);
                }

                //如果从联系人名称中没有获得用户的联系人名
                if (TextUtils.isEmpty(contactName)) {
                    // The given name is followed by the family name with no separator; the row is
                    // skipped if both are empty.
                    contactName = firstName + middleName;
                }
                if (TextUtils.isEmpty(contactName)) {
                    AdapterCore.getLogHandler().w(TAG, "name is Empty");
                    continue;
                }

                if (phoneNumber != null) {
                    phoneNumber = numberConvert == null ? phoneNumber.replaceAll("[^0-9]", "") : numberConvert.apply(phoneNumber);
                }

                if (TextUtils.isEmpty(phoneNumber)) {
                    AdapterCore.getLogHandler().w(TAG, contactName + "'s number is empty");
                    continue;
                }
                // Only skips a row whose name and number both match the row just before it;
                // repeats that are not adjacent are handled after sorting.
                if (TextUtils.equals(previousName, contactName) && TextUtils.equals(previousPhone, phoneNumber)) {
                    continue;
                }
                Contact contact = new Contact();
                contact.setContactId(contactId);
                contact.setName(contactName);
                contact.setPhone(phoneNumber);
                String pinyin = mParser.getSelling(contactName);
                // An empty result becomes "#", which also keeps substring(0, 1) below from
                // failing.
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = "#";
                }

                String sortString = pinyin.toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.substring(0, 1).matches("[A-Z]")) {
                    contact.setLetter(sortString);
                } else {
                    contact.setLetter("#");
                }

                byte[] tmpByte = contactName.substring(0, 1).getBytes();
                if (tmpByte.length >= 2) {
                    contacts_2.add(contact);
                } else {
                    contacts.add(contact);
                }

                previousPhone = phoneNumber;
                previousName = contactName;
            }

            phoneCursor.close();

            Collections.sort(contacts, mComparator);
            // If there are Chinese characters
            Collections.sort(contacts_2, mComparator);

            ArrayList<String> numbers = new ArrayList<>();
            data = new ContactData();

            String sName = "";
            // After sorting, entries with the same name sit together, so numbers tracks the phones
            // already kept for the current name and a repeat under that name is dropped. Example:
            // of two "Lee" entries with 5550100, only the first is kept.
            for (Contact contact : contacts) {
                if (!TextUtils.equals(sName, contact.name)) {
                    numbers.clear();
                    sName = contact.name;
                } else if (numbers.contains(contact.phone)) {
                    AdapterCore.getLogHandler().d(TAG, contact.letter + "same phone，will be discarded 01");
                    continue;
                }

                numbers.add(contact.phone);
                data.result.add(contact);
            }

            // Afterwards numbers is empty, so phones kept under a name in the first list cause no
            // drops in the second list.
            if(numbers.size() > 0 && !TextUtils.isEmpty(sName))
                numbers.clear();
            else
                sName = "";

            for (Contact cont : contacts_2) {
                if (!TextUtils.equals(sName, cont.name)) {
                    numbers.clear();
                    sName = cont.name;
                } else if (numbers.contains(cont.phone)) {
                    AdapterCore.getLogHandler().d(TAG, cont.letter + "same phone，will be discarded 02");
                    continue;
                }

                numbers.add(cont.phone);
                data.result.add(cont);
            }

            AdapterCore.getLogHandler().d(TAG, "contactData to RN size is " + data.result.size());
        } else {
            AdapterCore.getLogHandler().d(TAG, "No access to read address book");
        }

        return data;

    }

    /**
     * Reads one StructuredName column for the given raw contact. Returns "" when the query gives
     * no cursor, no row or a null value, and closes the cursor in every case once it is opened.
     */
    private static String queryNamePart(ContentResolver resolver, String rawContactId, String column) {
        Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{column},
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);
        if (c == null) {
            return "";
        }
        try {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

}
