package cn.teltevex.aflibraries.utils;

import java.util.UUID;

public class UUIDUtil {

    /**
     * @return a new random id, e.g. "3f0c1a9e-2b4d-4c51-9a57-0d2e1f6b7c88"
     */
    public static String generator() {
        return UUID.randomUUID().toString();
    }
}
