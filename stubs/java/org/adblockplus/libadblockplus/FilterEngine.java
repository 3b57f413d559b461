package org.adblockplus.libadblockplus;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Stand-in for org.adblockplus.libadblockplus.FilterEngine (libadblockplus, not served here): matches
 * urls against Adblock Plus filter rules. Understood: plain address parts with * and ^, | and ||
 * anchors, /regular expressions/, @@ exceptions, content-type options ($script, $image, ...) and
 * $document on exceptions (the page and the pages it came from pass). Comments (!), headers ([...]),
 * element hiding (##, #@#) and rules with other options are left out.
 */
public class FilterEngine {

    public enum ContentType {
        OTHER, SCRIPT, IMAGE, STYLESHEET, SUBDOCUMENT, FONT
    }

    private static final class Rule {
        final Pattern pattern;
        /** null: every type. */
        final EnumSet<ContentType> types;
        final boolean document;

        Rule(Pattern pattern, EnumSet<ContentType> types, boolean document) {
            this.pattern = pattern;
            this.types = types;
            this.document = document;
        }
    }

    private final List<Rule> blocking = new ArrayList<>();
    private final List<Rule> exceptions = new ArrayList<>();

    public synchronized void addFilter(String line) {
        String filter = line.trim();
        if (filter.isEmpty() || filter.startsWith("!") || filter.startsWith("[") || filter.contains("##")
                || filter.contains("#@#") || filter.contains("#?#")) {
            return;
        }
        boolean exception = filter.startsWith("@@");
        if (exception) {
            filter = filter.substring(2);
        }
        EnumSet<ContentType> types = null;
        boolean document = false;
        int dollar = filter.lastIndexOf('$');
        if (dollar >= 0) {
            for (String option : filter.substring(dollar + 1).toLowerCase(Locale.ROOT).split(",")) {
                if (exception && option.equals("document")) {
                    document = true;
                    continue;
                }
                ContentType type = contentType(option);
                if (type == null) {
                    return;
                }
                if (types == null) {
                    types = EnumSet.noneOf(ContentType.class);
                }
                types.add(type);
            }
            filter = filter.substring(0, dollar);
        }
        if (filter.isEmpty()) {
            return;
        }
        Pattern pattern = filter.length() > 1 && filter.startsWith("/") && filter.endsWith("/")
                ? Pattern.compile(filter.substring(1, filter.length() - 1), Pattern.CASE_INSENSITIVE)
                : toPattern(filter);
        (exception ? exceptions : blocking).add(new Rule(pattern, types, document));
    }

    /** True when a blocking rule matches and no exception lets the url or one of its pages pass. */
    public synchronized boolean matches(String url, ContentType contentType, String[] documentUrls) {
        if (!anyMatch(blocking, url, contentType)) {
            return false;
        }
        if (anyMatch(exceptions, url, contentType)) {
            return false;
        }
        if (documentUrls != null) {
            for (String document : documentUrls) {
                for (Rule rule : exceptions) {
                    if (rule.document && document != null && rule.pattern.matcher(document).find()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public synchronized void dispose() {
        blocking.clear();
        exceptions.clear();
    }

    private static boolean anyMatch(List<Rule> rules, String url, ContentType contentType) {
        for (Rule rule : rules) {
            if (!rule.document && (rule.types == null || rule.types.contains(contentType))
                    && rule.pattern.matcher(url).find()) {
                return true;
            }
        }
        return false;
    }

    private static ContentType contentType(String option) {
        for (ContentType type : ContentType.values()) {
            if (type.name().toLowerCase(Locale.ROOT).equals(option)) {
                return type;
            }
        }
        return null;
    }

    /** "||host^" matches the host and its subdomains; "|" anchors a start or end; "^" a separator. */
    static Pattern toPattern(String filter) {
        StringBuilder regex = new StringBuilder();
        int start = 0;
        int end = filter.length();
        if (filter.startsWith("||")) {
            regex.append("^[a-z][a-z0-9+.-]*://([^/?#]*\\.)?");
            start = 2;
        } else if (filter.startsWith("|")) {
            regex.append('^');
            start = 1;
        }
        boolean anchoredEnd = end > start && filter.endsWith("|");
        if (anchoredEnd) {
            end--;
        }
        for (int i = start; i < end; i++) {
            char c = filter.charAt(i);
            if (c == '*') {
                regex.append(".*");
            } else if (c == '^') {
                regex.append("(?:[^\\w.%-]|$)");
            } else if ("\\.+?()[]{}$|".indexOf(c) >= 0) {
                regex.append('\\').append(c);
            } else {
                regex.append(c);
            }
        }
        if (anchoredEnd) {
            regex.append('$');
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
    }
}
