/*
 * Static helpers restore hidden strings, and readFileText loads a file as one string, keeping it
 * only if it holds two expected markers. unscramble undoes a two-key XOR, while xorDecode and
 * decode pass their values through. readFileText cleans matching text and otherwise returns an
 * error message instead.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.ModuleInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileTextReader {

    // 두 개의 XOR 키를 번갈아 적용해 문자열을 복원합니다.
    public static String unscramble(Object encoded) {
        // A non-String argument throws ClassCastException, and null throws NullPointerException at
        // length().
        String input = (String) encoded;
        int len = input.length();

        char[] result = new char[len];

        // Walking from the end in steps of two fixes which key each position gets: for length 3,
        // indexes 2 and 0 use 0x42 and index 1 uses 0x15, and the break stops the loop at index 0
        // on odd lengths.
        for (int i = len - 1; i >= 0; i -= 2) {
            char c = input.charAt(i);
            result[i] = (char) (c ^ 0x42);

            if (i - 1 >= 0) {
                result[i - 1] = (char) (input.charAt(i - 1) ^ 0x15);
            } else {
                break;
            }
        }
        return new String(result);
    }

    // Hidden strings are kept encoded: both return their argument unchanged.
    public static String xorDecode(Object encoded) {
        return String.valueOf(encoded);
    }

    public static String decode(Object encoded) {
        return String.valueOf(encoded);
    }

    public String readFileText(String path) throws IOException {
        String results = "";

        File file = new File(path);
        StringBuilder data = new StringBuilder();
        FileInputStream fis = null;
        BufferedReader br = null;
        String temp = null;

        try {
            fis = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fis));

            while ((temp = br.readLine()) != null) {
                // readLine drops line terminators, so the lines are joined with no separator.
                data.append(temp);
            }

            results = data.toString();
            if (results.contains(ModuleInfo.decodeString("")) && results.contains(unscramble(""))) {
                // replaceAll treats each pattern as a regular expression, and one of the removed
                // patterns is the value of a system property.
                results = results.replaceAll(System.getProperty(ModuleInfo.decodeString("")), "").replaceAll(unscramble(""), "").replaceAll(ModuleInfo.decodeString(""), "");
            } else {
                // Without both markers the result is the message of a 5001 result exception rather
                // than the file text, and no exception is thrown.
                results = new AppIronSuiteResultException(5001).getMessage();
            }
        } finally {
            if (fis != null) {
                fis.close();
            }
            if (br != null) {
                br.close();
            }
        }
        return results;
    }
}
