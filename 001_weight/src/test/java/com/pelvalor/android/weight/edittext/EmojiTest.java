/*
 * Registers emoji names and drawables through QiYunxinWeightApplication before each case. It then
 * checks Emoji's name list and lookups, its decoding of text into img tags, and the ImageSpans it
 * builds at scaled or fixed sizes.
 */
package com.pelvalor.android.weight.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pelvalor.android.weight.QiYunxinWeightApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

	private Application app;
	private Emoji emoji;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The empty name with resource id 0 sits between two real entries and is expected to be
		// left out of mEmojisName.
		QiYunxinWeightApplication.getInstance().initData(app, new String[] { "smile", "", "cry" },
				new int[] { android.R.drawable.star_on, 0, android.R.drawable.star_off });
		emoji = new Emoji(20);
	}

	@Test
	public void listsNamesAndFindsTexts() {
		// initData is expected to make the Robolectric application the instance.
		assertSame(app, QiYunxinWeightApplication.getInstance());
		assertEquals(Arrays.asList("[smile]", "[cry]"), emoji.mEmojisName);
		assertEquals(android.R.drawable.star_off, emoji.getEmojiByText("cry").resourceId);
		assertNull(emoji.getEmojiByText("laugh"));
		assertEquals(android.R.drawable.star_on, emoji.getResourceIdByText("smile"));
		assertEquals(0, emoji.getResourceIdByText("laugh"));
	}

	@Test
	public void decodeEmojiReplacesOnlyKnownClosedTexts() {
		// Only a known, closed name becomes an img tag; the unknown [x] and the unclosed [ab stay
		// as typed.
		assertEquals("hi<img src=\"smile\">[x] [ab", emoji.decodeEmoji("hi[smile][x] [ab"));
	}

	@Test
	public void spannedTextsHoldOneSizedImagePerEmoji() {
		Drawable star = app.getResources().getDrawable(android.R.drawable.star_on);
		// A rate of 2 expects bounds of half the drawable's intrinsic width and height, with one
		// span per emoji across the newline.
		ImageSpan[] rated = spans(emoji.getSpannedRate("a[smile]\nb[cry]", app, 2));
		assertEquals(2, rated.length);
		assertEquals(new Rect(0, 0, star.getIntrinsicWidth() / 2, star.getIntrinsicHeight() / 2),
				rated[0].getDrawable().getBounds());

		// A size of 30 expects fixed 30 by 30 bounds, whatever the drawable's own size.
		ImageSpan[] sided = spans(emoji.getSpanned("[cry] and [smile]", app, 30));
		assertEquals(2, sided.length);
		assertEquals(new Rect(0, 0, 30, 30), sided[1].getDrawable().getBounds());
	}

	@Test
	public void angleBracketsInAMessageStayText() {
		// Angle brackets and a literal img tag in a message must come back unchanged rather than
		// be read as markup.
		String message = "if a<b & <img src=\"x\">";
		assertEquals(message, emoji.getSpannedRate(message, app, 2).toString());
	}

	private static ImageSpan[] spans(Spanned text) {
		return text.getSpans(0, text.length(), ImageSpan.class);
	}
}
