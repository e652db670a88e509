/*
 * Search targets that travel as view tags and are mapped to input hints by
 * SearchSourceHintListener.
 */
package com.brinedor.helpr.infos;

public enum SearchSource {
	SEARCH_FROM_BAIDU_WEB, SEARCH_FROM_BAIDU_MAP, SEARCH_FROM_DIANPING,
	SEARCH_FROM_58, SEARCH_FROM_JD, SEARCH_FROM_TAOBAO, SEARCH_FROM_TMALL, SEARCH_FROM_BAIDU_PIC, SEARCH_FROM_GOOGLE_WEB, SEARCH_FROM_NOVEL,
	SEARCH_FROM_BAIDU_VIDEO
}
