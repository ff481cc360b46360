package com.drarebex.senssuncloudv2.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Helpers of the older screens: dates as text, and lists of alarms kept as text in the settings.
 */
public class Utils {

    public static String getFormatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The list serialised to Base64 text (its items must be Serializable); null if that fails. */
    public static String SceneList2String(List<?> list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<>(list));
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** The list read back from SceneList2String's text; null if the text does not hold one. */
    public static ArrayList String2SceneList(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object list = in.readObject();
            in.close();
            return list instanceof ArrayList ? (ArrayList) list : null;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
