package boatname;

/**
 * Example: matches a name against a list and prints the JSON result.
 * Arguments: name, list of names joined by the separator, separator.
 */
public class Example {

    public static void main(String[] args) {
        System.out.println(MatchName.isMatchEntire(args[0], args[1], args[2]));
    }
}
