/*
 * Adds indented bullet and numbered list markers to Html.fromHtml output by tracking nested ul and
 * ol tags on two parallel stacks: tagStack holds each open list's type and counterStack its last
 * item number. Only opening li tags write output, and all other tags are ignored.
 */
package com.gallevex.identitydefense.widgets;

import android.text.Editable;
import android.text.Html;

import java.util.Vector;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    public int listItemIndex = 0;
    public Vector<String> tagStack = new Vector<String>();
    public Vector<Integer> counterStack = new Vector<Integer>();

    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        if ("ul".equals(tag) || "ol".equals(tag)) {
            if (opening) {
                tagStack.add(tagStack.size(), tag);
                counterStack.add(counterStack.size(), 0);
            } else {
                tagStack.removeElementAt(tagStack.size() - 1);
                counterStack.removeElementAt(counterStack.size() - 1);
            }
        } else if ("li".equals(tag) && opening) {
            // Each li must sit inside a ul or ol, because with the stacks empty Vector.lastElement
            // throws NoSuchElementException.
            if ("ul".equals(tagStack.lastElement())) {
                if (output.length() != 0) {
                    output.append("\n");
                }
                // Writes one tab per nesting level beyond the first, so an item two lists deep
                // gets one tab.
                for (int i = 1; i < counterStack.size(); i++) {
                    output.append("\t");
                }
                output.append("\u2022 ");
            } else if ("ol".equals(tagStack.lastElement())) {
                listItemIndex = counterStack.lastElement();
                listItemIndex++;
                if (output.length() != 0) {
                    output.append("\n");
                }
                for (int i = 1; i < counterStack.size(); i++) {
                    output.append("\t");
                }
                output.append(listItemIndex + ". ");
                // Integer is immutable, so the top counter is replaced rather than changed in
                // place; after the third li of an ol, 3 is on top and "3. " was written.
                counterStack.removeElementAt(counterStack.size() - 1);
                counterStack.add(counterStack.size(), listItemIndex);
            }
        }
    }
}
