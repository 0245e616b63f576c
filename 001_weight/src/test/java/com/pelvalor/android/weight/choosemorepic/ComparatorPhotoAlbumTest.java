/*
 * Sorts three albums given out of order with ComparatorPhotoAlbum and expects counts 12, 7, 3,
 * largest first.
 */
package com.pelvalor.android.weight.choosemorepic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ComparatorPhotoAlbumTest {

	@Test
	public void sortsAlbumsByCountLargestFirst() {
		// The list holds Object, so each sorted entry is cast back to PhotoAibum to read its
		// count.
		List<Object> albums = new ArrayList<Object>(Arrays.asList(new PhotoAibum(3), new PhotoAibum(12), new PhotoAibum(7)));
		Collections.sort(albums, new ComparatorPhotoAlbum());
		assertEquals(12, ((PhotoAibum) albums.get(0)).getCount());
		assertEquals(7, ((PhotoAibum) albums.get(1)).getCount());
		assertEquals(3, ((PhotoAibum) albums.get(2)).getCount());
	}
}
