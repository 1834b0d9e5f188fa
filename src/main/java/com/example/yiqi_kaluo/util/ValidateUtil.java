/*
 * Emptiness checks: null or a length of zero counts as empty, so " " passes as filled.
 */
package com.example.yiqi_kaluo.util;

import java.util.List;

public class ValidateUtil {

    public static boolean isNull(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNull(List<?> list) {
        return list == null || list.isEmpty();
    }
}
