/*
 * Holds one link's URL together with its start and end positions.
 */
package com.pelvalor.android.weight.link;

class LinkSpec {
    String url;
    int start;
    int end;
}
