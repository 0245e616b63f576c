/*
 * Checks QyxLinkify on a TextView: which links each mask produces, their URLs and the text they
 * cover, and the movement method. It also checks that a click on an ASWUrlSpan opens a view intent
 * only while mIsLongClick is false.
 */
package com.pelvalor.android.weight.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QyxLinkifyTest {

	/**
	 * The digits in the web address's path also match the phone pattern, but that match starts
	 * inside the earlier web link and is dropped. The e-mail's domain is skipped as a web address
	 * because it follows @.
	 */
	private static final String TEXT = "Site www.example.com/p/20241231, mail me@example.org or call 138 0013 8000.";

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private TextView textView(String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		return view;
	}

	private static ASWUrlSpan[] links(TextView view) {
		Spanned text = (Spanned) view.getText();
		return text.getSpans(0, text.length(), ASWUrlSpan.class);
	}

	private static void assertLink(TextView view, ASWUrlSpan span, String url, String linked) {
		Spanned text = (Spanned) view.getText();
		assertEquals(url, span.getURL());
		assertEquals(linked, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
	}

	@Test
	public void addLinksLinksWhatTheMaskAsksFor() {
		TextView all = textView(TEXT);
		assertTrue(QyxLinkify.addLinks(all, Linkify.ALL));
		ASWUrlSpan[] spans = links(all);
		assertEquals(3, spans.length);
		assertLink(all, spans[0], "http://www.example.com/p/20241231", "www.example.com/p/20241231");
		assertLink(all, spans[1], "mailto:me@example.org", "me@example.org");
		// Non-digits are stripped from the phone match to build the tel: URL.
		assertLink(all, spans[2], "tel:13800138000", "138 0013 8000");
		assertTrue(all.getMovementMethod() instanceof LinkMovementMethod);

		TextView web = textView(TEXT);
		assertTrue(QyxLinkify.addLinks(web, Linkify.WEB_URLS));
		assertEquals(1, links(web).length);
		assertLink(web, links(web)[0], "http://www.example.com/p/20241231", "www.example.com/p/20241231");

		// 1234 has only four digits, below the five a phone link needs, so nothing is linked and
		// the view's text is not replaced.
		assertFalse(QyxLinkify.addLinks(textView("nothing to see, call 1234"), Linkify.ALL));
	}

	@Test
	public void clickOpensTheLinkUnlessLongClicking() {
		TextView view = textView("see https://example.com/a");
		QyxLinkify.addLinks(view, Linkify.ALL);
		ASWUrlSpan link = links(view)[0];

		// While mIsLongClick is set, the click is expected to start nothing.
		QyxLinkify.mIsLongClick = true;
		link.onClick(view);
		assertNull(shadowOf(activity).getNextStartedActivity());

		QyxLinkify.mIsLongClick = false;
		link.onClick(view);
		// The view was built on the activity, so the started intent is read from the activity's
		// shadow.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/a"), started.getData());
	}
}
