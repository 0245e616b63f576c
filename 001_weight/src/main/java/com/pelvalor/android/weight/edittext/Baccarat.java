/*
 * Builds Baccarat entries from two fixed arrays that pair resource ids and texts by index. Emoji's
 * image getters fall back to getBaccaratByText when a text is not found in the emoji table.
 */
package com.pelvalor.android.weight.edittext;

public class Baccarat {
	
	public int resourceId;
	public String text;
	
	
	private Baccarat(int resourceId, String text){
		this.resourceId = resourceId; // 加载资源标示
		this.text = text; // 加载资源文字
	}

	/**
	 * i must be a valid index into both arrays.
	 */
	public static Baccarat getBaccarat(int i){
		return new Baccarat(_resourceId[i], _texts[i]);
	}
	
	public static Baccarat getBaccaratByText(String text){
		// Returns the entry for the first text that equals the argument, or null when none
		// matches.
		for(int i = 0; i < _texts.length; i ++){
			if(_texts[i].equals(text)){
				return getBaccarat(i);
			}
		}
		return null;
	}
	
	public static int size(){
		return _resourceId.length;
	}
	
	private static final String[] _texts = {
		
	};
	
	private static final int[] _resourceId = {
		
	};
	
}
