/*
 * Tests the three name-matching calls of MatchName against separator-delimited lists and checks
 * the JSON they return. Each test parses the result and compares its type code and the
 * SHIP_NAME_CN of every row, in order. The expected codes are 1 for an exact hit, 2 for one
 * missing character, 3 for one wrong character and 0 for no match. Further cases cover other
 * separators, regex metacharacters, more than three hits and digits.
 */
package boatname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MatchNameTest {

    /**
     * Each name is wrapped in the separator on both sides, so neighbouring names share two
     * separators.
     */
    private static final String LIST = "_浙渔1号__闽渔2号__浙渔12号_";

    private static void assertMatch(String json, String type, String... names) {
        JSONObject result = JSON.parseObject(json);
        assertEquals(type, result.getString("type"));
        List<String> found = new ArrayList<>();
        JSONArray rows = result.getJSONArray("Rows");
        // The null check lets a result without Rows count as no hits, so calling with no names
        // asserts that nothing matched.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            found.add(rows.getJSONObject(i).getString("SHIP_NAME_CN"));
        }
        // Order and count both matter, so extra or reordered rows fail the test.
        assertEquals(Arrays.asList(names), found);
    }

    @Test
    public void entireFindsExactName() {
        assertMatch(MatchName.isMatchEntire("闽渔2号", LIST, "_"), "1", "闽渔2号");
    }

    @Test
    public void lackFindsNameWithOneCharacterMissing() {
        assertMatch(MatchName.isMatchLack("渔2号", LIST, "_"), "2", "闽渔2号");
    }

    @Test
    public void fuzzyFindsNameWithOneWrongCharacter() {
        assertMatch(MatchName.isMatchFuzzy("闽鱼2号", LIST, "_"), "3", "闽渔2号");
    }

    @Test
    public void nameMatchingNothingFails() {
        JSONObject result = JSON.parseObject(MatchName.isMatchEntire("辽渔9号", LIST, "_"));
        assertEquals("0", result.getString("type"));
        assertEquals("匹配失败", result.getString("typename"));
        assertNull(result.get("Rows"));
    }

    @Test
    public void entireAndFuzzyUseGivenSeparator() {
        assertMatch(MatchName.isMatchEntire("浙渔1号", ",浙渔1号,闽渔2号,", ","), "1", "浙渔1号");
        assertMatch(MatchName.isMatchFuzzy("浙鱼1号", ",浙渔1号,", ","), "3", "浙渔1号");
    }

    @Test
    public void regexCharactersInNameOrSeparatorMatchAsText() {
        assertMatch(MatchName.isMatchEntire("浙渔1号", "|浙渔1号||闽渔2号|", "|"), "1", "浙渔1号");
        assertMatch(MatchName.isMatchLack("渔2号", "+浙渔1号++闽渔2号+", "+"), "2", "闽渔2号");
        assertMatch(MatchName.isMatchFuzzy("浙鱼(1)号", "_浙渔(1)号_", "_"), "3", "浙渔(1)号");
    }

    @Test
    public void moreThanThreeHitsFallsThrough() {
        String four = "_浙渔1号__浙渔1号__浙渔1号__浙渔1号_";
        // Four exact hits make the exact step yield nothing, so the one-missing-character step
        // answers with the longer name instead.
        assertMatch(MatchName.isMatchEntire("浙渔1号", four + "_浙渔渔1号_", "_"), "2", "浙渔渔1号");
        assertMatch(MatchName.isMatchLack("浙1号", four, "_"), "0");
        assertMatch(MatchName.isMatchFuzzy("浙鱼1号", four, "_"), "0");
    }

    @Test
    public void digitIsNeverMissingOrWrong() {
        // Splitting the digit run 12 with an extra character does not count as one missing
        // character, and the next line expects a digit swapped for another character to find
        // nothing.
        assertMatch(MatchName.isMatchLack("浙渔12号", "_浙渔1船2号_", "_"), "0");
        assertMatch(MatchName.isMatchFuzzy("浙渔1号", "_浙渔船号_", "_"), "0");
    }

    @Test
    public void fuzzyDropsHitWithTooMuchPadding() {
        // One extra character beside the wrong one is still accepted, but the next line expects
        // type 0 with two extra characters.
        assertMatch(MatchName.isMatchFuzzy("浙鱼1号", "_浙渔1号船_", "_"), "3", "浙渔1号船");
        assertMatch(MatchName.isMatchFuzzy("浙鱼1号", "_浙渔1号船船_", "_"), "0");
    }
}
