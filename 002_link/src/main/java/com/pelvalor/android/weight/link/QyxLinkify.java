package com.pelvalor.android.weight.link;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns web addresses, e-mail addresses and phone numbers in text into ASWUrlSpan links.
 */
public class QyxLinkify {

    /**
     * Set by the app while it handles a long press on the text, so that ASWUrlSpan ignores the click.
     */
    public static boolean mIsLongClick = false;

    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://");

    /**
     * Links the TextView's text; where links were added it shows the linked text and lets taps reach them.
     *
     * @param mask bits of Linkify: WEB_URLS, EMAIL_ADDRESSES, PHONE_NUMBERS, or ALL
     * @return whether a link was added
     */
    public static boolean addLinks(TextView text, int mask) {
        SpannableString linked = SpannableString.valueOf(text.getText());
        // The TextView is changed only when a link was added; otherwise its text and movement
        // method stay as they were.
        if (!addLinks(linked, mask)) {
            return false;
        }
        text.setText(linked);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    /**
     * Sets an ASWUrlSpan on each match that the mask asks for; of overlapping matches the one that
     * starts first (or, at the same start, the longer) is kept.
     *
     * @return whether a link was added
     */
    public static boolean addLinks(Spannable text, int mask) {
        ArrayList<LinkSpec> links = new ArrayList<LinkSpec>();
        if ((mask & Linkify.WEB_URLS) != 0) {
            Matcher m = Patterns.WEB_URL.matcher(text);
            while (m.find()) {
                // The domain of an e-mail address is no web address of its own
                if (m.start() > 0 && text.charAt(m.start() - 1) == '@') {
                    continue;
                }
                String url = m.group();
                addLink(links, SCHEME.matcher(url).find() ? url : "http://" + url, m);
            }
        }
        if ((mask & Linkify.EMAIL_ADDRESSES) != 0) {
            Matcher m = Patterns.EMAIL_ADDRESS.matcher(text);
            while (m.find()) {
                addLink(links, "mailto:" + m.group(), m);
            }
        }
        if ((mask & Linkify.PHONE_NUMBERS) != 0) {
            Matcher m = Patterns.PHONE.matcher(text);
            while (m.find()) {
                // Spaces and dashes are dropped; fewer than 5 digits is not linked, so "1234"
                // stays plain.
                String digits = m.group().replaceAll("[^0-9]", "");
                if (digits.length() >= 5) {
                    addLink(links, "tel:" + digits, m);
                }
            }
        }

        Collections.sort(links, new Comparator<LinkSpec>() {
            @Override
            public int compare(LinkSpec a, LinkSpec b) {
                // Orders by start ascending and, at the same start, by end descending, so the
                // longer match comes first.
                if (a.start != b.start) {
                    return a.start < b.start ? -1 : 1;
                }
                return b.end < a.end ? -1 : (b.end == a.end ? 0 : 1);
            }
        });

        int keptEnd = -1;
        boolean added = false;
        for (LinkSpec link : links) {
            // Any match starting inside the last kept link is dropped, such as digits inside a URL
            // path matched as a phone number.
            if (link.start < keptEnd) {
                continue;
            }
            // Exclusive on both ends, so text typed at the edges of a link does not join it.
            text.setSpan(new ASWUrlSpan(link.url), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            keptEnd = link.end;
            added = true;
        }
        return added;
    }

    private static void addLink(ArrayList<LinkSpec> links, String url, Matcher m) {
        LinkSpec link = new LinkSpec();
        link.url = url;
        link.start = m.start();
        link.end = m.end();
        links.add(link);
    }
}
