/*
 * Looks up a name in a separator-delimited list string and returns a JSON object saying how it
 * matched. It tries three regex passes, each looser than the last, in a fixed chain. isMatchEntire
 * looks for the exact name. If it finds no entry or more than three, it passes the same arguments
 * to isMatchLack, which allows one extra character, and that in turn falls back to isMatchFuzzy,
 * which allows one changed character. Each pass emits "type" and "typename", plus a "Rows" array
 * of matched entries with the separators removed; the last pass emits type 0 with no Rows when it
 * also fails.
 */
package boatname;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchName {

    /**
     * Requiring the separator on both sides stops the name from matching inside a longer entry;
     * for example, name "AB" in ",XAB,AB," matches only ",AB,".
     */
    public static String isMatchEntire(String name, String all, String splitchar) {
        // The name and the separator are quoted: left unquoted, regex metacharacters in
        // either change what matches.
        String reg = Pattern.quote(splitchar) + Pattern.quote(name) + Pattern.quote(splitchar);
        String result = "";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(all);
        List<String> matchStrs = new ArrayList<>();
        while (matcher.find()) {
            matchStrs.add(matcher.group());
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < matchStrs.size(); i++) {
            JSONObject row = new JSONObject();
            row.put("SHIP_NAME_CN", matchStrs.get(i).replace(splitchar, ""));
            jsonArray.add(row);
        }
        // Zero hits and more than three hits both count as inconclusive, so an exact name that
        // matches too many entries still moves on to the looser passes.
        if (jsonArray.size() == 0 || jsonArray.size() > 3) {
            result = isMatchLack(name, all, splitchar);
        } else {
            jsonObject.put("type", "1");
            jsonObject.put("typename", "完全匹配");
            jsonObject.put("Rows", jsonArray);
            result = jsonObject.toString();
        }
        return result;
    }

    public static String isMatchLack(String name, String all, String splitchar) {
        Set<String> set = new HashSet<>();
        // Each variant is the name with one literal "\W" inserted. For "AB", inserting after index
        // 0 and inserting before index 1 both give "A\WB", and the set keeps one copy, leaving
        // "A\WB", "\WAB" and "AB\W".
        for (int i = 0; i < name.length(); i++) {
            // A digit position gets no insertion of its own, though inserting after the previous
            // character can still put a slot before the digit.
            if ((name.charAt(i) + "").matches("\\d")) {
                continue;
            }
            StringBuilder insertedAfter = new StringBuilder(name);
            StringBuilder insertedBefore = new StringBuilder(name);
            set.add(insertedAfter.insert(i + 1, "\\W").toString());
            set.add(insertedBefore.insert(i, "\\W").toString());
        }
        StringBuilder insertedAtEnd = new StringBuilder(name);
        // When the last character is a digit the loop adds no slot at the end, so this line adds
        // the end variant in every case.
        set.add(insertedAtEnd.insert(name.length(), "\\W").toString());

        String reg = "";
        String quotedSplit = Pattern.quote(splitchar);
        // Without UNICODE_CHARACTER_CLASS, Java's \W matches any character outside [a-zA-Z_0-9].
        // The inserted slot therefore accepts a CJK character or punctuation, but not a Latin
        // letter or a digit.
        for (String item : set) {
            // quote the name's own characters, leaving the inserted \W as regex
            reg += quotedSplit + Pattern.quote(item).replace("\\W", "\\E\\W\\Q") + quotedSplit;
        }
        // join the concatenated variants into alternatives
        reg = reg.replace(quotedSplit + quotedSplit, quotedSplit + "|" + quotedSplit);
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(all);
        List<String> matchStrs = new ArrayList<>();
        while (matcher.find()) {
            matchStrs.add(matcher.group());
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < matchStrs.size(); i++) {
            JSONObject row = new JSONObject();
            row.put("SHIP_NAME_CN", matchStrs.get(i).replace(splitchar, ""));
            jsonArray.add(row);
        }
        if (jsonArray.size() == 0 || jsonArray.size() > 3) {
            return isMatchFuzzy(name, all, splitchar);
        } else {
            jsonObject.put("type", "2");
            jsonObject.put("typename", "缺字匹配");
            jsonObject.put("Rows", jsonArray);
            return jsonObject.toString();
        }
    }

    public static String isMatchFuzzy(String name, String all, String splitchar) {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < name.length(); i++) {
            if ((name.charAt(i) + "").matches("\\d")) {
                continue;
            }
            StringBuilder replaced = new StringBuilder(name);
            // The replaced character becomes a one-character wildcard, so each variant keeps the
            // name's length; digits are never replaced.
            set.add(replaced.replace(i, i + 1, "\\W").toString());
        }
        String reg = "";
        String quotedSplit = Pattern.quote(splitchar);
        // The \W* on each side lets extra non-word characters pad the entry, and the length check
        // below is what limits that padding.
        for (String item : set) {
            reg += quotedSplit + "\\W*" + Pattern.quote(item).replace("\\W", "\\E\\W\\Q") + "\\W*" + quotedSplit;
        }
        // join the concatenated variants into alternatives
        reg = reg.replace(quotedSplit + quotedSplit, quotedSplit + "|" + quotedSplit);
        String result = "";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(all);
        List<String> matchStrs = new ArrayList<>();
        while (matcher.find()) {
            matchStrs.add(matcher.group());
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < matchStrs.size(); i++) {
            // The two separators count toward the limit. A 4-character name therefore allows at most one
            // extra padding character.
            if (matchStrs.get(i).length() - name.length() <= 3) {
                JSONObject row = new JSONObject();
                row.put("SHIP_NAME_CN", matchStrs.get(i).replace(splitchar, ""));
                jsonArray.add(row);
            }
        }
        // A failure here ends the chain, and type 0 carries no Rows key at all.
        if (jsonArray.size() == 0 || jsonArray.size() > 3) {
            jsonObject.put("type", "0");
            jsonObject.put("typename", "匹配失败");
            result = jsonObject.toString();
        } else {
            jsonObject.put("type", "3");
            jsonObject.put("typename", "错字匹配");
            jsonObject.put("Rows", jsonArray);
            result = jsonObject.toString();
        }
        return result;
    }
}
