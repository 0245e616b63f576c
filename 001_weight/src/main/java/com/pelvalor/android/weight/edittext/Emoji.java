/*
 * Turns plain message text into a Spanned in which bracketed emoji names become images. The text
 * is split on newlines, and each line is HTML-escaped and joined with <br>. decodeEmoji then
 * replaces each [name] whose name is in the application's _texts with an img tag. Html.fromHtml
 * calls one of the inner image getters to load the drawable for each tag. All lookups read _texts
 * and _resourceId from QiYunxinWeightApplication, and the int constructor also needs the context
 * stored by initData.
 */
package com.pelvalor.android.weight.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.pelvalor.android.weight.QiYunxinWeightApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Emoji {
	
	public int resourceId;
	public String text;
	// 1 定制一个Map, <表情字符名称，表情资源id> -->mEmojisId;
	public  Map<String, Integer> mEmojisId = new HashMap<String, Integer>();
	// 2 定制一个list，用于存放所有的表情文字名称；
	public  ArrayList<String> mEmojisName = new ArrayList<String>();
	/**
	 * Static, so each new Emoji(size) changes it for every instance.
	 */
	public static int emoji_size = 20;

	/**
	 * 构造器里初始化Map和list，预加载表情文字与表情资源id的对应关系
	 * 
	 * @param size
	 *            表情大小
	 */
	public Emoji(int size) {
		emoji_size = size;
		// i counts only non-empty texts, so empty entries do not use up a number: with texts a,
		// empty and b, [a] maps to mood00 and [b] to mood01.
		int i = 0;
		for (int j = 0; j < QiYunxinWeightApplication.getInstance()._texts.length; j++) {
			if (TextUtils.isEmpty(QiYunxinWeightApplication.getInstance()._texts[j])) {
				continue;
			}
			// 先确定表情文字名称
			String emoticonsName = "[" + QiYunxinWeightApplication.getInstance()._texts[j] + "]";
			// 再确定图片名字
			String resource_name = QiYunxinWeightApplication.getInstance()._resourceName;
			// Zero-pads below 10: i = 3 gives mood03, and i = 12 gives mood12.
			if (i >= 10) {
				resource_name = resource_name + i;
			} else {
				resource_name = resource_name + "0" + i;
			}

			// 从raw资源中获得表情资源id
			int emoticonsId = QiYunxinWeightApplication.getAppContext().getResources().getIdentifier(resource_name, "raw",
					QiYunxinWeightApplication.getAppContext().getPackageName());
			// Keys here include the brackets, while getEmojiByText matches the bare texts.
			mEmojisName.add(emoticonsName);
			mEmojisId.put(emoticonsName, emoticonsId);
			i++;
		}
	}

	public Emoji() {
	}
	
	private Emoji(int resourceId, String text){
		this.resourceId = resourceId; // 表情资源id
		this.text = text; // 表情文字
	}

	/**
	 * i must be a valid index into both application arrays.
	 */
	public Emoji getEmoji(int i){
		return new Emoji(QiYunxinWeightApplication.getInstance()._resourceId[i], QiYunxinWeightApplication.getInstance()._texts[i]);
	}
	
	/**
	 * Linear scan for an exact match against the bare text; the first match wins, and null means
	 * no match.
	 */
	public Emoji getEmojiByText(String text){
		int len = QiYunxinWeightApplication.getInstance()._texts.length;
		for(int i = 0; i < len; i++){
			if(QiYunxinWeightApplication.getInstance()._texts[i].equals(text)){
				return new Emoji(QiYunxinWeightApplication.getInstance()._resourceId[i], QiYunxinWeightApplication.getInstance()._texts[i]);
			}
		}
		return null;
	}
	
	/**
	 * Same scan as getEmojiByText, but it returns only the id, with 0 when nothing matches.
	 */
	public int getResourceIdByText(String text){
		int len = QiYunxinWeightApplication.getInstance()._texts.length;
		for(int i = 0; i < len; i++){
			if(QiYunxinWeightApplication.getInstance()._texts[i].equals(text)){
				return QiYunxinWeightApplication.getInstance()._resourceId[i];
			}
		}
		return 0;
	}
	
	public int size(){
		return QiYunxinWeightApplication.getInstance()._resourceId.length;
	}
	
	/**
	 * 把文字中的换行和表情转换为html并解析
	 * 
	 * @param text
	 * @param context
	 * @param rate 表情图片缩小的倍数
	 * @return 表情Spanned
	 */
	public Spanned getSpannedRate(String text, Context context, int rate) {
		String htmlText = "";
		if (!TextUtils.isEmpty(text)) {
			// split drops trailing empty strings, so "a\nb\n" yields a and b and builds
			// "a<br>b<br>"; that final <br> is kept here, while "a\nb" ends as "a<br>b".
			String[] paragraphs = text.split("\n");
			for (String paragraph : paragraphs) {
				htmlText += TextUtils.htmlEncode(paragraph) + "<br>";
			}
			// 每段末尾都补了<br>，原文不以换行结尾时去掉末尾多出来的<br>
			if (htmlText.endsWith("<br>") && !text.endsWith("\n")) {
				htmlText = htmlText.substring(0,
						htmlText.length() - "<br>".length());
			}
		}
		return Html.fromHtml(decodeEmoji(htmlText), new ImageGetter(context,
				rate), null);
	}
	
	public Spanned getSpanned(String text, Context context, int sideLength) {
		String htmlText = "";
		if (!TextUtils.isEmpty(text)) {
			String[] paragraphs = text.split("\n");
			for (String paragraph : paragraphs) {
				htmlText += TextUtils.htmlEncode(paragraph) + "<br>";
			}
			// Unlike getSpannedRate, this always drops the final <br>, so a trailing newline is
			// lost: "a\n" becomes "a".
			if (htmlText.endsWith("<br>")) {
				htmlText = htmlText.substring(0,
						htmlText.length() - "<br>".length());
			}
		}
		// Every image is drawn as a sideLength by sideLength square, whatever its intrinsic size.
		return Html.fromHtml(decodeEmoji(htmlText), new ImageGetterWithSideLength(context, sideLength), null);
	}


	/**
	 * html.formHmlt的源
	 */
	private class ImageGetter implements Html.ImageGetter {
		private Context _context;
		private int _rate;

		public ImageGetter(Context context, int rate) {
			_context = context;
			_rate = rate;
		}

		public Drawable getDrawable(String source) {
			
			int i = 0;
			// Emoji table first, then Baccarat. The message text is escaped, so a source is always
			// an emoji text that decodeEmoji found.
			if(getEmojiByText(source) != null){
				i = getEmojiByText(source).resourceId;
			}else if(Baccarat.getBaccaratByText(source) != null){
				i = Baccarat.getBaccaratByText(source).resourceId;
			}
			
			Drawable d =  _context.getResources().getDrawable(i);
			// Scales by integer division, so rate must not be 0; a drawable 90 pixels wide with
			// rate 3 is drawn 30 pixels wide.
			d.setBounds(0, 0, d.getIntrinsicWidth() / _rate, d.getIntrinsicHeight() / _rate);
			return d;
		}
	}
	
	private class ImageGetterWithSideLength implements Html.ImageGetter {
		private Context _context;
		private int _sideLength;
		
		public ImageGetterWithSideLength(Context context, int sideLength){
			_context = context;
			_sideLength = sideLength;
		}

		public Drawable getDrawable(String source) {
			
			int i = 0;
			if(getEmojiByText(source) != null){
				i = getEmojiByText(source).resourceId;
			}else if(Baccarat.getBaccaratByText(source) != null){
				i = Baccarat.getBaccaratByText(source).resourceId;
			}
			
			Drawable d =  _context.getResources().getDrawable(i);
			d.setBounds(0, 0, _sideLength, _sideLength);
			return d;
		}
	}

	/**
	 * 识别以[开头、以]结尾的表情字符串，是表情时替换为img标签
	 * 
	 * @return 经过emoji处理过的html类型的字符串
	 */
	public String decodeEmoji(String message) {
		StringBuilder emojiStringBuilder = new StringBuilder();
		StringBuilder newMessage = new StringBuilder();

		boolean hasEmojiStart = false;

		char[] chars = message.toCharArray();
		for (char c : chars) {
			// On each '[', any text pending from an earlier unclosed bracket is flushed and the
			// '[' itself is written, so it can be removed later if the name matches.
			if (c == '[') {
				// append the already occured emoji string
				hasEmojiStart = true;
				newMessage.append(emojiStringBuilder);

				newMessage.append(c);
				emojiStringBuilder = new StringBuilder();// 重新设置空白字符串
			} else if (hasEmojiStart && c != ']') {
				// begins with [, but does't ends with ]
				emojiStringBuilder.append(c);
			} else if (c == ']' && hasEmojiStart) {
				// is emoji because it has start and end marks
				String emojiString = emojiStringBuilder.toString();
				Emoji emoji = null;
				// An empty pair [] is never looked up and is written back unchanged as [].
				if(!TextUtils.isEmpty(emojiString)){
					emoji = getEmojiByText(emojiString);
				}
				
				if (emoji != null) {
					// if we found a emoji, replace it with a image tag, for
					// later parse it in html form string
					String img = "<img src=\"" + emojiString + "\">";
					// Removes the '[' written when the bracket opened; with smile in _texts,
					// a[smile]b becomes a<img src="smile">b.
					newMessage.deleteCharAt(newMessage.length() - 1);
					newMessage.append(img);
				} else {
					// normal text, back to original text
					newMessage.append(emojiString + "]");
				}
				emojiStringBuilder = new StringBuilder();
				hasEmojiStart = false;
			} else {
				// normal text
				newMessage.append(c);
			}
		}

		if (hasEmojiStart) {
			/* indicates text ends with emoji string, like haha[bi */
			// add the unfinished part back so the original format of [bi is kept
			newMessage.append(emojiStringBuilder);
		}

		return newMessage.toString();
	}

	/**
	 * Uses a fixed rate of 3 and returns only the characters of the Spanned, so the image spans
	 * themselves are not kept in the String.
	 */
	public String getEmoji(String text, Context context) {
		String htmlText = "";
		if (!TextUtils.isEmpty(text)) {

			String[] paragraphs = text.split("\n");
			for (String paragraph : paragraphs) {
				htmlText += TextUtils.htmlEncode(paragraph) + "<br>";
			}
			// 每段末尾都补了<br>，去掉末尾多出来的<br>
			if (htmlText.endsWith("<br>")) {
				htmlText = htmlText.substring(0,
						htmlText.length() - "<br>".length());
			}
		}

		return Html.fromHtml(decodeEmoji(htmlText), new ImageGetter(context, 3),
				null).toString();
	}

}
