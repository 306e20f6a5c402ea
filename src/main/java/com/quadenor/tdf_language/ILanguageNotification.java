package com.quadenor.tdf_language;

/**
 * 语言包加载接口
 */
public interface ILanguageNotification {
    /**
     * The "filePath" extra of the load broadcast; null when the sender leaves it out.
     */
    void languageSourcesLoadComplete(String filePath);
}
